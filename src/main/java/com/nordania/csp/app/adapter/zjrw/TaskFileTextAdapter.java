/*
 * Lists each TaskBeanInfo.TaskFile as one text row in item_taskfile_text, putting its file name
 * into the tv view. BaseQuickAdapter calls convert on every bind, so a recycled row gets the
 * current item's name.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;

public class TaskFileTextAdapter extends BaseQuickAdapter<TaskBeanInfo.TaskFile, BaseViewHolder> {

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public String getFiles_url() {
        return files_url;
    }

    String files_url = "";
    public TaskFileTextAdapter() {
        super(R.layout.item_taskfile_text);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskBeanInfo.TaskFile item) {
        TextView tv= ((TextView) helper.getView(R.id.tv));
        tv.setText(item.getFilename());
    }
}
