package com.nordania.csp.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;
import com.nordania.csp.home.HomeBase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

/** The H5 service hall (发现福田 → 网上办事大厅) and what its page does with the app. */
abstract class WebBase extends HomeBase {

    static WebPublicActivity hall(int usertype, String phone) {
        TabNewActvity main = main(usertype, phone);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), "网上办事大厅");
        return next(main, WebPublicActivity.class);
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.web_txt_img);
    }

    /** The page calls window.AppJsInterface.<method>(args), as its buttons do. */
    static void js(WebPublicActivity a, String method, String... args) {
        Object bridge = shadowOf(web(a)).getJavascriptInterface("AppJsInterface");
        try {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    m.invoke(bridge, (Object[]) args);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The page at the address, as the web view gets it from the server. */
    static String html(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return s;
    }

    /** A picture (or file) of the phone with these bytes. */
    static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    /** The gallery or file picker the screen opened last hands back the file. */
    static void pick(Activity a, File f) {
        Intent open = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    /** The screen opened for a result finishes, and the one that opened it gets the result. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
