/* Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app and its TakePhotoActivity use, written from their callers. */
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * One taken or picked picture: the file it is in, and the file to upload (compressPath; the
 * stand-in does not compress, so it is the original file).
 */
public class TImage implements Serializable {

    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private String compressPath;

    private TImage(String path) {
        this.originalPath = path;
    }

    /** fromType (camera or gallery) changes nothing the stand-in keeps. */
    public static TImage of(String path, FromType fromType) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
