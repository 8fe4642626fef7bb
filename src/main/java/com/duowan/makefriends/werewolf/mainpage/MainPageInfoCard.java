/*
 * Home-page card that shows the current user's portrait, nickname, total games and win rate for
 * one of three card types (0, 1, 2), read from WerewolfModel, SpyModel or GuardModel respectively.
 * It receives profile and fight-history callbacks through NotificationCenter and filters each one
 * to the current user and card type. onResume re-reads fight history after 1.5 s. New counts go to
 * updateViewDataAnimate, which writes the text directly unless setCurMainPage(true) was called; in
 * that case it plays an effect whose end callbacks write the text. The ViewStubs for the run-away
 * banner and the privilege badge are inflated only when first needed, and setLayer positions the
 * card in a stack.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.TestDialog;
import com.duowan.makefriends.werewolf.mainpage.runaway.RunAwayLogic;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MainPageInfoCard extends RelativeLayout implements PersonCallBack.OnUpdatePersonInfoListener, IWWCallback.ISpyUserInfo, IWWCallback.IWWWolfUserInfo, RunAwayLogic.IDataChangeCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private ImageView mIcon;
    private PersonCircleImageView mPortrait;
    private TextView mNickName;
    private TextView mViewTotalCount;
    private TextView mWinPercent;
    private View mRunawayHead;
    private View mMainpagePriv;
    private PersonModel mPersonModel;
    /**
     * The values 0, 1 and 2 select the icon and data source. Any other value leaves the icon
     * unchanged and makes every data callback a no-op.
     */
    private int mCardType = 0;
    /**
     * When true, count changes are animated instead of written straight to the text views.
     */
    boolean mCurMainPage = false;

    // keeps the effect callbacks alive while only weak proxies are registered
    private List<Object> mObjects = new ArrayList<>();

    /**
     * Set when runEffect starts an effect and cleared only by the back callback. While it is set,
     * runEffect starts nothing.
     */
    private boolean mEffectShowing = false;
    private View mProtectedCard;
    /**
     * Last counts received. Each update compares against them to detect a change, and
     * updateViewData reads them, possibly later from an effect callback.
     */
    private int mWinCount = 0;
    private int mTotalCount = 0;
    private View mGameDataArea;
    /**
     * Created on the first onResume and reused afterwards.
     */
    private Runnable mDelayUpdateUIData;

    public MainPageInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public MainPageInfoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageInfoCard(Context context) {
        this(context, null);
    }

    private void initUI() {
        // Registered at construction, re-registered on attach and removed in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);

        // Inflates with this RelativeLayout as the parent, so the findViewById calls below search
        // the card's own children.
        inflate(getContext(), R.layout.ww_main_page_game_card, this);

        mIcon = (ImageView) findViewById(R.id.game_icon);
        mPortrait = (PersonCircleImageView) findViewById(R.id.portrait);
        mNickName = (TextView) findViewById(R.id.nick_name);
        mViewTotalCount = (TextView) findViewById(R.id.game_total_count);
        mWinPercent = (TextView) findViewById(R.id.game_win_pencent);
        mGameDataArea = findViewById(R.id.game_data_area);

        // Must run after the views are found, because setCardType writes to mIcon. mCardType is
        // still 0 here, so every card starts with the type 0 icon.
        setCardType(mCardType);
        initUIProtectedCard();

        mPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the formal server the portrait opens the user's own profile; otherwise it
                // opens a test dialog.
                if (HttpConfigUrlProvider.mIsFormalServer) {
                    PersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                } else {
                    TestDialog.showDialog();
                }
            }
        });

        YYImageUtils.setPublicImageButtonPressDownStyle(mPortrait);

        SpannableString ss = new SpannableString("0%");
        // The span shrinks only the '%' character (index 1 to 2) of the initial "0%".
        // updateViewData repeats this at the position of '%' in the real rate string.
        ss.setSpan(new RelativeSizeSpan(0.6f), 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mWinPercent.setText(ss);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * Changes only the icon and does not fetch data. Counts shown for the previous type stay until
     * the next matching callback or onResume.
     */
    public void setCardType(int type) {
        mCardType = type;
        switch (mCardType) {
            case 0:
                mIcon.setImageResource(R.drawable.ww_main_page_game_icon_werewolf);
                break;
            case 1:
                mIcon.setImageResource(R.drawable.ww_main_page_game_icon_spy);
                break;
            case 2:
                mIcon.setImageResource(R.drawable.ww_main_page_game_icon_guard);
                break;
        }
    }

    /**
     * Shows the cached profile at once if it exists. Fight history is read 1.5 s later with
     * getMyFightHistory(false) and fed through the same onGetGameUserInfo handlers as network
     * callbacks, so it gets the same uid and type filtering.
     */
    public void onResume() {
        Types.SPersonBaseInfo personBaseInfo = mPersonModel.getPersonBaseInfo(NativeMapModel.myUid());
        if (personBaseInfo != null) {
            updateUIPersonInfo(personBaseInfo);
        }
        if (mDelayUpdateUIData == null) {
            mDelayUpdateUIData = new Runnable() {
                @Override
                public void run() {
                    switch (mCardType) {
                        case 0: {
                            Types.SWerewolfUserInfo myFightHistory = WerewolfModel.instance.getMyFightHistory(false);
                            if (myFightHistory != null) {
                                onGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk, myFightHistory);
                            }
                            break;
                        }
                        case 1: {
                            Types.SSpyUserInfo myFightHistory = SpyModel.instance.getMyFightHistory(false);
                            if (myFightHistory != null) {
                                onGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk, Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy, myFightHistory);
                            }
                            break;
                        }
                        case 2: {
                            Types.SSpyUserInfo myFightHistory = GuardModel.instance.getMyFightHistory(false);
                            if (myFightHistory != null) {
                                onGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk, Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard, myFightHistory);
                            }
                            break;
                        }
                    }
                }
            };
        }
        postDelayed(mDelayUpdateUIData, 1500l);

        // The run-away banner updates immediately, not after the delay.
        updateUIRunawayHead();
    }

    @Override
    public void onDataChange() {
        updateUIRunawayHead();
    }

    private void updateUIRunawayHead() {
        // The stub is inflated only once punishment is active. Before that mRunawayHead is null
        // and hiding is skipped.
        if (RunAwayLogic.getInstance().isInPunishTime()) {
            initRunawayHead();
            if (mRunawayHead != null) {
                mRunawayHead.setVisibility(VISIBLE);
            }
        } else {
            if (mRunawayHead != null) {
                mRunawayHead.setVisibility(GONE);
            }
        }
    }

    private void initRunawayHead() {
        // ViewStub.inflate removes the stub from the hierarchy, so a later findViewById returns
        // null. The null check then skips inflation if runaway_head was not found the first time.
        if (mRunawayHead == null) {
            final ViewStub stubMicSateo = (ViewStub) findViewById(R.id.stub_runaway_area);
            if (stubMicSateo != null) {
                View stubChild = stubMicSateo.inflate();
                mRunawayHead = stubChild.findViewById(R.id.runaway_head);
            }
        }
    }

    private void updateUIPersonInfo(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            Image.loadCirclePortrait(baseInfo.portrait, mPortrait, baseInfo.sex == Types.TSex.EMale);
            mNickName.setText(baseInfo.nickname);
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.SWerewolfUserInfo userInfo) {
        if (mCardType == 0) {
            if (result == Types.TRoomResultType.kRoomResultTypeOk && userInfo.uid == NativeMapModel.myUid()) {
                updateViewWerewolfData(userInfo);
            }
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.ESpyUserInfoGameType type, Types.SSpyUserInfo userInfo) {
        if (mCardType == 1 && type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy) {
            if (result == Types.TRoomResultType.kRoomResultTypeOk && userInfo.uid == NativeMapModel.myUid()) {
                updateViewSpyData(userInfo);
            }
        } else if (mCardType == 2 && type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard) {
            if (result == Types.TRoomResultType.kRoomResultTypeOk && userInfo.uid == NativeMapModel.myUid()) {
                updateViewGuardData(userInfo);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null && personBaseInfo.uid == NativeMapModel.myUid()) {
            updateUIPersonInfo(personBaseInfo);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode responseCode) {
        if (responseCode == Types.TResponseCode.kRespOK) {
            Types.SPersonInfo personInfo = mPersonModel.getPersonInfoByUid(NativeMapModel.myUid());
            if (personInfo != null && personInfo.baseInfo != null) {
                updateUIPersonInfo(personInfo.baseInfo);
            }
        }
    }

    /**
     * Places the card in a stack. Layer 0 is the front at full size, layer 1 is scaled to 95% and
     * shifted down 10 dp, and layer 2 is the same but transparent. Any other value leaves the
     * current transform unchanged.
     */
    public void setLayer(int layer) {
        if (layer == 0) {
            setScaleX(1.0f);
            setScaleY(1.0f);
            setTranslationY(0);
            setTranslationX(0);
            setAlpha(1.0f);
        } else if (layer == 1) {
            setScaleX(0.95f);
            setScaleY(0.95f);
            setTranslationX(0);
            setTranslationY(DimensionUtil.dipToPx(10.f));
            setAlpha(1.0f);
        } else if (layer == 2) {
            setScaleX(0.95f);
            setScaleY(0.95f);
            setTranslationX(0);
            setTranslationY(DimensionUtil.dipToPx(10.f));
            setAlpha(0.0f);
        }
    }

    private boolean hasPrivMainPage() {
        return WerewolfModel.instance.userModel().hasMyPriv(1);
    }

    private void initUIMainPagePriv() {
        if (mMainpagePriv == null) {
            ViewStub stubMainPagePriv = (ViewStub) findViewById(R.id.mainpage_priv_area);
            if (stubMainPagePriv != null) {
                View stubChild = stubMainPagePriv.inflate();
                mMainpagePriv = stubChild.findViewById(R.id.mainpage_priv);
            }
        }
    }

    /**
     * Inflates the badge stub on the first positive check and afterwards only toggles its
     * visibility. The stub is never inflated while the privilege is absent.
     */
    public void updateUIMainPagePriv() {
        if (hasPrivMainPage()) {
            initUIMainPagePriv();
            if (mMainpagePriv != null) {
                mMainpagePriv.setVisibility(VISIBLE);
            }
        } else {
            if (mMainpagePriv != null) {
                mMainpagePriv.setVisibility(GONE);
            }
        }
    }

    /**
     * The protected card is an ordinary child view, not a stub. runEffect hides it when an effect
     * starts, and the effect callbacks show and hide it.
     */
    private void initUIProtectedCard() {
        mProtectedCard = findViewById(R.id.protected_card);
    }

    /**
     * Starts one win-rate effect on parent from the raw XML resource, unless one is already
     * showing. The protected-card variant also drives mProtectedCard and returns early if it
     * cannot be built; the plain variant simply skips starting. Callbacks on the old_data and
     * new_data sub-effects are registered through weak proxies, so each is also added to mObjects
     * to keep it reachable until it removes itself.
     */
    private void runEffect(final View parent, final boolean bShowProtectedCard, ICallBackTemplate.IP1<Effect> frontDataCallback, ICallBackTemplate.IP1<Effect> backDataCallback) {
        if (!mEffectShowing) {
            // Hidden before the effect so that it reappears only through the front callback.
            mProtectedCard.setVisibility(GONE);
            Effect effect;
            if (bShowProtectedCard) {
                effect = EffectHelper.makeEffectFromXmlRes(parent,
                        R.raw.ww_effect_werewolf_win_percent,
                        "data_protectedcard_effect");
                if (effect == null) {
                    return;
                }
                effect.setWeakView(parent);

                Effect protectCardEffect = effect.findEffect("protected_card", true);
                if (protectCardEffect != null) {
                    protectCardEffect.setWeakView(mProtectedCard);
                }
            } else {
                effect = EffectHelper.makeEffectFromXmlRes(parent,
                        R.raw.ww_effect_werewolf_win_percent,
                        "data_effect");
            }
            if (effect != null) {
                Effect frontDataEffect = effect.findEffect("old_data", true);
                if (frontDataEffect != null) {
                    mObjects.add(frontDataCallback);
                    frontDataEffect.setOnEffectEndListener(MemoryHelper.weakPoxy(frontDataCallback));
                }
                Effect backDataEffect = effect.findEffect("new_data", true);
                if (backDataEffect != null) {
                    mObjects.add(backDataCallback);
                    backDataEffect.setOnEffectEndListener(MemoryHelper.weakPoxy(backDataCallback));
                }

                // Marked as showing only when an effect was built. updateViewDataAnimate checks
                // this afterwards to decide whether to redraw by itself.
                mEffectShowing = true;
                TimeGear.getInstance().addEffect(effect, true);
            }
        }
    }

    private void updateViewWerewolfData(Types.SWerewolfUserInfo userInfo) {
        updateViewDataAnimate(userInfo.winCount, userInfo.totalCount);
    }

    private void updateViewSpyData(Types.SSpyUserInfo userInfo) {
        updateViewDataAnimate(userInfo.winCount, userInfo.totalCount);
    }

    private void updateViewGuardData(Types.SSpyUserInfo userInfo) {
        updateViewDataAnimate(userInfo.winCount, userInfo.totalCount);
    }

    /**
     * Rebuilds both texts from the stored counts and shrinks the '%' sign, which is located with
     * indexOf. The rate string must contain '%', because a position of -1 would make setSpan
     * throw.
     */
    private void updateViewData() {
        mViewTotalCount.setText(String.valueOf(mTotalCount));
        String str = WerewolfUserModel.getWinRateStr(mWinCount, mTotalCount);
        int pos = str.indexOf('%');
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new RelativeSizeSpan(0.6f), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mWinPercent.setText(ss);
    }

    /**
     * Off the main page, this writes the text only when a count differs. On the main page, the
     * effect also runs when hasMyPriv(14) is true, even if the counts are unchanged. The counts
     * are stored before the effect, so its callbacks show the new values: going from 3/10 to 4/11
     * stores 4 and 11, and the text switches when the old_data part ends.
     */
    private void updateViewDataAnimate(int winCount, int totalCount) {
        boolean bShowProtectedCard = false;
        boolean valueChanged = false;
        if (!mCurMainPage) {
            if (mWinCount != winCount || mTotalCount != totalCount) {
                mWinCount = winCount;
                mTotalCount = totalCount;
                updateViewData();
            }
        } else {
            bShowProtectedCard = WerewolfModel.instance.userModel().hasMyPriv(14);
            if (mWinCount != winCount || mTotalCount != totalCount || bShowProtectedCard) {
                valueChanged = true;
            }

            mWinCount = winCount;
            mTotalCount = totalCount;

            if (valueChanged) {
                final boolean showProtectedCard = bShowProtectedCard;
                // Read before runEffect so the check below can tell whether this call started the
                // effect.
                boolean wasShowing = mEffectShowing;
                runEffect(mGameDataArea, showProtectedCard, new ICallBackTemplate.IP1<Effect>() {
                    @Override
                    public void onCallBack(Effect e) {
                        // Front callback: reveals the protected card when it is part of this
                        // effect and switches the text to the stored counts partway through the
                        // effect.
                        mObjects.remove(this);

                        if (showProtectedCard) {
                            mProtectedCard.setVisibility(VISIBLE);
                        }
                        updateViewData();
                    }
                }, new ICallBackTemplate.IP1<Effect>() {
                    @Override
                    public void onCallBack(Effect effect) {
                        // Back callback: hides the protected card again and clears mEffectShowing,
                        // so runEffect can start the next effect.
                        if (showProtectedCard) {
                            mProtectedCard.setVisibility(GONE);
                        }
                        mObjects.remove(this);
                        mEffectShowing = false;
                    }
                });
                // No new effect started (one was already running, or none could be built), so
                // no callback will redraw the stored counts.
                if (wasShowing || !mEffectShowing) {
                    updateViewData();
                }
            }
        }
    }

    /**
     * Set by the owner to switch between plain and animated count updates. It does not redraw
     * anything by itself.
     */
    public void setCurMainPage(boolean curMainPage) {
        mCurMainPage = curMainPage;
    }
}
