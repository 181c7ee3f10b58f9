/*
 * Lazily builds a search screen with a text box, a voice-input button and a two-tab pager whose
 * pages are a theme-type list and a department-type list. Typed text, submitted by the search
 * label or the keyboard's search action, opens FindBusinessActivity with the query. Voice input
 * shows a Mandarin recognizer dialog and gathers its partial results in a shared buffer. On the
 * last result it puts the text into the box and clicks the search label, so spoken and typed
 * queries take the same path. The two onAttach overloads must have stored the activity and context
 * before initView runs, and initView must follow view binding because it uses the bound views.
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
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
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

public class EnterpriseFragment extends LazyFragment implements TextView.OnEditorActionListener {
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    @BindView(R.id.vPagerInfo)
    ViewPager vPagerInfo;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Cast to BaseActivity when asking for the microphone permission and hiding the keyboard, so
     * the host activity must extend BaseActivity.
     */
    private Activity mActivity;
    private Context context;
    /**
     * Filled with the two tab titles in initView; its length sets both the adapter's page count
     * and the pager's offscreen limit.
     */
    public String[] tabs = new String[2];
    /**
     * Page fragments in tab order: index 0 is the theme list and index 1 the department list,
     * matching tabs.
     */
    ArrayList<Fragment> fList;
    MyAdapter adapter;

    public static EnterpriseFragment newInstance() {
        return new EnterpriseFragment();
    }

    public EnterpriseFragment() {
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



    /** 语音听写对象 */
    RecognizerDialog mIatDialog  = null;
    /**
     * 初始化监听
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // 0 表示初始化成功
            if (code != 0) {
                // Any nonzero init code is shown after the failure message so the exact code is
                // visible.
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with the attached context and no parent; binding must come after setContentView
        // and before initView, which dereferences the bound views.
        View contentView = LinearLayout.inflate(this.context, R.layout.fragment_tab2_tab3, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc","EnterpriseFragment 显示 "+this);
        // Records a statistics event each time this fragment becomes visible, not just once.
        BaseApplication.getInstance().addStatisticsInfo("compuserbusiness", "");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc","EnterpriseFragment 掩藏 "+this);
    }

    @Override
    protected void onPauseLazy() {
        Log.d("cccc","EnterpriseFragment 所在的Activity onPause, onPauseLazy "+this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tabs[0] = getString(R.string.tx125_text);
        tabs[1] = getString(R.string.tx126_text);

        etSearch.setOnEditorActionListener(this);

        // The getWidth override gives the underline a fixed dp_65 width whatever the tab width is.
        indicatorView.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int)getResources().getDimension(R.dimen.dp_2)){
            @Override
            public int getWidth(int tabWidth) {
                return (int)getResources().getDimension(R.dimen.dp_65);
            }

        });
        int selectedColor = getResources().getColor(R.color.type_title_click);
        int unSelectedColor = getResources().getColor(R.color.type_title_normal);
        // Selected and unselected sizes are both 15, so switching tabs changes only the text
        // colour.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor).setSize( 15, 15));

        // A limit of 2 keeps both pages alive, so switching tabs never recreates either list.
        vPagerInfo.setOffscreenPageLimit(tabs.length);

        indicatorViewPager = new IndicatorViewPager(indicatorView, vPagerInfo);

        fList = new ArrayList<>();
        Fragment thematic = ThemeTypeFragment.newInstance(1);
        fList.add(thematic);
        Fragment departmental = DepartmentTypeFragment.newInstance(1);
        fList.add(departmental);

        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        adapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(adapter);

        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // The clicked tab gets an accessibility prefix plus its title, and the tab clicked
                // before it has its description cleared, so only one tab carries the prefix.
                clickItemView.setContentDescription(context.getString(R.string.tx72_text) + tabs[position]);
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });

        // 使用带界面的听写对话框
        mIatDialog = new RecognizerDialog(context, mInitListener);
        // 设置听写参数
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("accent", "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);

    }


    /**
     * 上次点击的标签视图，用于清除其无障碍描述
     * */
    View clickView = null;

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused as is; the title and 30sp size are applied on
                // every call.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setTextSize( 30 );
            textView.setText(tabs[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the prebuilt instance from fList instead of creating a new fragment.
            return fList.get(position);
        }
    }

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // A session can deliver several partial results; isLast marks the final one.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Drops any partial text so the next session starts with an empty buffer.
            buffer = null;
            mIatDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), "" + error.getPlainDescription(false), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int)getResources().getDimension(R.dimen.dp_10),(int)getResources().getDimension(R.dimen.dp_10),(int)getResources().getDimension(R.dimen.dp_10),(int)getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }

    };

    /**
     * Null between sessions; created on the first partial result and reset to null after the last
     * result or an error.
     */
    StringBuffer buffer = null;

    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        // Each partial result is JSON; only its parsed text is appended.
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);

        if (isLast) {
            String resultString = buffer.toString();
            // replace removes every full-stop character, so a spoken phrase that ends with one
            // becomes a bare keyword.
            if (resultString.contains("。")) {
                resultString = resultString.replace("。", "");
            }
            if (mIatDialog != null) mIatDialog.dismiss();
            etSearch.setText( resultString );
            // Goes through onViewClicked's search case, reusing its empty-text check and activity
            // launch.
            tvSearch.performClick();
            buffer = null;
        }
    }

    @OnClick({R.id.tvSearch, R.id.ivYuYin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                String value = etSearch.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                    return;
                }
                // Only the query is passed; the five middle filters are empty strings and the last
                // argument is "1".
                FindBusinessActivity.startActivity(context, value, "", "", "", "", "", "1");
                break;
            case R.id.ivYuYin:
                // The dialog opens only when requestPermission returns true; otherwise nothing
                // happens on this click.
                boolean result = ((BaseActivity)mActivity).requestPermission(Manifest.permission.RECORD_AUDIO);
                if(result) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    // Finds the view tagged "textlink" in the dialog's window and blanks its text.
                    TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
                    txt.setText("");
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; any other action falls through to return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((BaseActivity)mActivity).hideSoftInput(etSearch);
            // Trimmed, so input made only of spaces counts as empty here.
            String value = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                // Returning true consumes the action when only the prompt is shown.
                return true;
            }
            FindBusinessActivity.startActivity(context, value, "", "", "", "", "", "1");
            Logger.i("onEditorAction", "value=" + value);
        }
        return false;
    }
}
