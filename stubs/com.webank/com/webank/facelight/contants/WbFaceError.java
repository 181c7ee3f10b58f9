/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.facelight.contants;

/** Why a login or a face check failed: the error's domain (the part that failed), description and reason. */
public class WbFaceError {

    public static final String WBFaceErrorDomainParams = "WBFaceErrorDomainParams";
    public static final String WBFaceErrorDomainNativeProcess = "WBFaceErrorDomainNativeProcess";
    public static final String WBFaceErrorDomainCompareServer = "WBFaceErrorDomainCompareServer";

    private final String domain;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String desc, String reason) {
        this.domain = domain;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
