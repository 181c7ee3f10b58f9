package com.raltafen.cetcpush;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the push registration form.
 */
public class DES2 {

    /** This project's own key (the push server's key is not known). */
    private static final String KEY = "cspPush!";

    /**
     * The registration address PushService passes here is hidden by its authors and stays hidden:
     * this is not a decoder and always returns null.
     */
    public static String decode(String data) throws Exception {
        return null;
    }

    /** DES/ECB/PKCS5Padding of the UTF-8 text, Base64 without line breaks. */
    public static String encode(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
