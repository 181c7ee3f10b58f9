/*
 * Wraps the iFlytek speech synthesizer in one shared instance. SpeechInit must run before
 * startSpeak. It either reuses an existing synthesizer and reports success at once, or creates one
 * whose readiness arrives later through mTtsInitListener, and in both cases setParam applies the
 * voice settings. startSpeak does nothing while no synthesizer exists.
 */
package com.nordania.csp.app.utils;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;

public class SpeechUtils {
    private static SpeechUtils instance;
    /*语音合成对象*/
    private SpeechSynthesizer mTts;
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";

    private SpeechUtils() {
    }

    public static SpeechUtils getAppManager() {
        if (instance == null) {
            instance = new SpeechUtils();
        }
        return instance;
    }

    public interface ImTtsInitCallBack {
        void mTtsInitSuc();
    }

    /**
     * Kept in a field so the asynchronous init listener can reach the callback passed to
     * SpeechInit.
     */
    ImTtsInitCallBack api;
    Context context = null;

    public void SpeechInit(Context context, ImTtsInitCallBack api) {
        setmTtsInit(api);
        this.context = context;
        mTts = SpeechSynthesizer.getSynthesizer();
        if (mTts != null) {
            setParam(context);
            if (api != null) {
                api.mTtsInitSuc();
            }
        } else {
            mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
            setParam(context);
        }
    }

    /**
     * 初始化监听器。语音合成
     */
    private InitListener mTtsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A nonzero code is only logged and the callback is not invoked, so a caller waiting
            // on it gets no signal.
            if (code != 0) {
                Logger.i("语音播报初始化", "初始化失败,错误码：" + code);
            } else {
                if (api != null) {
                    api.mTtsInitSuc();
                }
            }
        }
    };


    private void setParam(Context context) {
        mTts.setParameter("params", null);
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", "50");
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        // Synthesized audio is also saved as a WAV file under msc in the app's cache directory.
        mTts.setParameter("tts_audio_path", context.getCacheDir().getPath() + "/msc/tts.wav");
    }

    public void startSpeak(String msg) {
        if (mTts == null) {
            return;
        }
        int code = mTts.startSpeaking(msg, null);
        // Both 0 and 21001 count as no failure. Any other code shows a toast through the context
        // stored by SpeechInit.
        if (code != 0 && code != 21001) {
            ToastUtil.getToastUtil().showToast(context, "语音合成失败");
        }
    }

    public void setmTtsInit(ImTtsInitCallBack api) {
        this.api = api;
    }
}
