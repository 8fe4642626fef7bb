/*
 * Backs a list of user cards in a square screen, with an optional card for the current user pinned
 * at position 0. Rows come from setItemData, and the pinned card (mMyCard) is built from
 * TakeTurnsModel data. Each row's display is assembled from the PersonModel cache, LocationLogic
 * and the like-state cache held by SquareLikePresenter. The adapter registers with
 * NotificationCenter in its constructor, so onDestroy must be called to unregister it. Server
 * replies and profile-fetch notifications redraw the list, either at once or through a debounced
 * runnable. Clicks on a row open the profile, and clicks on its like area send a like.
 */
package com.duowan.makefriends.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.home.presenter.SquareLikePresenter;
import com.duowan.makefriends.home.widget.CornerDynImageView;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig.WerewolfCommonConfigData;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.widget.SvgaView;
import com.opensource.svgaplayer.SVGACallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types.ESquareFilter;
import nativemap.java.Types.LoginResultData;
import nativemap.java.Types.SGetFriendInfoRes;
import nativemap.java.Types.SLikeNum;
import nativemap.java.Types.SLikeState;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SSquareUserInfo;
import nativemap.java.Types.SWatchSomeOneRes;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TSex;
import nativemap.java.callback.NativeMapModelCallback;

public class SquareListAdapter extends BaseAdapter implements View.OnClickListener, ITakTurnsCallback.sendGetLikeNumReqCallBack, ITakTurnsCallback.sendLikeOneReqCallBack, ITakTurnsCallback.sendSquareGetFriendInfoReqCallback, ITakTurnsCallback.sendWatchSomeOneReqCallback, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = SquareListAdapter.class.getSimpleName();
    /**
     * Normal rows only. The pinned card is never stored here, so when it is shown every list
     * position maps to mDatas index position - 1.
     */
    private List<SSquareUserInfo> mDatas = new ArrayList<SSquareUserInfo>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PersonModel mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    /**
     * When true, getCount adds one and position 0 resolves to mMyCard in getItem and
     * getItemViewType.
     */
    private boolean mShowMyCard = false;
    private SquareLikePresenter mSquareLikePresenter;
    /**
     * Created lazily by setShowMyCard. updateMyCard sets only its uid, friend_info and
     * last_active.
     */
    private SSquareUserInfo mMyCard;
    /**
     * Snapshot of the like count, taken in onRefresh just before new counts are requested.
     * getView_MyCard subtracts it from the fresh value to show the increase badge.
     */
    private int mLastLikeNum = 0;
    /**
     * Snapshot of the see count, used the same way as mLastLikeNum.
     */
    private int mLastSeeNum = 0;
    /**
     * Counts onRefresh calls while the card is shown and is reset to 0 on login success. Increase
     * badges need a value above 1, so the first refresh after login never shows a delta.
     */
    private int mRefreshCount = 0;
    /**
     * Uid seen by the last non-empty setItemData. A change clears the presenter's like cache
     * completely instead of trimming it.
     */
    private long mLoginUid = 0;

    private SquareListAdapter(Activity context, int showMyCard) {
        // Registration happens before anything else, so every instance must be paired with
        // onDestroy to be removed from NotificationCenter.
        NotificationCenter.INSTANCE.addObserver(this);
        mSquareLikePresenter = SquareLikePresenter.createInstance(new ICallBackTemplate.IP0() {
            @Override
            public void onCallBack() {
                // Presenter updates funnel into the debounced refresh, so a burst of like-state
                // changes within 200 ms produces a single notifyDataSetChanged.
                refreshListDelay(200);
            }
        });
        mContext = context;
        mLayoutInflater = context.getLayoutInflater();
    }

    /**
     * The pinned card starts hidden. It appears only after setShowMyCard(true).
     */
    public static SquareListAdapter createInstance(Activity context, int showMyCard) {
        return new SquareListAdapter(context, showMyCard);
    }

    /**
     * Does nothing unless the card is shown. The old counts are captured before the requests go
     * out, so when the replies arrive getView_MyCard can show new minus old. For example, 10 likes
     * before and 13 after shows a badge of 3.
     */
    public void onRefresh() {
        if (mShowMyCard) {
            mRefreshCount++;
            mLastLikeNum = TakeTurnsModel.getInstance().getMyLikeNum();
            mLastSeeNum = TakeTurnsModel.getInstance().getSeeMeCount();
            TakeTurnsModel.getInstance().sendGetMyLikeNumReq();
            TakeTurnsModel.getInstance().sendSquareGetFriendInfoReq();
        }
    }

    @Override
    public void onSendWatchSomeOneReq(TRoomResultType result, SWatchSomeOneRes data) {
        if (mShowMyCard) {
            if (result == TRoomResultType.kRoomResultTypeOk && data.target_uid == SdkWrapper.instance().getMyUid()) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSendSquareGetFriendInfoReq(TRoomResultType result, SGetFriendInfoRes data) {
        if (mShowMyCard) {
            if (result == TRoomResultType.kRoomResultTypeOk) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSendLikeOneReq(TRoomResultType result, SLikeNum likenum) {
        if (mShowMyCard) {
            if (result == TRoomResultType.kRoomResultTypeOk && likenum.uid == SdkWrapper.instance().getMyUid()) {
                updateMyCard();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSendGetLikeNumReq(TRoomResultType result, List<SLikeNum> likenum) {
        if (mShowMyCard) {
            if (result == TRoomResultType.kRoomResultTypeOk) {
                for (SLikeNum item : likenum) {
                    if (item.uid == SdkWrapper.instance().getMyUid()) {
                        updateMyCard();
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Ordinals serve as view types: Normal is 0 and MyCard is 1. getViewTypeCount returns the
     * number of constants, so reordering or adding constants changes the types the ListView
     * recycles by.
     */
    private enum SquareItemType {
        Normal, MyCard
    }

    /**
     * Clears the presenter before unregistering. After this the instance should no longer receive
     * notifications.
     */
    public void onDestroy() {
        if (mSquareLikePresenter != null) mSquareLikePresenter.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getCount() {
        int count = mDatas.size();
        if (mShowMyCard) {
            count += 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mShowMyCard) {
            if (position == 0) {
                return mMyCard;
            } else {
                position = position - 1;
            }
        }

        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        SquareItemType viewType = SquareItemType.values()[getItemViewType(position)];
        if (viewType == SquareItemType.MyCard) {
            view = getView_MyCard(position, convertView, parent);
        } else {
            view = getView_Photo(position, convertView, parent);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowMyCard) {
            if (position == 0) {
                return SquareItemType.MyCard.ordinal();
            } else {
                position = position - 1;
            }
        }

        return SquareItemType.Normal.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return SquareItemType.values().length;
    }

    @Override
    public boolean isEmpty() {
        return !mShowMyCard && getCount() == 0;
    }

    /**
     * Counts below 1000 print as plain integers. Larger counts are divided by 1000 and printed
     * with one decimal and the suffix 千, e.g. 999 gives "999" and 1234 gives "1.2千".
     */
    public static String formatSeeCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1f千", count / 1000.0);
        }
    }

    /**
     * Uses the same layout as normal rows. ViewHolder_MyCard also inflates the count stub, so the
     * counts and badges exist only on views built here.
     */
    private View getView_MyCard(int position, View convertView, ViewGroup parent) {
        ViewHolder_MyCard viewHolder_myCard = null;
        // Recycling is split by view type, so any convertView passed here was built by this method
        // earlier.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ww_square_item, null, false);
            viewHolder_myCard = new ViewHolder_MyCard(convertView);
            convertView.setOnClickListener(this);
            viewHolder_myCard.likeTaArea.setOnClickListener(this);
            // ViewTag2 on the like area carries the holder, which lets onClick reach the holder's
            // views and distance from the clicked child.
            viewHolder_myCard.likeTaArea.setTag(R.id.ViewTag2, viewHolder_myCard);
            convertView.setTag(viewHolder_myCard);
        } else if (convertView.getTag() instanceof ViewHolder_MyCard) {
            viewHolder_myCard = (ViewHolder_MyCard) convertView.getTag();
        }

        // The fields shared with normal rows are bound first, from mMyCard through
        // getItem(position).
        updateView_Photo(viewHolder_myCard, position);
        int myLikeNum = TakeTurnsModel.getInstance().getMyLikeNum();
        int add = 0;
        // The badge appears only after the second refresh and only for a positive difference. For
        // example, mRefreshCount 2, last 10, now 13 shows "3", and a difference of 150 shows
        // "99+".
        if (mRefreshCount > 1) {
            add = myLikeNum - mLastLikeNum;
        }
        // The count formatted by PersonInfoActivity.formatLikeCount is followed by the fixed
        // suffix 赞过.
        viewHolder_myCard.mLikeCount.setText(PersonInfoActivity.formatLikeCount(mContext.getResources(), myLikeNum) + "赞过");
        if (add > 0) {
            viewHolder_myCard.mLikeCountUp.setVisibility(View.VISIBLE);
            String likeCountAddStr = add > 99 ? "99+" : String.valueOf(add);
            viewHolder_myCard.mLikeCountUp.setText(likeCountAddStr);
        } else {
            viewHolder_myCard.mLikeCountUp.setVisibility(View.GONE);
        }

        // Same delta rule as the like count, applied to the see count and its own snapshot.
        int seeMeCount = TakeTurnsModel.getInstance().getSeeMeCount();
        add = 0;
        if (mRefreshCount > 1) {
            add = seeMeCount - mLastSeeNum;
        }

        viewHolder_myCard.mSeeCount.setText(formatSeeCount(seeMeCount) + "看过");
        if (add > 0) {
            viewHolder_myCard.mSeeCountUp.setVisibility(View.VISIBLE);
            String seeCountAddStr = add > 99 ? "99+" : String.valueOf(add);
            viewHolder_myCard.mSeeCountUp.setText(seeCountAddStr);
        } else {
            viewHolder_myCard.mSeeCountUp.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Generic over ViewHolder so both row holders share this binding. If the person's base info is
     * not cached yet, placeholders are shown, and a later onUserBaseInfoFetchedNotification
     * schedules the redraw that fills them.
     */
    private <T extends ViewHolder> void updateView_Photo(T viewHolder, int position) {
        if(viewHolder == null) return;
        SSquareUserInfo userInfo = (SSquareUserInfo) getItem(position);
        if (userInfo == null) return;
        SPersonBaseInfo userBaseInfo = mPersonModel.getPersonBaseInfo(userInfo.uid);
        View convertView = viewHolder.itemView;

        boolean applyDrawableForSex = false;
        // For other users, an active male or female square filter fixes the icon and colour to
        // match the filter. applyDrawableForSex stops the later sex-based branch from overwriting
        // it, while the age text is still set below.
        ESquareFilter squareFilter = TakeTurnsModel.getInstance().getSquareFilter();
        if (userInfo.uid != SdkWrapper.instance().getMyUid()) {
            if (squareFilter == ESquareFilter.ESquareFilter_Male) {
                applyDrawableForSex = true;
                Drawable maleIcon = mContext.getResources().getDrawable(R.drawable.ww_square_male);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set to its intrinsic minimum size or the icon would not show.
                maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
                viewHolder.sex.setCompoundDrawables(maleIcon, null, null, null);
                viewHolder.sex.setTextColor(0xFF76CDFF);
            } else if (squareFilter == ESquareFilter.ESquareFilter_Female) {
                applyDrawableForSex = true;
                Drawable femaleIcon = mContext.getResources().getDrawable(R.drawable.ww_square_female);
                femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
                viewHolder.sex.setCompoundDrawables(femaleIcon, null, null, null);
                viewHolder.sex.setTextColor(0xFFF993C6);
            }
        }

        boolean hasApplyDistance = false;
        boolean hasApplyPortrait = false;
        if (userBaseInfo != null) {
            Image.loadSquarePortait(userBaseInfo.portrait, viewHolder.photo);
            viewHolder.photo.setHeightRatio(1.0);
            viewHolder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.name.setText(userBaseInfo.nickname);

            // Any value other than EMale falls into the female icon branch. The age is computed
            // from the birthday in both branches.
            if (userBaseInfo.sex == TSex.EMale) {
                if (!applyDrawableForSex) {
                    Drawable maleIcon = mContext.getResources().getDrawable(R.drawable.ww_square_male);
                    maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
                    viewHolder.sex.setCompoundDrawables(maleIcon, null, null, null);
                    viewHolder.sex.setTextColor(0xFF76CDFF);
                }

                viewHolder.sex.setText(String.valueOf(PersonUtils.getAge(userBaseInfo.birthday)));
            } else {
                if (!applyDrawableForSex) {
                    Drawable femaleIcon = mContext.getResources().getDrawable(R.drawable.ww_square_female);
                    femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
                    viewHolder.sex.setCompoundDrawables(femaleIcon, null, null, null);
                    viewHolder.sex.setTextColor(0xFFF993C6);
                }

                viewHolder.sex.setText(String.valueOf(PersonUtils.getAge(userBaseInfo.birthday)));
            }
            hasApplyPortrait = true;


            // The user's own row always shows a fixed zero distance and skips the location lookup.
            if (userInfo.uid == SdkWrapper.instance().getMyUid()) {
                String myDistance = "0.00km";
                viewHolder.distance.setText(myDistance);
                hasApplyDistance = true;
            } else {

                double otherLongitude = userBaseInfo.lang;
                double otherLatitude = userBaseInfo.lat;

                double myLongitude = LocationLogic.getInstance().getLongitude();
                double myLatitude = LocationLogic.getInstance().getLatitude();
                // A position of exactly 0,0 is treated as unknown, and the user's own profile
                // coordinates are used instead when that profile is cached.
                if (myLongitude == 0 && myLatitude == 0) {
                    SPersonBaseInfo myUserBaseInfo = mPersonModel.getMyPersonBaseInfo();
                    if (myUserBaseInfo != null) {
                        myLongitude = myUserBaseInfo.lang;
                        myLatitude = myUserBaseInfo.lat;
                    }
                }

                // Both sides need a position other than 0,0. The result is divided by 1000 and
                // clamped to at least 0.01, so a value of 4 gives 0.004 and is shown as "0.01km"
                // rather than "0.00km".
                if ((myLongitude != 0 || myLatitude != 0) && (otherLongitude != 0 || otherLatitude != 0)) {
                    double dis = LocationLogic.getDistanceFromLongLat(myLongitude, myLatitude, otherLongitude, otherLatitude) / 1000.0;
                    if (dis <= 0.01) {
                        dis = 0.01;
                    }

                    String distanceStr = String.format("%.2fkm", dis);
                    viewHolder.distance.setText(distanceStr);
                    // The distance is kept on the holder so a like click can pass it to
                    // sendSquareGreetMessage.
                    viewHolder.dis = dis;
                    hasApplyDistance = true;
                }
            }

            // When no distance could be computed, the profile's city is shown if it is non-empty.
            if (!hasApplyDistance && !FP.empty(userBaseInfo.lbsCity)) {
                hasApplyDistance = true;
                viewHolder.distance.setText(userBaseInfo.lbsCity);
            }
        } else {
            // Base info is not cached yet: placeholder name, female icon unless the filter already
            // chose one, age text "20" and distance "loading...".
            viewHolder.name.setText("loading...");

            if (!applyDrawableForSex) {
                Drawable femaleIcon = mContext.getResources().getDrawable(R.drawable.ww_square_female);
                femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
                viewHolder.sex.setCompoundDrawables(femaleIcon, null, null, null);
                viewHolder.sex.setTextColor(0xFFF993C6);
            }
            viewHolder.sex.setText("20");
            viewHolder.distance.setText("loading...");
        }

        // Final fallback when neither a distance nor a city was applied.
        if (!hasApplyDistance) {
            String defaultDistanceStr = "来自火星";
            viewHolder.distance.setText(defaultDistanceStr);
        }

        // Replaces any recycled portrait with the loading image so a reused view does not show the
        // previous user's photo.
        if (!hasApplyPortrait) {
            viewHolder.photo.setImageResource(R.drawable.ww_main_image_loading);
            viewHolder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.photo.setHeightRatio(1.0);
        }

        String onlineStatus;
        // The own row is forced to 在线. Other rows use TimeUtil.getTimeTips2 on last_active. An
        // empty result hides the tag, and exactly 在线 shows the online background with no text.
        if (userInfo.uid == SdkWrapper.instance().getMyUid()) {
            onlineStatus = "在线";
        } else {
            onlineStatus = TimeUtil.getTimeTips2(userInfo.last_active);
        }

        if (TextUtils.isEmpty(onlineStatus)) {
            viewHolder.onlineStatus.setVisibility(View.GONE);
        } else {
            viewHolder.onlineStatus.setVisibility(View.VISIBLE);
            if (FP.eq(onlineStatus, "在线")) {
                viewHolder.onlineStatus.setText("");
                viewHolder.onlineStatus.setBackgroundResource(R.drawable.ww_online_tag);
            } else {
                viewHolder.onlineStatus.setText(onlineStatus);
                viewHolder.onlineStatus.setBackgroundResource(R.drawable.ww_select_square_online_bk2);
            }
        }

        // Only state 1 shows as liked. A null state or any other value shows the unliked heart and
        // text.
        SLikeState likeState = mSquareLikePresenter.getLikeState(userInfo.uid);
        if (likeState != null && likeState.state == 1) {
            viewHolder.likeHeart.setBackgroundResource(R.drawable.im_infocard_like_icon);
            viewHolder.likeTa.setText(R.string.ww_square_likeed_ta);
        } else {
            viewHolder.likeHeart.setBackgroundResource(R.drawable.im_infocard_unlike_icon);
            viewHolder.likeTa.setText(R.string.ww_square_like_ta);
        }

        // Newlines in friend_info become spaces. An empty value hides the view.
        if (!FP.empty(userInfo.friend_info)) {
            viewHolder.makefriendManifest.setVisibility(View.VISIBLE);
            viewHolder.makefriendManifest.setText(enter2Space(userInfo.friend_info));
        } else {
            viewHolder.makefriendManifest.setVisibility(View.GONE);
        }

        // The uid is tagged on both the root and the like area, because onClick reads ViewTag1
        // from whichever view received the click.
        convertView.setTag(R.id.ViewTag1, userInfo.uid);
        viewHolder.likeTaArea.setTag(R.id.ViewTag1, userInfo.uid);
    }

    /**
     * Null or empty input is returned unchanged.
     */
    private static String enter2Space(String string) {
        if (!FP.empty(string)) return string.replace('\n', ' ');
        return string;
    }

    /**
     * The guide image comes from the configured squareGuideImageUrl when the config has one,
     * otherwise from the bundled drawable. It is shown at a 1.0 height ratio with FIT_XY scaling.
     */
    private static class ViewHolder_CompleteInfo {
        public CornerDynImageView photo;

        public View itemView;

        public ViewHolder_CompleteInfo(View containerView) {
            this.itemView = containerView;
            photo = (CornerDynImageView) containerView.findViewById(R.id.photo);
            WerewolfCommonConfigData config = WerewolfCommonConfig.getInstance().getConfig();
            if(config != null && !TextUtils.isEmpty(config.squareGuideImageUrl)){
                Image.load(config.squareGuideImageUrl, photo);
            }else {
                photo.setImageResource(R.drawable.ww_square_listitem_complete_personinfo);
            }
            photo.setHeightRatio(1.0);
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Caches a row's child views. dis holds the last distance in km computed for the row bound to
     * it.
     */
    private static class ViewHolder {
        double dis;

        public CornerDynImageView photo;

        public TextView name;

        public TextView sex;

        public TextView onlineStatus;

        public TextView distance;

        public TextView likeTa;

        public View likeHeart;

        public View likeTaArea;

        public TextView makefriendManifest;

        public View itemView;

        public SvgaView mLikeSvga;

        public ViewHolder(View containerView) {
            this.itemView = containerView;
            photo = (CornerDynImageView) containerView.findViewById(R.id.photo);
            name = (TextView) containerView.findViewById(R.id.name);
            sex = (TextView) containerView.findViewById(R.id.sex);
            onlineStatus = (TextView) containerView.findViewById(R.id.online_status);
            distance = (TextView) containerView.findViewById(R.id.distance);
            likeTa = (TextView) containerView.findViewById(R.id.like_ta);
            likeHeart = containerView.findViewById(R.id.like_heart);
            likeTaArea = containerView.findViewById(R.id.like_ta_area);
            makefriendManifest = (TextView) containerView.findViewById(R.id.makefriend_manifest);

            mLikeSvga = (SvgaView)containerView.findViewById(R.id.like_svga);
            // The like animation plays once per start. onFinished hides it, releases it and
            // restores the liked heart that onClick cleared.
            mLikeSvga.setLoops(1);
            mLikeSvga.setSVGACallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    mLikeSvga.setVisibility(View.GONE);
                    mLikeSvga.destorySvga();
                    likeHeart.setBackgroundResource(R.drawable.im_infocard_like_icon);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }

        /**
         * The animation is loaded on first use before playing. The view is made visible between
         * the two playSvga calls.
         */
        public void startLikeSvga() {
            if (!mLikeSvga.isLoadDone()) {
                mLikeSvga.loadSvga(null);
            }
            mLikeSvga.playSvga(false);
            mLikeSvga.setVisibility(View.VISIBLE);
            mLikeSvga.playSvga(true);
        }
    }

    /**
     * The count views come from a ViewStub that is inflated once here. If the stub is not found,
     * the four fields stay null.
     */
    private static class ViewHolder_MyCard extends ViewHolder {
        public TextView mLikeCountUp;
        public TextView mLikeCount;
        public TextView mSeeCountUp;
        public TextView mSeeCount;

        public ViewHolder_MyCard(View containerView) {
            super(containerView);
            ViewStub viewStub = (ViewStub) containerView.findViewById(R.id.stub_like_num_area);
            if (viewStub != null) {
                View likeLayout = viewStub.inflate();
                mLikeCountUp = (TextView) likeLayout.findViewById(R.id.like_count_up);
                mLikeCount = (TextView) likeLayout.findViewById(R.id.like_count);
                mSeeCountUp = (TextView) likeLayout.findViewById(R.id.see_count_up);
                mSeeCount = (TextView) likeLayout.findViewById(R.id.see_count);
            }
        }
    }

    /**
     * A recycled view without a ViewHolder tag skips binding and is returned as it is.
     */
    private View getView_Photo(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ww_square_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setOnClickListener(this);
            viewHolder.likeTaArea.setOnClickListener(this);
            viewHolder.likeTaArea.setTag(R.id.ViewTag2, viewHolder);
            convertView.setTag(viewHolder);
        } else if (convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            updateView_Photo(viewHolder, position);
        }

        return convertView;
    }

    /**
     * A single reusable runnable, so cancelRefreshList can remove a pending refresh before a new
     * one is posted.
     */
    private Runnable mRunnableRefreshList;

    public void cancelRefreshList() {
        if (mRunnableRefreshList != null) {
            TaskScheduler.removeUICallback(mRunnableRefreshList);
        }
    }

    /**
     * Each call cancels the pending refresh and reposts it. For example, calls at 0 ms and at 100
     * ms, each with 300, give one notifyDataSetChanged at about 400 ms.
     */
    public void refreshListDelay(int timePeriod) {
        if (mRunnableRefreshList == null) {
            mRunnableRefreshList = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            };
        }
        cancelRefreshList();
        TaskScheduler.runOnUIThread(mRunnableRefreshList, timePeriod);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_root) {
            try {
                // For a row click, the entrance codes are recorded before the watch request and
                // navigation, and the click is reported afterwards.
                Long userId = (Long) v.getTag(R.id.ViewTag1);
                if (userId != 0) {
                    PersonInfoStatisticHelper.setCurEntrance(9);
                    PKStaticsHelper.setCurEntrance(17);
                    TakeTurnsModel.getInstance().sendWatchSomeOneReq(userId);
                    PersonInfoActivity.navigateFromSquare(v.getContext(), userId);
                    PKStaticsHelper.reportSquareEvent(userId, "header_click").report();
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.like_ta_area) {
            try {
                // The animation starts on every click. The like request, state save and report run
                // only when the presenter holds state 0, so a null or liked state sends nothing.
                long userId = (Long) v.getTag(R.id.ViewTag1);
                ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.ViewTag2);
                SLikeState likeState = mSquareLikePresenter.getLikeState(userId);
                viewHolder.startLikeSvga();

                if (likeState != null && likeState.state == 0) {
                    // No greeting is sent when the card is the user's own.
                    if (userId != SdkWrapper.instance().getMyUid()) {
                        MakeFriendsApplication.instance().getModel(MsgModel.class).sendSquareGreetMessage(userId, viewHolder.dis);
                    }
                    TakeTurnsModel.getInstance().sendLikeOneReq(userId);
                    // The heart background is cleared so only the animation shows. The holder's
                    // onFinished callback restores the liked icon.
                    viewHolder.likeHeart.setBackgroundResource(0);
                    mSquareLikePresenter.saveLikeState(userId);
                    viewHolder.likeTa.setText(R.string.ww_square_likeed_ta);
                    PKStaticsHelper.reportSquareEvent(userId, "like_click").report();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces all rows, and a null list becomes empty. A non-empty list either resets the like
     * cache when the login uid changed, or keeps only the uids now in the list. An empty list
     * leaves the presenter untouched, and the list is redrawn in every case.
     */
    public void setItemData(List<SSquareUserInfo> infoList) {
        mDatas.clear();
        if (infoList != null) {
            mDatas.addAll(infoList);
        }

        if (!mDatas.isEmpty()) {
            if (mLoginUid != SdkWrapper.instance().getMyUid()) {
                mLoginUid = SdkWrapper.instance().getMyUid();
                mSquareLikePresenter.keepCacheAndClearReq(null);
            } else {
                List<Long> uidList = new ArrayList<Long>();
                for (int i = 0; i < mDatas.size(); i++) {
                    uidList.add(mDatas.get(i).uid);
                }
                mSquareLikePresenter.keepCacheAndClearReq(uidList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the current rows, stopping at the first uid match.
     */
    private boolean isExistUid(long uid) {
        int len = mDatas.size();
        for (int i = 0; i < len; i++) {
            if (mDatas.get(i).uid == uid) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            if (isExistUid(personBaseInfo.uid)) {
                refreshListDelay(300);
            } else if (mShowMyCard) {
                if (personBaseInfo.uid == SdkWrapper.instance().getMyUid()) {
                    refreshListDelay(300);
                }
            }
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        if (mShowMyCard) {
            updateMyCard();
            notifyDataSetChanged();
            mRefreshCount = 0;
        }
    }

    @Override
    public void onLoginFailedNotification(LoginResultData loginResultData) {

    }

    /**
     * No-op until setShowMyCard has created the card. last_active is ServerTime.getDate() divided
     * by 1000, so the own row's activity time follows the server clock.
     */
    public void updateMyCard() {
        if (mMyCard != null) {
            mMyCard.friend_info = TakeTurnsModel.getInstance().getMFInfo();
            mMyCard.last_active = ServerTime.instance.getDate() / 1000;
            mMyCard.uid = SdkWrapper.instance().getMyUid();
        }
    }


    /**
     * 是否显示我的信息卡片
     * @param showMyCard 是否显示
     */
    public void setShowMyCard(boolean showMyCard) {
        // lastValue lets hiding the card redraw only when it was visible before. Showing the card
        // always redraws, and creating it the first time also requests the like count.
        boolean lastValue = mShowMyCard;
        mShowMyCard = showMyCard;
        if (mShowMyCard) {
            if (mMyCard == null) {
                mMyCard = new SSquareUserInfo();
                TakeTurnsModel.getInstance().sendGetMyLikeNumReq();
            }
            updateMyCard();
            notifyDataSetChanged();
        } else {
            if (lastValue != mShowMyCard) {
                notifyDataSetChanged();
            }
        }
    }
}
