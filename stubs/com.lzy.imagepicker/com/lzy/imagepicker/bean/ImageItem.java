/* Stand-in for ImagePicker (com.lzy.imagepicker, not served): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked picture: path is a readable file. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public String mimeType;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
