/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    /** How liveness is checked; the stand-in checks none, the mode is only carried. */
    public enum Mode {
        REFLECTION
    }
}
