/*
 * A lazily built fragment with a search box, a voice-input button and two tabbed child pages shown
 * in a ViewPager under an indicator strip. Typed text is submitted either through the search
 * button or the keyboard's search action, and both paths start FindBusinessActivity with the text.
 * Voice input runs a RecognizerDialog whose listener appends partial results to a shared buffer.
 * On the last partial result it writes the text into the search box and clicks the search button
 * from code, so it goes through the same check as a tap. initView needs the ButterKnife-bound
 * fields, so it runs only after binding in onCreateViewLazy.
 */
package com.nordania.csp.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class CitizenFragment extends LazyFragment implements TextView.OnEditorActionListener{
    /**
     * Set in onAttach(Activity) and cast to BaseActivity for the permission request and for hiding
     * the keyboard, so the host must be a BaseActivity.
     */
    private Activity mActivity;

    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.vPagerInfo)
    ViewPager vPagerInfo;
    /**
     * Both titles are filled in initView. The array length (2) sets the adapter count and the
     * offscreen page limit, and it must match the size of fList.
     */
    public String[] tabs = new String[2];
    MyAdapter adapter;
    /**
     * Holds the child pages in tab order; a page's index is its tab position.
     */
    ArrayList<Fragment> fList;
    /**
     * Stays null until initView runs, so voice input works only after the view has been created.
     */
    RecognizerDialog mIatDialog = null;

    public static CitizenFragment newInstance() {
        return new CitizenFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Used for inflating, for the recognizer dialog and for starting FindBusinessActivity; it is
     * null before attach.
     */
    private Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The view is inflated with no parent and handed to setContentView. Binding must follow
        // because ButterKnife looks the views up inside it.
        View view = LinearLayout.inflate(context, R.layout.fragment_tab2_tab3, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * Each time the lazy fragment starts, it logs and records a "userbusiness" statistics entry
     * with an empty second value.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "CitizenFragment 显示 " + this);

        BaseApplication.getInstance()
                .addStatisticsInfo("userbusiness", "");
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
        tabs[0] = getString(R.string.tx125_text);
        tabs[1] = getString(R.string.tx126_text);

        etSearch.setOnEditorActionListener(this);

        int selectColor = getResources().getColor(R.color.type_title_click);
        int unSelectColor = getResources().getColor(R.color.type_title_normal);
        // Selected and unselected tabs get different text colours but the same size, 15, so the
        // text size does not change on selection.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(15,15));
        // The underline bar is dp_2 thick and always dp_65 wide, whatever the actual tab width.
        indicatorView.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int)getResources().getDimension(R.dimen.dp_2)) {
            @Override
            public int getWidth(int tabWidth) {
                return (int)getResources().getDimension(R.dimen.dp_65);
            }
        });
        // With the limit equal to the tab count, the ViewPager keeps both pages alive, so
        // switching tabs does not tear down the child fragments.
        vPagerInfo.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(indicatorView, vPagerInfo);
        fList = new ArrayList<>();
        // Both pages are created with argument 2. Adding order fixes the positions: 0 is the theme
        // page and 1 is the department page.
        Fragment indexFragment = ThemeTypeFragment.newInstance(2);
        fList.add(indexFragment);
        Fragment nearbyFragment = DepartmentTypeFragment.newInstance(2);
        fList.add(nearbyFragment);
        // Uses the child fragment manager so the pages are nested under this fragment rather than
        // the activity.
        adapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Gives only the latest clicked tab a spoken description of the prefix string, "、"
                // and the tab title, and clears the description of the previously clicked tab.
                clickItemView.setContentDescription(context.getString(R.string.tx72_text) + "、" + tabs[position]);
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });

        // mInitListener shows a toast with the error code if the engine fails to initialise.
        mIatDialog = new RecognizerDialog(context, mInitListener);
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置中文
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");// 设置普通话
        mIatDialog.setListener(mRecognizerDialogListener);

    }
    /**
     * The last clicked tab item; null until the first click.
     */
    View clickView = null;
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        /**
         * Reuses convertView when one is given; otherwise it inflates the tab layout, which must
         * have a TextView at its root because of the cast below.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setTextSize(30);
            textView.setText(tabs[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }
    }

    /**
     * Handles both the search text view and the voice icon. The search branch does not trim, so a
     * box holding only spaces passes the empty check here, unlike in onEditorAction.
     */
    @OnClick({R.id.tvSearch, R.id.ivYuYin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                String shizi_str = etSearch.getText().toString();
                if(TextUtils.isEmpty(shizi_str)){
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                    return;
                }
                // The same launch call as in onEditorAction: the query, five empty strings and
                // "2".
                FindBusinessActivity.startActivity(context, shizi_str,"", "", "", "", "","2");
                break;
            case R.id.ivYuYin:
                // Asks the host for RECORD_AUDIO. The dialog opens only when that returns true;
                // otherwise this branch does nothing more.
                boolean isHas = ((BaseActivity) mActivity).requestPermission(Manifest.permission.RECORD_AUDIO);
                if(isHas){
                    // The listener is attached again before every show.
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    // Clears the text of the view tagged "textlink" in the dialog window. The
                    // dialog layout must contain such a TextView, because the result is used
                    // without a null check.
                    TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                    txt.setText("");
                }
                break;
        }
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };


    /**
     * Collects partial recognition text within one session. It is null between sessions and is
     * reset after the last result or an error.
     */
    StringBuffer buffer = null;
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            printResult(recognizerResult, b);
        }

        @Override
        public void onError(SpeechError speechError) {
            // Dropping the partial text makes the next session start empty.
            buffer = null;
            mIatDialog.dismiss();
            // The error is shown in a long, centred toast with a custom background and dp_10
            // padding on every side.
            Toast toast = Toast.makeText(getApplicationContext(), "" + speechError.getPlainDescription(false), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding(
                    (int)getResources().getDimension(R.dimen.dp_10),
                    (int)getResources().getDimension(R.dimen.dp_10),
                    (int)getResources().getDimension(R.dimen.dp_10),
                    (int)getResources().getDimension(R.dimen.dp_10)
            );  // toast的背景设置
            toast.show();
        }
    };

    /**
     * Example: the parts "abc" and then "de。" with isLast true give "abcde". Every "。" is removed,
     * the text goes into the search box, and performClick runs the search branch of onViewClicked.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast) {
            String str = buffer.toString();
            if(str.contains("。")){
                str = str.replace("。", "");
            }
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }
            etSearch.setText(str);

            // A programmatic click goes through the same empty check and launch as a user tap.
            tvSearch.performClick();

            buffer = null;
        }

    }

    /**
     * Reacts only to the keyboard's search action. The keyboard is hidden first, and the text is
     * trimmed before the empty check.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            ((BaseActivity) mActivity).hideSoftInput(etSearch);
            String value = etSearch.getText().toString().trim();
            if(TextUtils.isEmpty(value)){
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                // Returning true consumes the action when the input is empty. After a launch, or
                // for any other action, the method falls through to false.
                return true;
            }
            FindBusinessActivity.startActivity(context, value,"", "", "", "", "", "2");
            Logger.i("onEditorAction", "value=" + value);
        }
        return false;
    }
}
