/* Stand-in for the secure keyboard library (com.gs.keyboard, not served): only the members this app calls, written from its callers. A plain stand-in: the system keyboard is used and typing works normally. */
package com.gs.keyboard;

/** The layout the secure keyboard opens with. */
public enum KeyboardType {
    LETTER, NUMBER
}
