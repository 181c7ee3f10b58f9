/*
 * Record of five strings in which standtitle, status and imageRootPath have setters, while content
 * and picurl are read-only.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class TaiZhangBack implements Serializable {

    String standtitle;
    /**
     * Held as a String, unlike the int status in NoticeBack, so the two are not interchangeable.
     */
    String status;
    String content;
    String picurl;
    String imageRootPath;

    public String getStandtitle() {
        return standtitle;
    }

    public void setStandtitle(String standtitle) {
        this.standtitle = standtitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }
}
