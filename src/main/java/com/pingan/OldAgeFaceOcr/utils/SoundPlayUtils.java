package com.pingan.OldAgeFaceOcr.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Prompt sounds of the face check. The module ships no recorded prompts, so every prompt id
 * (1-16) plays the same short tone; a prompt is not repeated while it is the last one played.
 */
public class SoundPlayUtils {

    /** Id of the last prompt played; 0 lets any prompt play. */
    public static int lastSoundId = 0;

    private static ToneGenerator toneGenerator;

    public static void init(Context context) {
        if (toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        lastSoundId = 0;
    }

    public static void play(int id) {
        if (id == lastSoundId) {
            return;
        }
        lastSoundId = id;
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
