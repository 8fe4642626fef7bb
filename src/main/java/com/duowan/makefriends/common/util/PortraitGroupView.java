/*
 * Shows a row of round portraits, one per user id, with each portrait after the first overlapping
 * the one before it. setUids rebuilds the children and a uid-to-view map, then fills each view
 * from cached base info. Portraits that arrive later come through the base-info notification and
 * are loaded into the view mapped to their uid. The view registers as an observer when built and
 * on each attach, and unregisters on detach.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 堆叠头像 view
 */
public class PortraitGroupView extends LinearLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * 0 scales sizes from the width factor; any other value scales from the height factor.
     */
    private int mSizeType = 0;
    private int mPortraitSize;
    private int mBorderColor;
    private int mInnerBorderColor;
    private int mBorderWidth;
    private int mInnerBorderWidth;
    private int mStackMargin;

    /**
     * Maps each uid to its portrait view; it stays null until the first setUids call.
     */
    private LongSparseArray<PersonCircleImageView> portraitList;

    public PortraitGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WW_PortraitGroupView);
            // Attributes are read by index from the styleable array, with 0 as the default for
            // each.
            mSizeType = typedArray.getInt(0, 0);
            mPortraitSize = typedArray.getInt(1, 0);
            mBorderColor = typedArray.getColor(3, 0);
            mBorderWidth = typedArray.getColor(2, 0);
            mInnerBorderColor = typedArray.getColor(4, 0);
            mInnerBorderWidth = typedArray.getDimensionPixelSize(5, 0);
            mStackMargin = typedArray.getInt(6, 0);
            typedArray.recycle();
        }

        // Portrait size, border width and stack margin are scaled here; the inner border width is
        // left as read.
        if (mSizeType == 0) {
            mPortraitSize = DimensionUtil.getRwSize(mPortraitSize);
            mBorderWidth = DimensionUtil.getRwSize(mBorderWidth);
            mStackMargin = DimensionUtil.getRwSize(mStackMargin);
        } else {
            mPortraitSize = DimensionUtil.getRhSize(mPortraitSize);
            mBorderWidth = DimensionUtil.getRhSize(mBorderWidth);
            mStackMargin = DimensionUtil.getRhSize(mStackMargin);
        }
        setOrientation(HORIZONTAL);
        // Registered from the start too, so portraits fetched before the first attach are shown.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on each attach and is removed on detach, so a re-attached view
        // keeps receiving fetched-info notifications.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void setUids(List<Long> uids) {
        // Old children and mappings are dropped before the new list is built, so each call
        // replaces the whole group.
        removeAllViews();
        if (portraitList != null) {
            portraitList.clear();
        } else {
            portraitList = new LongSparseArray<>();
        }

        // An empty or missing list leaves the group with no children.
        if (FP.empty(uids)) {
            LogFacade.error(this, "[setUids] empty uid list");
            return;
        }

        PersonCircleImageView imageItem;
        for (Long uid : uids) {
            imageItem = generateItem();
            // With a duplicate uid, a second view is added but the map keeps only the later one,
            // so only that view receives the portrait.
            portraitList.put(uid, imageItem);
            // Uses base info already cached by PersonModel; if none is there, the view waits for
            // the fetched-info notification.
            setBaseInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid));
        }

    }

    private void setBaseInfo(Types.SPersonBaseInfo baseInfo) {
        // 通知可能早于 setUids 到达，此时还没有头像列表
        if (baseInfo == null || portraitList == null) {
            return;
        }

        PersonCircleImageView imageItem = portraitList.get(baseInfo.uid);
        // Info for a uid that is not in the current list is ignored.
        if (imageItem != null) {
            Image.load(baseInfo.portrait, imageItem);
        }
    }

    private PersonCircleImageView generateItem() {
        PersonCircleImageView imageView = new PersonCircleImageView(getContext());
        imageView.setBorderColor(mBorderColor);
        imageView.setBorderWidth(mBorderWidth);
        imageView.setInnerBorderColor(mInnerBorderColor);
        imageView.setInnerBorderWidth(mInnerBorderWidth);
        LayoutParams params = new LayoutParams(mPortraitSize, mPortraitSize);
        // The first child keeps zero margin; each later child is pulled left by the stack margin,
        // so with size 40 and margin 10 each portrait starts 30 pixels after the previous one.
        if (getChildCount() > 0) {
            params.leftMargin = -mStackMargin;
        }
        imageView.setLayoutParams(params);
        // Children are appended in uid order, and later ones are drawn over earlier ones.
        addView(imageView);
        return imageView;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        setBaseInfo(info);
    }
}
