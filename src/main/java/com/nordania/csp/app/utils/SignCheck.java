/*
 * Reads the app's own signatures from the package manager, hashes the first one with SHA-1 and
 * formats the digest as separated hex.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The SHA-1 fingerprint of the app's signing certificate.
 */
public class SignCheck {

    private final Context context;

    public SignCheck(Context context) {
        this.context = context;
    }

    /** Upper-case hex pairs joined by ':', e.g. "AB:CD:..."; "" when unknown. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is used, and any others are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            // Locale.ROOT keeps the upper-casing independent of the device language.
            return CommonUtil.hex(digest, ":").toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing package or digest algorithm, yields the same empty
            // string.
            return "";
        }
    }
}
