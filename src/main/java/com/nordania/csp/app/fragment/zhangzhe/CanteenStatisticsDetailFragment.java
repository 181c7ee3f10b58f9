/*
 * Shows a list of canteen statistics results, passed in as JSON, in a RecyclerView, or an
 * empty-state panel when the list has no entries. newInstance serializes the list into the
 * arguments bundle, and onCreate reads that string back. onCreateView inflates and binds the
 * layout once, then initialView parses the JSON and fills the adapter. initialView uses the
 * context and activity saved in the onAttach overrides, so it relies on attach having run before
 * the view is created.
 */
package com.nordania.csp.app.fragment.zhangzhe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zhangzhe.CanteenStatisticsDetailAdapter;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticsResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class CanteenStatisticsDetailFragment extends Fragment {
    Activity mActivity;
    Context context;
    View view;
    Unbinder unbinder;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayData)
    LinearLayout llayData;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.ivNoneHint)
    ImageView ivNoneHint;//暂无数据图标

    CanteenStatisticsDetailAdapter adapter;
    /**
     * Replaced in onCreate by the arguments' JSON, which is null if the "data" key was never put,
     * and null makes initialView skip parsing.
     */
    String data = "";


    /**
     * The list crosses the arguments Bundle as a Gson JSON string, and a null list becomes the
     * string "null".
     */
    public static CanteenStatisticsDetailFragment newInstance(ArrayList<CanteenStatisticsResult.Result> data) {
        CanteenStatisticsDetailFragment fragment = new CanteenStatisticsDetailFragment();
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        data = args.getString("data");

    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity mActivity) {
        this.mActivity = mActivity;
        super.onAttach(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept for the fragment's lifetime, so list setup runs only on the
        // first call; the fields are bound again on each later call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_canteen_statistics_detail, container, false);
            unbinder = ButterKnife.bind(this, view);
            ButterKnife.bind(this, view);

            view.setFocusable(true);
            initialView();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }

        // Detach the cached view from any earlier parent, since the container cannot add a view
        // that still has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initialView() {
        //暂无数据提示
        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter = new CanteenStatisticsDetailAdapter();
        rv.setHasFixedSize(true);
        // The layout manager uses the activity saved in onAttach(Activity), so that callback must
        // have run first.
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);

        // Adds a light grey divider between rows, with a thickness taken from the dp_5 dimension.
        HorizontalDividerItemDecoration build = new HorizontalDividerItemDecoration
                .Builder(context)
                .sizeResId(R.dimen.dp_5)
                .color(Color.parseColor("#e1e1e1"))
                .build();
        rv.addItemDecoration(build);

        // An empty or missing string leaves the adapter without data and both panels at the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(data)) {
            ArrayList<CanteenStatisticsResult.Result> list = new Gson().fromJson(data, new TypeToken<ArrayList<CanteenStatisticsResult.Result>>() {
            }.getType());
            // For example, "[]" parses to an empty list and "null" parses to null, and both show
            // the empty-state panel and hide the data panel.
            if (list == null || list.size() == 0) {
                llayNoneData.setVisibility(View.VISIBLE);
                llayData.setVisibility(View.GONE);
            } else {

                llayNoneData.setVisibility(View.GONE);
                llayData.setVisibility(View.VISIBLE);
            }
            // The adapter receives the parsed list even when it is null or empty.
            adapter.setNewData(list);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the unbinder stored by the last onCreateView.
        unbinder.unbind();
    }
}
