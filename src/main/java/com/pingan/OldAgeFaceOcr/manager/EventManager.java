package com.pingan.OldAgeFaceOcr.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pingan.OldAgeFaceOcr.activity.SelectActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Entry point of the pension face-check flow and registry of its screens.
 */
public class EventManager {

    /** Told when the flow finds the app's token expired. */
    public interface ILostToken {
        void lostToken();
    }

    private static EventManager instance;

    /** Set by setLostToken; null when nobody listens. */
    public ILostToken api;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void setLostToken(ILostToken lostToken) {
        this.api = lostToken;
    }

    /**
     * Opens the flow's first screen with the app's token and the picture to compare with
     * (extras "token", "pic", "userType").
     */
    public void start(Context context, String token, int userType, String picUrl) {
        Intent intent = new Intent(context, SelectActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("pic", picUrl);
        intent.putExtra("userType", userType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Records a flow screen, so finishActivity can close it later. */
    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes the recorded screens of that class. */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                iterator.remove();
            }
        }
    }
}
