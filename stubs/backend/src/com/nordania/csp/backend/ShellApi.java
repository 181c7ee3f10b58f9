/* Stand-in for the app's server (not available): the endpoints of the app's background services
 * that the start and account endpoints (AccountApi) don't cover. Each public method <name>(Req)
 * answers /api/<name>. */
package com.nordania.csp.backend;

import com.google.gson.JsonObject;

public class ShellApi {
    private final Store st;

    ShellApi(Backend b) {
        this.st = b.store;
    }

    /** The live-watching heartbeat WatchLiveBeatService sends while a user watches a live id:
     *  kept with the usage records (Backend.statistics()) as type "watchlive", extInfo = the id. */
    public Object jswatchlive(Req r) {
        JsonObject u = r.user();
        JsonObject beat = new JsonObject();
        beat.addProperty("token", r.s("token"));
        beat.addProperty("type", "watchlive");
        beat.addProperty("extInfo", r.need("id", "缺少直播编号"));
        beat.addProperty("phone", Store.str(u, "phone"));
        beat.addProperty("time", Store.now());
        st.stats.add(beat);
        return null;
    }
}
