/*
 * Shows four language choices, marks the one saved in SystemPreferences, and lets the user pick
 * another and confirm it. A tap on a row moves the single check mark and turns the confirm button
 * on only when the pick differs from the saved value. Confirming passes the checked item's id to
 * MultiLanguageUtil and restarts TabNewActvity in a new task. Views are injected by ButterKnife in
 * onCreate, and that must happen before init reads any of them.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.LanguageAdapter;
import com.nordania.csp.app.bean.Language;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.MultiLanguageUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * @desc 多语言
 */

public class MultiLanguageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Built in init; its Language items carry the check flags that init, onItemClick and the
     * confirm click all read and change.
     */
    LanguageAdapter adapter = null;

    /**
     * 界面跳转
     *
     * @param context
     */
    public static final void startActivity(final Context context) {
        // Static entry point, so callers need only a Context and not this class's intent details.
        Intent intent = new Intent(context, MultiLanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_language);
        // Binding must come before init, since init uses tvRight, tvTitle, tvLeft and rv at once
        // and they stay null until bound.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvRight.setVisibility(View.VISIBLE);
       tvRight.setText(this.getString(R.string.tx181_text));
       // Confirm starts disabled, because nothing has changed yet while the saved language is
       // shown checked.
       isSubmit(false);
        tvTitle.setText(this.getString(R.string.tx180_text));
        tvLeft.setVisibility(View.VISIBLE);

        // Draws a thin line-coloured divider under each language row.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(getResources().getColor(R.color.line_color)).build());
        adapter = new LanguageAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        // The saved value is used as a list position, so it must lie in 0–3; if nothing is saved
        // it is 0 and the first entry is checked.
        int language = SystemPreferences.getInt(MyConfig.KEY_SAVE_LANGUAGE, 0);

        // Each id equals its position in the list, which lets the saved id index the list directly
        // and be compared with a tapped row's id.
        ArrayList<Language> list = new ArrayList<>();
        list.add(new Language("简体中文",0));
        list.add(new Language("繁体中文",1));
        list.add(new Language("English",2));
        list.add(new Language("French",3));
        list.get(language).setCheck(true);
        adapter.setNewData(list);
    }

    @Override
    protected void onPause() {
        // Tells AtyModule about the pause before the framework's own pause handling runs.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    /**
     * 提交按钮的颜色设置
     *
     * @param state
     */
    private void isSubmit(boolean state) {
        // Enabled shows a blue text colour and disabled shows white.
        tvRight.setTextColor(Color.parseColor(state ? "#338be3" : "#ffffff"));
        tvRight.setEnabled(state);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // Takes the first checked item; if none is checked, id 0 is applied.
                Language language = null;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isCheck()) {
                        language = adapter.getData().get(i);
                        break;
                    }
                }
                MultiLanguageUtil.getInstance().updateLanguage(language != null ? language.getId() : 0);
                Intent intent = new Intent(this, TabNewActvity.class);
                // NEW_TASK with CLEAR_TASK drops the current back stack, so the tab screen starts
                // fresh under the new language and this screen is not returned to.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the old check. Init checks exactly one row and each tap clears one and sets one,
        // so a single check mark always remains.
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            if (this.adapter.getData().get(i).isCheck()) {
                this.adapter.getData().get(i).setCheck(false);
                break;
            }
        }
        this.adapter.getData().get(position).setCheck(true);

        // Example: with English (2) saved, tapping row 0 enables confirm because 0 ≠ 2, and
        // tapping row 2 again disables it.
        if (this.adapter.getData().get(position).getId()==SystemPreferences.getInt(MyConfig.KEY_SAVE_LANGUAGE, 0)){
            isSubmit( false);
        }else {
            isSubmit( true);
        }
        // Redraws every row, so both the cleared row and the newly checked row show their new
        // state.
        this.adapter.notifyDataSetChanged();
    }
}
