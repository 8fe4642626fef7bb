/*
 * Header for a VLListView that animates a loading icon as the list is pulled down. While the pull
 * is shorter than the header, one of twelve frames is picked in proportion to the pull distance.
 * Entering state 3 notifies the pull-down listener and starts a spinning animation. Collapsing to
 * zero height stops the spin unless the header is still in state 3. The icon size comes from the
 * constructor, and the background colour can be set before or after onCreate.
 */
package com.duowan.makefriends.common;

import android.view.Gravity;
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

public class VLListHeaderCommon extends VLListView.VLListHeader {

    public static final Integer LOADING_PROCESS_RESOURCE = R.drawable.ww_loading;
    /**
     * Twelve frames, indexed 0 to LOADING_COUNT by onPushHeight; the last one is the same drawable
     * used while loading.
     */
    public static final List<Integer> LOAD_SMOOTH_RESOURCE = Arrays.asList(R.drawable.ww_loading01, R.drawable.ww_loading02,
            R.drawable.ww_loading03, R.drawable.ww_loading04, R.drawable.ww_loading05,
            R.drawable.ww_loading06, R.drawable.ww_loading07, R.drawable.ww_loading08,
            R.drawable.ww_loading09, R.drawable.ww_loading10, R.drawable.ww_loading11,
            R.drawable.ww_loading);

    public static final int ICON_BIG = 0;
    public static final int ICON_SMALL = 1;
    /**
     * Highest frame index; the frames split the header height into LOADING_COUNT + 1 equal slices.
     */
    private static final int LOADING_COUNT = 11;
    private View header;
    private ImageView processIcon;

    private Animation animation = null;

    private int iconSizeResource;
    /**
     * Last state seen by onStateChanged; setContainerHeight checks it so that a collapse during
     * loading keeps the spinner.
     */
    private int state;
    /** The header's background colour (set before or after the header is made); null: the layout's. */
    private Integer backgroundColor;


    /**
     * Any type gives the small avatar size, while the no-argument constructor gives the great
     * size.
     */
    public VLListHeaderCommon(int type) {
        if (type == ICON_SMALL) {
            iconSizeResource = R.dimen.ww_avatar_small_size;
        } else {
            iconSizeResource = R.dimen.ww_avatar_small_size;
        }
    }

    public VLListHeaderCommon() {
        iconSizeResource = R.dimen.ww_avatar_great_size;
    }

    @Override
    public void onCreate(LayoutInflater layoutInflater, ViewGroup parent) {
        header = layoutInflater.inflate(R.layout.ww_loading_listview_header, parent);
        processIcon = (ImageView) header.findViewById(R.id.processIcon);
        animation = AnimationUtils.loadAnimation(processIcon.getContext(), R.anim.ww_msg_vllist_loading);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(header.getResources().getDimensionPixelSize(iconSizeResource),
                header.getResources().getDimensionPixelSize(iconSizeResource));
        lp.gravity = Gravity.CENTER;
        processIcon.setLayoutParams(lp);
        // Applies a colour that was set before the view existed.
        if (backgroundColor != null) {
            header.setBackgroundColor(backgroundColor);
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Before onCreate the colour is only stored.
        if (header != null) {
            header.setBackgroundColor(color);
        }
    }

    @Override
    public void onPushHeight(int pushHeight) {
        super.onPushHeight(pushHeight);

        float headerHeight = header.getHeight();
        // Each frame covers headerHeight/12 pixels. With a 120 px header, a 35 px pull gives 35/10
        // = 3.5, which truncates to index 3.
        int index = (int) (pushHeight / (headerHeight / (LOADING_COUNT + 1)));
        index = index > LOADING_COUNT ? LOADING_COUNT : index;
        // When the pull reaches or passes the full header height, the frame is left unchanged.
        if (pushHeight < headerHeight) {
            processIcon.clearAnimation();
            processIcon.setBackgroundResource(LOAD_SMOOTH_RESOURCE.get(index));
        }
    }

    @Override
    public void onStateChanged(int oldState, int state) {
        this.state = state;
        if (state == 3) {
            if (pullDownRefreshListener != null) {
                pullDownRefreshListener.onPullDownRefresh();
            }
            // Avoids restarting a spin that is already running.
            if (processIcon.getAnimation() == null || processIcon.getAnimation().hasEnded()) {
                processIcon.setBackgroundResource(LOADING_PROCESS_RESOURCE);
                processIcon.startAnimation(animation);
            }
        }
    }

    @Override
    protected void setContainerHeight(int height) {
        super.setContainerHeight(height);
        // During state 3 the spin keeps running even when the container collapses.
        if (height == 0 && state != 3) {
            processIcon.clearAnimation();
        }
    }

    public interface PullDownRefreshListener {
        void onPullDownRefresh();
    }

    private PullDownRefreshListener pullDownRefreshListener;

    public void setPullDownRefreshListener(PullDownRefreshListener pullDownRefreshListener) {
        this.pullDownRefreshListener = pullDownRefreshListener;
    }
}
