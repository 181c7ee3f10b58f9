/*
 * A Parcelable holder for one picture's url and a Rect, so a list of them can travel in an intent
 * to PhotoActivity. writeToParcel and the Parcel constructor must read and write the fields in the
 * same order: url first, then bounds.
 */
package com.nordania.csp.app.customview.imgepreview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture for PhotoActivity: its url and the on-screen bounds of its thumbnail.
 */
public class ThumbViewInfo implements Parcelable {
    private String url;
    private Rect bounds;

    public ThumbViewInfo() {
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        // Rect's class loader is used to rebuild the Rect. Bounds written as null come back as
        // null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild items, and arrays of items, on the receiving
     * side.
     */
    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
