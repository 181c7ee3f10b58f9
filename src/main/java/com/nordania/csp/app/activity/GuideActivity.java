/*
 * Runs a full-screen introduction of four swipeable image pages with a dot indicator, then moves
 * on to TabNewActvity. onCreate sets the window flags, loads one hint per image, attaches the
 * adapter to the pager and indicator and registers the activity as page listener. The three
 * listener callbacks share isLastPage, isDragPage and canJumpPage. When the user drags on the last
 * page and it does not move, onPageScrolled calls JumpToNext once, which starts the next screen,
 * finishes this one and saves KEY_IS_FIRST as false. Drawables created for pages are collected so
 * onDestroy can pause and recycle them.
 */
package com.nordania.csp.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.guide_indicator)
    FixedIndicatorView guideIndicator;

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Dot views created by getViewForTab in creation order, which onPageSelected styles by index.
     */
    ArrayList<ImageView> pointViewList = null;
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    /**
     * Cleared on the first jump so later scroll callbacks don't start TabNewActvity again.
     */
    private boolean canJumpPage = true;
    /**
     * The page count comes from this array, and hints needs an entry for each index.
     */
    private int[] images = {R.mipmap.g1, R.mipmap.g2, R.mipmap.g3, R.mipmap.g4};
    private String[] hints = null;
    private ArrayList<GifDrawable> gifDrawables = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar 透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent navigation bar 透明导航栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        pointViewList = new ArrayList<>();
        // hints is sized from images but filled for indexes 0 to 3 only, so the two must change
        // together; a fifth image would get a null hint.
        hints = new String[images.length];
        hints[0] = getString(R.string.tx91_text);
        hints[1] = getString(R.string.tx92_text);
        hints[2] = getString(R.string.tx93_text);
        hints[3] = getString(R.string.tx94_text);

        indicatorViewPager = new IndicatorViewPager(guideIndicator, guideViewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);
        guideViewPager.setOnPageChangeListener(this);
        // Called by hand because no selection event fires for the first page. It sets isLastPage
        // for page 0 and highlights dot 0 among the dots created so far.
        onPageSelected(0);
    }

    IndicatorViewPager.IndicatorViewPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.item_guide_point, container, false);
                // Only ImageView roots are tracked, since onPageSelected sets their image; a
                // reused convertView is not added again.
                if (convertView instanceof ImageView) {
                    pointViewList.add((ImageView) convertView);
                }
            }
            Logger.i("getViewForTab", position);
            return convertView;
        }

        @Override
        public View getViewForPage(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflate.inflate(R.layout.item_guide, viewGroup, false);
            }

            GifImageView gifImageView = (GifImageView) view.findViewById(R.id.iv2);

            // A failed image load is printed and the page still gets its hint.
            try {
                gifImageView.setImageResource(images[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gifImageView.setContentDescription(hints[i]);


            // The cast assumes the drawable set from images[i] is a GifDrawable, which is kept for
            // onDestroy to release.
            gifDrawables.add((GifDrawable) gifImageView.getDrawable());
            Logger.i("getViewForPage", i);
            return view;
        }
    };

    /**
     * The next screen is started before this one finishes, and the flag saved last marks the guide
     * as shown.
     */
    private void JumpToNext() {
        startActivity(new Intent(this, TabNewActvity.class));
        finish();
        SystemPreferences.save(MyConfig.KEY_IS_FIRST, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On the last page, a drag that leaves the offset at 0 px means the pager could not move
        // on, which is read as a swipe past the end. canJumpPage lets this fire only once.
        if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
            canJumpPage = false;
            JumpToNext();
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointViewList.size(); i++) {
            ImageView iv = pointViewList.get(i);
            if (position == i) {
                iv.setImageResource(R.drawable.shape_guide_point_click);
            } else {
                iv.setImageResource(R.drawable.shape_guide_point_normal);
            }
        }
        // With 4 images, only position 3 counts as the last page.
        isLastPage = position == images.length - 1 ? true : false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING; settling (2) and idle (0) both clear the
        // flag.
        isDragPage = state == 1 ? true : false;
    }

    @Override
    protected void onDestroy() {
        Logger.i("gifDrawables", gifDrawables.size());
        if (gifDrawables != null && gifDrawables.size() != 0) {
            for (int i = 0; i < gifDrawables.size(); i++) {
                gifDrawables.get(i).pause();
                // Each drawable is paused first, and recycle is skipped for any drawable already
                // recycled.
                if (!gifDrawables.get(i).isRecycled()) {
                    gifDrawables.get(i).recycle();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }
}
