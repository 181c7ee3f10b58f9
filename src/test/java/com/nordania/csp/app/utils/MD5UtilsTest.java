/*
 * Writes three known bytes to a temporary file and checks that both digest helpers return the same
 * lowercase hex digest for it. For a path with no file behind it, getFileMD5 returns null while
 * getFile returns an empty string, so callers see two different "no digest" results.
 */
package com.nordania.csp.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The update check compares the server's MD5 with these digests of the downloaded APK. */
public class MD5UtilsTest {

    @Test
    public void bothDigestsMatchTheKnownMd5AndAMissingFileGivesNoDigest() throws Exception {
        File f = File.createTempFile("apk", ".apk");
        FileOutputStream out = new FileOutputStream(f);
        out.write("abc".getBytes("UTF-8"));
        out.close();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getFileMD5(f));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getFile(f.getPath()));
        assertNull(MD5Utils.getFileMD5(new File(f.getPath() + ".missing")));
        assertEquals("", MD5Utils.getFile(f.getPath() + ".missing"));
    }
}
