/*
 * Shows one meal comment in read-only form. startActivity passes the comment id as the "id" extra;
 * onCreate binds the views, and init reads that id, sets up a non-editable photo grid and sends
 * the detail request. The reply arrives in result, which fills in the canteen name, comment text,
 * star rating and photo URLs, then hides the progress toast that init showed. Tapping a photo
 * opens PhotoActivity on the adapter's list at that position.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.TaskEditPhoto5PicAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealRecordCommentInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MealRecordCommentInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.gvAddPic)
    MyGridView gvAddPic;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    /**
     * Callers must supply the comment id, because it is the only extra init reads, and it goes
     * unchanged into the request map.
     */
    public static final void startActivity(Context context, String id) {
        Intent intent = new Intent(context, MealRecordCommentInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    TaskEditPhoto5PicAdapter picAdapter = null;
    /**
     * Overwritten in init from the intent. If the extra is absent, getStringExtra returns null,
     * and that null is what the request sends.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal_record_comment_info);
        ButterKnife.bind(this);
        init();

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

    private void init() {
        id = getIntent().getStringExtra("id");
        tvTitle.setText(getString(R.string.tx197_text));
        tvLeft.setVisibility(View.VISIBLE);
        // isEdit is cleared right after construction so the grid only displays pictures. The list
        // stays empty until result supplies URLs.
        picAdapter = new TaskEditPhoto5PicAdapter(this, 0);
        picAdapter.isEdit = false;
        gvAddPic.setAdapter(picAdapter);

        gvAddPic.setOnItemClickListener(this);
        // Shown before the request, and result ends with hideProgressToast on both success and
        // failure, so the toast is closed either way.
        showProgressToast(this);
        mzuserrecorddetail();
    }

    // 用餐评价详情
    private void mzuserrecorddetail() {
        // Passes this both as the context and as the IHttpResult callback, so the reply is
        // delivered to result. The map holds the stored token and the comment id, in that order.
        IZhangZhe iMine = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("id", id);
        iMine.mzuserrecorddetail(this, map, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's list holds the full URLs built in result, so the preview receives absolute
        // addresses, and position indexes that same list.
        ArrayList picList = (ArrayList) picAdapter.getList();
        PhotoActivity.startActivity(this, ImgePreviewUtil.initImgData(picList, view), position);
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] the server code, and objects[2] a map holding
        // the parsed MealRecordCommentInfo under "info". Anything other than success with code 1
        // and a non-empty map leaves the screen unchanged.
        boolean retValue = (Boolean) objects[0];
        if (retValue) {
            int retCode = (int) objects[1];
            Map<String, Object> retObjects = (Map<String, Object>) objects[2];
            if (retCode == 1) {
                if (retObjects != null && retObjects.size() != 0) {
                    MealRecordCommentInfo info = (MealRecordCommentInfo) retObjects.get("info");
                    if (info != null) {
                        String username = info.getCanteen_name();
                        String info_text = info.getComment_msg();
                        int star = info.getComment_level();
                        String info_pic_url = info.getComment_pic();
                        tvName.setText(username);
                        tvInfo.setText(info_text);
                        ratingBar.setRating(star);
                        // comment_pic holds comma-separated relative paths, and
                        // MyConfig.getWebSite() is prepended to each one. For example,
                        // "a.jpg,b.jpg" becomes two entries, site+"a.jpg" and site+"b.jpg". An
                        // empty value leaves the grid empty.
                        if (!TextUtils.isEmpty(info_pic_url)) {
                            ArrayList<String> urllist = new ArrayList<>();
                            // split on a string without a comma also returns one element, so both
                            // branches build the same one-entry list for a single path.
                            if (info_pic_url.contains(",")) {
                                String[] urls = info_pic_url.split(",");
                                for (String url : urls) {
                                    urllist.add(MyConfig.getWebSite() + url);
                                }
                            } else {
                                urllist.add(MyConfig.getWebSite() + info_pic_url);
                            }
                            picAdapter.setList(urllist);
                        }

                    } else {
                        // A reply with code 1 but no info object is treated as bad data: a toast
                        // is shown, then the screen closes.
                        ToastUtil.getToastUtil().showToast(this, "数据异常");
                        finish();
                    }
                }
            }
        }
        hideProgressToast();
    }
}
