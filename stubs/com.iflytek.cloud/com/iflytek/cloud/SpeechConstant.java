/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud;

/** Parameter names; the app also passes the same names as plain strings ("language", "accent", "asr_ptt"). */
public class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_PTT = "asr_ptt";
}
