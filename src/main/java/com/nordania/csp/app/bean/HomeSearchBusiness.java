/*
 * Adds nothing to FBusinessItem; it is a separate type with the same members.
 */
package com.nordania.csp.app.bean;

public class HomeSearchBusiness extends FBusinessItem {
}
