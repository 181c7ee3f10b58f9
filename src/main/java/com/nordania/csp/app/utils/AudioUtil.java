/*
 * Records the microphone on a background thread that copies AudioRecord buffers into name.pcm
 * until a volatile flag is cleared. stopRecord clears the flag, waits for the thread and releases
 * the recorder. convertWaveFile then puts a 44-byte WAV header, built from the fixed format
 * constants, in front of the raw samples. One instance per application context owns the recorder
 * and the thread, so only one recording runs at a time.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM (name.pcm in the app's cache folder) and turns
 * a recording into a WAV file.
 */
public class AudioUtil {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioUtil instance;
    private final Context context;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile, so the recording thread sees the stop that another thread writes.
     */
    private volatile boolean isRecording = false;

    private AudioUtil(Context context) {
        // Keeps the application context, so the singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioUtil getInstance(Context context) {
        // A different application context gets a new instance. Every activity of the same app
        // shares the one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AudioUtil(context);
        }
        return instance;
    }

    private File pcmFile(String name) {
        return new File(context.getCacheDir(), name + ".pcm");
    }

    private File wavFile(String name) {
        return new File(context.getCacheDir(), name + ".wav");
    }

    /** Starts recording into name.pcm. */
    public void startRecord(String name) {
        if (isRecording) {
            // Starting while a recording runs ends that recording first, so two recorders never
            // read the microphone at once.
            stopRecord();
        }
        // getMinBufferSize returns a negative error code for an unsupported format, and max then
        // falls back to 2048; in every case the buffer is at least 2048 bytes.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), 2048);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioRecord = null;
            return;
        }
        Logger.i("AudioUtil", context.getString(com.norlafen.audiolib.R.string.audio_start));
        isRecording = true;
        final File file = pcmFile(name);
        // The thread keeps its own reference, so it goes on reading this recorder after stopRecord
        // resets the field.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // Loops until stopRecord clears the flag. A read of 0 bytes writes nothing,
                    // and a negative error code ends the loop.
                    while (isRecording) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        } else if (read < 0) {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        recordThread.start();
    }

    /** Stops recording; returns once the recording is written. */
    public void stopRecord() {
        isRecording = false;
        if (recordThread != null) {
            try {
                // Waits up to 2 s for the thread to finish writing and close the file before the
                // recorder is stopped.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            try {
                // stop can throw, so it is caught on its own and release still runs afterwards.
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
            Logger.i("AudioUtil", context.getString(com.norlafen.audiolib.R.string.audio_stop));
        }
    }

    /**
     * Writes name.wav (header + the PCM of name.pcm, which is then deleted) and returns its path.
     * If writing fails, name.pcm is kept and the partial name.wav removed, so the path names no file.
     */
    public String convertWaveFile(String name) {
        File pcm = pcmFile(name);
        File wav = wavFile(name);
        InputStream in = null;
        OutputStream out = null;
        boolean written = false;
        try {
            // A missing name.pcm gives a header-only WAV that declares 0 data bytes.
            long dataLength = pcm.exists() ? pcm.length() : 0;
            out = new FileOutputStream(wav);
            // The header comes first and must hold the data size, which is why the PCM length is
            // read beforehand.
            out.write(wavHeader(dataLength));
            if (pcm.exists()) {
                in = new FileInputStream(pcm);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (written) {
            // The PCM file is deleted only after the WAV has been fully written.
            pcm.delete();
        } else {
            wav.delete();
        }
        return wav.getAbsolutePath();
    }

    private static byte[] wavHeader(long dataLength) {
        int channels = 1;
        int bits = 16;
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * channels * bits / 8;
        // The RIFF size counts everything after its own 8 bytes, which is the 36 header bytes that
        // follow plus the data; for example, 32000 data bytes give 32036.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        writeText(h, 0, "RIFF");
        writeInt(h, 4, riffLength);
        writeText(h, 8, "WAVE");
        writeText(h, 12, "fmt ");
        // 16 is the fmt chunk size, and h[20] = 1 is the PCM format tag; the high bytes of the
        // 2-byte fields stay 0 from the new array.
        writeInt(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) channels;
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        // Block align is 1 × 16 / 8 = 2 bytes per sample frame.
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        writeText(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeText(byte[] h, int offset, String text) {
        for (int i = 0; i < 4; i++) {
            // Each character becomes one byte and exactly 4 are written, so text must have at
            // least 4 characters.
            h[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeInt(byte[] h, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            // Writes little-endian, lowest byte first, so 32000 (0x7D00) becomes 00 7D 00 00; bits
            // above the lowest 32 are dropped.
            h[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
