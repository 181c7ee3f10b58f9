/* Stand-in for OkGo 3.x (com.lzy.okgo, not served), on the served okhttp 3: only the members this app calls, written from its callers. */
package com.lzy.okgo.cache;

/** Only "no cache" is offered: every request goes to the network. */
public enum CacheMode {
    NO_CACHE
}
