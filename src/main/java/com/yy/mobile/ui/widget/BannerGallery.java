/*
 * Shows a scrolling image banner with a row of radio-button dots, built from an inflated layout.
 * Banner data is kept in mData and handed to the gallery, and the dot row is rebuilt with one
 * button per item whenever data changes. When the gallery selects a position, the listener checks
 * the matching dot so the dots follow the gallery. Auto-scroll start and stop are passed straight
 * to the gallery.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.live.gson.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/***
 * 所有 图片 文字轮播 的 控件
 *
 */
public class BannerGallery extends RelativeLayout {

    private List<BannerInfo> mData = new ArrayList<BannerInfo>();
    private RadioGroup mRadios;
    private SimpleImageGallery mGallery;

    private AdapterView.OnItemSelectedListener mListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position is taken modulo the item count, so a gallery position past the end
            // still maps to a dot; with 3 items, position 7 checks dot 1. The empty check keeps
            // the modulo from dividing by zero.
            if (!CollectionUtils.isEmpty(mGallery.getData()))
                mRadios.check(mRadios.getChildAt(position % mGallery.getData().size()).getId());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    public BannerGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerGallery(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_gallery, this, true);
        mGallery = (SimpleImageGallery) findViewById(R.id.ad_gallery);
        mRadios = (RadioGroup) findViewById(R.id.ad_indicator);
        mGallery.setOnItemSelectedListener(mListener);
    }

    /**
     * 设置对象
     *
     * @param data 数据
     */
    public void setData(List<BannerInfo> data) {
        // Skipped when the list equals what is already shown, so an identical update does not
        // rebuild the dots or reset the selection to the first one.
        if (!mData.equals(data) && data != null) {
            mData.clear();
            mData.addAll(data);

            mGallery.setData(data);
            addRadios(data);
            if (mRadios.getChildCount() > 0) {
                mRadios.check(mRadios.getChildAt(0).getId());
            }
        }
    }

    /**
     * 添加图片数据
     *
     * @param data 添加数据
     */
    public void addData(List<BannerInfo> data) {
        if (data != null) {
            mData.addAll(data);
            mGallery.addData(data);
            // Rebuilds every dot from the gallery's full list rather than only the new items,
            // because addRadios clears the group first.
            addRadios(mGallery.getData());
        }
    }

    private void addRadios(List data) {
        mRadios.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setPadding(5, 5, 5, 5);
            // Each id is derived from the index, so ids within the group are distinct, which
            // RadioGroup.check needs to find the right button.
            radioButton.setId(i + 0x1234);
            radioButton.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.gallery_selector));
            mRadios.addView(radioButton, generateDefaultParam());
        }
    }

    private RadioGroup.LayoutParams generateDefaultParam() {
        // Each dot is sized to the pixel dimensions of this drawable, which is decoded again for
        // every button.
        Bitmap tmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gallery_dot_1);
        return new RadioGroup.LayoutParams(tmp.getWidth(), tmp.getHeight());
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        mGallery.setOnItemClickListener(listener);
    }

    /**
     * 开启自动滚动
     */
    public void startAutoScroll() {
        mGallery.startAutoScroll();
    }

    /**
     * 停止自动滚动
     */
    public void endAutoScroll() {
        mGallery.stopAutoScroll();
    }

}
