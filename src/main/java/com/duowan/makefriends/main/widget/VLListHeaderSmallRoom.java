/*
 * Pull-to-refresh header for a list, with an optional search area. While the user pulls,
 * onPushHeight picks one of twelve frames in proportion to the pull distance. When the list
 * reports state 3, onStateChanged swaps in the loading drawable and starts a looping animation.
 * setContainerHeight stops that animation once the header collapses in any other state. Pull
 * events and state changes are also forwarded to an optional listener. The search area's
 * visibility can be set before onCreate, which applies it, or afterwards, when the content height
 * is re-measured to fit.
 */
package com.duowan.makefriends.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;

import java.util.Arrays;
import java.util.List;

public class VLListHeaderSmallRoom extends VLListView.VLListHeader {

    private View header;
    private View mSmallRoomSearchArea;
    public static final List<Integer> LOAD_SMOOTH_RESOURCE;
    private static final int LOADING_COUNT = 11;
    public static final Integer LOADING_PROCESS_RESOURCE;
    public static final int ICON_BIG = 0;
    public static final int ICON_SMALL = 1;

    static {
        // Twelve frames, indices 0 to 11; the last is the same drawable as
        // LOADING_PROCESS_RESOURCE, so a full pull ends on the loading image.
        LOAD_SMOOTH_RESOURCE = Arrays.asList(R.drawable.ww_loading01, R.drawable.ww_loading02, R.drawable.ww_loading03, R.drawable.ww_loading04, R.drawable.ww_loading05, R.drawable.ww_loading06, R.drawable.ww_loading07, R.drawable.ww_loading08, R.drawable.ww_loading09, R.drawable.ww_loading10, R.drawable.ww_loading11, R.drawable.ww_loading);
        LOADING_PROCESS_RESOURCE = R.drawable.ww_loading;
    }

    private ImageView processIcon;
    private Animation animation = null;
    /**
     * Most recent newState, checked by setContainerHeight so that collapsing during state 3 keeps
     * the animation.
     */
    private int state;
    private PullStateChangedListener mPullStateChangedListener;
    /**
     * Stored so that onCreate can apply a visibility set before the views exist.
     */
    private boolean mIsShowSmallRoomSearchArea = true;

    private int iconSizeResource = 0;

    public VLListHeaderSmallRoom() {
        iconSizeResource = R.dimen.ww_avatar_great_size;
    }

    public VLListHeaderSmallRoom(int iconSize) {
        if (iconSize == ICON_SMALL) {
            iconSizeResource = R.dimen.ww_avatar_small_size;
        } else {
            iconSizeResource = R.dimen.ww_avatar_small_size;
        }
    }

    @Override
    public void onCreate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With a non-null root, inflate attaches the layout and returns the root, so header refers
        // to viewGroup itself.
        header = layoutInflater.inflate(R.layout.ww_loading_listview_header_smallroom, viewGroup);
        processIcon = (ImageView) header.findViewById(R.id.processIcon);
        mSmallRoomSearchArea = header.findViewById(R.id.smallroom_search_area);
        animation = AnimationUtils.loadAnimation(processIcon.getContext(), R.anim.ww_msg_vllist_loading);
        mSmallRoomSearchArea.setVisibility(mIsShowSmallRoomSearchArea ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPushHeight(int i) {
        // The listener gets the raw pull height before the frame is chosen.
        super.onPushHeight(i);
        if (mPullStateChangedListener != null) {
            mPullStateChangedListener.onPullToRefreshHeight(i);
        }
        float f = header.getHeight();
        // The header height is split into 12 steps. With a 120px header each step is 10px, so a
        // pull of 35 gives pos 3 (ww_loading04).
        int pos = (int)(i /(f/12f));
        if (pos > LOADING_COUNT){
            pos = LOADING_COUNT;
        }
        // Frames change only while the pull is shorter than the header, so i*12/f stays below 12
        // and the index stays in range. Clearing any running animation lets the static frame show.
        if (i < f) {
            processIcon.clearAnimation();
            processIcon.setBackgroundResource(LOAD_SMOOTH_RESOURCE.get(pos));
        }
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        state = newState;
        if (mPullStateChangedListener != null) {
            mPullStateChangedListener.onStateChanged(oldState, newState);
        }
        // The animation is not restarted if it is already running, so repeated state-3 reports do
        // not reset it.
        if (newState == 3 && (processIcon.getAnimation() == null || processIcon.getAnimation().hasEnded())) {
            processIcon.setBackgroundResource(LOADING_PROCESS_RESOURCE);
            processIcon.startAnimation(animation);
        }
    }

    @Override
    protected void setContainerHeight(int height) {
        super.setContainerHeight(height);
        // Collapsing in any state other than 3 stops the loading animation; during state 3 it
        // keeps spinning.
        if (height == 0 && state != 3) {
            processIcon.clearAnimation();
        }
    }

    protected void cotentFitHeight() {
        // mContent and mContentHeight are inherited from VLListHeader. Measuring with no
        // constraints and pinning the height to the result makes the header shrink or grow with
        // the search area's visibility.
        mContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mContentHeight = mContent.getMeasuredHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
        params.height = mContentHeight;
        mContent.setLayoutParams(params);
    }

    public void setPullStateChangedListener(PullStateChangedListener pullStateChangedListener) {
        this.mPullStateChangedListener = pullStateChangedListener;
    }

    public boolean isShowSmallRoomSearchArea() {
        return mIsShowSmallRoomSearchArea;
    }

    public void setShowSmallRoomSearchArea(boolean mIsShowSmallRoomSearchArea) {
        this.mIsShowSmallRoomSearchArea = mIsShowSmallRoomSearchArea;
        // Before onCreate the view is still null; only the flag is stored here, and onCreate
        // applies it.
        if(mSmallRoomSearchArea != null) {
            mSmallRoomSearchArea.setVisibility(this.mIsShowSmallRoomSearchArea ? View.VISIBLE : View.GONE);
            cotentFitHeight();
        }
    }

    public interface PullStateChangedListener {

        void onStateChanged(int oldState, int newState);

        void onPullToRefreshHeight(int height);
    }
}
