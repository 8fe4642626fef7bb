/*
 * A RelativeLayout wired to MemoryRecycleHelper like the other recyclable views: its background's
 * resource id is recorded, and a cleared background is set again on attach, on becoming visible,
 * or before getBackground returns.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.mobile.memoryrecycle.drawablerecycle.MemoryRecycleHelper;

public class YYRelativeLayout extends RelativeLayout implements Recyclable {

    private boolean mIsAttachToWindow;

    public YYRelativeLayout(Context context) {
        super(context);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super so the layout's background id outlives any drawable the base
        // constructor sets, since that call makes the helper forget the id.
        MemoryRecycleHelper.initFromAttributes(context, this, attrs);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MemoryRecycleHelper.initFromAttributes(context, this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        MemoryRecycleHelper.onVisibilityChanged(this, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // Cleared again in onDetachedFromWindow before its base call; isAttachToWindow returns it.
        mIsAttachToWindow = true;
        super.onAttachedToWindow();
        MemoryRecycleHelper.onViewAttached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        mIsAttachToWindow = false;
        super.onDetachedFromWindow();
        MemoryRecycleHelper.onViewDetached(this);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        MemoryRecycleHelper.onBackgroundDrawableSet(this, background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // A resid of 0 makes the helper forget the id; any other value is remembered for
        // restoring.
        MemoryRecycleHelper.onBackgroundResourceSet(this, resid);
    }

    @Override
    public Drawable getBackground() {
        Drawable drawable;
        // Sets a freed background again from its resource before the base getter reads it.
        MemoryRecycleHelper.beforeGetBackground(this);
        drawable = super.getBackground();
        MemoryRecycleHelper.afterGetBackground(this);
        return drawable;
    }

    @Override
    public void clearBackground() {
        // Uses the base setter so the helper keeps the resource id for restoring.
        super.setBackgroundDrawable(null);
    }

    @Override
    public Drawable getBackgroundInner() {
        return super.getBackground();
    }

    @Override
    public boolean canRecycle() {
        // False means the helper's recycle step leaves this view's background in place.
        return false;
    }

    @Override
    public boolean isAttachToWindow() {
        return mIsAttachToWindow;
    }
}
