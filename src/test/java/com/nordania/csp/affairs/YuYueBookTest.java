/*
 * Tests booking through 预约办事 on tab 2: a department list, then that department's services, then a
 * screen with one day page per ViewPager tab. Each day page is a YuYueFragment holding a slot
 * list. book() moves the given Calendar to the first weekday after today, opens that page, books
 * its first slot once the dialog names 出生登记, and returns the 我的预约 screen. The calling test checks
 * the booked date against that same Calendar. findAServiceByKeyword checks the empty-search toast,
 * a keyword search, and a second search run from the keyboard's search action.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.YuYueActivity;
import com.nordania.csp.app.activity.YuYueDepartmentActivity;
import com.nordania.csp.app.activity.YuYueDepartmentSearchResultActivity;
import com.nordania.csp.app.activity.YuYueRecordActivity;
import com.nordania.csp.app.fragment.YuYueFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** 预约办事 -> a department -> a service -> a day's time slot -> confirm -> 我的预约. */
public class YuYueBookTest extends AffairsBase {

    @Test
    public void bookASlotAtADepartment() {
        Calendar day = Calendar.getInstance();
        YuYueRecordActivity records = book(meTab(1, "13800000001"), day);
        View booked = row(records.findViewById(R.id.rv), 3, 0);
        // day was moved forward by book(), so this is the booked weekday's date; starting on a
        // Friday, for example, it is the following Monday.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(booked, R.id.tvYuYueDate));
        assertEquals("09:00-10:00", text(booked, R.id.tvYuYuePeriod));
    }

    /** Books 出生登记's first slot on the first working day after today (day moves there); 我的预约 then opens. */
    static YuYueRecordActivity book(TabNewActvity main, Calendar day) {
        tab(main, 2);
        tapText(main, "预约办事");
        YuYueDepartmentActivity depts = next(main, YuYueDepartmentActivity.class);
        tap(row(depts.findViewById(R.id.rv), 3, 0));
        YuYueDepartmentSearchResultActivity services = next(depts, YuYueDepartmentSearchResultActivity.class);
        tap(row(services.findViewById(R.id.rv), 2, 0));
        YuYueActivity days = next(services, YuYueActivity.class);

        // the first working day after today: its first slot is still to come
        int page = 0;
        // page counts the days ahead and doubles as the tab index: from a Friday, Saturday gives 1
        // and Sunday 2, and the loop stops at Monday with 3.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
            page++;
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        // Waits for the first day page's list to exist before the pager is switched.
        dayList(days, 0);
        ((ViewPager) days.findViewById(R.id.moreTabViewPager)).setCurrentItem(page);
        // Runs after setCurrentItem so the page switch is carried out before the page's list is
        // looked up.
        idle();
        // Each day has six slots; the first reads 09:00 - 10:00 here with spaces, and 09:00-10:00
        // in the booking record without them.
        View slot = row(dayList(days, page), 6, 0);
        assertEquals("09:00 - 10:00", text(slot, R.id.tvTime));
        tap(slot.findViewById(R.id.tvYuYue));
        assertEquals("出生登记", ((TextView) inDialog(R.id.tvShiXiang)).getText().toString());
        tap(inDialog(R.id.btSubmit));
        waitForToast("预约成功");
        return next(days, YuYueRecordActivity.class);
    }

    @Test
    public void findAServiceByKeyword() {
        TabNewActvity main = meTab(1, "13800000001");
        tab(main, 2);
        tapText(main, "预约办事");
        YuYueDepartmentActivity depts = next(main, YuYueDepartmentActivity.class);
        tap(depts.findViewById(R.id.tvSearch));
        waitForToast("请输入事项名称");
        type(depts, R.id.etSearch, "登记");
        tap(depts.findViewById(R.id.tvSearch));
        YuYueDepartmentSearchResultActivity found = next(depts, YuYueDepartmentSearchResultActivity.class);
        RecyclerView rv = found.findViewById(R.id.rv);
        assertEquals("企业设立登记", text(row(rv, 2, 1), R.id.tv));
        type(found, R.id.etSearch, "户口");
        ((TextView) found.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("户口迁入", text(row(rv, 1, 0), R.id.tv));
    }

    /** The slot list of the day tab at index. */
    private static RecyclerView dayList(final YuYueActivity a, final int index) {
        // The list is rebuilt on each poll, keeping only YuYueFragments whose views already exist,
        // in the order the fragment manager lists them.
        final List<YuYueFragment> pages = new ArrayList<YuYueFragment>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pages.clear();
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    if (f instanceof YuYueFragment && f.getView() != null) pages.add((YuYueFragment) f);
                }
                // True once a page exists at index; that index only matches the day tab while the
                // fragments are listed in tab order.
                return pages.size() > index;
            }
        });
        return pages.get(index).getView().findViewById(R.id.rv);
    }
}
