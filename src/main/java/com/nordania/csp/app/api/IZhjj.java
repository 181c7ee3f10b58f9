/*
 * Declares asynchronous operations that take only an ordered string parameter map and an
 * IHttpResult callback, with no Activity argument, unlike IZhangZhe and IZjrw. They return
 * nothing, so results reach the caller solely through the callback.
 */
package com.nordania.csp.app.api;

import java.util.LinkedHashMap;

/**
 * Every method has the same two-parameter signature, so the method chosen is the only thing that
 * tells an implementation which operation to run. The uncommented methods under each Chinese
 * comment belong to the group that comment introduces, and only those comments separate the
 * groups.
 */
public interface IZhjj {
    //掌上居家
    void getjsindex(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjsvideolist(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjsitemlist(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjsitemdetail(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjsaffichelist(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjsnoticelist(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjstablelist(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjstableback(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getjstablebackdetail(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //短信管理
    void jsEmployeeNoticeBackDetail(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void jsEmployeeNoticeBack(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //信息中心
    void jsnoticebackdetail(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void jsnoticeback(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);


    //获取街道
    void street(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    //智能搜索展示
    void zgetjsindex(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void zgetjsitem(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void zgetjsitemdetail(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void zgetjstable(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void zsearchjsitem(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void zsubmitjstable(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    /**
     * These two names use camel case, unlike most names above, and an implementing class must
     * match the spelling exactly for its method to override them.
     */
    void getJsEmployeeNoticeList(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
    void getJsEmployeeIndexNotice(LinkedHashMap<String, String> linkedHashMap, IHttpResult httpResult);
}
