/*
 * Pair of actions run by DialogUtil after its notice dialog closes.
 */
package com.pingan.OldAgeFaceOcr.utils;

public interface DialogCallback {
    void cancelCallback();

    void confirmCallback();
}
