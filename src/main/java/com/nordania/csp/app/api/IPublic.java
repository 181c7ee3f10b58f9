/*
 * Declares the widest set of request operations: each is void and takes an ordered
 * LinkedHashMap<String, String> of parameters. All but four also take an IHttpResult for the
 * outcome, and zhuti, fclassifysubmit, jsWatchLive and msyscount have no callback, so the
 * interface gives their callers no result. Fifteen methods also require an Activity, in each case
 * as the first argument.
 */
package com.nordania.csp.app.api;

import android.app.Activity;

import java.util.LinkedHashMap;

public interface IPublic {

    void gaoLing(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * Separate from mFsmscode further down and from IEnterprise's msmscode, though all three share
     * the map-plus-callback signature.
     */
    void msmscodeapp(LinkedHashMap<String, String> params, IHttpResult result);

    void getToilet(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It takes no IHttpResult, so the interface reports no outcome to the caller; fclassifysubmit,
     * jsWatchLive and msyscount share this shape.
     */
    void zhuti(Activity activity, LinkedHashMap<String, String> params);

    void written_off(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    void factivity(LinkedHashMap<String, String> params, IHttpResult result);

    void facility(LinkedHashMap<String, String> params, IHttpResult result);

    void facilityActivity(LinkedHashMap<String, String> params, IHttpResult result);

    void facilitydetail(LinkedHashMap<String, String> params, IHttpResult result);

    void fbusinessSearch(LinkedHashMap<String, String> params, IHttpResult result);

    void fitmeMark(LinkedHashMap<String, String> params, IHttpResult result);

    void fitmeMarkTag(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    void fitmeMarkDetail(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    void fgetclassify(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * Pairs by name with fgetclassify above, but unlike it returns nothing to the caller, having
     * no callback parameter.
     */
    void fclassifysubmit(Activity activity, LinkedHashMap<String, String> params);

    /**
     * fgetItemCailiaoFromSubmit and fgetItemCailiaoFrom mirror the fgetItemFromSubmit and
     * fgetItemFrom pairing, with the same map-plus-callback shape.
     */
    void fgetItemCailiaoFromSubmit(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetItemCailiaoFrom(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetItemFromSubmit(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It has the identical signature to fgetItemFromSubmit; implementations must keep both, and
     * callers pick one only by name.
     */
    void fgetItemFromSubmit2(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetItemQxFromSubmit(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetDiskFilelist(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetDiskFileDel(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetItemFrom(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * Same signature as fgetItemFrom, just as the Submit2 variant mirrors fgetItemFromSubmit.
     */
    void fgetItemFrom2(LinkedHashMap<String, String> params, IHttpResult result);

    void fgetIteminfo(LinkedHashMap<String, String> params, IHttpResult result);

    void imageFutian(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * This is the Activity-taking member of the fgetItemFrom group; its siblings take only the map
     * and callback.
     */
    void fgetItemFromPre(Activity activity, LinkedHashMap<String, String> params, IHttpResult  result);

    void getRegion(LinkedHashMap<String, String> params, IHttpResult result);
    //易办列表
    void easyItem(LinkedHashMap<String, String> params, IHttpResult result);
    //预约人员列表
    void fyuyuelist(LinkedHashMap<String, String> params, IHttpResult result);
    //预约类型接口
    void getToiletType(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
    //预约提交
    void fyuyueSubmit(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
    //预约用户给管理发消息
    void fyuyueUserList(LinkedHashMap<String, String> params, IHttpResult result);
    //预约管理
    void fYuyueByDeptList(LinkedHashMap<String, String> params, IHttpResult result);
    //预约普通用户查管理
    void fYuyueDeptList(LinkedHashMap<String, String> params, IHttpResult result);
    //预约用户取消接口
    void fyuyueUserCancel(LinkedHashMap<String, String> params, IHttpResult result);
    //市政赏心乐事
   void sztb(LinkedHashMap<String, String> params, IHttpResult result);

    //预约提醒
    void fYuyueByBizname(LinkedHashMap<String, String> params, IHttpResult result);

    void feishuitips(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

    void indexSearch(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * It takes only the map, with no Activity and no callback, so as far as this interface shows
     * nothing comes back to the caller.
     */
    void jsWatchLive(LinkedHashMap<String, String> params);

    void indexWeather(LinkedHashMap<String, String> params, IHttpResult result);

    void checkCode(LinkedHashMap<String, String> params, IHttpResult result);
    //版本更新检测接口
    void versionsUpdate(LinkedHashMap<String, String> params, IHttpResult result);
    //业务统计
    void msyscount(LinkedHashMap<String, String> params);
    //建议投诉列表
    void suggestlist2(LinkedHashMap<String, String> params, IHttpResult result);
    //建议投诉提交
    void suggestadd2(LinkedHashMap<String, String> params, IHttpResult result);
    //发送手机验证码
    void mFsmscode(LinkedHashMap<String, String> params, IHttpResult result);
    //修改密码
    void mfreset(LinkedHashMap<String, String> params, IHttpResult result);
    //免密登录
    void mlogin(LinkedHashMap<String, String> params, IHttpResult result);
    //免密登录修改密码接口
    void mChangePassWord(LinkedHashMap<String, String> params, IHttpResult result);

    /**
     * economicstype, suishoupai and economicsdata each take the Activity first, matching the other
     * Activity-bound calls here.
     */
    void economicstype(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
    void suishoupai(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);
    void economicsdata(Activity activity, LinkedHashMap<String, String> params, IHttpResult result);

}
