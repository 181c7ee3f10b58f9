/*
 * Bundles five strings passed to its constructor; it has no getters, so the values are reachable
 * only from the same package, by reflection or through serialization.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Statistics implements Serializable {

    String token;
    String receiverToken;
    String type;
    String extInfo;
    String model;

    public Statistics(String token, String receiverToken, String type, String extInfo, String model) {
        this.token = token;
        this.receiverToken = receiverToken;
        this.type = type;
        this.extInfo = extInfo;
        this.model = model;
    }
}
