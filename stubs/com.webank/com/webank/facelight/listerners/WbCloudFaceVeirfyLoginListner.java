/* Stand-in for the WeBank cloud face SDK (com.webank facelight + wehttp, not served): only the members this app calls, written from its callers. */
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
