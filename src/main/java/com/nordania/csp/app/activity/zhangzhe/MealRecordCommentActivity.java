/*
 * Lets the user rate and comment on one meal record and attach photos. Photos picked through
 * TakePhotoActivity are uploaded one by one with IUser.fuploadfile2. Each name the server returns
 * is stored in loadImgNames and shown in the grid. Submitting sends the text, the whole-star
 * rating and the comma-joined names through IZhangZhe.mzuserrecordcomment. Both responses arrive
 * in result(): request code 9 is an upload and 3 is the submit, and a successful submit sets
 * result 11 and finishes. The grid list keeps a trailing "" entry that acts as the add-photo slot.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zhangzhe.TaskEditPhoto5PicAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.PhotoDialogMultiple;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.http.RequestParams;

public class MealRecordCommentActivity extends TakePhotoActivity implements IHttpResult, AdapterView.OnItemClickListener, TaskEditPhoto5PicAdapter.IPhotoDel {
	@BindView(R.id.tvLeft)
	TextView tvLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.gvAddPic)
	MyGridView gvAddPic;
	@BindView(R.id.ratingBar)
	RatingBar ratingBar;
	@BindView(R.id.etInfo)
	EditText etInfo;

	/**
	 * With 6 the grid holds at most five photos. After the fifth upload the list has five entries,
	 * and the add slot is not re-added because 5 < 5 fails.
	 */
	int maxNum = 6;
	TaskEditPhoto5PicAdapter picAdapter = null;
	/**
	 * Maps the full URL shown in the grid to the server name sent on submit. It is created in init
	 * and nulled in onDestroy.
	 */
	public static HashMap<String, String> loadImgNames = null;//<imageNameFull, imageNameOnly>

	String id = "";
	String addrs = "";

	/**
	 * The context must be an Activity for the cast. Request code 1 is what MealRecordActivity
	 * checks to reload after the form closes.
	 */
	public static final void startActivity(Context context, String id, String addrs) {
		Intent intent = new Intent(context, MealRecordCommentActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("addrs", addrs);
		((Activity) context).startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eat_record_comment);
		ButterKnife.bind(this);
		this.id = getIntent().getStringExtra("id");
		this.addrs = getIntent().getStringExtra("addrs");
		init();
	}

	private void init() {
		tvTitle.setText(getString(R.string.tx190_text));
		tvLeft.setVisibility(View.VISIBLE);
		tvName.setText(addrs);
		picAdapter = new TaskEditPhoto5PicAdapter(this, maxNum);
		picAdapter.delPhoto(this);
		gvAddPic.setAdapter(picAdapter);
		List<String> list = new ArrayList<>();
		// The single "" entry is the add-photo slot that onItemClick recognises.
		list.add("");
		picAdapter.setList(list);
		gvAddPic.setOnItemClickListener(this);
		loadImgNames = new HashMap<>();
	}

	@OnClick({R.id.tvLeft, R.id.tvSubmit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvLeft:
				finish();
				break;
			case R.id.tvSubmit:
				String info = etInfo.getText().toString();
				float num = ratingBar.getRating();
				// Text is checked first, then a nonzero rating. Either failure shows a toast and
				// sends nothing.
				if (TextUtil.isEmpty(info)) {
					ToastUtil.getToastUtil().showToast(this, getString(R.string.tx194_text));
					return;
				}
				if (num == 0) {
					ToastUtil.getToastUtil().showToast(this, getString(R.string.tx195_text));
					return;
				}
				showProgressToast(this);
				mzuserrecordcomment(info, num);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		loadImgNames = null;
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


	@Override
	public void takeCancel() {
		super.takeCancel();
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		int size = result.getImages().size();
		// Each picked image is uploaded separately, and each upload reports back to result() with
		// request code 9.
		for (TImage image : result.getImages()) {
			File fPos = new File(image.getOriginalPath());
			fuploadfile2(fPos, fPos.getName());
		}
	}

	private void fuploadfile2(File f, String fileName) {
		showProgressToast(this);
		IUser user = new UserImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
		params.put("format", "jpg");
		params.put("filename", fileName);
		params.put("filetype", "image");
		// The metadata is encrypted into one parameter string, while the file itself goes as the
		// "fileStr" body part.
		String mParam = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("fileStr", f);
		user.fuploadfile2(this, requestParams, mParam, this);
	}

	private void mzuserrecordcomment(String msg, float score) {
		StringBuilder imgNames = new StringBuilder();
		// A null or empty map leaves comment_pic as an empty string.
		if (null == loadImgNames || loadImgNames.size() == 0) {
			//nothing to do
		} else {
			int pos = 0;
			for (Map.Entry<String, String> mp : loadImgNames.entrySet()) {
				imgNames.append(mp.getValue());
				// A comma goes between names but not after the last, so three names give "a,b,c".
				// HashMap iteration order decides the order of the names.
				if (pos != loadImgNames.size() - 1) {
					imgNames.append(",");
				}
				pos++;
			}
		}
		IZhangZhe zhe = new ZhangZheImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
		params.put("id", id);
		params.put("comment_msg", msg);
		// The cast truncates the rating, so 3.5 stars is sent as "3".
		params.put("comment_level", String.valueOf((int) score));
		params.put("comment_pic", imgNames.toString());
		zhe.mzuserrecordcomment(this, params, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		hideSoftInput(view);
		ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
		String path = list.get(position);
		// Tapping the empty last entry opens the picker. Tapping any other entry opens a preview
		// starting at that position.
		if ((position == list.size() - 1) && TextUtils.isEmpty(path)) {
			if (picAdapter.isEdit && (list.size() < maxNum)) {
				dialogChoicePic();
			}
		} else {
			PhotoActivity.startActivity(this, ImgePreviewUtil.initImgData(list, view), position);
		}
	}

	private void dialogChoicePic() {
		List<String> list = picAdapter.getList();
		// The dialog's limit is maxNum minus the current list size including the add slot. Two
		// photos plus the slot give 6 - 3 = 3 more.
		PhotoDialogMultiple dialog = new PhotoDialogMultiple(this, R.style.myDialog, (maxNum - list.size()));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = getWindowWidth();
		dialog.getWindow().setAttributes(params);
	}

	@Override
	public void delPhoto(int position) {
		// The path is removed from both the name map and the list. "" is re-added if missing, so
		// deleting from a full grid restores the add slot.
		String path = picAdapter.getList().get(position);
		loadImgNames.remove(path);
		picAdapter.getList().remove(path);
		if (!picAdapter.getList().contains("")) {
			picAdapter.getList().add("");
		}
		picAdapter.notifyDataSetChanged();
	}

	@Override
	public void result(Object... objs) {
		boolean flag = (boolean) objs[0];
		if (flag) {
			int what = (int) objs[1];
			Map map = (Map) objs[2];
			switch (what) {
				case 3: {
					if (map != null && map.size() != 0) {
						int code = (int) map.get("code");
						if (code == 0) {
							// Result 11 makes MealRecordActivity reload its first page.
							setResult(11);
							finish();
						}
						String msg = (String) map.get("msg");
						ToastUtil.getToastUtil().showToast(this, "" + msg);
					}
				}
				break;
				case 9: {
					if (map != null && map.size() != 0) {
						int code = (int) map.get("code");
						if (code == 0) {
							String fileUrl = (String) map.get("fileurl");
							String imageRootPath = (String) map.get("imageRootPath");
							// The full URL is used for display and as the map key, while the bare
							// fileurl is what gets submitted.
							String imgNameFull = imageRootPath + fileUrl;
							if (loadImgNames != null) {
								loadImgNames.put(imgNameFull, fileUrl);
							}
							List<String> list = picAdapter.getList();
							// The new image is appended, then the placeholder is removed and
							// re-added at the end only while fewer than maxNum - 1 entries remain.
							list.add(imgNameFull);
							list.remove("");
							if (list.size() < (maxNum - 1)) {
								list.add("");
							}
							picAdapter.setList(list);
						} else {
							String msg = (String) map.get("msg");
							ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
						}
					}
				}
				break;
			}
		}
		// Runs for every outcome, including a failed flag, so the progress toast never stays up.
		hideProgressToast();
	}
}
