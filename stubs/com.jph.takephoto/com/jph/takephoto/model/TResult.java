/* Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app and its TakePhotoActivity use, written from their callers. */
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The pictures of one take or pick; getImage is the first of them. */
public class TResult {

    private ArrayList<TImage> images;
    private TImage image;

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    private TResult(ArrayList<TImage> images) {
        this.images = images;
        this.image = images != null && !images.isEmpty() ? images.get(0) : null;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return image;
    }
}
