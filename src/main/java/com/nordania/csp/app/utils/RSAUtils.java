package com.nordania.csp.app.utils;

import android.content.Context;
import android.util.Base64;

import com.nordania.csp.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key (X.509 PEM in the app's assets).
 */
public class RSAUtils {

    /** Null until initPublic succeeds. */
    public static PublicKey publicKey = null;
    /** Asset file of the public key. */
    public static String publicKeyPathDefault = "rsa_public_key.pem";

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    /** Largest plain block for a 2048-bit key with PKCS#1 padding. */
    private static final int BLOCK = 245;

    /**
     * Reads the PEM public key from the assets at path and keeps it in publicKey.
     */
    public static boolean initPublic(String path, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            String pem = new String(out.toByteArray(), "UTF-8")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replaceAll("\\s", "");
            byte[] der = Base64.decode(pem, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * UTF-8 bytes, RSA/ECB/PKCS1Padding in blocks of at most 245 bytes, outputs joined, then
     * Base64 without line breaks. Loads the default key on first use. Null when it fails.
     */
    public static String encrypt(String s) throws Exception {
        if (s == null) {
            return null;
        }
        if (publicKey == null && BaseApplication.getInstance() != null) {
            initPublic(publicKeyPathDefault, BaseApplication.getInstance());
        }
        if (publicKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = s.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            do {
                int len = Math.min(BLOCK, data.length - offset);
                out.write(cipher.doFinal(data, offset, len));
                offset += len;
            } while (offset < data.length);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
