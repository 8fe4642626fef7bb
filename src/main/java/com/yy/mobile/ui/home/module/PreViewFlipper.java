/*
 * Shows upcoming live shows one at a time in a flipping strip, each card giving a start time, a
 * title and a reserve button. getItemView builds a card and tags it with its holder, and
 * bindViewHolder fills the card from mData and wires taps that open the preview page or reserve
 * and cancel through LiveNavCore. The result of a reservation comes back through
 * updateItemFollowState, which stores isFollow on the matching item and repaints the visible card;
 * updateAllFollowState repaints the visible card from stored state. setInfo must run before any
 * binding, because binding reads mNavInfo.biz for the exposure key.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager2;
import com.garvato.core.adposmintor.ChannelStatisticCore;
import com.garvato.core.live.LiveCore.BookingConstants;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

/**
 * 即将直播
 */
public class PreViewFlipper extends BaseViewFlipper {

    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;

    public PreViewFlipper(Context context) {
        this(context, null);
    }

    public PreViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the interval between flips to 3000; the one-argument constructor delegates here, so
        // both constructors get it.
        setFlipInterval(3000);
    }

    @Override
    public View getItemView() {
        ViewHolder temp = new ViewHolder();
        // The card is inflated with a null parent, so layout_ attributes on the XML root are not
        // applied here.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_living_preview_loop, null);
        temp.rlpreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_living_loop_preview);
        temp.preTime = (TextView) rootView.findViewById(R.id.txt_pre_time);
        temp.preTitle = (TextView) rootView.findViewById(R.id.txt_pre_title);
        temp.preBtn = (TextView)rootView.findViewById(R.id.txt_preview_follow_btn);
        temp.preMore = (RecycleImageView) rootView.findViewById(R.id.img_preview_more);
        // The holder rides in the view's tag; bindViewHolder casts it back to this ViewHolder
        // type.
        rootView.setTag(temp);
        return rootView;
    }

    @Override
    public void bindViewHolder(final int position, IFlipperViewHolder holder) {
        // A null holder, an empty list or a position past the end of mData leaves the card
        // unbound.
        if (holder == null || CollectionUtils.isEmpty(mData) || position >= mData.size()) {
            return;
        }

        final LiveItemInfo2 item = mData.get(position);
        ViewHolder temp = (ViewHolder)holder;
        temp.rlpreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipper needs an Activity context, or this cast throws on tap.
                NavigationUtils.toLivingPerviewPage((Activity) mContext, item.id);
                // The position is reported 1-based, so the first card reports 1.
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1002, moduleId, String.valueOf(item.id), position + 1,
                        item.sid, item.uid, "", "");
            }
        });
            temp.preTime.setText(LivingClientConstant.convertTime(item.timeStart));
            temp.preTitle.setText(item.title);
            temp.preBtn.setOnClickListener(new OnClickListener() {
                private LiveItemInfo2 _item = item;
                @Override
                public void onClick(View v) {
                    // Flipping stops on tap so the card stays put while login, the toast or the
                    // notification check runs; only the declined-cancel path restarts it here, and
                    // otherwise updateItemFollowState restarts it when it finds the item.
                    endAutoScroll();
                    // Three cases: not logged in goes to login, the user's own show only shows a
                    // toast, and any other show toggles its reservation.
                    if (!LoginUtil.isLogined()) {
                        NavigationUtils.toLogin(mContext, true, false);
                    } else if (LoginUtil.getUserId() == _item.uid) {
                        Toast.makeText(mContext,
                                mContext.getResources().getString(R.string.living_follow_tips), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Already reserved: the cancel is sent, with statistic "0006", only when
                        // checkNotification reports true; false resumes flipping.
                        if (_item.isFollow){
                            SubscribedNotify.getInstance()
                                    .checkNotification(mContext, SubscribedNotify.TYPE.Booking,
                                            new SubscribedNotify.NotifyCallback() {
                                                @Override
                                                public void onResult(boolean b) {
                                                    if (b) {
                                                        LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002, moduleId, "0006");
                                                        CoreManager2.getCore(LiveNavCore.class).updateReservation(_item.eventId, BookingConstants.ReservationStatus.CANCEL);
                                                    }else {
                                                        startAutoScroll();
                                                    }
                                                }
                                            });
                        }else {
                            // Not reserved: reports "0003" and asks LiveNavCore to reserve; the
                            // button is not repainted here, because isFollow only changes in
                            // updateItemFollowState.
                            Uint32 type = BookingConstants.ReservationStatus.RESERVE;
                            LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002, moduleId, "0003");
                            CoreManager2.getCore(LiveNavCore.class).updateReservation(_item.eventId, type);
                        }
                    }
                }
            });
            // Paints the button from the item's stored isFollow flag.
            showFollowState(temp ,item);
            // The exposure key is biz, module id and item id joined by underscores, e.g. biz "a",
            // module 7 and item 42 give "a_7_42".
            CoreManager2.getCore(ChannelStatisticCore.class).recordExposure("IndexLiveNotice", mNavInfo.biz + "_" + moduleId + "_" + item.id, true);
    }


    /**
     * A reserved item gets the living_previewed text, social_color_4 and the unsubscribed
     * background, and any other item gets the living_preview look; updataCurItemFollowState
     * repeats this styling, so the two must change together.
     */
    public void showFollowState(ViewHolder holder,LiveItemInfo2 itemInfo){
        if(itemInfo.isFollow){
            holder.preBtn.setText(mContext.getResources().getString(R.string.living_previewed));
            holder.preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_4));
            holder.preBtn.setBackgroundResource(R.drawable.bg_preview_btn_unsubcribed);
        }else {
            holder.preBtn.setText(mContext.getResources().getString(R.string.living_preview));
            holder.preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_1));
            holder.preBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
        }
    }

    /**
     * Repaints the visible card if it shows eventId, then stores the flag on the first item with
     * that eventId and resumes flipping; items with the same eventId further down keep their old
     * flag, and when nothing matches, flipping stays as it was.
     */
    public void updateItemFollowState(int eventId, boolean isFollow){
        if (CollectionUtils.isEmpty(mData))
            return;

        // The bound check keeps get from throwing when the current position is past the end of
        // mData.
        if (getCurPos()<mData.size() && mData.get(getCurPos()).eventId == eventId) {//当前的view
            updataCurItemFollowState(isFollow);
        }

        for (int index = 0; index < mData.size(); index++) {
            LiveItemInfo2 temp = mData.get(index);
            if (temp.eventId == eventId) {
                temp.isFollow = isFollow;
                startAutoScroll();  //刷新视图
                break;
            }
        }
    }
    /**
     * Only the visible card is repainted, from its stored flag; the other cards take their state
     * from showFollowState when they are bound.
     */
    public void updateAllFollowState(){
        if (!CollectionUtils.isEmpty(mData) && getCurPos()<mData.size()) {
            updataCurItemFollowState(mData.get(getCurPos()).isFollow);
        }
    }

    /**
     * The button is found by id in getCurrentView rather than through the holder; with no current
     * view nothing happens.
     */
    private void updataCurItemFollowState(boolean isFollow ){
        View currentView = getCurrentView();
        if (null != currentView) {
            TextView preBtn = (TextView)currentView.findViewById(R.id.txt_preview_follow_btn);
            if(isFollow){
                preBtn.setText(mContext.getResources().getString(R.string.living_previewed));
                preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_4));
                preBtn.setBackgroundResource(R.drawable.bg_preview_btn_unsubcribed);
            }else {
                preBtn.setText(mContext.getResources().getString(R.string.living_preview));
                preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_1));
                preBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            }
        }
    }

    public void setInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int moduleId){
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
        this.moduleId = moduleId;
    }

    private class ViewHolder extends IFlipperViewHolder {
        public RelativeLayout rlpreLayout;
        public TextView preTime;
        public TextView preTitle;
        public RecycleImageView preMore;
        public TextView preBtn;
    }

}
