/*
 * Shows each TaskBeanInfo.TaskFile as an image: convert builds files_url + "/" + filepath and
 * loads it into the iv view through GlideUtils, with a gray default drawable.
 */
package com.nordania.csp.app.adapter.zjrw;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.utils.GlideUtils;

public class TaskFilePicAdapter extends BaseQuickAdapter<TaskBeanInfo.TaskFile, BaseViewHolder> {

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public String getFiles_url() {
        return files_url;
    }

    /**
     * Empty by default, so set it before binding; the setter does not refresh rows already shown.
     * A base of "base" and a path of "x.jpg" give "base/x.jpg".
     */
    String files_url = "";
    public TaskFilePicAdapter() {
        super(R.layout.item_taskfile_pic);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskBeanInfo.TaskFile item) {
        ImageView imageView = helper.getView(R.id.iv);
        String url = files_url+"/"+item.getFilepath();
        GlideUtils.getGlideUtils().loadGlide(
                mContext.getApplicationContext(),url, R.drawable.shape_default_bg_gray, imageView);
    }
}
