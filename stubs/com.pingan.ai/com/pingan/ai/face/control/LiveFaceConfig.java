/* Stand-in for the PingAn face SDK (com.pingan.ai, not served): only the members this app calls, written from its callers. */
package com.pingan.ai.face.control;

/** Whether the liveness motions are asked for (on by default); with it off, one good frame completes the check. */
public class LiveFaceConfig {

    private static boolean liveSwitch = true;

    public static void setPA_Live_Switch(boolean on) {
        liveSwitch = on;
    }

    public static boolean isPA_Live_Switch() {
        return liveSwitch;
    }
}
