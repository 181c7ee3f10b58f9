/*
 * Read-only record of four strings, id, name, pic and pic2, each returned unchanged by its getter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class NewsType implements Serializable {

    String id;
    String name;
    String pic;
    String pic2;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }
}
