/*
 * Adds nothing to AllType; it only gives that data a separate type.
 */
package com.nordania.csp.app.bean;

public class SorroundSheShiType extends AllType {
}
