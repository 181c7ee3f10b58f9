package com.nordania.csp.app.api;

public interface IHttpResult {
    /**
     * 返回成功数据
     * @param values[0] 本次请求标志
     * @param values[1] 返回码
     * @param values[2] 返回消息
     * @param values[3] 返回数据
     */
    void result(Object... values);
}
