/*
 * Shows a list of activity entries that the host passes in as a JSON array string, together with
 * an image root path for the list adapter. newInstance puts both values into the arguments bundle
 * and onCreate reads them back. onCreateView builds the view once, parses the JSON with Gson, and
 * either fills the adapter or shows the empty-data panel. Tapping a row opens its detail URL in
 * WebPublicActivity.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.ActiveListAdapter;
import com.nordania.csp.app.bean.ActiveType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ActiveFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Raw JSON array text from the arguments. Null, empty or "[]" means there is nothing to show.
     */
    String data;
    String imageRootPath;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;

    ActiveListAdapter adapter;

    View view;
    Unbinder unbinder;
    Context context;
    Activity mActivity;

    public static ActiveFragment newInstance(String data, String imageRootPath) {
        ActiveFragment fragment = new ActiveFragment();
        Bundle args = new Bundle();
        args.putString("data",data);
        args.putString("imageRootPath",imageRootPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values that newInstance stored. They must be ready before onCreateView builds
        // the list.
        data = getArguments().getString("data");
        imageRootPath = getArguments().getString("imageRootPath");
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is recreated.
        // Binding and list setup therefore run only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_active, container, false);
            unbinder = ButterKnife.bind(this, view);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        }
        // A reused view may still be attached to the container from the previous pass. Android
        // allows a view only one parent, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initialView() {
        tvNoneHint.setText(context.getString(R.string.none_data_text));
        adapter = new ActiveListAdapter();
        adapter.setImageRootPath(imageRootPath);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        //item分割线
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_10)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());
        adapter.setOnItemClickListener(this);
        // Null or empty text and the literal "[]" all show the empty panel without calling Gson.
        // Any other text must be a JSON array of Active objects; for example, an array of two
        // objects yields two rows.
        if(TextUtils.isEmpty(data)||"[]".equals(data)){
            rv.setVisibility(View.GONE);
            llayNoneData.setVisibility(View.VISIBLE);
        }else{
            ArrayList<ActiveType.Active> list = new Gson().fromJson(data, new TypeToken<ArrayList<ActiveType.Active>>() {
            }.getType());
            adapter.setNewData(list);
            rv.setVisibility(View.VISIBLE);
            llayNoneData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图被缓存复用，只解绑一次
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter's data by position and passes its detail URL to
        // the web page activity.
        String detailurl = ((ActiveType.Active)adapter.getData().get(position)).getDetailurl();
        WebPublicActivity.startActivity(context,detailurl,false,false,"");
    }
}
