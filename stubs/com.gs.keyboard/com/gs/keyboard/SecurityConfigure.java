/* Stand-in for the secure keyboard library (com.gs.keyboard, not served): only the members this app calls, written from its callers. A plain stand-in: the system keyboard is used and typing works normally. */
package com.gs.keyboard;

/** Settings of a SecurityKeyboard: its first layout and whether letters and symbols are offered. */
public class SecurityConfigure {

    private KeyboardType defaultKeyboardType = KeyboardType.LETTER;
    private boolean letterEnabled = true;
    private boolean symbolEnabled = true;

    public SecurityConfigure setDefaultKeyboardType(KeyboardType type) {
        this.defaultKeyboardType = type;
        return this;
    }

    public SecurityConfigure setLetterEnabled(boolean enabled) {
        this.letterEnabled = enabled;
        return this;
    }

    public SecurityConfigure setSymbolEnabled(boolean enabled) {
        this.symbolEnabled = enabled;
        return this;
    }
}
