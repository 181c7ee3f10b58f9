/*
 * Read-only record of six strings; speed and speedindex are text, so callers must parse them
 * before comparing or computing with them.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Transportation implements Serializable {

    String name;
    String direction;
    String tbcase;
    String pic;
    String speed;
    String speedindex;

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public String getTbcase() {
        return tbcase;
    }

    public String getPic() {
        return pic;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeedindex() {
        return speedindex;
    }
}
