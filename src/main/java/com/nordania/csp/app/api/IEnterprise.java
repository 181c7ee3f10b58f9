/*
 * Declares request operations as void methods: none returns data directly, and each delivers its
 * outcome through an IHttpResult callback whose values, per that interface, are a request flag, a
 * return code, a message and the data. Request fields travel in a LinkedHashMap<String, String>,
 * which keeps them in insertion order. muploadfile2 instead takes xUtils RequestParams with a
 * separate fileUrl string, and mUserId, mUserIdSubmit and muserbase also need an Activity.
 */
package com.nordania.csp.app.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;

import org.xutils.http.RequestParams;

/**
 * Callers hold this type as an interface, so how each call is carried out depends on the
 * implementation they are given.
 */
public interface IEnterprise {
    /**
     * 商务通
     */
    void muserbusiness(LinkedHashMap<String, String> params, IHttpResult result);


    void enterpriseInfo(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * The Activity comes last here, after the callback, as in mUserIdSubmit, whereas muserbase
     * takes it first; arguments must follow each declared order.
     */
    void mUserId(LinkedHashMap<String, String> params, IHttpResult result,Activity activity);

    /**
     * 传感器信息
     */
    void msensorinfo(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 传感器详情
     */
    void msensorinfoerr(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 修改当前用户信息
     */
    void mupdatedata(LinkedHashMap<String, String> params, IHttpResult result);
    /**
     * 修改当前用户旧信息
     */
    void mupdateimg(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 修改密码
     */
    void mupdatepass(LinkedHashMap<String, String> params, IHttpResult result);


    /**
     * 点位活动
     */
    void meventlist(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 活动详情
     */
    void meventdetail(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 活动评价
     */
    void meventcomment(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 活动提交
     */
    void meventsubmit(LinkedHashMap<String, String> params, IHttpResult result);
    /**
     * 活动列表
     */
    void mnoticelist(LinkedHashMap<String, String> params, IHttpResult result);

    void mnoticedetail(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 已读未读
     */
    void mnoticereply(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     *  推送列表
     * @param params
     * @param result
     */
    void mpushlist(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     *  获取推送设置
     * @param params
     * @param result
     */
    void mpushsetup(LinkedHashMap<String, String> params, IHttpResult result);
    /**
     *  推送设置提交
     * @param params
     * @param result
     */
    void mpushsetupsubmit(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 注册
     */
    void mregister(LinkedHashMap<String, String> params, IHttpResult result);


    /**
     * 重置密码
     */
    void mreset(LinkedHashMap<String, String> params, IHttpResult result);


    /**
     * 严管站位信息
     */
    void mstandlist(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 详情
     */
    void mstanddetail(LinkedHashMap<String, String> params, IHttpResult result);


    /**
     * 提交企业个人认证
     *
     */
    void mUserIdSubmit(LinkedHashMap<String, String> params, IHttpResult result,Activity act);


    /**
     * 获取申请列表

     */
    void mUserApprove(LinkedHashMap<String, String> params, IHttpResult result);

    void myilaodianlist(LinkedHashMap<String, String> params, IHttpResult result);
    //企业基本信息
    void muserbase(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
    //企业商务通信息
    void muserbusinesssubmit(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * Separate from IPublic's msmscodeapp and mFsmscode, though all three share the
     * map-plus-callback signature, so an implementation must provide each under its own name.
     */
    void msmscode(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It is the only method here built on xUtils RequestParams instead of a string map, and the
     * only one taking a Context rather than an Activity; fileUrl is passed beside the params as a
     * plain string.
     */
    void muploadfile2(Context context, RequestParams params, String fileUrl, IHttpResult result);

    void mallbusiness(LinkedHashMap<String, String> params, IHttpResult result);

    //固定点位图片上传
    void muploaditemfile(LinkedHashMap<String, String> params, IHttpResult result);
    //固定点位二维码记录
    void mItemRecordlist(LinkedHashMap<String, String> params, IHttpResult result);

    void mnstandreply(LinkedHashMap<String, String> params, IHttpResult result);
    //企业退出登陆
    void mlogout(LinkedHashMap<String, String> params, IHttpResult result);
    //手机号判断用户
    void mphonecheck(LinkedHashMap<String, String> params, IHttpResult result);
}
