/*
 * Full-screen picture viewer whose layout is built in code: a black FrameLayout holding a
 * ViewPager and a counter text at the bottom. The static startActivity packs the ThumbViewInfo
 * list and the start index into the intent, and onCreate reads them back. For each page, the pager
 * adapter creates an ImageView that Glide fills from that item's url. Page changes update the
 * counter, and both opening and closing use a fade.
 */
package com.nordania.csp.app.customview.imgepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordania.csp.R;

import java.util.ArrayList;

/**
 * Full-screen image preview: a ViewPager of the pictures, opened at the given index. A tap on a
 * picture closes it.
 */
public class PhotoActivity extends Activity {

    /**
     * These are the intent keys that startActivity writes and onCreate reads. Both sides must use
     * the same strings.
     */
    public static final String KEY_IMAGE_PATHS = "imagePaths";
    public static final String KEY_POSITION = "position";

    private ArrayList<ThumbViewInfo> infos;
    private TextView tvIndex;

    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> infos, int position) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, infos);
        intent.putExtra(KEY_POSITION, position);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infos = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        // A missing list becomes an empty one, so getCount and showIndex always have a list to
        // read.
        if (infos == null) {
            infos = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(KEY_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        // View state is saved and restored only for views that have an id, so the pager built in
        // code is given one.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The margin is set in raw pixels, not dp.
        lp.bottomMargin = 48;
        root.addView(tvIndex, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // The grey placeholder shows while the picture loads and stays if loading fails.
                Glide.with(PhotoActivity.this).load(infos.get(pos).getUrl())
                        .placeholder(R.drawable.shape_default_bg_gray)
                        .error(R.drawable.shape_default_bg_gray)
                        .into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                // The page's view is removed from the pager when the adapter drops that page;
                // instantiateItem builds a new view if the page comes back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // An out-of-range start index leaves the pager on page 0.
        if (position >= 0 && position < infos.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // This sets the counter for the starting page even when no page change is reported, as
        // when starting at 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int pos) {
        // Pages are shown counting from one, so position 0 of 3 items reads "1/3". An empty list
        // shows no text.
        tvIndex.setText(infos.isEmpty() ? "" : (pos + 1) + "/" + infos.size());
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied after super.finish(), so closing uses the same fade as opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
