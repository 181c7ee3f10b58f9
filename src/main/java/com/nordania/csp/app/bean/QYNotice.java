/*
 * Read-only pair of strings, noticename and content, each with a getter only.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class QYNotice implements Serializable {

    String noticename;
    String content;

    public String getNoticename() {
        return noticename;
    }

    public String getContent() {
        return content;
    }
}
