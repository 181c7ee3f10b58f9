/*
 * Robolectric tests of WebPublicActivity's device features: each test opens the page with hall,
 * sends an action with js under the bridge name "h5Use", then checks the javascript: URL that url
 * reads back. The first test registers the Contacts provider and grants contacts and microphone
 * rights first, so each action runs straight through; the second grants nothing, so each action
 * waits on a permission request that refuse turns down.
 */
package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.nordania.csp.app.activity.WebPublicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The page gets the phone's contacts or a voice recording. */
public class WebDeviceTest extends WebBase {

    /** The phone's address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row whose values follow the requested column order: if
            // the first column asked for is the phone number, the row is number then name,
            // otherwise name then number. The projection must have exactly two columns, because
            // MatrixCursor.addRow throws when the value count differs from the column count.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(projection[0].equals(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ? new Object[]{"138 0000 0009", "张三"} : new Object[]{"张三", "138 0000 0009"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The person refuses what the screen asked for. */
    private static void refuse(WebPublicActivity web) {
        ShadowActivity.PermissionsRequest ask = shadowOf(web).getLastRequestedPermission();
        // Answers the activity's latest permission request with one DENIED result, then runs idle
        // so the refusal's toast or failure callback is done before the caller asserts.
        web.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void contactsAndRecordingGoToThePage() {
        // Registers Contacts under the contacts authority, so the app's contact query reaches the
        // row above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "h5Use", "contact", "");
        // The stored number "138 0000 0009" must arrive as "13800000009", so the page gets it
        // without spaces.
        assertTrue(url(web), url(web).startsWith("javascript:returnApp('{") && url(web).contains("张三") && url(web).contains("13800000009"));

        js(web, "h5Use", "voiceStreamStart", "");
        assertEquals("javascript:crh.voiceStreamStartSuccess()", url(web));
        js(web, "h5Use", "voiceStreamStop", "");
        assertTrue(url(web), url(web).startsWith("javascript:crh.onVoiceStreamCallback('{") && url(web).contains("\"text\":\"UklGR")   // a WAV
                && url(web).contains("\"status\":\"2\""));
    }

    @Test
    public void refusedPermissions() {
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "h5Use", "contact", "");
        refuse(web);
        assertEquals("授权失败，开启相应权限才能观影", toast());
        js(web, "h5Use", "voiceStreamStart", "");
        refuse(web);
        assertEquals("javascript:crh.voiceStreamStartFail('获取录音权限失败')", url(web));
    }
}
