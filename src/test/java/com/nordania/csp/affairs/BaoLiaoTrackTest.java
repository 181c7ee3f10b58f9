/*
 * Checks the list of one's own reports and a report's page. firstReport reaches that page the same
 * way for both tests: Me, the report editor's right-hand button, then the first of two listed
 * reports. One test reads the location and the third progress step, then opens a picture in the
 * photo viewer. The other rates the handled report, meeting the comment screen's two checks
 * (rating, then text) before a good submit closes it. The rate button then disappears and a fourth
 * progress step carries the comment.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaoLiaoActivity;
import com.nordania.csp.app.activity.BaoLiaoCommentActivity;
import com.nordania.csp.app.activity.BaoLiaoEditActivity;
import com.nordania.csp.app.activity.BaoLiaoInfoActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;

import org.junit.Test;

/** 我的报料 lists the reports; a report's page shows its progress and pictures; rating a handled one. */
public class BaoLiaoTrackTest extends AffairsBase {

    /** Me -> 随手爆料 -> 我的报料 -> the first report (the handled street-light one). */
    private static BaoLiaoInfoActivity firstReport() {
        TabNewActvity main = meTab(1, "13800000001");
        tap(main.findViewById(R.id.rlayBaoliao));
        BaoLiaoEditActivity edit = next(main, BaoLiaoEditActivity.class);
        tap(edit.findViewById(R.id.tvRight));
        BaoLiaoActivity list = next(edit, BaoLiaoActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The second report is already rated and the first is still rateable; rateAHandledReport
        // depends on the first being 可评价.
        assertEquals("已评价", text(row(rv, 2, 1), R.id.tvStatus));
        View first = row(rv, 2, 0);
        assertEquals("可评价", text(first, R.id.tvStatus));
        tap(first);
        BaoLiaoInfoActivity info = next(list, BaoLiaoInfoActivity.class);
        waitForText(info.findViewById(R.id.tvBaoLiaoInfo), "路灯连续三晚不亮");
        return info;
    }

    @Test
    public void reportProgressAndPicture() {
        BaoLiaoInfoActivity info = firstReport();
        assertEquals("福田区福中路与金田路交叉口", text(info, R.id.tvLocation));
        assertEquals("已更换灯具，处理完毕", text(row(info.findViewById(R.id.rv), 3, 2), R.id.tvInfo));
        GridView pictures = info.findViewById(R.id.gv);
        // No real touch happens here, so the grid's item click is fired by hand with a freshly
        // built cell for position 0; it must open the photo viewer.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        next(info, PhotoActivity.class);
    }

    @Test
    public void rateAHandledReport() {
        BaoLiaoInfoActivity info = firstReport();
        tap(info.findViewById(R.id.tvComment));
        BaoLiaoCommentActivity comment = next(info, BaoLiaoCommentActivity.class);
        tap(comment.findViewById(R.id.tvSubmit));
        waitForToast("请对选择评分");
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        tap(comment.findViewById(R.id.tvSubmit));
        waitForToast("请输入评价内容");
        type(comment, R.id.et, "维修及时，路灯已经亮了");
        tap(comment.findViewById(R.id.tvSubmit));
        waitForFinish(comment);
        // Once the comment screen has finished, the report's page must reflect the rating: the
        // rate button gone and the progress list grown from three steps to four.
        back(comment, info);
        waitForGone(info.findViewById(R.id.tvComment));
        assertTrue(text(row(info.findViewById(R.id.rv), 4, 3), R.id.tvInfo).contains("维修及时"));
    }
}
