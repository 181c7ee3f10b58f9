package com.norlafen.audiolib;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131689508;
        public static final int audio_start = 2131689538;
        public static final int audio_stop = 2131689539;

        private string() {}
    }
}
