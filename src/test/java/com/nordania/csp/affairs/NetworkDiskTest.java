/*
 * Opens the network disk from the third material of a 出生登记 application, reusing
 * ShiXiangApplyTest's apply and form; the disk starts with two files. A gallery picture is
 * uploaded, and the confirm is refused until a file name is typed, after which the list grows to
 * three. The second row is then deleted by swiping it. Finally the first remaining file is checked
 * and submitted, and the material row shows it as uploaded.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.MyNetworkDiskActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;

import org.junit.Test;

/** From a material of an application: my network disk — upload (named), delete, pick one to attach. */
public class NetworkDiskTest extends AffairsBase {

    @Test
    public void uploadDeleteAndAttach() throws Exception {
        ShiXiang_NewActivity sx = ShiXiangApplyTest.apply("出生登记");
        ShiXiangApplyTest.form(sx);
        tap(sx.findViewById(R.id.tvItem2Next));
        RecyclerView materials = sx.findViewById(R.id.rvSubmitCaiLiao);
        tap(row(materials, 3, 0));
        MyNetworkDiskActivity disk = next(sx, MyNetworkDiskActivity.class);
        RecyclerView files = disk.findViewById(R.id.rv);
        assertEquals("免冠照片.png", text(row(files, 2, 0), R.id.tvName));

        tap(disk.findViewById(R.id.tvRight));
        tap(inDialog(R.id.btTakePicture));
        galleryPick(disk);
        tap(inDialog(R.id.btComfire));
        waitForToast("请输入文件名");
        ((EditText) dialog().findViewById(R.id.etEditValue)).setText("出生医学证明");
        tap(dialog().findViewById(R.id.btComfire));
        waitForToast("上传成功");
        // The typed name gains the picked image's .jpg ending, and the new file is listed first.
        waitForText(row(files, 3, 0).findViewById(R.id.tvName), "出生医学证明.jpg");

        View second = row(files, 3, 1);
        // Delete is hidden behind a swipe: the row is swiped left to reveal its 删除 button.
        swipeLeft(files, second);
        tapText(second, "删除");
        waitForToast("删除成功");
        assertEquals(2, files.getAdapter().getItemCount());

        tap(row(files, 2, 0).findViewById(R.id.ivCheck));
        tap(disk.findViewById(R.id.tvSubmit));
        back(disk, sx);
        assertEquals("已上传“出生医学证明”", text(row(materials, 3, 0), R.id.tvFileName));
    }
}
