/*
 * Builds the list view used by a rank page, with a pull-up footer and a pull-down header that both
 * start hidden, and an animated text banner that reports refresh progress. Callers call
 * showRefreshing when a load begins, then either onRefreshSuccessful or onRefreshFailure. Each of
 * those sets the banner text, shows either the header or the footer, and starts the hide animation
 * through cancelRefreshing.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.vl.VLListView;

public class RankContentView {

    private final static String TAG = "RankContentView";

    public VLListView listView;
    public ViewGroup container;
    private TextView refreshingTV;
    private Animation showRefreshingAnimation;
    private Animation hideRefreshingAnimation;
    private Context mContext;
    private VLListHeaderCommon header;
    private VLListFooterCommon footer;
    private boolean isRefreshing = false;
    public RankContentView(Context context, VLListFooterCommon.PullUpRefreshHandler pullUpRefreshHandler, VLListHeaderCommon.PullDownRefreshListener pullDownRefreshListener){
        this.mContext = context;
        // Inflated with no parent, so the caller must add container to a view hierarchy itself.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ww_rank_content, null);
        showRefreshingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ww_translate_in);
        hideRefreshingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ww_translate_out);
        // The hide animation waits 1500 ms, so the success or failure text stays readable for 1.5
        // seconds before it leaves.
        hideRefreshingAnimation.setStartOffset(1500);
        refreshingTV = (TextView) container.findViewById(R.id.tv_refresh);
        listView = (VLListView) container.findViewById(R.id.vl_list);
        listView.listView().setDivider(null);
        listView.listView().setDividerHeight(0);
        listView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        listView.listView().setHeaderDividersEnabled(false);
        listView.setBackgroundColor(mContext.getResources().getColor(R.color.ww_common_bg_default));
        footer = new VLListFooterCommon();
        footer.setPullUpRefreshHandler(pullUpRefreshHandler);
        listView.setListFooter(footer);
        listView.hideFoot();
        header = new VLListHeaderCommon(0);
        header.setPullDownRefreshListener(pullDownRefreshListener);
        listView.setListHeader(header);
        listView.hideHead();
    }


    public void showRefreshing(){
        isRefreshing = true;
        refreshingTV.startAnimation(showRefreshingAnimation);
        // Both are hidden while loading, and only one comes back when loading ends: the header
        // after a failure, the footer after a success.
        listView.hideFoot();
        listView.hideHead();
    }

    public void cancelRefreshing(){
        // The flag is cleared before the delayed hide animation runs, so isRefreshing is already
        // false while the banner is still visible.
        isRefreshing = false;
        refreshingTV.startAnimation(hideRefreshingAnimation);
    }

    public void onRefreshFailure(){
        refreshingTV.setText(R.string.ww_common_refresh_failure);
        listView.showHead();
        listView.hideFoot();
        cancelRefreshing();
    }

    public void onRefreshSuccessful(){
        refreshingTV.setText(R.string.ww_common_refresh_successful);
        listView.showFoot();
        listView.hideHead();
        cancelRefreshing();
    }

    public boolean isRefreshing(){
        return isRefreshing;
    }
}
