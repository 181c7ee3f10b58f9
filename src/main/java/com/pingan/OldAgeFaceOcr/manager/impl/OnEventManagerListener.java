/*
 * Callback invoked when an authorization step reports success.
 */
package com.pingan.OldAgeFaceOcr.manager.impl;

public interface OnEventManagerListener {
    void onPaAuthSucc();
}
