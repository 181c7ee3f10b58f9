/*
 * A Serializable type with no fields or methods of its own.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Banner implements Serializable {

}
