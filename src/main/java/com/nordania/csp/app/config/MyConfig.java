/*
 * Static configuration read by the rest of the app: getWebSite() picks the server base URL on
 * every call, and the relative paths below are appended to it to form request URLs. The folder
 * helpers build paths under the app's private files directory, while the external image and video
 * paths are fixed once, when the class is first loaded. The rest are fixed ids, timings and
 * preference keys. The one mutable value is SCREEN_OFF, a process-wide flag that starts as false
 * on every launch.
 */
package com.nordania.csp.app.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.db.SystemPreferences;

import java.io.File;

/**
 * App configuration: server address, endpoint paths, preference keys, ids and timings.
 * All values are this project's own; ids are placeholders, not vendor keys.
 */
public class MyConfig {

    /** Debug build: Logger prints. */
    public static final boolean IS_PRINT_LOG = true;

    /** Set before handing over to the app's own or an SDK's screens, so AtyModule raises no hijack alarm. */
    public static boolean SCREEN_OFF = false;

    /** Server used when KEY_IS_RELEASE is true (the default), and the test server of the Me tab's switch. */
    private static final String WEB_SITE_RELEASE = "http://127.0.0.1:8089";
    /**
     * Neither address has a trailing slash, which matches what getWebSite returns in the property
     * case, so a path that starts with '/' joins cleanly.
     */
    private static final String WEB_SITE_TEST = "http://127.0.0.1:8090";

    /**
     * Server base URL, no trailing slash: the system property csp.server if set, else the server
     * chosen by the Me tab's switch (KEY_IS_RELEASE, read at each call), else the release server.
     */
    public static String getWebSite() {
        // A JVM system property takes precedence over the stored switch. TextUtils.isEmpty treats
        // both null and an empty value as unset, and either falls through to the preference
        // lookup.
        String server = System.getProperty("csp.server");
        if (!TextUtils.isEmpty(server)) {
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        // This default applies when the preference store can't be reached, so calls made before
        // the application object or its preferences exist get the release server.
        boolean release = true;
        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getPreferences() != null) {
            // The stored value also defaults to true, so a fresh install with nothing saved uses
            // the release server. Because this is read on every call, flipping the switch changes
            // what the next call to getWebSite returns.
            release = SystemPreferences.getBoolean(KEY_IS_RELEASE, true);
        }
        return release ? WEB_SITE_RELEASE : WEB_SITE_TEST;
    }

    /** Folder for downloaded update APKs (no trailing separator). */
    public static String getApkSavePath(Context context) {
        // Builds the path only and does not create the folder, unlike getAdrAudioPath. For
        // example, a files dir of '.../files' yields '.../files/apk' with no trailing separator,
        // so a separator is needed before a file name.
        return context.getFilesDir().getAbsolutePath() + File.separator + "apk";
    }

    /** Folder for speech-recognition recordings, ending with a separator. */
    public static String getAdrAudioPath(Context context) {
        // Sits under the private files directory, so it needs no storage permission and is removed
        // together with the app's data.
        File dir = new File(context.getFilesDir(), "audio");
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders; this branch runs only while the
            // folder is absent.
            dir.mkdirs();
        }
        // Unlike getApkSavePath, the result ends with a separator, such as '.../files/audio/', so
        // a file name can be appended directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /** Face-verification SDK app id and licence (placeholders). */
    public static String getHY_ID() {
        // Each call returns the same fixed string; nothing here reads it from preferences or the
        // server.
        return "CSP_FACE_APPID";
    }

    public static String getHY_ID_License() {
        return "CSP_FACE_LICENSE";
    }

    // ---- paging and timings ----
    public static final int PAGE_SIZE = 10;
    /** Seconds before the SMS-code button can be used again. */
    public static final int GET_VERCODE_TIME = 60;
    /** Seconds between usage-statistics uploads. */
    public static final int MSYSCOUNT_TIME = 60;
    /** Seconds between live-watch heartbeats. */
    public static final int WATCH_LIVE_BEAT_TIME = 30;

    // ---- local folders ----
    public static final String IMG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/csp/image";
    /**
     * Like IMG_FILE_PATH, this is computed once, from the external storage root, when MyConfig is
     * first loaded, for example '/storage/emulated/0/csp/video'. The folder is not created here,
     * and a root that changes later is not picked up.
     */
    public static final String VIDEO_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/csp/video";
    /** Appended to getFilesDir() for the WebView cache. */
    public static final String APP_CACAHE_DIRNAME = "/webcache";

    // ---- third-party ids (placeholders) ----
    public static final String APP_XF_ID = "csp00000";
    /**
     * Third-party ids and credentials are compile-time constants used as they are, so changing one
     * requires a new build.
     */
    public static final String APP_WX_ID = "wx_csp_app_id";
    public static final String APP_WX_SECRET = "csp_wx_secret";
    public static final String APP_QQ_ID = "csp_qq_app_id";
    public static final String apiKey = "csp_qq_app_key";
    public static final String APP_WX2_ID = "wx_csp_app_id2";
    public static final String APP_WX2_USERNAME = "gh_csp_mini";
    /**
     * Ends with 'from=', so any value appended to this string becomes the from query parameter of
     * the index page path.
     */
    public static final String APP_WX2_PATH = "pages/index/index?from=";
    /**
     * Same shape as APP_WX2_PATH, but for the login page path; an appended value becomes its from
     * parameter.
     */
    public static final String APP_WX2_PATH2 = "pages/login/login?from=";
    public static final String VPN_MUSERNAME = "csp_vpn_user";
    public static final String VPN_MUSERPASSWORD = "csp_vpn_password";
    /**
     * A full https address, not a path, so it must not be prefixed with getWebSite().
     */
    public static final String VPN_MVPNADDRESS = "https://vpn.csp.invalid";

    // ---- preference keys ----
    public static final String KEY_TOKEN = "key_token";
    /**
     * Keys for the app's stored preferences. Each string in this group is distinct, and renaming
     * one leaves values saved under the old string unreachable, since later reads look up the new
     * key.
     */
    public static final String KEY_TOKEN_TIME = "key_token_time";
    public static final String KEY_USER = "key_user";
    public static final String KEY_USER_TYPE = "key_user_type";
    public static final String KEY_USER_TYPE_FLAG = "key_user_type_flag";
    public static final String KEY_RECEIVER_TOKEN = "key_receiver_token";
    public static final String KEY_FACILITY = "key_facility";
    public static final String KEY_LAT_LNG = "key_lat_lng";
    public static final String KEY_IMAGE_ROOTPATH = "key_image_rootpath";
    public static final String KEY_SAVE_LANGUAGE = "key_save_language";
    public static final String KEY_IS_FIRST = "key_is_first";
    /**
     * getWebSite reads this key with a default of true; storing false makes later getWebSite calls
     * return the test server.
     */
    public static final String KEY_IS_RELEASE = "key_is_release";
    public static final String KEY_ON_LINE_SHOW = "key_on_line_show";
    public static final String KEY_IS_STOPAPP = "key_is_stopapp";
    public static final String KEY_ITEM_IS_TYPE = "key_item_is_type";
    public static final String KEY_HUISEZHUTI = "key_huisezhuti";
    public static final String KEY_KEFU_URL = "key_kefu_url";
    public static final String KEY_PERSONAL = "key_personal";
    public static final String KEY_LEGAL = "key_legal";
    public static final String KEY_ACCOUNT_USER = "key_account_user";
    public static final String KEY_ACCOUNT_ENTERPRISE = "key_account_enterprise";
    public static final String KEY_SEARCH_HIS = "key_search_his";
    public static final String KEY_CANTEEN_SCTJ = "key_canteen_sctj";
    public static final String KEY_CANTEEN_STATISTICS = "key_canteen_statistics";

    // ---- pages ----
    /** The first commit hides these addresses (read only through Base64.getDecode); the project does not supply them. */
    public static final String H5_FWXY = "";
    public static final String H5_PERSONAL = "";
    public static final String H5_LEGAL = "";
    public static final String H5_ADVERT = "";
    public static final String GET_FACE_ID = "";
    /** AMap web navigation; callers append the query. */
    public static final String H5_AMAP_URL = "https://m.amap.com/navi/?";
    public static final String H5_CHANG_JING = "/api/h5_chang_jing";
    public static final String H5_SUGGEST = "/api/h5_suggest";
    public static final String H5_ENTERPRISEINFOUPDATE = "/api/h5_enterpriseinfoupdate";
    /**
     * Contains a literal '{task_systemid}' token that nothing here fills in. It has to be replaced
     * with a real id before the page is requested, or the braces are sent as they are.
     */
    public static final String H5_FJSEVENTDETAIL = "/api/h5_fjseventdetail?task_systemid={task_systemid}";

    // ---- endpoints: getWebSite() + path ----
    public static final String ADDORDER = "/api/addorder";
    public static final String CHECKCODE = "/api/checkcode";
    public static final String DISCERNNEW = "/api/discernnew";
    public static final String EASYITEM = "/api/easyitem";
    public static final String ECONOMICSDATA = "/api/economicsdata";
    public static final String ECONOMICSTYPE = "/api/economicstype";
    public static final String ENTERPRISEINFO = "/api/enterpriseinfo";
    public static final String FACILITY = "/api/facility";
    public static final String FACILITYACTIVITY = "/api/facilityactivity";
    public static final String FACILITYDETAIL = "/api/facilitydetail";
    public static final String FACTIVITY = "/api/factivity";
    public static final String FADDBUSINESS = "/api/faddbusiness";
    public static final String FALLUSERBUSINESS = "/api/falluserbusiness";
    public static final String FBUSINESS = "/api/fbusiness";
    public static final String FBUSINESSSEARCH = "/api/fbusinesssearch";
    public static final String FBUSINESSTYPE = "/api/fbusinesstype";
    public static final String FCATALOG = "/api/fcatalog";
    public static final String FCLASSIFYSUBMIT = "/api/fclassifysubmit";
    public static final String FEISHUITIPS = "/api/feishuitips";
    public static final String FEVENTCOMMENT = "/api/feventcomment";
    public static final String FEVENTDETAIL = "/api/feventdetail";
    public static final String FEVENTLIST = "/api/feventlist";
    public static final String FEVENTSUBMIT = "/api/feventsubmit";
    public static final String FGETCLASSIFY = "/api/fgetclassify";
    public static final String FGETDISKFILEDEL = "/api/fgetdiskfiledel";
    public static final String FGETDISKFILELIST = "/api/fgetdiskfilelist";
    public static final String FGETITEMCAILIAOFROM = "/api/fgetitemcailiaofrom";
    public static final String FGETITEMCAILIAOFROMSUBMIT = "/api/fgetitemcailiaofromsubmit";
    public static final String FGETITEMFROM = "/api/fgetitemfrom";
    /**
     * Numbered variants are separate paths, not options of the base one: FGETITEMFROM2 reaches
     * '/api/fgetitemfrom2', a different URL from '/api/fgetitemfrom'.
     */
    public static final String FGETITEMFROM2 = "/api/fgetitemfrom2";
    public static final String FGETITEMFROMPRE = "/api/fgetitemfrompre";
    public static final String FGETITEMFROMSUBMIT = "/api/fgetitemfromsubmit";
    public static final String FGETITEMFROMSUBMIT2 = "/api/fgetitemfromsubmit2";
    public static final String FGETITEMINFO = "/api/fgetiteminfo";
    public static final String FGETITEMQXFROMSUBMIT = "/api/fgetitemqxfromsubmit";
    public static final String FINDEX = "/api/findex";
    public static final String FITEMRECORDLIST = "/api/fitemrecordlist";
    public static final String FITMEMARK = "/api/fitmemark";
    public static final String FITMEMARKDETAIL = "/api/fitmemarkdetail";
    public static final String FITMEMARKTAG = "/api/fitmemarktag";
    public static final String FJSEVENT = "/api/fjsevent";
    public static final String FJSEVENT2 = "/api/fjsevent2";
    public static final String FJSEVENTBACK = "/api/fjseventback";
    public static final String FJSEVENTDETAIL = "/api/fjseventdetail";
    public static final String FLABEL = "/api/flabel";
    public static final String FLABELSUBMIT = "/api/flabelsubmit";
    public static final String FLOGIN = "/api/flogin";
    public static final String FLOGOUT = "/api/flogout";
    public static final String FNEWINDEX = "/api/fnewindex";
    public static final String FNEWSLIST = "/api/fnewslist";
    public static final String FPHONECHECK = "/api/fphonecheck";
    public static final String FPHONELOGIN = "/api/fphonelogin";
    public static final String FPHONELOGINSMS = "/api/fphoneloginsms";
    public static final String FPUSHLIST = "/api/fpushlist";
    public static final String FPUSHSETUP = "/api/fpushsetup";
    public static final String FPUSHSETUPSUBMIT = "/api/fpushsetupsubmit";
    public static final String FRCSCHEDULE = "/api/frcschedule";
    public static final String FREGISTER = "/api/fregister";
    public static final String FRESET = "/api/freset";
    public static final String FSERVICE = "/api/fservice";
    public static final String FSMSCODE = "/api/fsmscode";
    public static final String FUPDATEPASS = "/api/fupdatepass";
    public static final String FUPDATEUSERMSG = "/api/fupdateusermsg";
    public static final String FUPLOADFILE2 = "/api/fuploadfile2";
    public static final String FUPLOADITEMFILE = "/api/fuploaditemfile";
    public static final String FUSER = "/api/fuser";
    public static final String FUSERAPPROVE = "/api/fuserapprove";
    public static final String FUSERBUSINESS = "/api/fuserbusiness";
    public static final String FUSERBUSINESSSUBMIT = "/api/fuserbusinesssubmit";
    public static final String FUSERID = "/api/fuserid";
    public static final String FUSERIDSUBMIT = "/api/fuseridsubmit";
    public static final String FYUYUEBYBIZNAME = "/api/fyuyuebybizname";
    public static final String FYUYUEBYDEPTLIST = "/api/fyuyuebydeptlist";
    public static final String FYUYUEDEPTLIST = "/api/fyuyuedeptlist";
    public static final String FYUYUELIST = "/api/fyuyuelist";
    public static final String FYUYUESUBMIT = "/api/fyuyuesubmit";
    public static final String FYUYUEUSERCANCEL = "/api/fyuyueusercancel";
    public static final String FYUYUEUSERLIST = "/api/fyuyueuserlist";
    public static final String GAOLING = "/api/gaoling";
    public static final String GETDISCERN = "/api/getdiscern";
    public static final String GETDISCERN2 = "/api/getdiscern2";
    public static final String GETDISCERNCODE = "/api/getdiscerncode";
    public static final String GETDISCERNCODE2 = "/api/getdiscerncode2";
    public static final String GETDISCERNID = "/api/getdiscernid";
    public static final String GETJSAFFICHELIST = "/api/getjsaffichelist";
    public static final String GETJSEMPLOYEEINDEXNOTICE = "/api/getjsemployeeindexnotice";
    public static final String GETJSEMPLOYEENOTICELIST = "/api/getjsemployeenoticelist";
    public static final String GETJSINDEX = "/api/getjsindex";
    public static final String GETJSITEMDETAIL = "/api/getjsitemdetail";
    public static final String GETJSITEMLIST = "/api/getjsitemlist";
    public static final String GETJSNOTICELIST = "/api/getjsnoticelist";
    public static final String GETJSTABLEBACK = "/api/getjstableback";
    public static final String GETJSTABLEBACKDETAIL = "/api/getjstablebackdetail";
    public static final String GETJSTABLELIST = "/api/getjstablelist";
    public static final String GETJSVIDEOLIST = "/api/getjsvideolist";
    public static final String GETREGION = "/api/getregion";
    public static final String GETSTREET = "/api/getstreet";
    public static final String GETTENCENTSIGN = "/api/gettencentsign";
    public static final String GETTOILET = "/api/gettoilet";
    public static final String GETTOILETTYPE = "/api/gettoilettype";
    /**
     * The underscores in this name and in WRITTEN_OFF belong to the path string itself, giving
     * '/api/get_choice_goods' and '/api/written_off'.
     */
    public static final String GET_CHOICE_GOODS = "/api/get_choice_goods";
    public static final String IMAGEFUTIAN = "/api/imagefutian";
    public static final String INDEXSEARCH = "/api/indexsearch";
    public static final String INDEXWEATHER = "/api/indexweather";
    public static final String JSEMPLOYEENOTICEBACK = "/api/jsemployeenoticeback";
    public static final String JSEMPLOYEENOTICEBACKDETAIL = "/api/jsemployeenoticebackdetail";
    public static final String JSNOTICEBACK = "/api/jsnoticeback";
    public static final String JSNOTICEBACKDETAIL = "/api/jsnoticebackdetail";
    public static final String JSWATCHLIVE = "/api/jswatchlive";
    public static final String MALLBUSINESS = "/api/mallbusiness";
    public static final String MEALSRECORD = "/api/mealsrecord";
    public static final String MEALSRECORDLIST = "/api/mealsrecordlist";
    public static final String MEALSRECORDLISTDETAIL = "/api/mealsrecordlistdetail";
    public static final String MEVENTCOMMENT = "/api/meventcomment";
    public static final String MEVENTDETAIL = "/api/meventdetail";
    public static final String MEVENTLIST = "/api/meventlist";
    public static final String MEVENTSUBMIT = "/api/meventsubmit";
    public static final String MITEMRECORDLIST = "/api/mitemrecordlist";
    /**
     * The F- and M-prefixed constants form parallel sets that differ only in that first letter,
     * for example '/api/flogin' and '/api/mlogin'. Choosing the wrong one reaches a different
     * endpoint.
     */
    public static final String MLOGIN = "/api/mlogin";
    public static final String MLOGOUT = "/api/mlogout";
    public static final String MNOTICEDETAIL = "/api/mnoticedetail";
    public static final String MNOTICELIST = "/api/mnoticelist";
    public static final String MNOTICEREPLY = "/api/mnoticereply";
    public static final String MNSTANDREPLY = "/api/mnstandreply";
    public static final String MPHONECHECK = "/api/mphonecheck";
    public static final String MPUSHLIST = "/api/mpushlist";
    public static final String MPUSHSETUP = "/api/mpushsetup";
    public static final String MPUSHSETUPSUBMIT = "/api/mpushsetupsubmit";
    public static final String MREGISTER = "/api/mregister";
    public static final String MRESET = "/api/mreset";
    public static final String MSENSORINFO = "/api/msensorinfo";
    public static final String MSENSORINFOERR = "/api/msensorinfoerr";
    public static final String MSMSCODE = "/api/msmscode";
    public static final String MSMSCODEAPP = "/api/msmscodeapp";
    public static final String MSTANDDETAIL = "/api/mstanddetail";
    public static final String MSTANDLIST = "/api/mstandlist";
    public static final String MSYSCOUNT = "/api/msyscount";
    public static final String MUPDATEDATA = "/api/mupdatedata";
    public static final String MUPDATEIMG = "/api/mupdateimg";
    public static final String MUPDATEPASS = "/api/mupdatepass";
    public static final String MUPLOADFILE2 = "/api/muploadfile2";
    public static final String MUPLOADITEMFILE = "/api/muploaditemfile";
    public static final String MUSERAPPROVE = "/api/muserapprove";
    public static final String MUSERBASE = "/api/muserbase";
    public static final String MUSERBUSINESS = "/api/muserbusiness";
    public static final String MUSERBUSINESSSUBMIT = "/api/muserbusinesssubmit";
    public static final String MUSERID = "/api/muserid";
    public static final String MUSERIDSUBMIT = "/api/museridsubmit";
    public static final String MYILAODIANLIST = "/api/myilaodianlist";
    public static final String MZAPPKY = "/api/mzappky";
    public static final String MZCANTEENAPPLY = "/api/mzcanteenapply";
    public static final String MZCANTEENCOMMENT = "/api/mzcanteencomment";
    public static final String MZCANTEENEXPLAIN = "/api/mzcanteenexplain";
    public static final String MZCANTEENMSG = "/api/mzcanteenmsg";
    public static final String MZCANTEENRECORD = "/api/mzcanteenrecord";
    public static final String MZCANTEENRECORDDEL = "/api/mzcanteenrecorddel";
    public static final String MZCANTEENRECORDDETAIL = "/api/mzcanteenrecorddetail";
    public static final String MZCANTEENREPAST = "/api/mzcanteenrepast";
    public static final String MZCANTEENSENDADD = "/api/mzcanteensendadd";
    public static final String MZCANTEENSENDDEL = "/api/mzcanteensenddel";
    public static final String MZCANTEENSENDLIST = "/api/mzcanteensendlist";
    public static final String MZCANTEENSERACH = "/api/mzcanteenserach";
    public static final String MZCANTEENSTATISTICS = "/api/mzcanteenstatistics";
    public static final String MZCANTEENSTATISTICSLIST = "/api/mzcanteenstatisticslist";
    public static final String MZINDEX = "/api/mzindex";
    public static final String MZUSER = "/api/mzuser";
    public static final String MZUSERADDRESS = "/api/mzuseraddress";
    public static final String MZUSERCANTEEN = "/api/mzusercanteen";
    public static final String MZUSERCONDITION = "/api/mzusercondition";
    public static final String MZUSEREEXPLAIN = "/api/mzusereexplain";
    public static final String MZUSERPROGRESS = "/api/mzuserprogress";
    public static final String MZUSERRECORD = "/api/mzuserrecord";
    public static final String MZUSERRECORDCOMMENT = "/api/mzuserrecordcomment";
    public static final String MZUSERRECORDDETAIL = "/api/mzuserrecorddetail";
    public static final String OAUTHLOGIN2 = "/api/oauthlogin2";
    public static final String PICVCODE = "/api/picvcode";
    public static final String QUERYNTAXINF = "/api/queryntaxinf";
    public static final String STREET = "/api/street";
    public static final String SUGGESTADD2 = "/api/suggestadd2";
    public static final String SUGGESTLIST2 = "/api/suggestlist2";
    public static final String SUISHOUPAI = "/api/suishoupai";
    public static final String SZTB = "/api/sztb";
    public static final String UPLOADFILE3 = "/api/uploadfile3";
    public static final String VERSIONSUPDATE = "/api/versionsupdate";
    public static final String WRITTEN_OFF = "/api/written_off";
    public static final String ZGETJSINDEX = "/api/zgetjsindex";
    public static final String ZGETJSITEM = "/api/zgetjsitem";
    public static final String ZGETJSITEMDETAIL = "/api/zgetjsitemdetail";
    public static final String ZGETJSTABLE = "/api/zgetjstable";
    public static final String ZHUTI = "/api/zhuti";
    public static final String ZSEARCHJSITEM = "/api/zsearchjsitem";
    public static final String ZSUBMITJSTABLE = "/api/zsubmitjstable";
}
