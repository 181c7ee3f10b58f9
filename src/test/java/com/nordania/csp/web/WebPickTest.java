/*
 * Robolectric test that the page's requests for a picture, a file, a scanned code and an <input
 * type=file> choice each come back to it with the right callback. Every step starts a request with
 * js, supplies the file through pick or fills in the started ScanActivity, then checks the
 * javascript: URL that url reads back. Storage rights are granted at the start so that no
 * permission request stops these steps.
 */
package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.feishui.ScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Base64;

/** The page asks for a picture, a file (a PDF too) or a scanned code and gets it back through its callbacks. */
public class WebPickTest extends WebBase {

    @Test
    public void pictureFileAndScannedCodeGoBackToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebPublicActivity web = hall(1, "13800000001");
        // Six bytes encode to exactly 8 Base64 characters (two groups of 3 bytes, no '='), so
        // contains(b64) can match the whole encoded picture in the URL.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 7, 7, (byte) 0xFF, (byte) 0xD9};   // Base64 with no padding
        String b64 = Base64.getEncoder().encodeToString(photo);

        js(web, "h5Use", "getPic", "{\"type\":\"1\"}");       // from the album
        pick(web, file("a.jpg", photo));
        assertTrue(url(web), url(web).startsWith("javascript:returnApp('{") && url(web).contains(b64) && url(web).contains("\"code\":\"0\""));

        js(web, "appPage", "getPic", "1", "");                // the older call answers appUploadImageCallback
        pick(web, file("c.jpg", photo));
        assertEquals("javascript:appUploadImageCallback('" + b64 + "')", url(web));

        js(web, "h5Use", "getFile", "");                      // the sheet offers camera or album
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btTakePicture));
        pick(web, file("b.jpg", photo));
        assertTrue(url(web).contains("\"filename\":\"b.jpg\"") && url(web).contains(b64));

        js(web, "h5Use", "getFile", "");                      // ... or a PDF from the phone's files
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.llayFile).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llayFile));
        pick(web, file("note.pdf", "%PDF-1".getBytes("UTF-8")));
        // "JVBERi0x" is the Base64 of the six bytes "%PDF-1", so the PDF's content is also sent to
        // the page.
        assertTrue(url(web), url(web).contains("\"filename\":\"note.pdf\"") && url(web).contains("JVBERi0x"));

        js(web, "h5Use", "h5Scan", "");
        ScanActivity scan = next(web, ScanActivity.class);
        ((EditText) find(scan, EditText.class)).setText("NO'2024\\01");
        tapText(scan, "确定");
        back(scan, web);
        // The typed text NO'2024\01 must come back as NO\'2024\\01: the quote gets a backslash and
        // the backslash is doubled, so the code fits inside the single-quoted JavaScript argument.
        assertEquals("javascript:returnApp('NO\\'2024\\\\01')", url(web));

        // A one-slot array, because the anonymous callback can only write through a reference that
        // stays final.
        final Uri[][] chosen = new Uri[1][];                  // <input type=file>
        shadowOf(web(web)).getWebChromeClient().onShowFileChooser(web(web), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        File pdf = file("form.pdf", "%PDF-1.4".getBytes("UTF-8"));
        pick(web, pdf);
        // The chooser's callback must receive the picked file's Uri unchanged as its only element.
        assertEquals(Uri.fromFile(pdf), chosen[0][0]);
    }
}
