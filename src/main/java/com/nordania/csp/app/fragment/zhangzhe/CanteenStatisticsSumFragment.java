/*
 * Shows totals for dine-in and takeaway service, each with diner count, meal card count and
 * converted portion count, taken from a JSON list of results passed in the arguments. newInstance
 * serializes the list, and onCreate reads the string back. onCreateView inflates and binds the
 * layout once, then initialView fills the text views. Each result's type picks the row it fills,
 * and the empty-state panel shows when no data came in.
 */
package com.nordania.csp.app.fragment.zhangzhe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordania.csp.R;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticsResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CanteenStatisticsSumFragment extends Fragment {
    Activity mActivity;
    Context context;
    View view;
    Unbinder unbinder;

    @BindView(R.id.tvType1JCNum)
    TextView tvType1JCNum;
    @BindView(R.id.tvType1SCNum)
    TextView tvType1SCNum;
    @BindView(R.id.llayType1)
    LinearLayout llayType1;
    @BindView(R.id.tvType2JCNum)
    TextView tvType2JCNum;
    @BindView(R.id.tvType2SCNum)
    TextView tvType2SCNum;
    @BindView(R.id.llayType2)
    LinearLayout llayType2;
    @BindView(R.id.tvType1ZHCNum)
    TextView tvType1ZHCNum;
    @BindView(R.id.tvType2ZHCNum)
    TextView tvType2ZHCNum;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;


    /**
     * Stays "" until onCreate, then holds the arguments' JSON, or null if the key was absent.
     */
    String data = "";

    public static CanteenStatisticsSumFragment newInstance(ArrayList<CanteenStatisticsResult.Result> result) {
        CanteenStatisticsSumFragment fragment = new CanteenStatisticsSumFragment();
        Bundle args = new Bundle();
        // The list travels as a JSON string in the arguments and is parsed back into objects in
        // initialView.
        args.putString("data", new Gson().toJson(result));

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

        // Only the first call inflates, binds and fills the view; later calls reuse the cached
        // view without binding again or running initialView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_canteen_statistics_sum, container, false);
            unbinder = ButterKnife.bind(this, view);
            ButterKnife.bind(this, view);

            view.setFocusable(true);
            initialView();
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

        // A null string, an empty string or the literal "[]" counts as no data, and then the two
        // type rows keep the visibility set in the layout.
        if (!TextUtils.isEmpty(data) && !"[]".equals(data)) {
            ArrayList<CanteenStatisticsResult.Result> list = new Gson().fromJson(data, new TypeToken<ArrayList<CanteenStatisticsResult.Result>>() {
            }.getType());
            // Results are applied in list order, so if two entries share a type, the later entry's
            // numbers overwrite the earlier ones.
            for (CanteenStatisticsResult.Result result : list) {
                // Type 0 fills the dine-in row and type 1 the takeaway row, and any other type is
                // ignored. For example, a list with one type 1 entry shows llayType2 and leaves
                // llayType1 as laid out.
                switch (result.getType()) {
                    case 0:
                        llayType1.setVisibility(View.VISIBLE);
                        //堂食
                        //就餐人数
                        tvType1JCNum.setText(String.valueOf(result.getNum()));
                        //用餐卡数
                        tvType1SCNum.setText(String.valueOf(result.getNum2()));
                        //折合份数
                        tvType1ZHCNum.setText(String.valueOf(result.getNum3()));
                        break;
                    case 1:
                        //外卖
                        llayType2.setVisibility(View.VISIBLE);
                        //就餐人数
                        tvType2JCNum.setText(String.valueOf(result.getNum()));
                        //用餐卡数
                        tvType2SCNum.setText(String.valueOf(result.getNum2()));
                        //折合份数
                        tvType2ZHCNum.setText(String.valueOf(result.getNum3()));
                        break;
                }
            }
            // The empty panel is hidden once a non-empty array is parsed, even if no entry had
            // type 0 or 1.
            llayNoneData.setVisibility(View.GONE);
        } else {
            llayNoneData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a repeated onDestroyView do nothing, where a second
        // unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
