/*
 * Settings for a meeting room: app id, room id, video and audio on flags and their quality levels
 * as ints, plus user id, user signature, display name and avatar. All are read only through
 * getters, and the ints are 0 when never set.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class MettingBean implements Serializable {

    int sdkAppId;
    int roomID;
    int isVideoOn;
    int isAudioOn;
    int audioQuality;
    int videoQuality;
    String userID;
    String userSig;
    String name;
    String avatar;

    public int getSdkAppId() {
        return sdkAppId;
    }

    public int getRoomID() {
        return roomID;
    }

    public int getIsVideoOn() {
        return isVideoOn;
    }

    public int getIsAudioOn() {
        return isAudioOn;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
