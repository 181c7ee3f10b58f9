/*
 * Read-only record of an int versionCode and four strings; versionCode is the only numeric field,
 * and callers must parse versions and the other strings for any numeric use.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    int versionCode;
    String versions;
    String versionsDescribe;
    String versionsUrl;
    String md5File;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersions() {
        return versions;
    }

    public String getVersionsDescribe() {
        return versionsDescribe;
    }

    public String getVersionsUrl() {
        return versionsUrl;
    }

    public String getMd5File() {
        return md5File;
    }
}
