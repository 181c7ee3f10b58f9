/*
 * Receives BioRemote's verdict: "1" when alive, otherwise "", or an error.
 */
package com.pingan.OldAgeFaceOcr.request.live;

public interface OnAliveDetectListener {

    void aliveError();

    void aliveSuccess(String alive);
}
