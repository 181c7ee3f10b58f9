/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.mbank.wehttp;

public class WeLog {

    /** How much of each request and answer is logged: nothing, or the bodies too. */
    public enum Level {
        NONE, BODY
    }
}
