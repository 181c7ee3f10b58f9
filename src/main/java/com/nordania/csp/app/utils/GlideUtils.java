/*
 * Wraps Glide image loading behind one lazily created shared instance, so the fields mWidth,
 * mHeight and apiCallBack are shared by every caller. loadGlide turns relative paths into full
 * URLs using the stored image root path and loads them with an optional placeholder. Three methods
 * decode the full-size bitmap themselves and then resize the ImageView's layout params or crop the
 * bitmap to fit. The other loaders show local resources and GIFs; one plays a GIF once and reports
 * its total frame time through the registered IGifCallBack.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     des  : glide 工具类
 * </pre>
 */
public class GlideUtils {
    /**
     * Created on the first getGlideUtils call and reused after that; the instance fields below
     * live on this one object.
     */
    private static GlideUtils instance = null;

    private GlideUtils() {
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static GlideUtils getGlideUtils() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * 加载glide网络图片
     *
     * @param url         网络图片地址
     * @param imageHolder 占位图
     * @param target      要加载的ImageView
     */
    public void loadGlide(Context context, String url, int imageHolder, ImageView target) {


        // A non-empty URL with neither "http" nor "https" in it is treated as relative and gets
        // the saved root path in front, so "a.png" becomes root + "a.png"; a null or empty url is
        // passed to Glide unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("https") && !url.contains("http")) {
            url = SystemPreferences.getString(MyConfig.KEY_IMAGE_ROOTPATH) + url;
        }

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.dontAnimate();
        // Passing 0 means no placeholder; otherwise the same drawable is used while loading and on
        // failure.
        if (imageHolder != 0) {
            builder.placeholder(imageHolder);
            builder.error(imageHolder);
        }
        builder.priority(Priority.NORMAL);
        builder.into(target);
    }


    /**
     * The last non-zero width and height computed by loadGlideAutoWidth; a later call whose view
     * reports height 0 reuses these values.
     */
    int mWidth = 0;
    int mHeight = 0;

    /*高度不变，宽度按比例自适应*/
    public void loadGlideAutoWidth(Context context, String url, int imageHolder, final ImageView imageView) {
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(context)
                .load(url)
                .asBitmap();
        if (imageHolder != 0) {
            bitmapTypeRequest.error(imageHolder);
            bitmapTypeRequest.placeholder(imageHolder);
        }
        // SIZE_ORIGINAL decodes the bitmap at its real pixel size, so the ratios below use the
        // image's true dimensions.
        bitmapTypeRequest.into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                int vW;

                //根据高度缩放宽度
                vW = imageView.getHeight() * bitmapWidth / bitmapHeight;

                // Example: a view 200 high and a 600x400 bitmap give vW = 200*600/400 = 300.
                // Before layout the view height is 0, so vW is 0 and the stored sizes are left
                // unchanged.
                if (vW != 0) {
                    mWidth = vW;
                }
                if (imageView.getHeight() != 0) {
                    mHeight = imageView.getHeight();
                }
                // Writes into the view's existing LayoutParams object instead of assigning a new
                // one.
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                para.width = mWidth;//控制图片宽度
                para.height = mHeight;//控制图片高度
                imageView.setImageBitmap(resource);
            }
        });
    }

    /*宽度不变，高度按比例自适应*/
    public void loadGlideAutoHeight(Context context, String url, int imageHolder, final ImageView imageView) {
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(context)
                .load(url)
                .asBitmap();
        if (imageHolder != 0) {
            bitmapTypeRequest.error(imageHolder);
            bitmapTypeRequest.placeholder(imageHolder);
        }
        bitmapTypeRequest.into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                // Example: a view 300 wide and a 600x400 bitmap give vH = 300*400/600 = 200, which
                // keeps the image's aspect ratio.
                int vH = imageView.getWidth() * bitmapHeight / bitmapWidth;

                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                para.width = imageView.getWidth();
                para.height = vH;//控制图片高度
                imageView.setImageBitmap(resource);
            }
        });

    }

    /*裁切高度*/
    public void loadGlideCutHeight(Context context, String url, int imageHolder, final ImageView imageView) {
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(context)
                .load(url)
                .asBitmap();
        if (imageHolder != 0) {
            bitmapTypeRequest.error(imageHolder);
            bitmapTypeRequest.placeholder(imageHolder);
        }
        bitmapTypeRequest.into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                int vH = imageView.getWidth() * bitmapHeight / bitmapWidth;
                // Cropping happens only when the scaled height exceeds the view height. Example: a
                // 300x200 view and a 600x800 bitmap give vH = 400 > 200, then h = 200*600/300 =
                // 400.
                if (vH > imageView.getHeight()) {
                    int h = imageView.getHeight() * bitmapWidth / imageView.getWidth();
                    if (resource != null) {
                        // Keeps the top part of the bitmap at full width, starting at y = 0, so
                        // the crop has the view's aspect ratio.
                        resource = Bitmap.createBitmap(resource, 0, 0, bitmapWidth, h);
                    }
                }
                imageView.setImageBitmap(resource);
            }
        });
    }

    /**
     * 加载glide非GIF图片
     *
     * @param resId      图片资源id
     * @param targetView 要加载的ImageView
     */
    public void loadGlide(Context context, int resId, ImageView targetView) {
        // Loads a drawable resource with no cross-fade.
        Glide.with(context)
                .load(resId)
                .dontAnimate()
                .into(targetView);
    }

    /**
     * 加载glide GIF图片
     *
     * @param resId      GIF资源id
     * @param targetView 要加载的ImageView
     */
    public void loadGlideOfGif(Context context, int resId, ImageView targetView) {
        // targetView is still strongly held by the parameter, so get() returns it here; the load
        // is skipped only when targetView is null.
        WeakReference<ImageView> weakReference = new WeakReference<ImageView>(targetView);
        ImageView view = weakReference.get();
        if (view != null) {
            // SOURCE caches the raw GIF data on disk, and skipMemoryCache keeps the animation out
            // of the memory cache.
            Glide.with(context).load(resId).asGif().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true).into((ImageView) view);
        }
    }

    /**
     * 加载一次动画并有回调
     *
     * @param resId         GIF资源id
     * @param targetView    要加载的ImageView
     * @param gifCompleteCb 回调函数
     */
    public void loadGlideOfGif(Context context, int resId, ImageView targetView, IGifCallBack gifCompleteCb) {
        // Stores the callback in the shared field. The listener reads that field when the resource
        // is ready, so a later call that registers another callback changes which one receives
        // this duration.
        setGifComplete(gifCompleteCb);
        // The resource must decode as a GIF, because onResourceReady casts it to GifDrawable. The
        // view target at the end is built with a loop count of 1, so the animation plays once.
        Glide.with(context).load(resId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(
                new RequestListener<Integer, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal error handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        GifDrawable drawable = (GifDrawable) resource;
                        GifDecoder decoder = drawable.getDecoder();
                        long delay = 0;
                        // 累加每一帧的时长得到整个动画的时长
                        for (int i = 0; i < drawable.getFrameCount(); i++) {
                            // Example: three frames with delays of 100 ms each give a total of 300
                            // ms.
                            int frameDelay = decoder.getDelay(i);
                            delay += frameDelay;
                        }
                        if (apiCallBack != null) {
                            apiCallBack.gifComplete(delay);
                        }
                        // Returning false lets the target still display the drawable and start the
                        // animation.
                        return false;
                    }
                }).into(new GlideDrawableImageViewTarget(targetView, 1));
    }

    public IGifCallBack apiCallBack;

    public void setGifComplete(IGifCallBack gifCompleteCb) {
        this.apiCallBack = gifCompleteCb;
    }

    /**
     * gifComplete receives the sum of all frame delays, taken from the GIF decoder.
     */
    public interface IGifCallBack {
        public void gifComplete(long delay);
    }

}
