/*
 * Card for one competitor in a group race, bound to a Types.SGroupRaceMember. setData stores the
 * member, fills the score and status text, sets up the watch button and asks NativeMapModel for
 * base info. If that lookup doesn't yet hold matching data, the UserBaseInfoFetchedNotification
 * delivered through NotificationCenter fills the portrait and name later. refreshStatus decides
 * whether to pop in a status badge with an overshoot scale animation. The observer registered in
 * init is removed when the view leaves the window.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.util.log.Logger;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeCompetitionPlayerView extends PercentRelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.competition_portrait)
    CircleImageView mPortrait;
    @BindView(R.id.competition_status)
    ImageView mStatusView;
    @BindView(R.id.competition_player_name)
    TextView mPlayerNameView;
    @BindView(R.id.competition_info)
    TextView mScoreView;
    @BindView(R.id.competition_game_status)
    TextView mGameStatusView;
    @BindView(R.id.competition_watch)
    View mWatchView;


    /**
     * Built once in init and reused by every showStatuesChangeAnim call, so each call replays the
     * same 0-to-1 scale on mStatusView.
     */
    ValueAnimator mStatusAnim;

    /**
     * Last member passed to setData. Click handling, person-info matching and the status helpers
     * all read it, and it stays null until setData runs.
     */
    Types.SGroupRaceMember mMember;

    public TribeCompetitionPlayerView(Context context) {
        this(context, null);
    }

    public TribeCompetitionPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_player, this);

        // Gives PercentRelativeLayout its reference height for percent sizing, read from an
        // integer resource.
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        ButterKnife.bind(this);

        // Registers for the notification interfaces this view implements, including user base info
        // results; onDetachedFromWindow removes it.
        NotificationCenter.INSTANCE.addObserver(this);
        // Runs after bind because the animator targets mStatusView, which is null until then.
        initStatusAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void initStatusAnim(){
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        mStatusAnim = ObjectAnimator.ofPropertyValuesHolder(mStatusView, pvhX, pvhY);
        mStatusAnim.setInterpolator(new OvershootInterpolator(1.2f));
    }

    public void setData(Types.SGroupRaceMember member) {
        mMember = member;

        // Only the current user's name gets the highlight color.
        if(isMySelf(member)) {
            mPlayerNameView.setTextColor(getResources().getColor(R.color.ww_werewolf_main_color));
        }

        if(member != null) {
            // Whatever the model returns now is applied. If it is null or for another uid,
            // setPersonInfo ignores it and the later notification fills the fields.
            setPersonInfo(NativeMapModel.getUserBaseInfo(member.memberUid));
            // The watch button appears only when this device is a watcher and the member's status
            // is 1, which getCompetitionStatusStr shows as the gaming text.
            if(TribeCompetitionModel.instance.imWatcher() && member.status == 1) {
                mWatchView.setVisibility(VISIBLE);
            } else {
                mWatchView.setVisibility(GONE);
            }
        }
        // Both helpers accept a null member and then return empty text.
        mScoreView.setText(getPersonScoreRankStr(member));
        mGameStatusView.setText(getCompetitionStatusStr(member));

    }

    public void refreshStatus() {
        // A member with roundStatus 1 gets no badge, and so does an unbound card; every other
        // roundStatus runs the pop-in animation.
        if(needShowStatusAnim()) {
            showStatuesChangeAnim();
        }else {
            mStatusView.setVisibility(INVISIBLE);
        }
    }

    @OnClick(R.id.competition_watch)
    void onWatchClick() {
        // A sid of 0 is treated as having no room to watch, so the click is only logged.
        if (mMember != null && mMember.sid != 0) {
            // Records whose game is being watched before requesting the room by sid.
            TribeCompetitionModel.instance.setWatchedUserUid(mMember.memberUid);
            WerewolfModel.instance.sendGetGameRoomBySid(mMember.sid, mMember.sid, 7);
        } else {
            Logger.error(this, "[onWatchClick] wrong member");
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo data) {
        setPersonInfo(data);
    }

    private void setPersonInfo(Types.SPersonBaseInfo personInfo) {
        // Notifications arrive for any user, so the uid check keeps other people's info off this
        // card. Nothing changes before setData has set mMember.
        if(personInfo != null && mMember != null && personInfo.uid == mMember.memberUid) {
            Logger.info(TribeCompetitionPlayerView.this, "[setPersonInfo] name: %s", personInfo.nickname);
            Image.loadPortrait(personInfo.portrait, mPortrait);
            mPlayerNameView.setText(personInfo.nickname);
        }
    }


    public void showStatuesChangeAnim() {
        // A status of 0 or below, including -1 for a null member, gets no badge and is only
        // logged.
        if(getCompetitionStatus(mMember) > 0) {
            mStatusView.setImageResource(getCompetitionStatusRes(mMember));
            mStatusView.setVisibility(VISIBLE);
            mStatusAnim.start();
        } else {
            Logger.error(this, "[showStatuesChangeAnim] wrong res: %d", getCompetitionStatusRes(mMember));
        }
    }

    public long getUid(){
        // -1 means no member is bound yet.
        return mMember == null ? -1 : mMember.memberUid;
    }

    public boolean isMySelf(Types.SGroupRaceMember memberInfo) {
        return memberInfo != null && memberInfo.memberUid ==  NativeMapModel.myUid();
    }

    /**
     * Maps status 1, 2 and 3 to string resources. Status 0, 4 and any other value leave res at -1,
     * so the result is empty. The text passes through Html.fromHtml, so markup inside the resource
     * strings is rendered.
     */
    public CharSequence getCompetitionStatusStr(Types.SGroupRaceMember memberInfo) {
        int res = -1;
        String str = "";
        if(memberInfo != null) {
            switch (memberInfo.status) {
                case 1:
                    res = R.string.ww_tribe_competition_status_gaming;
                    break;
                case 2:
                    res = R.string.ww_tribe_competition_status_waiting;
                    break;
                case 3:
                    res = R.string.ww_tribe_competition_status_eliminate;
                    break;
                case 0:
                case 4:
                default:
            }
            if(res > 0) {
                str = CommonUtils.getString(res);
            }
        }
        return Html.fromHtml(str);
    }

    public String getPersonScoreRankStr(Types.SGroupRaceMember memberInfo) {
        String str = "";
        if(memberInfo != null) {
            // The format string receives score, then rank, as its two arguments.
            str = CommonUtils.getString(R.string.ww_tribe_competition_person_score, memberInfo.score, memberInfo.rank);
        }
        return str;
    }

    public int getCompetitionStatus(Types.SGroupRaceMember memberInfo) {
        int res = -1;
        if(memberInfo != null) {
            res = memberInfo.status;
        }
        return res;
    }

    public boolean needShowStatusAnim() {
         // True for a bound member whose roundStatus is anything other than 1.
         return  mMember != null && mMember.roundStatus != 1;
    }

    /**
     * Only status 2 and 3 have drawables; status 1 and every other value return -1.
     */
    public int getCompetitionStatusRes(Types.SGroupRaceMember memberInfo) {
        int res = -1;
        switch (getCompetitionStatus(memberInfo)) {
            case 1:
                break;
            case 2:
                res = R.drawable.ww_tribe_competition_promotion;
                break;
            case 3:
                res = R.drawable.ww_tribe_competition_eliminate;
                break;
            case 0:
            case 4:
            default:
        }
        return res;
    }
}
