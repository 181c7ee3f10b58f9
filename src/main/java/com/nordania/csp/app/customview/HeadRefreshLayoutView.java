/*
 * Pull-to-refresh header that shows a frame-by-frame gift image as the user pulls and a
 * fish_refresh image while refreshing. It is a vertical LinearLayout that wraps the inflated
 * head_refresh_view and drives its GifImageView from the PtrUIHandler callbacks. During the
 * PREPARE status, onUIPositionChange picks one of the frames gift_02 to gift_42 from the pull
 * percent in steps of 0.025. Reset and prepare both restore gift_01 and tell an optional
 * IOnHeadUIReset listener: true on reset, false on prepare. Refresh begin loads fish_refresh, and
 * refresh complete leaves the current image in place.
 */
package com.nordania.csp.app.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * 刷新动画view
 */

public class HeadRefreshLayoutView extends LinearLayout implements PtrUIHandler {
    /**
     * Image view inside the inflated layout; every callback changes the header only through this
     * view.
     */
    GifImageView iv;
    /**
     * Optional listener set by setOnUIReset; each use checks it for null.
     */
    IOnHeadUIReset api;

    public HeadRefreshLayoutView(Context context) {
        // Passes null attributes so that initView runs only in the two-argument constructor.
        this(context, null);

    }

    public HeadRefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Asks for full width and content height for the header itself.
        LinearLayoutCompat.LayoutParams layoutParams=new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        //初始化View
        View mView= LayoutInflater.from(context).inflate(R.layout. head_refresh_view,null);
        // Looked up in the inflated child before that child is added to this layout.
        iv = (GifImageView) mView. findViewById(R.id.ivHead);
        addView(mView);
        // CENTER draws the frame at its own size, centred, without scaling.
        iv.setScaleType(ImageView.ScaleType.CENTER);
        // gift_01 is the resting frame; reset and prepare also return to it.
        iv.setImageResource(R.mipmap.gift_01);

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        Logger.i("percent","onUIReset");
        // Clears any view animation on the header before the image is reset.
        clearAnimation();
        iv.setImageResource(R.mipmap.gift_01);
        if(api!=null){
            // true marks a full reset, as opposed to the false sent from onUIRefreshPrepare.
            api.onUIReset(true);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        clearAnimation();
        // The header starts each new pull from the resting frame.
        iv.setImageResource(R.mipmap.gift_01);
        if(api!=null){
            // The listener receives false here, so it can tell a new pull from a reset.
            api.onUIReset(false);
        }
        Logger.i("percent","onUIRefreshPrepare");

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Logger.i("percent","onUIRefreshBegin");
        clearAnimation();

        try {
            // If loading this resource throws, the stack trace is printed and the previous frame
            // stays on screen.
            iv.setImageResource(R.mipmap.fish_refresh );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Logger.i("percent","onUIRefreshComplete");
        // Does not change the image, so the refresh frame stays until onUIReset or
        // onUIRefreshPrepare.
        clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Capped at 1, so a pull past the full distance is treated as exactly 1.
        float percent = Math.min(1f, ptrIndicator.getCurrentPercent());
        // Only PTR_STATUS_PREPARE changes the frame; in any other status a position change leaves
        // the image as it is.
        switch (status) {
            case PtrFrameLayout.PTR_STATUS_PREPARE:
                // The frame number is the number of whole 0.025 steps in percent, plus 2. Example:
                // percent 0.30 holds 12 steps, which falls in the 0.300 to 0.325 band and gives
                // gift_14.
                Logger.i("percent",percent);
                // 按下拉进度切换动画帧
                if(percent>=0&&percent<0.025){
                    iv.setImageResource(R.mipmap.gift_02 );
                }else if(percent>=0.025&&percent<0.050){
                    iv.setImageResource(R.mipmap.gift_03 );
                }else if(percent>=0.050&&percent<0.075){
                    iv.setImageResource(R.mipmap.gift_04 );
                }else if(percent>=0.075&&percent<0.100){
                    iv.setImageResource(R.mipmap.gift_05 );
                }else if(percent>=0.100&&percent<0.125){
                    iv.setImageResource(R.mipmap.gift_06 );
                }else if(percent>=0.125&&percent<0.150){
                    iv.setImageResource(R.mipmap.gift_07 );
                }else if(percent>=0.150&&percent<0.175){
                    iv.setImageResource(R.mipmap.gift_08 );
                }else if(percent>=0.175&&percent<0.200){
                    iv.setImageResource(R.mipmap.gift_09 );
                }else if(percent>=0.200&&percent<0.225){
                    iv.setImageResource(R.mipmap.gift_10 );
                }else if(percent>=0.225&&percent<0.250){
                    iv.setImageResource(R.mipmap.gift_11 );
                }else if(percent>=0.250&&percent<0.275){
                    iv.setImageResource(R.mipmap.gift_12 );
                }else if(percent>=0.275&&percent<0.300){
                    iv.setImageResource(R.mipmap.gift_13 );
                }else if(percent>=0.300&&percent<0.325){
                    iv.setImageResource(R.mipmap.gift_14 );
                }else if(percent>=0.325&&percent<0.350){
                    iv.setImageResource(R.mipmap.gift_15);
                }else if(percent>=0.350&&percent<0.375){
                    iv.setImageResource(R.mipmap.gift_16 );
                }else if(percent>=0.375&&percent<0.400){
                    iv.setImageResource(R.mipmap.gift_17 );
                }else if(percent>=0.400&&percent<0.425){
                    iv.setImageResource(R.mipmap.gift_18 );
                }else if(percent>=0.425&&percent<0.450){
                    iv.setImageResource(R.mipmap.gift_19 );
                }else if(percent>=0.450&&percent<0.475){
                    iv.setImageResource(R.mipmap.gift_20 );
                }else if(percent>=0.475&&percent<0.500){
                    iv.setImageResource(R.mipmap.gift_21 );
                }else if(percent>=0.500&&percent<0.525){
                    iv.setImageResource(R.mipmap.gift_22 );
                }else if(percent>=0.525&&percent<0.550){
                    iv.setImageResource(R.mipmap.gift_23 );
                }else if(percent>=0.550&&percent<0.575){
                    iv.setImageResource(R.mipmap.gift_24 );
                }else if(percent>=0.575&&percent<0.600){
                    iv.setImageResource(R.mipmap.gift_25);
                }else if(percent>=0.600&&percent<0.625){
                    iv.setImageResource(R.mipmap.gift_26 );
                }else if(percent>=0.625&&percent<0.650){
                    iv.setImageResource(R.mipmap.gift_27 );
                }else if(percent>=0.650&&percent<0.675){
                    iv.setImageResource(R.mipmap.gift_28 );
                }else if(percent>=0.675&&percent<0.700){
                    iv.setImageResource(R.mipmap.gift_29 );
                }else if(percent>=0.700&&percent<0.725){
                    iv.setImageResource(R.mipmap.gift_30 );
                }else if(percent>=0.725&&percent<0.750){
                    iv.setImageResource(R.mipmap.gift_31 );
                }else if(percent>=0.750&&percent<0.775){
                    iv.setImageResource(R.mipmap.gift_32 );
                }else if(percent>=0.775&&percent<0.800){
                    iv.setImageResource(R.mipmap.gift_33);
                }else if(percent>=0.800&&percent<0.825){
                    iv.setImageResource(R.mipmap.gift_34 );
                }else if(percent>=0.825&&percent<0.850){
                    iv.setImageResource(R.mipmap.gift_35 );
                }else if(percent>=0.850&&percent<0.875){
                    iv.setImageResource(R.mipmap.gift_36 );
                }else if(percent>=0.875&&percent<0.900){
                    iv.setImageResource(R.mipmap.gift_37 );
                }else if(percent>=0.900&&percent<0.925){
                    iv.setImageResource(R.mipmap.gift_38 );
                }else if(percent>=0.925&&percent<0.950){
                    iv.setImageResource(R.mipmap.gift_39 );
                }else if(percent>=0.950&&percent<0.975){
                    iv.setImageResource(R.mipmap.gift_40 );
                }else if(percent>=0.975&&percent<1.000){
                    iv.setImageResource(R.mipmap.gift_41 );
                }else{
                    // Reached when percent is 1 after the cap, and also for any value below 0,
                    // since every band above starts at 0.
                    iv.setImageResource(R.mipmap.gift_42 );
                }
                // Asks for a redraw so that the new frame shows during the drag.
                invalidate();



                break;
        }

    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnUIReset(IOnHeadUIReset api){
        this.api = api;
    }
    /**
     * Told about a reset (true) or a new pull (false) so the host can update its own UI.
     */
    public interface IOnHeadUIReset{
         void onUIReset(boolean isReset);
    }
}
