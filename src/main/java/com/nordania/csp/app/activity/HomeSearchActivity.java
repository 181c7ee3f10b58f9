/*
 * Runs a home search screen that sends a search request as the user types, then splits the reply
 * into three result sections (service, business and WenTi lists) under a search history and three
 * filter keys. Edits in etSearch call indexSearch, which adds the current filter type and system
 * parameters and posts the request through PublicImpl; the reply comes back through result(),
 * which fills the three adapters with shortened lists until a matching more button is pressed. The
 * search history is read from SystemPreferences as JSON in init, kept newest first in searchHis,
 * shown as tags, and written back in onDestroy. The filter keys work like a toggling radio group
 * whose choice is held in type and used by the next request.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.HomeSearchBusinessAdapter;
import com.nordania.csp.app.adapter.HomeSearchServiceAdapter;
import com.nordania.csp.app.adapter.HomeSearchWenTiAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.HomeSearchBusiness;
import com.nordania.csp.app.bean.HomeSearchService;
import com.nordania.csp.app.bean.HomeSearchWenTi;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity implements IHttpResult, AdapterView.OnItemClickListener {
    @BindView(R.id.rlayHis)
    RelativeLayout rlayHis;
    @BindView(R.id.tvKeyService)
    TextView tvKeyService;
    @BindView(R.id.tvKeyBanShi)
    TextView tvKeyBanShi;
    @BindView(R.id.tvKeyWenTi)
    TextView tvKeyWenTi;
    @BindView(R.id.lvService)
    MyListView lvService;
    @BindView(R.id.tvServiceTypeName)
    TextView tvServiceTypeName;
    @BindView(R.id.tvBusinessTypeName)
    TextView tvBusinessTypeName;
    @BindView(R.id.tvBusinessMore)
    TextView tvBusinessMore;
    @BindView(R.id.lvBusiness)
    MyListView lvBusiness;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.flowLayoutHis)
    TagFlowLayout flowLayoutHis;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lineServiceMore)
    View lineServiceMore;
    @BindView(R.id.tvServiceMore)
    TextView tvServiceMore;
    @BindView(R.id.llayAll)
    LinearLayout llayAll;
    @BindView(R.id.llayServiceList)
    LinearLayout llayServiceList;
    @BindView(R.id.llayBusinessList)
    LinearLayout llayBusinessList;
    @BindView(R.id.tvWenTiMore)
    TextView tvWenTiMore;
    @BindView(R.id.llayWenTiList)
    LinearLayout llayWenTiList;
    @BindView(R.id.lvWenTi)
    MyListView lvWenTi;
    @BindView(R.id.tvWenTiTypeName)
    TextView tvWenTiTypeName;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.llaySearchKey)
    LinearLayout llaySearchKey;
    @BindView(R.id.ivNoneHint)
    ImageView ivNoneHint;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    /**
     * Starts this screen with an optional initial query under the "strSearch" extra; init puts a
     * non-empty value into the search field, and that starts a search at once.
     */
    public static final void startActivity(Context context, String strSearch) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        intent.putExtra("strSearch", strSearch);
        context.startActivity(intent);
    }

    /**
     * Each adapter is created once in init and later gets either a shortened list or the full list
     * when its more button is pressed.
     */
    HomeSearchServiceAdapter serviceAdapter;
    HomeSearchBusinessAdapter businessAdapter;
    HomeSearchWenTiAdapter wenTiAdapter;
    /**
     * Filter sent as "type" with every search: empty means no filter, and searchFilter sets "0",
     * "1" or "2" for the service, BanShi or WenTi key.
     */
    String type = "";

    /**
     * Search history, newest first, without duplicates or empty entries; it is never null after
     * init.
     */
    ArrayList<String> searchHis = null;

    /**
     * Full lists from the last reply that had data; the more buttons hand them to the adapters,
     * which otherwise show only the first few entries.
     */
    ArrayList<HomeSearchService> sList = null;
    ArrayList<HomeSearchBusiness> bList = null;
    ArrayList<HomeSearchWenTi> wList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Binding must come before init, because init uses the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The integer tag records whether a filter key is selected (1) or not (0); searchFilter
        // casts it back to int, so it must always hold an Integer.
        tvKeyService.setTag(0);
        tvKeyService.setContentDescription("服务");
        tvKeyBanShi.setTag(0);
        tvKeyBanShi.setContentDescription("办事");
        tvKeyWenTi.setTag(0);
        tvKeyWenTi.setContentDescription("问题");
        serviceAdapter = new HomeSearchServiceAdapter(this);
        lvService.setAdapter(serviceAdapter);
        lvService.setOnItemClickListener(this);// 条目的点击事件
        businessAdapter = new HomeSearchBusinessAdapter(this, llayAll);
        lvBusiness.setAdapter(businessAdapter);
        wenTiAdapter = new HomeSearchWenTiAdapter(this,llayAll);
        lvWenTi.setAdapter(wenTiAdapter);

        // The keyboard search action searches the trimmed text, hides the keyboard and records the
        // text in the history; other editor actions are left to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = etSearch.getText().toString().trim();

                    indexSearch(str);

                    // 隐藏软键盘
                    hideSoftInput(etSearch);
                    addHisKey(str);
                    return true;
                }
                return false;
            }
        });
        // Every text change starts a new request with the raw, untrimmed text, including an empty
        // string when the field is cleared; result() then switches back to the search-key panel.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString();

                indexSearch(str);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping a history tag puts that text into the field with the cursor at the end; the text
        // watcher then starts the search, and the history is not changed because the entry is
        // already there.
        flowLayoutHis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String strHis = searchHis.get(position);
                etSearch.setText(strHis);
                etSearch.setSelection(strHis.length());
                return true;
            }
        });

        //搜索历史记录
        String strSearchHis = SystemPreferences.getString(MyConfig.KEY_SEARCH_HIS);
        // If the stored value is missing or parses to null, the history starts as an empty list,
        // so later calls can use searchHis without a null check.
        Gson gson = new Gson();
        searchHis = gson.fromJson(strSearchHis, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (searchHis == null) {
            searchHis = new ArrayList<>();
        }
        setHisData();

        // Applied after the history is set up, so the search that the text change starts finds the
        // screen fully ready.
        String strSearch = getIntent().getStringExtra("strSearch");
        if (!TextUtils.isEmpty(strSearch)) {
            setEditValue(strSearch);
        }
    }

    /**
     * 添加搜索记录
     *
     * @param str
     */
    void addHisKey(String str) {
        // Skips duplicates and empty text. When the list has more than 10 entries the oldest
        // (last) one is dropped before the new one goes in front, so the list settles at 11: at 11
        // it drops to 10 and adds back to 11.
        if (!searchHis.contains(str) && !TextUtils.isEmpty(str)) {
            if (searchHis.size() > 10) {
                searchHis.remove(searchHis.size() - 1);
            }
            searchHis.add(0, str);
            setHisData();
        }
    }

    /**
     * 设置搜索历史记录
     */
    private void setHisData() {
        // Builds a new TagAdapter on every call so the flow layout redraws the current list; the
        // delete icon shows only when there is at least one entry.
        if (searchHis != null) {
            final LayoutInflater mInflater = LayoutInflater.from(this);
            flowLayoutHis.setAdapter(new TagAdapter<String>(searchHis) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_search_his,
                            flowLayoutHis, false);
                    tv.setText(o);
                    return tv;
                }
            });
            if (searchHis.size() != 0) {
                ivDel.setVisibility(View.VISIBLE);
            } else {
                ivDel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The history is saved only here, so a clear or an addition becomes persistent once the
        // screen is destroyed.
        Gson gson = new Gson();
        String str = gson.toJson(searchHis);
        SystemPreferences.save(MyConfig.KEY_SEARCH_HIS, str);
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

    /**
     * 索引搜索
     *
     * @param key
     */
    private void indexSearch(String key) {
        // Builds an ordered map of the query and the current filter, adds the system parameters
        // through StringUtil, and sends the request with this activity as the callback; the reply
        // reaches result().
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("search", key);
        map.put("type", type);
        iPublic.indexSearch(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Shared handler for the bound clickable views; the three filter keys all go to searchFilter.
     */
    @OnClick({R.id.tvCancel, R.id.ivDel, R.id.ivVoice, R.id.tvKeyService, R.id
            .tvKeyBanShi, R.id.tvKeyWenTi, R.id.tvServiceMore, R.id.tvBusinessMore,R.id.tvWenTiMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivDel:
                // Asks for confirmation first; only the positive button clears the history and
                // redraws the tags, while the negative button just closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getString(R.string.tx204_text))
                        .setMessage(getString(R.string.tx205_text))
                        .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                searchHis.clear();
                                setHisData();
                            }
                        })
                        .setNegativeButton(getString(R.string.quxiao_text), null)
                        .show();
                break;
            case R.id.tvKeyService:
            case R.id.tvKeyBanShi:
            case R.id.tvKeyWenTi:
                searchFilter(view);
                break;
            case R.id.ivVoice:
                // The voice screen opens only if requestPermission reports the audio permission as
                // granted; the spoken text comes back through onActivityResult with result code
                // 11.
                if (requestPermission(Manifest.permission.RECORD_AUDIO)) {
                    YuYinActivity.startActivity(this, true);
                }
                break;
            case R.id.tvServiceMore:
                //更多
                serviceAdapter.setList(sList);
                tvServiceMore.setVisibility(View.GONE);
                lineServiceMore.setVisibility(View.GONE);
                break;
            case R.id.tvBusinessMore:
                //更多
                businessAdapter.setList(bList);
                tvBusinessMore.setVisibility(View.GONE);
                break;
            case R.id.tvWenTiMore:
                // Shows every WenTi entry instead of the first two.
                wenTiAdapter.setList(wList);
                tvWenTiMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void result(Object... args) {
        // args holds a success flag, a method id and a map of lists under "sList", "bList" and
        // "wList"; failed replies and methods other than 1 leave the screen as it is.
        boolean isSuccess = (boolean) args[0];
        if (isSuccess) {
            int method = (int) args[1];
            Map<String, Object> data = (Map<String, Object>) args[2];
            if (method == 1) {
                // The empty or non-empty choice below uses the field's text now, not the text that
                // was sent, so a reply to an older keystroke is shown against the current text.
                String str = etSearch.getText().toString();
                if (data != null && data.size() != 0) {
                    sList = (ArrayList<HomeSearchService>) data.get("sList");
                    if (sList != null && sList.size() != 0) {
                        ArrayList<HomeSearchService> sList2 = new ArrayList<>();
                        // Services are cut to 3 entries and the other two sections to 2. For
                        // example, 5 services show the first 3 with the more button visible, and
                        // pressing it shows all 5; with 3 or fewer, the list is given as is and
                        // the button stays hidden.
                        if (sList.size() > 3) {
                            lineServiceMore.setVisibility(View.VISIBLE);
                            tvServiceMore.setVisibility(View.VISIBLE);
                            sList2.addAll(sList.subList(0, 3));
                        } else {
                            // Here the adapter gets the same list object as sList, not a copy.
                            sList2 = sList;
                            tvServiceMore.setVisibility(View.GONE);
                            lineServiceMore.setVisibility(View.GONE);
                        }
                        serviceAdapter.setList(sList2);
                        llayServiceList.setVisibility(View.VISIBLE);

                    } else {
                        llayServiceList.setVisibility(View.GONE);
                    }
                    //相关办事
                    bList = (ArrayList<HomeSearchBusiness>) data.get("bList");
                    if (bList != null && bList.size() != 0) {
                        ArrayList<HomeSearchBusiness> bList2 = new ArrayList<>();
                        if (bList.size() > 2) {
                            tvBusinessMore.setVisibility(View.VISIBLE);
                            bList2.addAll(bList.subList(0, 2));
                        } else {
                            bList2 = bList;
                            tvBusinessMore.setVisibility(View.GONE);
                        }
                        llayBusinessList.setVisibility(View.VISIBLE);
                        businessAdapter.setList(bList2);
                    } else {
                        llayBusinessList.setVisibility(View.GONE);
                    }
                    //相关问题
                    wList = (ArrayList<HomeSearchWenTi>) data.get("wList");
                    if (wList != null && wList.size() != 0) {
                        ArrayList<HomeSearchWenTi> wList2 = new ArrayList<>();
                        if (wList.size() > 2) {
                            tvWenTiMore.setVisibility(View.VISIBLE);
                            wList2.addAll(wList.subList(0, 2));
                        } else {
                            wList2 = wList;
                            tvWenTiMore.setVisibility(View.GONE);
                        }
                        llayWenTiList.setVisibility(View.VISIBLE);
                        wenTiAdapter.setList(wList2);
                    } else {
                        llayWenTiList.setVisibility(View.GONE);
                    }

                    // A non-empty query with all three sections hidden shows the no-data hint with
                    // the trimmed query in quotes; in both cases the search-key panel is hidden.
                    if (!TextUtils.isEmpty(str)) {
                        if (llayBusinessList.getVisibility() == View.GONE && llayServiceList.getVisibility() == View.GONE && llayWenTiList.getVisibility() == View.GONE) {
                            llayNoneData.setVisibility(View.VISIBLE);
                            tvNoneHint.setText(getString(R.string.tx83_text) + "“" + etSearch.getText().toString().trim() + "”"+getString(R.string.tx224_text));
                        } else {
                            llayNoneData.setVisibility(View.GONE);
                        }
                        llaySearchKey.setVisibility(View.GONE);
                    } else {
                        // An empty field hides every result section and the no-data hint and shows
                        // the search-key panel, even if the reply had data.
                        llayNoneData.setVisibility(View.GONE);
                        llayServiceList.setVisibility(View.GONE);
                        llayBusinessList.setVisibility(View.GONE);
                        llayWenTiList.setVisibility(View.GONE);
                        llaySearchKey.setVisibility(View.VISIBLE);
                    }
                } else {
                    //没有搜到相关内容
                    if (!TextUtils.isEmpty(str)) {
                        llayNoneData.setVisibility(View.VISIBLE);
                        tvNoneHint.setText(getString(R.string.tx83_text) + "“" + etSearch.getText().toString().trim() + "”" + getString(R.string.tx224_text));
                        llaySearchKey.setVisibility(View.GONE);
                    } else {
                        llayNoneData.setVisibility(View.GONE);
                        llaySearchKey.setVisibility(View.VISIBLE);
                    }

                    llayServiceList.setVisibility(View.GONE);
                    llayBusinessList.setVisibility(View.GONE);
                    llayWenTiList.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the service list has this listener. Focus goes to the scroll view before the detail
        // screen opens.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        // The position points into the adapter's current list, which is either the first three
        // services or the full list after more was pressed.
        HomeSearchService detailService = (HomeSearchService) serviceAdapter.getList().get(position);
        //进入详情
        itemIntentTo(detailService);
    }

    /**
     * 条目进入详情页面
     *
     * @param detailService
     */
    private void itemIntentTo(HomeSearchService detailService) {
        // Records a statistics entry with the service id, then lets ActivityUtil choose the
        // destination from the service's type, url, check level, verify flag, parameter key, name
        // and app-url flag.
        BaseApplication.getInstance().addStatisticsInfo("f_servicetwo", detailService.getId());
        int external_type = detailService.getType();
        String url = detailService.getUrl();
        int level = detailService.getIscheck();
        String param_key = detailService.getParam_key();
        String name = detailService.getName();
        ActivityUtil.getInstance().checkUserIntentTo(HomeSearchActivity.this, external_type, url, level, Integer.valueOf(detailService.getIsverify()), param_key, name, detailService.getIsAppUrl());

        // Once the detail screen has been started, the current field text goes into the history if
        // it is not empty.
        String str = etSearch.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            addHisKey(str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code rather than the request code; 11 marks a return from the
        // voice screen with the text in "strSearch".
        switch (resultCode) {
            case 11://从语音页面跳回该页面
                if (data != null) {
                    String str = data.getStringExtra("strSearch");
                    // Setting the text starts a search through the text watcher; addHisKey below
                    // checks for duplicates and empty text on its own as well.
                    setEditValue(str);
                    if (!searchHis.contains(str) && !TextUtils.isEmpty(str)) {
                        addHisKey(str);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the field text, which starts a search through the text watcher, and moves the cursor to
     * the end; str must not be null because its length is read.
     */
    private void setEditValue(String str) {
        etSearch.setText(str);
        etSearch.setSelection(str.length());
    }

    /**
     * 条件筛选
     *
     * @param view
     */
    private void searchFilter(View view) {
        // Focus moves to the scroll view before the filter changes. The clicked key toggles
        // between selected and unselected, and the other two are set back to grey with tag 0. For
        // example, with service selected (type "0"), pressing BanShi clears service and sets type
        // "1", and pressing BanShi again sets type back to "". Changing type does not start a
        // search; it applies to the next request.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        if (view.getId() == R.id.tvKeyService) {
            if ((int) tvKeyService.getTag() == 0) {
                etSearch.setHint(getString(R.string.city_text));
                tvKeyService.setTextColor(getResources().getColor(R.color.type_title_click));
                type = "0";
                tvKeyService.setTag(1);
                tvKeyService.setContentDescription(getString(R.string.tx72_text));
                tvKeyBanShi.setContentDescription("办事");
                tvKeyWenTi.setContentDescription("问题");
            } else {
                etSearch.setHint(getString(R.string.input_service_text));
                // When a key is deselected, the hint goes back to the general input hint and the
                // filter is cleared.
                tvKeyService.setTextColor(Color.parseColor("#888888"));
                type = "";
                tvKeyService.setTag(0);
                tvKeyService.setContentDescription("服务");
            }
        } else {
            // When another key was pressed, only the color and tag are reset here; content
            // descriptions are reset in the selected branch of the key that was pressed.
            tvKeyService.setTextColor(Color.parseColor("#888888"));
            tvKeyService.setTag(0);
        }
        if (view.getId() == R.id.tvKeyBanShi) {
            if ((int) tvKeyBanShi.getTag() == 0) {
                etSearch.setHint(getString(R.string.banshi_text));
                tvKeyBanShi.setTextColor(getResources().getColor(R.color.type_title_click));
                type = "1";
                tvKeyBanShi.setTag(1);
                tvKeyBanShi.setContentDescription(getString(R.string.tx72_text));
                tvKeyService.setContentDescription("服务");
                tvKeyWenTi.setContentDescription("问题");
            } else {
                etSearch.setHint(getString(R.string.input_service_text));
                tvKeyBanShi.setTextColor(Color.parseColor("#888888"));
                type = "";
                tvKeyBanShi.setTag(0);
                tvKeyBanShi.setContentDescription("办事");
            }

        } else {
            tvKeyBanShi.setTextColor(Color.parseColor("#888888"));
            tvKeyBanShi.setTag(0);
        }

        if (view.getId() == R.id.tvKeyWenTi) {
            if ((int) tvKeyWenTi.getTag() == 0) {
                etSearch.setHint(getString(R.string.tx225_text));
                tvKeyWenTi.setTextColor(getResources().getColor(R.color.type_title_click));
                type = "2";
                tvKeyWenTi.setTag(1);
                tvKeyWenTi.setContentDescription(getString(R.string.tx72_text));
                tvKeyService.setContentDescription("服务");
                tvKeyBanShi.setContentDescription("办事");
            } else {
                etSearch.setHint(getString(R.string.input_service_text));
                tvKeyWenTi.setTextColor(Color.parseColor("#888888"));
                type = "";
                tvKeyWenTi.setTag(0);
                tvKeyWenTi.setContentDescription("问题");
            }

        } else {
            tvKeyWenTi.setTextColor(Color.parseColor("#888888"));
            tvKeyWenTi.setTag(0);
        }

    }
}
