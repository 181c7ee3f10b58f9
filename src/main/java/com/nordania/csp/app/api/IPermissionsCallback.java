/*
 * It has two abstract methods, so it cannot be a lambda; implementers must supply both.
 */
package com.nordania.csp.app.api;

public interface IPermissionsCallback {
    /**
     * 成功回调
     */
    void permissionsCallBackSuc();

    /**
     * 失败回调
     */
    void permissionsCallBackFaile();
}
