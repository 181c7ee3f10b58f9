/* Stand-in for the secure keyboard library (com.gs.keyboard, not served): only the members this app calls, written from its callers. A plain stand-in: the system keyboard is used and typing works normally. */
package com.gs.keyboard;

import android.view.ViewGroup;

/**
 * The secure keyboard for the SecurityEditTexts inside a container. This stand-in draws no
 * keyboard of its own: the fields keep the system keyboard.
 */
public class SecurityKeyboard {

    private final ViewGroup container;
    private final SecurityConfigure configure;

    public SecurityKeyboard(ViewGroup container, SecurityConfigure configure) {
        this.container = container;
        this.configure = configure;
    }
}
