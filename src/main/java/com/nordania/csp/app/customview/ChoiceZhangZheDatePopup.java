/*
 * Picks a date range, held as plain text in a start field and an end field, and hands it to an
 * ITextPopCallBack as "start&end" on submit. An incoming range in the same form pre-fills both
 * fields. Tapping a field opens a year-month-day TimeSelector for it. The radio group fills both
 * fields from StringUtil presets or clears them. Submit reports an empty string unless both fields
 * are filled, then dismisses.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.StringUtil;

import java.util.Calendar;

import org.feezu.liuli.timeselector.TimeSelector;

import razerdp.basepopup.BasePopupWindow;

public class ChoiceZhangZheDatePopup extends BasePopupWindow implements View.OnClickListener {

    Activity context;
    TextView tvSubmit, tvCancel;
    TextView tvSTime, tvETime;

    RadioButton rbAll, rbToday, rbYestDay, rbToMonth, rbYestMonth;
    RadioGroup gpAll;

    public ChoiceZhangZheDatePopup(Activity context, String date, final ITextPopCallBack api) {
        super(context);
        this.context = context;
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSTime = (TextView) findViewById(R.id.tvSTime);
        tvETime = (TextView) findViewById(R.id.tvETime);


        rbAll = (RadioButton) findViewById(R.id.rbAll);
        rbToday = (RadioButton) findViewById(R.id.rbToday);
        rbYestDay = (RadioButton) findViewById(R.id.rbYestDay);
        rbToMonth = (RadioButton) findViewById(R.id.rbToMonth);
        rbYestMonth = (RadioButton) findViewById(R.id.rbYestMonth);
        gpAll = (RadioGroup) findViewById(R.id.gpAll);

        // A null or empty date leaves both fields blank. Otherwise the piece before the first "&"
        // goes to the start field and the next piece to the end field, so "A&B" fills them with A
        // and B.
        if (!TextUtils.isEmpty(date)) {
            String[] dates = date.split("&");
            tvSTime.setText(dates[0]);
            tvETime.setText(dates[1]);
        }

        tvCancel.setVisibility(View.VISIBLE);
        setAllowDismissWhenTouchOutside(true);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null) {
                    String dateS = "";
                    String startTime = tvSTime.getText().toString();
                    String endTime = tvETime.getText().toString();
                    // A half-filled range collapses to "", so the callback gets either both dates
                    // or an empty string. It is still called in the empty case.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        dateS = startTime + "&" + endTime;
                    }
                    api.popupCallBack(dateS);
                }

                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDate(tvSTime);
            }
        });
        tvETime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDate(tvETime);
            }
        });

        gpAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Clearing both fields means a submit right after this choice reports an empty
                    // string.
                    case R.id.rbAll:
                        tvSTime.setText("");
                        tvETime.setText("");
                        break;
                    case R.id.rbToday:
                        // The single-day presets put the same string in both fields, so the range
                        // starts and ends on one day; the offsets passed to getDateDay are 0 here
                        // and -1 below.
                        String dateStr = StringUtil.getDateDay(0);
                        tvSTime.setText(dateStr);
                        tvETime.setText(dateStr);
                        break;
                    case R.id.rbYestDay:
                        String dateStr2 = StringUtil.getDateDay(-1);
                        tvSTime.setText(dateStr2);
                        tvETime.setText(dateStr2);
                        break;
                    case R.id.rbToMonth:
                        // The month presets take the first and last day from StringUtil with the
                        // same offset for both, 0 in this case and -1 in the next.
                        String monthFirstStr2 = StringUtil.getDateMonthFirstDay(0);
                        String monthLastStr2 = StringUtil.getDateMonthLastDay(0);
                        tvSTime.setText(monthFirstStr2);
                        tvETime.setText(monthLastStr2);
                        break;
                    case R.id.rbYestMonth:
                        String monthFirstStr = StringUtil.getDateMonthFirstDay(-1);
                        String monthLastStr = StringUtil.getDateMonthLastDay(-1);
                        tvSTime.setText(monthFirstStr);
                        tvETime.setText(monthLastStr);
                        break;
                }
            }
        });
    }


    /**
     * Opens a year-month-day picker for one field and writes the picked date back into that field.
     * The picker starts at the field's own date with " 00:00" appended, or at the current time if
     * the field is empty. Its allowed range runs from a fixed lower bound up to one hundred years
     * after now.
     */
    void choiceDate(final TextView tv) {
        Calendar calStart = Calendar.getInstance();
        String defaultDate = tv.getText().toString();
        if (!TextUtils.isEmpty(defaultDate)) {
            defaultDate += " 00:00";
        } else {
            defaultDate = StringUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }
        String mTime = defaultDate;
        Calendar calEnd = Calendar.getInstance();
        // The upper bound is built from the current date with 100 added to the year. Month is
        // Calendar.MONTH plus one because Calendar counts months from zero. No part is
        // zero-padded, so month 3 and day 5 come out as "-3-5".
        String dateEnd = new StringBuffer().append(calEnd.get(Calendar.YEAR) + 100).append("-").append(calEnd.get(Calendar.MONTH) + 1)
                .append("-").append(calEnd.get(Calendar.DAY_OF_MONTH))
                .append(" ").append(calEnd.get(Calendar.HOUR_OF_DAY)).append(":").append(calEnd.get(Calendar.MINUTE)).toString();
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns a date with a time. Only the part before the first space is
                // kept, so the field holds just the date that the " 00:00" suffix above is
                // appended to.
                if (!TextUtils.isEmpty(time)) {
                    if (time.contains(" ")) {
                        String[] times = time.split(" ");
                        time = times[0];
                    }
                    tv.setText(time);
                }
            }
        }, "1917-01-01 00:00", dateEnd);
        timeSelector.setTitle("请选择日期");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show(mTime);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation is a single default alpha fade wrapped in a set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_zhz_choice_date);
    }

    @Override
    public void onClick(View v) {

    }


    public interface ITextPopCallBack {
        void popupCallBack(String text);
    }
}
