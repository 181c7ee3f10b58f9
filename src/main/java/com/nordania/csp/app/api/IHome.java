/*
 * Declares seven request operations, each void and taking only an ordered LinkedHashMap of string
 * parameters and an IHttpResult callback; none needs an Activity or Context.
 */
package com.nordania.csp.app.api;

import java.util.LinkedHashMap;

public interface IHome {

    void findex(LinkedHashMap<String, String> params, IHttpResult result);


    void fcatalog(LinkedHashMap<String, String> params, IHttpResult result);

    void fservice(LinkedHashMap<String, String> params, IHttpResult result);

    void fbusinesstype(LinkedHashMap<String, String> params, IHttpResult result);

    void fbusiness(LinkedHashMap<String, String> params, IHttpResult result);

    void fnewslist(LinkedHashMap<String, String> params, IHttpResult result);

    void fnewindex(LinkedHashMap<String, String> params, IHttpResult result);
}
