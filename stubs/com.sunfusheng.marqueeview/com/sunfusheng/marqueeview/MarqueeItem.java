/* Stand-in for MarqueeView (com.sunfusheng.marqueeview, not served): only the members this app calls, written from its callers. */
package com.sunfusheng.marqueeview;

import java.io.Serializable;

/** One line of the marquee: a title and its time. */
public class MarqueeItem implements Serializable {

    private String title;
    private String time;

    public MarqueeItem(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
