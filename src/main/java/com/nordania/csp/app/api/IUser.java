/*
 * Declares user-side request operations, each void and reporting through an IHttpResult callback,
 * mostly with fields in an ordered LinkedHashMap<String, String>. Several mirror IEnterprise's
 * m-prefixed calls under an f prefix with the same parameter shapes, such as fUserId and mUserId,
 * fpushsetup and mpushsetup, and fuploadfile2 and muploadfile2.
 */
package com.nordania.csp.app.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;

import org.xutils.http.RequestParams;

public interface IUser {
    /**
     * 用户基本信息
     *
     * @param params
     * @param result
     */
    void fuser(Activity mActivity, LinkedHashMap<String, String> params, IHttpResult result);

    /*
    用户登录
     */
    void flogin(LinkedHashMap<String, String> params, IHttpResult result);


  /*
    用户短信登录
     */

    void fphoneloginsms(LinkedHashMap<String, String> params, IHttpResult result);


    /*
 账号密码登录
  */
    void fphonelogin(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * flogout, fphonecheck and the fuserbusinesssubmit and falluserbusiness calls below have
     * IEnterprise counterparts, mlogout, mphonecheck, muserbusinesssubmit and mallbusiness, with
     * identical parameters.
     */
    void flogout(LinkedHashMap<String, String> params, IHttpResult result);


    void fphonecheck(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 个人商务通修改
     *
     * @param params
     * @param result
     */
    void fuserbusiness(LinkedHashMap<String, String> params, IHttpResult result);

    void fuserbusinesssubmit(LinkedHashMap<String, String> params, IHttpResult result);

    void falluserbusiness(LinkedHashMap<String, String> params, IHttpResult result);

    void faddbusiness(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 修改当前用户旧信息
     */
    void fupdateusermsg(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 注册
     */
    void fregister(LinkedHashMap<String, String> params, IHttpResult result);
    /**
     * 纠错列表
     */
    void feventlist(LinkedHashMap<String, String> params, IHttpResult result);
    /*
     * 纠错提交获取的历史
     */
    void feventcomment(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * 纠错提交
     */
    void feventsubmit(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     *  纠错详情
     * @param params
     * @param result
     */
    void feventdetail(LinkedHashMap<String, String> params, IHttpResult result);

    void flabel(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * Submit counterpart of flabel, with the same map-plus-callback signature.
     */
    void flabelsubmit(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * The parameter order here is map, callback, Activity, as in fUserIdSubmit, whereas fuser
     * leads with the Activity.
     */
    void fUserId(LinkedHashMap<String, String> params, IHttpResult result, Activity Act);

    /**
     * 提交企业个人认证
     *
     */
    void fUserIdSubmit(LinkedHashMap<String, String> params, IHttpResult result, Activity act);
    //固定点位图片上传
    void fuploaditemfile(LinkedHashMap<String, String> params, IHttpResult result);

    //上传图片
    void fuploadfile2(Context context, RequestParams params, String fileUrl, IHttpResult result);

    //固定点位二维码记录
    void fItemRecordlist(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It takes only the map and callback, unlike IPension's getdiscern calls, which also require
     * an Activity.
     */
    void discernNew(LinkedHashMap<String, String> params, IHttpResult result);
    //消息设置列表
    void fpushlist(LinkedHashMap<String, String> params, IHttpResult result);
    //消息设置列表提交
    void fpushsetupsubmit(LinkedHashMap<String, String> params, IHttpResult result);

    void OAuthLogin2(LinkedHashMap<String, String> params, IHttpResult result);

    void fRcSchedule(LinkedHashMap<String, String> params, IHttpResult result);

    //tx trtc tencentSign
    void getTencentSign(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It matches IEnterprise's mUserApprove signature.
     */
    void fUserApprove(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * The read-side partner of fpushsetupsubmit, though declared apart from it; it has the same
     * shape as IEnterprise's mpushsetup.
     */
    void fpushsetup(LinkedHashMap<String, String> params, IHttpResult result);
}
