/*
 * Shows a small profile card for one user: avatar, nickname, age with a gender icon,
 * constellation, city, interest labels, like count and PK grade. setUid stores the user id and
 * calls init(), which builds the label adapter, fills what the cached base info already has and
 * sends requests for the full profile, like count, like state and grade. Replies come back through
 * the implemented callback methods, and each one updates views only when its uid matches this
 * card. The like state starts UnInit and becomes Unlike or Liked from the server, or Liked after a
 * tap sends a like request and a greeting message. The view registers with NotificationCenter in
 * its one-argument constructor and unregisters when detached.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.label.FlowLayout;
import com.duowan.makefriends.person.label.LabelAdapter;
import com.duowan.makefriends.person.label.LabelData;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.person.label.LabelUtils;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.SvgaView;
import com.opensource.svgaplayer.SVGACallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativemap.java.Types;

/**
 * It implements one callback interface per asynchronous request sent from init(), so every reply
 * lands in one of the methods below.
 */
public class MsgInfoCardView extends FrameLayout implements View.OnClickListener, PersonCallBack.OnPersonInfoListener,
        IPKCallback.IPKGradeFetchCallback, ITakTurnsCallback.sendGetLikeNumReqCallBack,
        ITakTurnsCallback.sendGetLikeStateReqCallBack, ITakTurnsCallback.sendLikeOneReqCallBack {

    @BindView(R.id.info_card_portrait)
    ImageView infoCardPortrait;
    @BindView(R.id.info_card_nick)
    TextView infoCardNick;
    @BindView(R.id.info_card_age)
    TextView infoCardAge;
    @BindView(R.id.inco_card_labelfl)
    LabelFlowLayout incoCardLabelfl;
    @BindView(R.id.info_card_constellation)
    TextView infoCardConstellation;
    @BindView(R.id.info_card_location)
    TextView infoCardLocation;
    @BindView(R.id.info_card_like_count)
    CheckedTextView infoCardLike;
    @BindView(R.id.info_card_line)
    TextView infoCardLine;
    @BindView(R.id.info_card_like_icon)
    RadioButton infoCardLikeIcon;
    @BindView(R.id.like_svga)
    SvgaView likeSvga;
    @BindView(R.id.info_card_like_area)
    LinearLayout infoCardLikeArea;
    @BindView(R.id.info_card_grade)
    TextView infoCardGrade;
    /**
     * Holds the latest profile from a successful onPersonInfo reply. It stays null until then, and
     * while it is null sendSquareGreetMessage sends nothing.
     */
    Types.SPersonInfo personInfo;
    /**
     * Stays 0 until setUid; init() only requests the person info and cached base info when it is
     * non-zero.
     */
    public long uid;
    private PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);

    /**
     * Every constructor inflates the layout and binds views; only this one registers for
     * notifications. It doesn't call init(); the adapter and requests start once setUid() is called.
     */
    public MsgInfoCardView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_msg_info_card, this, true);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
        setOnClickListener(this);
    }

    /**
     * The layout constructors call init() while uid is still 0, so only the like and grade
     * requests go out, for uid 0. They do not add the NotificationCenter observer.
     */
    public MsgInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_msg_info_card, this, true);
        ButterKnife.bind(this);
        init();
    }

    public MsgInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_msg_info_card, this, true);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Each call rebuilds the label adapter, rewires the like listeners and sends every request
     * again.
     */
    public void setUid(long uid) {
        this.uid = uid;
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the addObserver made by the one-argument constructor.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * It must run after ButterKnife.bind, because it uses incoCardLabelfl and the views used by
     * updateBaseView.
     */
    private void init() {
        labelAdapter = new LabelAdapter<LabelData>(mLabelList) {

            @Override
            public View getView(FlowLayout parent, int position, LabelData labelData) {
                TextView tv = null;
                if (labelData != null) {
                    // Label ids 1, 2 and 3 each get their own background. A null label or any
                    // other id leaves tv null, and null is returned.
                    switch (labelData.getId()) {
                        case (1):
                            tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_label_infocard_item, incoCardLabelfl, false);
                            tv.setText(labelData.getLabel());
                            tv.setBackgroundResource(R.drawable.ww_bg_label_item_myself_description);
                            break;
                        case (2):
                            tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_label_infocard_item, incoCardLabelfl, false);
                            tv.setText(labelData.getLabel());
                            tv.setBackgroundResource(R.drawable.ww_bg_label_item_interest);
                            break;
                        case (3):
                            tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_label_infocard_item, incoCardLabelfl, false);
                            tv.setText(labelData.getLabel());
                            tv.setBackgroundResource(R.drawable.ww_bg_label_item_self_definition);
                            break;

                    }
                }

                return tv;
            }
        };


        // The adapter wraps mLabelList, which updateViewLabel later refills before calling
        // notifyDataChanged.
        incoCardLabelfl.setAdapter(labelAdapter);

        if (uid != 0) {
            // The full profile arrives later in onPersonInfo. updateBaseView uses only whatever
            // base info is already cached for this uid.
            personModel.getPersonInfo(uid);
            updateBaseView();
        }
        // Each request carries just this uid, and each reply method still filters its entries by
        // uid.
        TakeTurnsModel.getInstance().sendGetLikeNumReq(Collections.singletonList(uid));
        TakeTurnsModel.getInstance().sendGetLikeStateReq(Collections.singletonList(uid));
        PKGradeModel.getInstance().sendGetGradeReq(uid);
    }


    /**
     * It fills the header only if cached base info exists. It always wires the like click handler
     * and the animation callback, whether or not that info exists.
     */
    private void updateBaseView() {
        Types.SPersonBaseInfo basicInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if (basicInfo != null) {
            Image.load(basicInfo.portrait, infoCardPortrait);
            infoCardNick.setText(basicInfo.nickname);

            StringBuilder ageSb = new StringBuilder();
            if (basicInfo.sex == Types.TSex.EMale) {
                Drawable male = getResources().getDrawable(R.drawable.ww_square_male);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; otherwise the icon would not show.
                male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
                infoCardAge.setCompoundDrawables(male, null, null, null);
                infoCardAge.setTextColor(0xFF75CCFD);
            } else if (basicInfo.sex == Types.TSex.EFemale) {
                Drawable female = getResources().getDrawable(R.drawable.ww_square_female);
                female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
                infoCardAge.setCompoundDrawables(female, null, null, null);
                infoCardAge.setTextColor(0xFFF993C6);
            }

            infoCardAge.setText(ageSb.append(PersonUtils.getAge(basicInfo.birthday)).toString());
            infoCardConstellation.setText(PersonUtils.getConstellation(basicInfo.birthday));
            // An empty lbsCity shows a fixed placeholder instead of a blank field.
            infoCardLocation.setText(FP.empty(basicInfo.lbsCity) ? "火星" : basicInfo.lbsCity);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation plays on every tap, including when the state is UnInit or Liked.
                startLikeSvga();
                if (likeState == LikeStateType.UnInit) {
                    MFToast.showInfo("暂未获取到数据，请稍等");
                } else if (likeState == LikeStateType.Unlike) {
                    // The state is set to Liked before any reply, so further taps do nothing but
                    // animate. A failed reply leaves it Liked.
                    likeState = LikeStateType.Liked;
                    TakeTurnsModel.getInstance().sendLikeOneReq(uid);
                    sendSquareGreetMessage();
                    updateLikeViewState();
                    WereWolfStatistics.reportMsgInfoCardEvent("like", uid);
                }

            }
        };
        // All three like views share one listener, so a tap on any of them acts the same.
        infoCardLikeArea.setOnClickListener(clickListener);
        infoCardLikeIcon.setOnClickListener(clickListener);
        infoCardLike.setOnClickListener(clickListener);



        // It plays once, and onFinished then swaps the animation back for the like icon.
        likeSvga.setLoops(1);
        likeSvga.setSVGACallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

                likeSvga.setVisibility(View.GONE);
                infoCardLikeIcon.setVisibility(VISIBLE);

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });


    }

    /**
     * It sends a greeting with the distance divided by 1000; for example, 2500 becomes 2.5. It
     * sends -1 when either side's coordinates are both zero, which counts as unknown. Nothing is
     * sent before the profile has loaded.
     */
    private void sendSquareGreetMessage() {
        if (personInfo == null || personInfo.baseInfo == null) {
            return;
        }
        MsgModel msg = MakeFriendsApplication.instance().getModel(MsgModel.class);
        double locationX = LocationLogic.getInstance().getLatitude();
        double locationY = LocationLogic.getInstance().getLongitude();
        // The peer's lang and lat go in the same longitude, latitude order as the local pair
        // passed to getDistanceFromLongLat.
        double toX = personInfo.baseInfo.lang;
        double toY = personInfo.baseInfo.lat;
        if ((locationY == 0.0d && locationX == 0.0d) || (toX == 0.0d && toY == 0.0d)) {
            msg.sendSquareGreetMessage(uid, -1.0d);
            return;
        }
        double distance = LocationLogic.getDistanceFromLongLat(locationY, locationX, toX, toY);
        distance = distance / 1000;
        msg.sendSquareGreetMessage(uid, distance);
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo info) {
        // Any successful, non-null reply is stored here, whatever its uid. updateViewLabel then
        // uses it only when personInfo.uid equals this card's uid.
        if (code == Types.TResponseCode.kRespOK) {
            if (info != null) {
                personInfo = info;
                updateViewLabel();
            }
        }
    }

    /**
     * It builds the label list from the user's goodat entries first, then adds the user's tags
     * that also appear in the viewer's own interest list. For example, tags [a,b,c] and interests
     * [b,c,d] add b and c. It does nothing when the tags list is empty, even if goodat has
     * entries.
     */
    public void updateViewLabel() {
        if (personInfo != null && personInfo.datingInfo != null && personInfo.uid == uid) {

            if (FP.empty(personInfo.datingInfo.tags)) {
                return;
            }
            List<String> labelDesList = new ArrayList<>();
            List<String> goodAtList = personInfo.datingInfo.goodat;
            if (goodAtList != null) {
                for (String goodAt : goodAtList) {
                    labelDesList.add(goodAt);
                }
            }

            List<String> interestList = new ArrayList<>();
            List<String> myInterestList = personModel.getMyInterestList();

            if (myInterestList != null) {
                for (String inter : personInfo.datingInfo.tags) {
                    if (myInterestList.contains(inter)) {
                        interestList.add(inter);
                    }
                }

                // At most six shared interests are kept, in tag order; goodat entries are not
                // limited.
                if (interestList.size() > 6) {
                    // limit to six items
                    interestList = interestList.subList(0, 6);
                }
                labelDesList.addAll(interestList);
            }

            List<LabelData> labelDataList = LabelUtils.getLabelDataList(labelDesList, personModel);
            // An empty result keeps the labels already shown instead of clearing them.
            if (!FP.empty(labelDataList)) {
                mLabelList.clear();
                mLabelList.addAll(labelDataList);
                labelAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere else on the card opens the full profile page for uid.
        PersonInfoActivity.navigateFrom(getContext(), uid);
    }

    private List<LabelData> mLabelList = new ArrayList<>();
    private LabelAdapter labelAdapter;

    /**
     * UnInit lasts until a successful like-state reply arrives, and taps made during UnInit only
     * show a wait toast.
     */
    private enum LikeStateType {
        UnInit,    //未获取到数据
        Unlike,    //未点赞
        Liked     //已点赞
    }

    private LikeStateType likeState = LikeStateType.UnInit;

    @Override
    public void onSendGetLikeStateReq(Types.TRoomResultType resultType, List<Types.SLikeState> list) {
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // Any successful reply moves the state out of UnInit, even one without an entry for
            // this uid. In that case the icon is not refreshed.
            likeState = LikeStateType.Unlike;
            for (Types.SLikeState state : list) {
                if (state.uid == uid) {
                    // A state of 1 means liked; every other value counts as not liked.
                    likeState = state.state == 1 ? LikeStateType.Liked : LikeStateType.Unlike;
                    updateLikeViewState();
                }
            }
        }
    }

    @Override
    public void onSendGetLikeNumReq(Types.TRoomResultType resultType, List<Types.SLikeNum> lists) {
        // Every entry matching uid is applied, and the result type is not checked.
        for (Types.SLikeNum li : lists) {
            if (li.uid == uid) {
                updateLikeViewCount(li.likeNum);
            }
        }
    }

    @Override
    public void onSendLikeOneReq(Types.TRoomResultType resultType, Types.SLikeNum likeNum) {

        // Only a successful reply for this uid confirms Liked and shows the new count returned
        // with it.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk && likeNum.uid == uid) {
            likeState = LikeStateType.Liked;
            updateLikeViewState();
            updateLikeViewCount(likeNum.likeNum);
        }
    }


    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo getGradeInfo) {
        // It needs a reply for this uid and a still-bound grade view before it sets the grade.
        if (getGradeInfo != null && getGradeInfo.uid == uid && infoCardGrade != null) {
            PKGradeModel.setGradeAndIcon(infoCardGrade, getGradeInfo.gradeInfo.gradeId, 32, false);
        }
    }


    private void updateLikeViewState() {
        if (likeState == LikeStateType.Liked) {
            infoCardLikeIcon.setChecked(true);
        } else {
            infoCardLikeIcon.setChecked(false);
        }
    }


    /**
     * The animation loads on first use. The like icon stays hidden until SVGACallback.onFinished
     * shows it again.
     */
    public void startLikeSvga() {
        if (!likeSvga.isLoadDone()) {
            likeSvga.loadSvga(null);
        }
        infoCardLikeIcon.setVisibility(GONE);
        likeSvga.playSvga(false);
        likeSvga.setVisibility(VISIBLE);
        likeSvga.playSvga(true);
    }

    private void updateLikeViewCount(int likeCount) {
        // Counts below 10000 are shown as the number plus a fixed suffix. Larger counts go through
        // a format string as a count of ten-thousands; for example, 25000 is passed as 2.5.
        if (likeCount < 10000) {
            infoCardLike.setText(likeCount + "赞");
        } else {
            infoCardLike.setText(String.format(getResources().getString(R.string.ww_person_like_count_double), likeCount / 10000.0d));
        }
    }
}
