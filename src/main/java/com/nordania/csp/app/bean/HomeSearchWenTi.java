/*
 * A titel and answer pair with an open flag; open is the only field with a setter, so each item
 * can be toggled on its own.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class HomeSearchWenTi implements Serializable {

    String titel;
    String answer;
    boolean open;

    public String getTitel() {
        return titel;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
