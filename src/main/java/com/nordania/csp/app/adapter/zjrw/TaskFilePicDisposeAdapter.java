/*
 * Does the same image binding as TaskFilePicAdapter, but for TaskBeanInfo.DisposeFile items:
 * files_url + "/" + filepath is loaded into iv through GlideUtils with a gray default drawable.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.utils.GlideUtils;

public class TaskFilePicDisposeAdapter extends BaseQuickAdapter<TaskBeanInfo.DisposeFile, BaseViewHolder> {

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public String getFiles_url() {
        return files_url;
    }

    /**
     * If left empty, an item binds to "/" followed by its path; the setter only stores the value,
     * so rows already shown keep their old URL until they are rebound.
     */
    String files_url = "";
    public TaskFilePicDisposeAdapter() {
        super(R.layout.item_taskfile_pic);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskBeanInfo.DisposeFile item) {
        ImageView imageView = helper.getView(R.id.iv);
        String url = files_url+"/"+item.getFilepath();
        GlideUtils.getGlideUtils().loadGlide(
                mContext.getApplicationContext(),url, R.drawable.shape_default_bg_gray, imageView);
    }
}
