package com.nordania.csp;

/**
 * Permissions used in this app.
 */
public final class Manifest{
    public static final class permission {
        /**
         * Permission name carries the app package as its prefix.
         */
        public static final String XGPUSH_RECEIVE = "com.nordania.csp.permission.XGPUSH_RECEIVE";
    }
}
