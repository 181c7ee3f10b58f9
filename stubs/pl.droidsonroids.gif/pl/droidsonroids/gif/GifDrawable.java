/*
 * Stand-in for the served android-gif-drawable 1.2.25's GifDrawable (pl.droidsonroids.gif): the
 * served class decodes in native code (libpl_droidsonroids_gif.so, loaded by GifInfoHandle's static
 * initialiser), which a JVM can't load. Only the members this app calls, written from its callers.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An animated GIF. Frames are not decoded one by one: the first frame is shown, and the file's
 * own timing is kept: a loop lasts the sum of its frame delays, and the animation runs as many
 * loops as the file's loop count (0: forever), telling each AnimationListener when a loop ends,
 * on the main thread. A still image (PNG, JPEG, or a one-frame GIF) is a loop of no length. It
 * starts running when made.
 */
public class GifDrawable extends Drawable implements Animatable {

    private static final int DEFAULT_FRAME_DELAY_MS = 100;

    private final Bitmap frame;
    private final long loopDurationMs;
    private final int loopCount;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean scheduled;
    private boolean recycled;
    private int loopsDone;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            if (!running || recycled) {
                return;
            }
            int loop = loopsDone++;
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
            if (loopCount != 0 && loopsDone >= loopCount) {
                running = false;
                return;
            }
            // Further loops are only timed while someone listens for them.
            if (!listeners.isEmpty()) {
                scheduleLoop();
            }
        }
    };

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] data = readAll(res.openRawResource(id));
        if (!isImage(data)) {
            throw new IOException("Not an image file");
        }
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) {
            throw new IOException("Image can't be decoded");
        }
        long[] timing = isGif(data) ? readGifTiming(data) : new long[]{0, 1};
        loopDurationMs = timing[0];
        loopCount = (int) timing[1];
        start();
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
        scheduleLoop();
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    public void pause() {
        stop();
    }

    public void recycle() {
        stop();
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void start() {
        if (recycled || running) {
            return;
        }
        running = true;
        scheduleLoop();
    }

    @Override
    public void stop() {
        running = false;
        scheduled = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void scheduleLoop() {
        if (!scheduled && running && !recycled) {
            scheduled = true;
            handler.postDelayed(loopEnd, loopDurationMs);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!recycled) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static boolean isGif(byte[] d) {
        return d.length >= 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8';
    }

    private static boolean isImage(byte[] d) {
        boolean png = d.length >= 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
        boolean jpeg = d.length >= 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8;
        boolean webp = d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E';
        return isGif(d) || png || jpeg || webp;
    }

    /**
     * {loop length in ms, loop count} from the GIF's blocks: the delay of each frame's graphic
     * control extension (1/100 s; none, 0 or 1 taken as 100 ms when the GIF has several frames) and the
     * NETSCAPE2.0 loop count (absent: plays once).
     */
    private static long[] readGifTiming(byte[] d) {
        int p = 13;
        if ((d[10] & 0x80) != 0) {
            p += 3 * (1 << ((d[10] & 0x07) + 1));
        }
        long total = 0;
        int frames = 0;
        int loops = 1;
        int pendingDelay = -1;
        while (p < d.length) {
            int block = d[p++] & 0xff;
            if (block == 0x3b) {
                break;
            } else if (block == 0x21 && p < d.length) {
                int label = d[p++] & 0xff;
                if (label == 0xf9 && p + 4 < d.length) {
                    pendingDelay = (d[p + 2] & 0xff) | ((d[p + 3] & 0xff) << 8);
                } else if (label == 0xff && p + 15 < d.length && new String(d, p + 1, 8).equals("NETSCAPE")
                        && d[p + 13] == 1) {
                    loops = (d[p + 14] & 0xff) | ((d[p + 15] & 0xff) << 8);
                }
                p = skipSubBlocks(d, p);
            } else if (block == 0x2c && p + 9 <= d.length) {
                int packed = d[p + 8] & 0xff;
                p += 9;
                if ((packed & 0x80) != 0) {
                    p += 3 * (1 << ((packed & 0x07) + 1));
                }
                p = skipSubBlocks(d, p + 1);
                frames++;
                total += pendingDelay <= 1 ? DEFAULT_FRAME_DELAY_MS : pendingDelay * 10L;
                pendingDelay = -1;
            } else {
                break;
            }
        }
        if (frames <= 1) {
            total = 0;
        }
        return new long[]{total, loops};
    }

    private static int skipSubBlocks(byte[] d, int p) {
        while (p < d.length) {
            int size = d[p++] & 0xff;
            if (size == 0) {
                break;
            }
            p += size;
        }
        return p;
    }
}
