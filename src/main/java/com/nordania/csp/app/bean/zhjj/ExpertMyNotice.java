/*
 * Read-only trio of int fields, consult, feedback and accomplish, each 0 unless assigned.
 */
package com.nordania.csp.app.bean.zhjj;

import java.io.Serializable;

public class ExpertMyNotice implements Serializable {

    int consult;
    int feedback;
    int accomplish;

    public int getConsult() {
        return consult;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getAccomplish() {
        return accomplish;
    }
}
