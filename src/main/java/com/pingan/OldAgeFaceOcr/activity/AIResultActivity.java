/*
 * Runs a two-step eligibility check: a remote face comparison, then a household-registration
 * lookup by id number. Each comparison callback starts the lookup, so the face flags are stored
 * before the lookup result is read. The lookup either copies the address fields into the shared
 * SubmitInfo and moves to SubmitActivity, or shows a failed-result screen. The wait dialog opened
 * in initView is hidden on each of these paths. Constants.COMPARE_COUNT is static, so the
 * failed-comparison count survives across instances of this screen.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.OldAgeFaceOcr.request.census.CensusRemote;
import com.pingan.OldAgeFaceOcr.request.census.OnCensusListener;
import com.pingan.OldAgeFaceOcr.request.idCompare.FaceCompare;
import com.pingan.OldAgeFaceOcr.request.idCompare.OnCompareListener;
import com.pingan.OldAgeFaceOcr.request.ocr.StreetBean;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;
import com.pingan.OldAgeFaceOcr.utils.ToastUtils;
import com.pingan.filo.R;

import java.util.List;

import org.json.JSONObject;

public class AIResultActivity extends BaseToolBarActivity implements OnCompareListener,OnCensusListener {

    /**
     * Both keep "0" until compareSuccess stores the values returned by the comparison service.
     */
    private String faceCompSimilty = "0";
    private String faceCompResult = "0";


    private String idNum;
    private String idName;
    /**
     * These flags stay false when compareError is called instead of compareSuccess, so that path
     * can never reach enterSubmit.
     */
    private boolean compareSucc;
    private boolean bioSucc;
    /**
     * Set true only when the lookup returns code "0" with at least one person record.
     */
    private boolean isLocal;
    private String token;

    private View content;
    //基本信息
    private TextView resultName;
    private TextView resultAge;
    private TextView resultRegister;
    private ImageView mResultRegisterImage;
    private TextView resultBio;
    private TextView resultCompare;

    private ImageView resultImg;
    private TextView resultMsg;
    private ImageView resultBioImg;
    private TextView resultstr;
    private TextView resultCompareMsg;
    private TextView btn;

    private SubmitInfo submitInfo;


    @Override
    protected int getContentView() {
        return R.layout.ai_activity_result;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // initView must run before initEvent because the network callbacks write into the views;
        // initData supplies the id number, name and token those calls send.
        initData();
        initView();
        initEvent();

    }

    @Override
    protected void back() {
        finish();
    }

    private void initData() {
        // The launching Intent must carry a SubmitInfo under the key "submitInfo".
        Bundle bundle = getIntent().getExtras();
        submitInfo = (SubmitInfo) bundle.get("submitInfo");

        idNum = submitInfo.getIdentityCard();

        idName = submitInfo.getUserName();
        token = submitInfo.getToken();
    }

    private void initView() {


        content = findViewById(R.id.content);
        // The result area stays hidden behind the wait dialog until a lookup callback shows it or
        // leaves the screen.
        content.setVisibility(View.GONE);
        showWaitDialog("信息核对中，请稍后");

        resultImg = (ImageView) findViewById(R.id.resultImg);
        resultMsg = (TextView) findViewById(R.id.resultMsg);

        // 基本信息
        resultName = (TextView) findViewById(R.id.result_name);
        resultAge = (TextView) findViewById(R.id.result_age);
        resultRegister = (TextView) findViewById(R.id.result_register);
        mResultRegisterImage = (ImageView) findViewById(R.id.result_register_image);
        resultBio = (TextView) findViewById(R.id.result_bio);
        resultBioImg = (ImageView) findViewById(R.id.result_bio_image);
        resultCompare = (TextView) findViewById(R.id.result_compare);
        resultstr = (TextView) findViewById(R.id.result_str);
        resultCompareMsg = (TextView) findViewById(R.id.result_compare_msg);


        btn = (TextView) findViewById(R.id.btn);
    }

    private void initEvent() {
        startIdCompare();
    }


    private String cityCode = "";
    private String districtCode = "";
    private String streetCode = "";
    private String census = "";
    private String address = "";
    private String province = "";
    private String community = "";
    private String village = "";
    private String road = "";
    private String road_num = "";
    private String building = "";
    private String room_num = "";

    //人脸识别
    private void startIdCompare() {
        // The result comes back through compareSuccess or compareError on this activity.
        new FaceCompare().setOnCompareListener(this).compare(idNum, idName,submitInfo.getFaceImgBase());
    }

    //户籍查询
    private void startCensus() {
        // The token authenticates the lookup; a server code of "-1000" is handled as an expired
        // token in onCensusSuccess.
        new CensusRemote().setOnCensusListener(this).get(token, idNum);
    }

    @Override
    public void compareSuccess(String faceCompResult, String faceCompMsg, boolean bioSucc, String faceCompSimilty) {
        // A result of "1" counts as a match and resets the static counter. Any other value
        // increments it, so the counter holds consecutive failures; showResult reveals an extra
        // message once it reaches 3.
        if (faceCompResult.equals("1")) {
            compareSucc = true;
            Constants.COMPARE_COUNT = 0;
        } else {
            compareSucc = false;
            Constants.COMPARE_COUNT++;
        }
        this.faceCompResult = faceCompResult;
        this.faceCompSimilty = faceCompSimilty;
        this.bioSucc = bioSucc;
        // The lookup runs whatever the comparison outcome, so the screen can still report
        // residency after a failed match.
        startCensus();
    }


    @Override
    public void compareError(String result) {
        //网络错误，
        startCensus();
    }


    /**
     * 户籍查询成功
     */
    @Override
    public void onCensusSuccess(String result) {
        try {
            JSONObject root = new JSONObject(result);
            // Any code other than "0" ends the check here with isLocal false.
            String resultCode = root.optString("code");
            if(!"0".equals(resultCode)){

                isLocal = false;
                // 查询失败
                hideWaitDialog();
                // CLEAR_TOP with SINGLE_TOP reuses an existing SelectActivity and drops the
                // screens above it in the task, this one included.
                if ("-1000".equals(resultCode)) {
                    ToastUtils.show(this, "token失效，请重新登录");
                    Intent in = new Intent(this, SelectActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(in);
                } else {
                    // Every other non-zero code is shown as not local, with the age and face
                    // results beside it.
                    resultRegister.setText("非福田");
                    showResult();

                }
            }else{
               //成功
                StreetBean streetBean = new Gson().fromJson(result, StreetBean.class);
                List<StreetBean.PersonBean> array = streetBean.getData();
                if (array != null && array.size() > 0) {
                    StreetBean.PersonBean person = array.get(0);


                    resultRegister.setText("福田");
                    isLocal = true;
                    resultRegister.setVisibility(View.GONE);
                    mResultRegisterImage.setVisibility(View.VISIBLE);
                    mResultRegisterImage.setImageResource(R.mipmap.ai_image_pass);
                    // A missing birthday is filled from the id card number before the form moves
                    // on.
                    if (submitInfo.getBirthday() == null) {
                        submitInfo.setBirthday(StringUtil.getBirth(submitInfo.getIdentityCard()));
                    }
                    if (person != null) {

                        address = person.getStreet_name();
                        streetCode = person.getStreet_code();

                        // For a street code of nine characters such as "123456789", cityCode
                        // becomes "123" and districtCode "456". Codes of six characters or fewer
                        // leave both empty.
                        if (!TextUtils.isEmpty(streetCode) && streetCode.length() > 6) {
                            cityCode = streetCode.substring(0, 3);
                            districtCode = streetCode.substring(3, 6);
                        }
                        // parseStreetBean turns null or empty parts into "", so SubmitActivity
                        // receives empty strings rather than nulls.
                        province = parseStreetBean(person.getProvince());
                        community = parseStreetBean(person.getCommunity());
                        village = parseStreetBean(person.getVillage());
                        road = parseStreetBean(person.getRoad());
                        road_num = parseStreetBean(person.getRoad_num());
                        building = parseStreetBean(person.getBuilding());
                        room_num = parseStreetBean(person.getRoom_num());

                        census = person.getCity() + person.getDistrict() + person.getStreet_name();
                        // A sex of "1" maps to the male label; any other value maps to the female
                        // label.
                        submitInfo.setGender(person.getSex().equals("1") ? "男" : "女");
                    }

                    // isLocal is already true on this branch, so submission needs only age 70 or
                    // over plus both face checks. Otherwise the failure screen explains which
                    // check failed.
                    if (StringUtil.getOld(idNum) >= 70 && bioSucc && compareSucc) {
                        enterSubmit();
                    } else {
                        hideWaitDialog();
                        showResult();
                    }
                } else {
                    resultRegister.setText("非福田");

                    isLocal = false;
                    showResult();
                    hideWaitDialog();
                }

            }

        } catch (Exception e) {
            isLocal = false;
            showResult();
            // These texts are set after showResult so they replace the reason line it chose.
            resultRegister.setText("查询失败");
            resultstr.setText("户籍查询失败");
            hideWaitDialog();
        }
    }

    /**
     * 户籍查询失败
     */
    @Override
    public void onCensusError(String result) {
        isLocal = false;
        showResult();
        resultRegister.setText("查询失败");
        resultstr.setText("户籍查询失败");
        hideWaitDialog();

    }

    /**
     * Normalises an optional address part to a non-null string.
     */
    private String parseStreetBean(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * The collected fields reach the next screen only through submitInfo. Calling finish keeps the
     * back button from returning to this result.
     */
    private void enterSubmit() {
        Intent intent = new Intent(AIResultActivity.this, SubmitActivity.class);
        submitInfo.setCityCode(cityCode);
        submitInfo.setDistrictCode(districtCode);
        submitInfo.setStreetCode(streetCode);
        submitInfo.setCensus(census);
        submitInfo.setCensusStreet(address);
        submitInfo.setProvince(province);
        submitInfo.setCommunity(community);
        submitInfo.setVillage(village);
        submitInfo.setRoad(road);
        submitInfo.setRoad_num(road_num);
        submitInfo.setBuilding(building);
        submitInfo.setRoom_num(room_num);
        submitInfo.setFaceCompSimilty(faceCompSimilty);
        submitInfo.setFaceCompResult(faceCompResult);
        intent.putExtra("submitInfo", submitInfo);
        startActivity(intent);
        hideWaitDialog();
        finish();

    }

    /**
     * The header always shows the failed state with a retry button. Only one reason line is
     * chosen, in priority order: age under 70, then not local, then feature check, then face
     * comparison. For example, age 72, local, feature check passed, comparison failed and
     * COMPARE_COUNT at 3 shows the comparison message plus resultCompareMsg.
     */
    private void showResult() {

        content.setVisibility(View.VISIBLE);
        resultName.setText(idName);
        resultAge.setText(StringUtil.getOld(idNum) + "");
        // The pass state is shown as an image and the fail state as text, so each branch hides one
        // view and shows the other.
        if (bioSucc) {
            resultBio.setText("通过");
            resultBio.setVisibility(View.GONE);
            resultBioImg.setImageDrawable(getResources().getDrawable(R.mipmap.ai_image_result_bio_pass));
            resultBioImg.setVisibility(View.VISIBLE);
        } else {
            resultBio.setText("不通过");
            resultBio.setVisibility(View.VISIBLE);
            resultBioImg.setImageDrawable(getResources().getDrawable(R.mipmap.ai_image_result_bio_nopass));
            resultBioImg.setVisibility(View.GONE);
        }

        if (compareSucc) {

            resultCompare.setTextColor(getResources().getColor(R.color.colorTextBlack));
            resultCompare.setText("成功");
        } else {
            resultCompare.setTextColor(getResources().getColor(R.color.colorTextRed));
            resultCompare.setText("失败");
        }

        resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ai_image_nopass));
        resultMsg.setText("不通过");
        btn.setText("返回重试");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (StringUtil.getOld(idNum) < 70) {
            resultstr.setText("年龄不符合要求，未达到申报标准");
            // This replaces the text set on the line above, so only this wording is displayed.
            resultstr.setText("此项业务有年龄要求，\n您未达到申报标准");
        } else {
            if (!isLocal) {
                resultstr.setText("不通过，非福田户籍");
            } else {
                if (!bioSucc) {
                    resultstr.setText("特征检测失败，请重试");
                } else {
                    if (!compareSucc) {
                        resultstr.setText("人脸比对失败，请重试");
                        if (Constants.COMPARE_COUNT >= 3) {
                            resultCompareMsg.setVisibility(View.VISIBLE);
                        }
                    }else{
                        resultstr.setText("年龄符合要求，达到\n申报标准");
                    }
                }
            }
        }

    }

    /**
     * 网络请求失败
     */
    private void showNetError() {

        content.setVisibility(View.VISIBLE);
        resultName.setText(idName);
        resultAge.setText(StringUtil.getOld(idNum) + "");
        resultBioImg.setImageDrawable(getResources().getDrawable(R.mipmap.ai_image_result_bio_nopass));
        resultCompare.setText("失败");
        resultstr.setText("网络请求失败，请重试");
        resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ai_image_nopass));
        resultMsg.setText("不通过");
        btn.setText("返回重试");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    @Override
    protected CharSequence setBarTitle() {
        return "核对结果";
    }
}
