/*
 * Declares two Activity-first requests, queryNTaxInf and addOrder, each passing ordered string
 * parameters and reporting through IHttpResult.
 */
package com.nordania.csp.app.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IFSH {
	void queryNTaxInf(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

	void addOrder(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
}
