/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served): only the members this app calls, written from its callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
