package com.nordania.csp.app.api;

import java.util.LinkedHashMap;

/**
 * A single map-based request, using the same callback contract as the other interfaces.
 */
public interface ITest {
    /**
     * 测试网络请求
     * @param params
     * @param result
     */
    void getChoiceGoods(LinkedHashMap<String, String> params, IHttpResult result);
}
