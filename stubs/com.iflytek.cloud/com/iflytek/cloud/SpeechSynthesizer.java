/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Text to speech. There is no speech engine here: parameters are kept, startSpeaking says nothing
 * and answers ErrorCode.SUCCESS; stopSpeaking has nothing to stop. The synthesiser is a single instance, as getSynthesizer() expects.
 */
public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /** Makes the synthesiser; the listener is told ErrorCode.SUCCESS on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /** "params" with null clears every parameter set before. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
    }
}
