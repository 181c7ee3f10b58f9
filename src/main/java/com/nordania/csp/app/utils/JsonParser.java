package com.nordania.csp.app.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a speech-recognition result.
 */
public class JsonParser {

    /**
     * {"ws":[{"cw":[{"w":"..."}]}]}: joins the first candidate word of every segment.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                if (items.length() > 0) {
                    ret.append(items.getJSONObject(0).getString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
