/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The dictation dialog. There is no microphone: the person types what they say into the box and
 * taps "说完了". That text comes back through RecognizerDialogListener.onResult(result, true) as
 * the SDK's JSON ({"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}), after the dialog closes. With
 * "asr_ptt" "0" punctuation is left out. With "asr_audio_path" set, the recording is written
 * there as a WAV file; it holds silence, since no sound is taken. Nothing typed gives onError.
 * The dialog holds a TextView tagged "textlink" (the SDK's footer line), which the app blanks.
 */
public class RecognizerDialog extends Dialog {

    private static final int ERROR_NO_SPEECH = 10000;
    private static final int SAMPLE_RATE = 16000;

    private final Map<String, String> params = new HashMap<>();
    private final EditText speech;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        setTitle("语音输入");
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(context);
        hint.setText("请说话（在下面输入要说的内容）");
        root.addView(hint);
        speech = new EditText(context);
        speech.setHint("说的内容");
        root.addView(speech);
        Button done = new Button(context);
        done.setText("说完了");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSpeaking();
            }
        });
        root.addView(done);
        TextView link = new TextView(context);
        link.setTag("textlink");
        link.setText("语音识别");
        root.addView(link);
        setContentView(root);
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public void setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        speech.setText("");
        super.show();
    }

    private void finishSpeaking() {
        String text = speech.getText().toString().trim();
        if ("0".equals(params.get("asr_ptt"))) {
            // Only the marks listed here are dropped from the typed text, so other marks stay; the
            // SDK leaves punctuation out while it recognises.
            text = text.replaceAll("[，。？！、；：,.?!;:]", "");
        }
        dismiss();
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            return;
        }
        String path = params.get("asr_audio_path");
        if (!TextUtils.isEmpty(path)) {
            writeSilence(path, text.length());
        }
        // This stub gives one result with isLast true, while the SDK may deliver a dictation in
        // several onResult calls before the last.
        listener.onResult(new RecognizerResult(toJson(text)), true);
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 16 kHz 16-bit mono PCM in a WAV header, a quarter second per character typed. */
    private static void writeSilence(String path, int chars) {
        // Two bytes per sample at 16000 samples a second, a quarter second per character: five
        // characters give 16000 / 4 * 5 * 2 = 40000 bytes of zeros.
        int dataLength = SAMPLE_RATE / 4 * chars * 2;
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] header = new byte[44];
            putAscii(header, 0, "RIFF");
            putInt(header, 4, 36 + dataLength);
            putAscii(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            putShort(header, 20, 1);
            putShort(header, 22, 1);
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, SAMPLE_RATE * 2);
            putShort(header, 32, 2);
            putShort(header, 34, 16);
            putAscii(header, 36, "data");
            putInt(header, 40, dataLength);
            out.write(header);
            out.write(new byte[dataLength]);
        } catch (IOException e) {
            // A failed write is only printed, and onResult still follows with the text.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v & 0xffff);
        putShort(b, at + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
    }
}
