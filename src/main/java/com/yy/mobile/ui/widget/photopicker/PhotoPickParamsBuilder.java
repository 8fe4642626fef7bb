/*
 * Collects photo-picker options in a Bundle under fixed string keys, the same keys
 * PhotoPickPreviewActivity reads for amount, maximum size, bucket id, selected paths and touch
 * sort. Setters can be called in any order, and a repeated call overwrites the earlier value.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPickParamsBuilder {
    private Bundle data;

    public PhotoPickParamsBuilder() {
        data = new Bundle();
    }

    /**
     * Copies the other builder's current options through its build(), so the two builders change
     * independently afterwards.
     */
    public PhotoPickParamsBuilder(PhotoPickParamsBuilder another) {
        data = new Bundle();
        data.putAll(another.build());
    }

    public void setAmount(int amount) {
        data.putInt("params_picture_amount", amount);
    }

    public void setMaxSize(int max) {
        data.putInt("params_picture_max_size", max);
    }

    public void setItemCheckboxStyle(int style) {
        data.putInt("params_item_checkbox_style", style);
    }

    public void setThemeColorResId(int themeId) {
        data.putInt("params_theme_color_res_id", themeId);
    }

    public void setBucketId(String bucketId) {
        data.putString("params_bucket_id", bucketId);
    }

    public void setHideTitleRight(boolean isHide) {
        data.putBoolean("params_hide_title_right", isHide);
    }

    public void setCompleteButtonText(String text) {
        data.putString("params_complete_button_text", text);
    }

    public void setCompleteButtonTextColorResId(int resId) {
        data.putInt("params_complete_button_text_res_id", resId);
    }

    public void setCompleteButtonTextBackgroundResId(int resId) {
        data.putInt("params_complete_button_background_res_id", resId);
    }

    public void setTitleImage(int resId) {
        data.putInt("params_title", resId);
    }

    public void setSelectedImagePaths(ArrayList<String> paths) {
        data.putStringArrayList("params_selected_paths", paths);
    }

    public void setIsNeedTouchSort(boolean sort) {
        data.putBoolean("params_touch_sort", sort);
    }

    /**
     * Each call returns a new Bundle, so later setters do not alter bundles already handed out;
     * the copy is shallow, so a selected-paths list stays shared.
     */
    public Bundle build() {
        return new Bundle(data);
    }
}
