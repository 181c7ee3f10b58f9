/*
 * Declares asynchronous operations that all share one shape: an Activity, an ordered map of string
 * parameters and an IHttpResult callback, with no return value. Because every method returns void,
 * the outcome can reach the caller only through the callback it passes in. Code that needs the
 * result must therefore continue inside that callback, not after the call returns. The signatures
 * are identical, so the choice of method is the only thing that tells an implementation which
 * operation is meant.
 */
package com.nordania.csp.app.api;

import android.app.Activity;

import java.util.LinkedHashMap;

/**
 * Parameters arrive as a LinkedHashMap, which keeps keys in the order the caller inserted them, so
 * the caller decides the order in which an implementation iterates them. Adding an operation means
 * adding a method with the same three parameters. Every class that implements this interface must
 * then implement it too, because Java requires each abstract interface method to be implemented.
 */
public interface IZhangZhe {
    //掌上账哲-------------------------------------------------------------------
    //获取街道
    void getStreet(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户历史记录
    void mzuserrecord(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户历史记录－－数据
    void mzuserrecordcomment(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户更新进度
    void mzuserprogress(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户类型判断
    void mzusercondition(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户当前条件
    void mzusercanteen(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户说明
    void mzusereexplain(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户收否签到
    void mzuser(Activity activity, LinkedHashMap<String, String> params, IHttpResult httpResult);
    //AppKey
    void mzappky(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户查看记录详情
    void mzuserrecorddetail(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);

    //用餐记录
    void mzcanteenrecord2(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //配送列表
    void mzcanteensendlist(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //删除配送列表
    void mzcanteensenddel(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //删除分析历史数据
    void mzcanteenrecorddel(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //配送投送条线
    void mzcanteensendadd(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);


    //分析历史详细
    void mzcanteenrecorddetail(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //分析投送列表
    void mzcanteenmsg(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //分析列表
    void mzcanteenstatisticslist(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用户餐数统计
    void mzcanteenstatistics(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //分析查询
    void mzcanteenserach(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //管理员空间界面
    void mzindex(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //上传图片
    void mealsrecord(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //上传图片解析详情
    void mealsrecordlistdetail(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);
    //用餐订单
    void mealsrecordlist(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);


    //给食堂评论
    void mzcanteencomment(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);

    //获取食堂
    void mzuseraddress(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);

    //用户申请
    void mzcanteenapply(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);

    //段者申请成功
    void mzcanteenexplain(Activity activity,LinkedHashMap<String, String> params, IHttpResult httpResult);

    //掌上账哲评价
    void mzcanteenrepast(Activity activity,LinkedHashMap<String,String> params, IHttpResult httpResult);
}
