/*
 * Lays out up to a maximum number of images in a four-column grid of equal square cells, reusing a
 * pool of RecycleImageView children instead of creating views on each update. setImageList trims
 * the URL list to the maximum and returns every current child to the pool. It then takes one
 * pooled view per URL and places an optional operation button, either as an extra trailing cell or
 * layered over the last image. onMeasure recomputes the cell size from the measured width and
 * posts resizeChild to apply it. Image clicks report the image's index to an OnItemClickListener.
 */
package com.yy.mobile.ui.gallery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理控件，继承GridLayout提供定制布局方式。</br>
 * 在OnMeasure中重新计算了每个图片的size
 */

public class ImageManageGridLayout extends GridLayout implements View.OnClickListener {

    /**
     * Last measured width; when it changes, onMeasure recalculates the cell size.
     */
    private int mWidth;
    private int mMaxCount;
    /**
     * A negative value puts the button in its own trailing cell; a value equal to the last child
     * index overlays it on that image; other values add no button.
     */
    private int mOperationBtnPosition = -1;
    private View mOperationBtn;

    /**
     * Cell sizes in pixels, replaced on the first measure; these defaults only apply to views
     * created before then.
     */
    private int mItemWidth = 62;
    private int mItemHeight = 62;
    private int mItemMargin = 1;
    /**
     * -1 means no empty-state image is shown for an empty list.
     */
    private int mEmptyResId = -1;

    private OnItemClickListener mListener;
    /**
     * Pool of image views not currently in the layout; initItems takes from its front and
     * recyleAllInLayout returns views to it.
     */
    private ArrayList<RecycleImageView> mCycleViews = new ArrayList<RecycleImageView>();

    private ImageView mEmptyView;

    /**
     * Makes onMeasure recompute cell sizes even when the width is unchanged, after margin or count
     * changes.
     */
    private boolean mPendingResizeChild;

    public ImageManageGridLayout(Context context, int maxImgCount) {
        super(context);
        // Negative counts become zero; the pool is filled to this count so initItems has as many
        // views as setImageList allows.
        mMaxCount = maxImgCount <= 0 ? 0 : maxImgCount;
        mItemMargin = (int) (mItemMargin * getResources().getDisplayMetrics().density);
        setColumnCount(4);
        initCyleViews(mMaxCount);
        mPendingResizeChild = true;
        mEmptyView = initEmptyView();
    }

    /**
     * With this constructor mMaxCount stays 0 and the pool stays empty, so setMaxCount must be
     * called before setImageList can show anything.
     */
    public ImageManageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        mItemMargin = (int) (mItemMargin * getResources().getDisplayMetrics().density);
        mEmptyView = initEmptyView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentWidth = getMeasuredWidth();
        if (mWidth != currentWidth || mPendingResizeChild) {
            // Each cell has a margin on both sides, hence columns × 2 margins; e.g. width 400px,
            // no padding and a 2px margin give (400 - 16) / 4 = 96px.
            mItemWidth = (currentWidth - getPaddingLeft() - getPaddingRight() -
                    (mItemMargin * (getColumnCount() * 2))) / getColumnCount();
            mItemHeight = mItemWidth;
            mWidth = currentWidth;
            // Child sizes are applied in a posted runnable after the current measure pass, and
            // resizeChild then requests another layout.
            post(new Runnable() {
                @Override
                public void run() {
                    resizeChild();
                }
            });
            mPendingResizeChild = false;
        }
    }

    private void initCyleViews(int maxCount) {
        Logger.info(this, "initCyleViews ,%d", maxCount);
        // Only grows the pool; lowering the maximum leaves extra pooled views in place.
        if (maxCount > mCycleViews.size()) {
            int count = maxCount - mCycleViews.size();
            for (int i = 0; i < count; i++) {
                LayoutParams lp = getItemLP();
                RecycleImageView itemView = initImageView();
                itemView.setLayoutParams(lp);
                mCycleViews.add(itemView);
            }
        }
    }

    private LayoutParams getItemLP() {
        LayoutParams lp = new LayoutParams();
        lp.width = mItemWidth;
        lp.height = mItemWidth;
        lp.setMargins(mItemMargin, mItemMargin, mItemMargin, mItemMargin);
        return lp;
    }

    /**
     * 按图片数量从缓存中取出图片控件并加入布局
     *
     * @param imgCount
     */
    private void initItems(int imgCount) {
//         把操作按钮从布局中移除，防止缓存的时候缓存掉操作按钮。
        resetOperationViewInLayout();
        recyleAllInLayout();
        Logger.info(this, "initItems ,needs: %d, cycle count: %d", imgCount,
                mCycleViews.size());
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < imgCount; i++) {
            // The pool holds enough views here because recyleAllInLayout has just returned every
            // laid-out image and imgCount never exceeds mMaxCount.
            RecycleImageView itemView = mCycleViews.remove(0);
            itemView.setTag(i);
            // The tag records the image's index, which onClick passes to the listener.
            addViewInLayout(itemView, -1, getItemLP());
        }
        // Runs after the images are in place because it uses getChildCount to decide where the
        // button goes.
        initOperationView();
        requestLayout();
    }

    private void recyleAllInLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            RecycleImageView itemView;
            if (childView instanceof RecycleImageView) {
                itemView = (RecycleImageView) childView;
            } else {
                // A FrameLayout child is an image wrapped with the operation button, and its image
                // is detached so it can be pooled; children of other types are only dropped by
                // removeAllViewsInLayout below.
                if (!(childView instanceof FrameLayout))
                    continue;
                itemView = (RecycleImageView) ((FrameLayout) childView).getChildAt(0);
                ((FrameLayout) childView).removeView(itemView);
            }
            // Cleared so a pooled view holds no stale image or index.
            itemView.setImageDrawable(null);
            itemView.setTag(null);
            mCycleViews.add(itemView);
        }
        Logger.info(this, "recyleAllInLayout ,%d", mCycleViews.size());
        removeAllViewsInLayout();
    }

    private void resetOperationViewInLayout() {
        if (mOperationBtn == null || mOperationBtn.getParent() == null)
            return;
        if (!(mOperationBtn.getParent() instanceof ViewGroup))
            return;
        ViewGroup parent = (ViewGroup) mOperationBtn.getParent();
        parent.removeViewInLayout(mOperationBtn);
    }

    /**
     * Writes the current cell size into each child's existing params and into the empty view's;
     * the requestLayout makes the change take effect.
     */
    private void resizeChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = mItemWidth;
            lp.height = mItemWidth;
        }
        if (mEmptyView != null) {
            ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
            lp.width = mItemWidth;
            lp.height = mItemWidth;
        }
        requestLayout();
    }

    /**
     * 位置小于0时，未满最大数量则把操作按钮加在最后；
     * 位置为最后一张图片时，把操作按钮叠加在该图片控件上
     */
    private void initOperationView() {
        if (mOperationBtn != null) {
            if (mOperationBtnPosition < 0) {
                // A trailing button cell is only added while the grid is not full, e.g. 3 images
                // with a maximum of 4.
                if (getChildCount() < mMaxCount) {
                    LayoutParams lp = getItemLP();
                    addViewInLayout(mOperationBtn, -1, lp, true);
                }
            } else {
                if (mOperationBtnPosition == getChildCount() - 1) {
                    View child = getChildAt(mOperationBtnPosition);
                    // Already wrapped, so the button is just layered on top again.
                    if (child instanceof FrameLayout) {
                        ((FrameLayout) child).addView(mOperationBtn, new FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        return;
                    }
                    // The image moves into a FrameLayout with the button above it, and the wrapper
                    // takes the image's grid slot and params.
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    removeViewInLayout(child);
                    FrameLayout wrappedView = new FrameLayout(getContext());
                    FrameLayout.LayoutParams wrappedLp = new FrameLayout.LayoutParams(LayoutParams
                            .MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    wrappedView.addView(child, wrappedLp);
                    wrappedView.addView(mOperationBtn, wrappedLp);
                    addViewInLayout(wrappedView, mOperationBtnPosition, lp, true);
                }
            }
        }
    }

    private RecycleImageView initImageView() {
        PressedRecycleImageView imageView = new PressedRecycleImageView(getContext());
        // Starts as the loading color and GONE; setImageList makes it visible once it gets a URL.
        imageView.setImageResource(R.color.gallery_loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        return imageView;
    }

    private ImageView initEmptyView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = getItemLP();
        imageView.setLayoutParams(lp);
        return imageView;
    }

    public void setItemMargin(int itemMargin) {
        // The value is in dp and is converted with the screen density, e.g. 2dp at density 3
        // becomes 6px.
        mItemMargin = (int) (itemMargin * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.setMargins(mItemMargin, mItemMargin, mItemMargin, mItemMargin);
        }
        mPendingResizeChild = true;
        requestLayout();
    }

    public void setOperationBtnPosition(int position) {
        mOperationBtnPosition = position;
        resetOperationViewInLayout();
        initOperationView();
        requestLayout();
    }

    /**
     * The old button is removed from the layout first; otherwise it would stay among the children
     * after being replaced.
     */
    public void setOperationBtn(View btn, int position) {
        resetOperationViewInLayout();
        mOperationBtn = btn;
        setOperationBtnPosition(position);
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount <= 0 ? 0 : maxCount;
        initCyleViews(mMaxCount);
        mPendingResizeChild = true;
        requestLayout();
    }

    /**
     * @param imgList 图片地址列表
     */
    public void setImageList(List<String> imgList) {
        // A null list counts as empty; a longer list is cut to its first mMaxCount URLs, e.g. 6
        // URLs with a maximum of 4 keep the first 4.
        int size = imgList == null ? 0 : imgList.size();
        if (size > mMaxCount) {
            imgList = imgList.subList(0, mMaxCount);
            size = imgList.size();
        }
        initItems(size);
        // The empty-state image is only added when no images remain and an empty resource has been
        // set.
        if (size == 0 && mEmptyResId != -1) {
            ImageView emptyView = mEmptyView;
            emptyView.setImageResource(mEmptyResId);
            addView(emptyView);
        }
        for (int i = 0; i < size; i++) {
            View childView = getChildAt(i);
            RecycleImageView itemView;
            if (childView instanceof RecycleImageView) {
                itemView = (RecycleImageView) childView;
            } else {
                // Children that are neither an image nor a wrapped image are skipped; inside a
                // wrapper, the image is at index 0, under the button.
                if (!(childView instanceof FrameLayout))
                    continue;
                itemView = (RecycleImageView) ((FrameLayout) childView).getChildAt(0);
            }
            ImageLoader.loadImageWithDrawable(itemView
                    , imgList.get(i),
                    new ColorDrawable(getResources().getColor(R.color.gallery_loading)));
            itemView.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyResId(int emptyResId) {
        mEmptyResId = emptyResId;
        View fistChild = getChildAt(0);
        // Only applies when the first child is still GONE, i.e. an image that never received a
        // URL.
        if (mEmptyResId == -1 || fistChild == null || fistChild.getVisibility() != View.GONE) {
            return;
        }
        RecycleImageView view = (RecycleImageView) fistChild;
        view.setImageResource(mEmptyResId);
        view.setVisibility(View.VISIBLE);
    }

    public int getOperationBtnRightBound() {
        // Requires a button to have been set; returns 0 while it is hidden or not yet measured,
        // otherwise its right edge in this layout's coordinates.
        if (mOperationBtn.getVisibility() != View.VISIBLE ||
                mOperationBtn.getMeasuredWidth() == 0) {
            return 0;
        }
        return mOperationBtn.getRight();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag is the index set in initItems; the reported item is the grid child at that
            // index, which is the wrapping FrameLayout when the button overlays that image.
            int position = (Integer) v.getTag();
            mListener.onItemClick(this, getChildAt(position), position);
        }
    }
}
