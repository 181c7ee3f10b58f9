/*
 * Adds nothing to CompleteInfoResult; it is a separate type with the same members.
 */
package com.nordania.csp.app.bean;

public class AddServiceBean extends CompleteInfoResult {
}
