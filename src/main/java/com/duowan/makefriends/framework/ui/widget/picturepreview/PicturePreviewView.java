/*
 * Wraps a ViewPager driven by a PicturePreviewAdapter, both set up from a layout in the
 * constructor. Image, page and click calls are forwarded to them. The view keeps the click
 * listener itself and passes it to the adapter each time it is set.
 */
package com.duowan.makefriends.framework.ui.widget.picturepreview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duowan.makefriends.framework.R;

import java.util.List;

/**
 * 说明:图片预览
 */
public class PicturePreviewView extends FrameLayout {
    private ViewPager viewPager;
    private PicturePreviewAdapter adapter;
    OnViewClickListener clickListener;

    public PicturePreviewView(@NonNull Context context) {
        this(context, null);
    }

    public PicturePreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; the inflated layout must contain a ViewPager with id
     * pic_view_pager.
     */
    public PicturePreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fw_picture_preview_layout, this);
        viewPager = (ViewPager) findViewById(R.id.pic_view_pager);
        adapter = new PicturePreviewAdapter(context);
        viewPager.setAdapter(adapter);
        adapter.setOnViewClickListener(clickListener);
    }

    public void setImages(List<String> images){
        adapter.setImages(images);
    }

    /**
     * Replaces the adapter's listener too, so later taps report through the new listener.
     */
    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
        if(adapter != null){
            adapter.setOnViewClickListener(this.clickListener);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public int getCurrentItem(){
        return viewPager.getCurrentItem();
    }

    /**
     * ViewPager clamps an out-of-range item to the existing pages.
     */
    public void setCurrentItem(int item){
        viewPager.setCurrentItem(item);
    }

    /**
     * Out-of-range positions are ignored; otherwise the pager drops the removed page and shifts
     * the later ones.
     */
    public void removeImage(int position){
        adapter.removeImage(position);
    }

    public int getCount(){
        return adapter.getCount();
    }
}
