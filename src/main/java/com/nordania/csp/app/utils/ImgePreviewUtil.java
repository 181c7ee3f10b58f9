/*
 * Builds lists of ThumbViewInfo for an image preview. Each entry holds an image URL and the
 * on-screen rectangle of the view the image was opened from.
 */
package com.nordania.csp.app.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.nordania.csp.app.customview.imgepreview.ThumbViewInfo;

import java.util.ArrayList;

public class ImgePreviewUtil {

    public static ArrayList<ThumbViewInfo> initImgData(String imgUrl, View imageView) {
        // Example: ".../newFaceImages/x.jpg" becomes ".../big/newFaceImages/x.jpg". Only the parts
        // before and after the first marker are kept.
        if (imgUrl.contains("newFaceImages")) {
            String[] split = imgUrl.split("newFaceImages");
            String before = split[0];
            String after = split[1];
            Logger.i("initImgData_", before + "-----" + after);
            imgUrl = new StringBuffer()
                    .append(before)
                    .append("big/")
                    .append("newFaceImages")
                    .append(after).toString();
        }
        ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
        ThumbViewInfo info = new ThumbViewInfo();
        info.setUrl(imgUrl);
        Rect bounds = new Rect();
        // Fills bounds with the view's visible area in screen coordinates.
        imageView.getGlobalVisibleRect(bounds);
        info.setBounds(bounds);
        thumbViewInfos.add(info);
        return thumbViewInfos;
    }

    /**
     * Every entry gets the bounds of the same view. A null or empty list gives an empty list.
     */
    public static ArrayList<ThumbViewInfo> initImgData(ArrayList<String> imgUrlList, View imageView) {
        ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
        if (imgUrlList == null || imgUrlList.size() == 0) {
            return thumbViewInfos;
        }
        for (int i = 0; i < imgUrlList.size(); i++) {
            String url = imgUrlList.get(i);
            // Entries that are empty or do not contain "http" are skipped, so the result can be
            // shorter than the input.
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                ThumbViewInfo info = new ThumbViewInfo();
                info.setUrl(url);
                Rect bounds = new Rect();
                imageView.getGlobalVisibleRect(bounds);
                info.setBounds(bounds);
                thumbViewInfos.add(info);
            }
        }
        return thumbViewInfos;
    }
}
