/*
 * A lazily created tab that inflates fragment_tab2_new, binds it with ButterKnife and otherwise
 * only logs visibility changes under the tag "cccc". initView and onResumeLazy add nothing beyond
 * the superclass.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.shizhefei.fragment.LazyFragment;

public class Tab2NewFragment extends LazyFragment {

    /**
     * Set in onAttach and used to inflate in onCreateViewLazy, so attaching must happen first.
     */
    private Context context;
    private Activity mActivity;

    public static Tab2NewFragment newInstance() {
        return new Tab2NewFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LinearLayout.inflate(context, R.layout.fragment_tab2_new, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The start and stop logs include this instance's toString, which tells apart separate
        // instances of the tab in the log.
        Log.d("cccc", "CitizenFragment 显示 " + this);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "CitizenFragment 掩藏 " + this);
    }

    @Override
    protected void onPauseLazy() {
        Log.d("cccc", "CitizenFragment 所在的Activity onPause, onPauseLazy " + this);
    }

    private void initView() {

    }
}
