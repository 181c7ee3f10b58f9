/*
 * Text counterpart for TaskBeanInfo.DisposeFile: each item becomes one item_taskfile_text row
 * whose tv view shows its file name. The text is set on every convert, so a recycled row does not
 * keep a previous item's name.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;

public class TaskFileTextDisposeAdapter extends BaseQuickAdapter<TaskBeanInfo.DisposeFile, BaseViewHolder> {

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public String getFiles_url() {
        return files_url;
    }

    String files_url = "";
    public TaskFileTextDisposeAdapter() {
        super(R.layout.item_taskfile_text);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskBeanInfo.DisposeFile item) {
        TextView tv= ((TextView) helper.getView(R.id.tv));
        tv.setText(item.getFilename());
    }
}
