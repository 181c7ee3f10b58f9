/*
 * Gathers the shared constants of the face and OCR flow: service paths, request and result keys,
 * status flags, and endpoint URLs. The three final endpoint fields are built once, at class
 * initialization, by decoding BASE_URL through StringUtil.getFromBase64 and appending a service
 * path. Credentials are mutable statics that stay empty until init(Context) copies them from the
 * application's manifest meta-data, so the getters must be called after init. A current work type
 * is also held here as shared static state through its getter and setter.
 */
package com.pingan.OldAgeFaceOcr.Common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pingan.OldAgeFaceOcr.utils.StringUtil;

public class Constants {

    public static final String TOKEN = "token";
    /**
     * Integer submit outcome codes; the three SUBMIT* strings after them are keys, not values.
     */
    public final static int SUBMITSUCCESS = 1;
    public final static int SUBMITERROR = 0;
    public final static String SUBMITINFO = "submitInfo";
    public final static String SUBMITCODE = "submitCode";
    public final static String SUBMITMSG = "submitMsg";
    public static final String POST = "POST" ;
    /**
     * Base64-encoded service base URL.
     */
    public static final String BASE_URL = "aHR0cHM6Ly9iaWFwLWlzLWhhLnBpbmdhbi5jb20=";
    public static final String OCR_METHOD="/biap/character/v1/cardrec";
    public static final String BIO_BIAP_METHOD="/biap/face/v1/biodetections";
    /**
     * Evaluated once during class initialization; BASE_URL and OCR_METHOD are compile-time
     * constants, so a change to either needs a rebuild.
     */
    public static final String OCR_ENGINE =  StringUtil.getFromBase64(BASE_URL)+OCR_METHOD;

    public static final String BIO_BIAP_API = StringUtil.getFromBase64(BASE_URL)+BIO_BIAP_METHOD;


    /**
     * Same decoded base as OCR_ENGINE, with its service path written inline rather than as a named
     * constant.
     */
    public static final String COMPARISON_API = StringUtil.getFromBase64(BASE_URL)+"/biap/face/v2/idcomparison";


    /**
     * Filled from the application's meta-data in {@link #init(Context)}.
     */
    public static String COMMON_APP_ID = "";
    public static String COMMON_APP_KEY = "";
    public static String APP_ID = "";
    public static String AUTH_APP_ID="";
    public static String AUTH_APP_KEY="";
    // The URLs below are kept Base64-encoded.
    public static String URL = "aHR0cHM6Ly9iaWFwLWFkbS5waW5nYW4uY29tLmNuLw==";
    public static String AUTH_URL = "aHR0cEX8Oq4imPIuYQDxqa4phCIsGnUibpqwak9zz36kHVI2RVS7hBoni3DgQ8OrOEOeOXV4mZFeL7IjR5AhxQi4MILjpinzZAD0pTdWhwQm";

    public static final String FACECOMPARISON = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2dldEZhY2VDb21wYXJl";
    public static final String VERIFY = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2NoZWNrQXBwbHlEZXRhaWw=";
    public static final String QUERYAPPLY = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3F1ZXJ5QXBwbHlEZXRhaWw=";
    public static final String QUERYSDKACTION = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3F1ZXJ5U2RrQWN0aW9uSW5mbw==";
    public static final String TERMINATE = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L3Rlcm1pbmF0ZUFwcGx5";
    public static final String SUBMIT = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2dldEFwcGx5RGV0YWls";
    public static final String CHANGE = "aHR0cDovL2dsanQuc3pmdC5nb3YuY24vc21hcnRfZnRnbC9vYS9pbnRmL2FwcGx5L2NoYW5nZUFwcGx5RGV0YWls";
    public static final String QUERYIDSUM = "aHR0cHM6Ly9pZnV0aWFuLnN6ZnQuZ292LmNuL3NlYXJjaERhdGEuaHRtPw==";

    public static final String INTERNETERROR = "\u7f51\u7edc\u9519\u8bef";


    public static void init(Context context) {
        try {
            // GET_META_DATA is needed here; without that flag ApplicationInfo.metaData is not
            // filled in.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for an absent key, so a missing manifest entry
            // replaces the empty default with null.
            COMMON_APP_KEY = appInfo.metaData.getString("PAIC_KEY");
            COMMON_APP_ID = appInfo.metaData.getString("PAIC_ID");
            APP_ID = appInfo.metaData.getString("APP_ID");
            AUTH_APP_ID = appInfo.metaData.getString("AUTH_APP_ID");
            AUTH_APP_KEY = appInfo.metaData.getString("AUTH_APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getId(){
        return COMMON_APP_ID;
    }

    public static String getKey(){
        return COMMON_APP_KEY;
    }

    public static final int WORKAPPLY = 0;
    public static final int WORKVERIFY = 1;
    public static final int WORKCHANGE = 2;

    /**
     * Defaults to 0, which equals WORKAPPLY, until setWORKTYPE is called.
     */
    private static int WORKTYPE;

    public static int getWORKTYPE() {
        return WORKTYPE;
    }

    /**
     * No range check is made: any int is stored, including values outside 0 to 2.
     */
    public static void setWORKTYPE(int WORKTYPE) {
        Constants.WORKTYPE = WORKTYPE;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAuthAppId(){return AUTH_APP_ID;}

    public static String getAuthAppKey(){return AUTH_APP_KEY;}

    /**
     * Public mutable counter starting at 0; callers share and update it directly.
     */
    public static int COMPARE_COUNT;

    public final static String DEFAULT_SIMILARLY = "0";

    /**
     * Result flags are strings, and success shares the value "1" with ALIVESUCCESS, so a raw "1"
     * alone does not tell the two checks apart.
     */
    public final static String IDCOMPARESUCCESS = "1";
    public final static String IDCOMPAREFAIL = "0";
    public final static String IDCOMPAREERROR = "IdCompareError";

    public final static String IDINFORMATIONERROR = "IdInformationError";

    public final static String ALIVESUCCESS = "1";
    public final static String ALIVEFAIL = "0";
}
