/*
 * Gson target for the liveness reply; BioRemote uses only data.is_alive, and a missing value stays
 * false.
 */
package com.pingan.OldAgeFaceOcr.request.live;

public class BioBean {

    public String request_id;
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public boolean have_face;
        public String person_id;
        public boolean is_alive;
        public String bio_score;
    }
}
