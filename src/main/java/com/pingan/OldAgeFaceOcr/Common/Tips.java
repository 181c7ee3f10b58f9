/*
 * Turns numeric face-detection status codes into Chinese on-screen prompts for the user through
 * one static, stateless lookup.
 */
package com.pingan.OldAgeFaceOcr.Common;

public class Tips {

    /**
     * Maps a face-detection status code to a user prompt; unknown codes give an empty string.
     */
    public static String getDescription(int code) {
        // Starts empty and the switch has no default, so any unlisted code, such as 1002, 1003 or
        // 1015, returns "".
        String tip = "";
        switch (code) {
            case 1001:
                tip = "人脸检测中";
                break;
            // These four codes fall through to one shared prompt.
            case 1004:
            case 1005:
            case 1006:
            case 1007:
                tip = "请正对摄像头";
                break;
            case 1008:
                tip = "请稍微低头";
                break;
            case 1009:
                tip = "请稍微抬头";
                break;
            // 1016 yields the same text as 1004 to 1007 but is a separate case, so editing one
            // prompt does not change the other.
            case 1016:
                tip = "请正对摄像头";
                break;
            // Action codes step by tens from 2000 to 2040, each with its own prompt; a code such
            // as 2005 matches none and returns empty.
            case 2000:
                tip = "请缓慢眨眼";
                break;
            case 2010:
                tip = "请缓慢张嘴";
                break;
            case 2020:
                tip = "请缓慢摇头";
                break;
            case 2030:
                tip = "向右缓慢转头";
                break;
            case 2040:
                tip = "向左缓慢转头";
                break;
            // Case order carries no meaning since each case breaks; 1010 to 1014 sit after the
            // 2000s yet match the same way.
            case 1010:
                tip = "光线太暗,请调整";
                break;
            case 1011:
                tip = "光线太亮,请调整";
                break;
            case 1012:
                tip = "图像模糊,请调整";
                break;
            case 1013:
                tip = "手机拿远一点";
                break;
            case 1014:
                tip = "手机拿近一点";
                break;

            case 1017:
                tip = "请保持单人脸";
                break;
            case 1018:
                tip = "请进行真人采集";
                break;
        }

        return tip;
    }
}
