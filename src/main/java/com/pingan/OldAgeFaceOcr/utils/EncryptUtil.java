package com.pingan.OldAgeFaceOcr.utils;

import com.pingan.OldAgeFaceOcr.Common.Constants;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digest and request signature of the recognition service's calls.
 */
public class EncryptUtil {

    /** Hex digest of the UTF-8 text with the algorithm, e.g. "SHA-256"; "" when it fails. */
    public static String SHA(String text, String algorithm) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * HMAC-SHA256, keyed with the app key of Constants.getKey(), over method, path, query, the
     * headers sorted by name ("name:value" lines) and the body digest, joined by new lines.
     * "" when there is no key.
     */
    public static String getSign(String httpMethod, String path, String query, Map<String, String> headers, String bodyHash) {
        StringBuilder sb = new StringBuilder();
        sb.append(httpMethod).append('\n').append(path).append('\n').append(query == null ? "" : query).append('\n');
        if (headers != null) {
            List<String> names = new ArrayList<>(headers.keySet());
            Collections.sort(names);
            for (String name : names) {
                sb.append(name.toLowerCase(Locale.ROOT)).append(':').append(headers.get(name)).append('\n');
            }
        }
        sb.append(bodyHash);
        String key = Constants.getKey();
        if (key == null || key.length() == 0) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            return hex(mac.doFinal(sb.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
