/*
 * Renders the main page card for the current user: portrait and nickname, happy-diamond balance, a
 * pay entry, a runaway-punishment banner, and win and total counts for one of three games selected
 * by mCardType (0 werewolf, 1 spy, 2 guard). The view registers itself with NotificationCenter in
 * initUI and unregisters on detach, and model callbacks for profile, fight history, coins, gift
 * activity and runaway data feed the update methods. Fight history from callbacks goes through
 * updateViewDataAnimate, which plays an effect on the data area and swaps the numbers when the
 * effect's old_data stage ends. setCardType and the first load redraw without an effect.
 * mEffectShowing and mObjects tie the effect's state to those end callbacks.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate.IP1;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.config.pojo.WWActivityGift;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.person.GuardPersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.SpyPersonInfoActivity;
import com.duowan.makefriends.person.WerewolfPersonInfoActivity;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.TestDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.mainpage.runaway.RunAwayLogic;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.ESpyUserInfoGameType;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SPersonInfo;
import nativemap.java.Types.SSpyUserInfo;
import nativemap.java.Types.SWerewolfUserInfo;
import nativemap.java.Types.TResponseCode;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TSex;
import nativemap.java.callback.NativeMapModelCallback;

import static com.duowan.makefriends.animplayer.common.ICallBackTemplate.emptyCallBackP1;

public class MainPagePayInfoCard extends LinearLayout implements View.OnClickListener, PersonCallBack.OnUpdatePersonInfoListener,
        IWWCallback.ISpyUserInfo, IWWCallback.IWWWolfUserInfo, IWWGiftCallback.IActRefreshViewCallback,
        IWWGiftCallback.ICoinCallback, RunAwayLogic.IDataChangeCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private PersonModel mPersonModel;

    private ImageView mIcon;

    private PersonCircleImageView mPortrait;
    private TextView mNickName;

    private TextView mTreasureCount;

    private View mPayArea ;

    private View mGameDataArea;
    private TextView mGameType;
    private TextView mGameCount;
    private TextView mGameWinPercent;

    /**
     * Selects the game shown on the card: 0 werewolf, 1 spy, 2 guard. For any other value,
     * setCardType leaves the icon and data unchanged and every history callback is ignored.
     */
    private int mCardType = 0;
    // Keeps the effect callbacks alive while only weak proxies are handed to the effects
    private List<Object> mObjects = new ArrayList<>();
    /**
     * True from the moment runEffect queues an effect until that effect's new_data stage ends;
     * while it is true, runEffect starts nothing.
     */
    private boolean mEffectShowing = false;
    private ObjectAnimator exitAnimator;
    private ObjectAnimator showAnimator;
    /**
     * Counts currently stored for the data area, compared with incoming counts to decide whether
     * the text or an effect must change; both start at 0, so initUI first shows zero games.
     */
    private int mWinCount = 0;
    private int mTotalCount = 0;
    /**
     * Both views come from ViewStubs and stay null until their stub is inflated the first time it
     * is needed.
     */
    private View mProtectedCard;
    private View mRunawayHead;

    public MainPagePayInfoCard(Context context) {
        this(context, null);
    }

    public MainPagePayInfoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPagePayInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initUI();
    }

    /**
     * Registration with NotificationCenter comes first and is undone only in onDetachedFromWindow.
     * Each refresh call runs right after the views it writes are found, so onActRefreshView sees
     * mPayArea and updateViewData has the count and percent views. The fade animators are built
     * last; setCardType depends on them being non-null, which holds because every constructor runs
     * this method.
     */
    private void initUI() {
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        inflate(getContext(), R.layout.ww_main_page_pay_game_card, this);
        mIcon = (ImageView) findViewById(R.id.game_icon);

        mPortrait = (PersonCircleImageView) findViewById(R.id.portrait);
        mNickName = (TextView) findViewById(R.id.nick_name);
        mPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every portrait tap is reported; the test dialog opens only when the client is
                // not set to the formal server.
                WereWolfStatistics.reportClickEvent(64, 1);
                if (!HttpConfigUrlProvider.mIsFormalServer) {
                    TestDialog.showDialog();
                }
            }
        });

        mTreasureCount = (TextView) findViewById(R.id.treasure_count);

        mPayArea = findViewById(R.id.fl_money) ;
        mPayArea.setOnClickListener(this);
        onActRefreshView();

        mGameDataArea = findViewById(R.id.game_data_area);
        mGameType = (TextView) findViewById(R.id.game_type);
        mGameCount = (TextView) findViewById(R.id.game_count);
        mGameWinPercent = (TextView) findViewById(R.id.game_win_percent);
        mGameDataArea.setOnClickListener(this);
        updateViewData();

        findViewById(R.id.game_type_switch).setOnClickListener(this);

        // Both fades act on the alpha of the game data area and last 100 ms; setCardType chains
        // them, fading out and then back in.
        exitAnimator = ObjectAnimator.ofFloat(mGameDataArea, "alpha", 1.0F, 0.0F);
        showAnimator = ObjectAnimator.ofFloat(mGameDataArea, "alpha", 0.0F, 1.0F);
        exitAnimator.setDuration(100);
        showAnimator.setDuration(100);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * Switches the game type visibly. The data area fades out; when the fade ends, the type is
     * stored, the icon is changed, and that game's cached history is drawn without an effect; then
     * the area fades back in. Until the fade ends, mCardType still holds the old type, so history
     * callbacks in that window are matched against the old game.
     */
    public void setCardType(final int cardType) {
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCardType = cardType;
                switch (mCardType) {
                    case 0:
                        mIcon.setImageResource(R.drawable.ww_main_page_game_icon_werewolf);
                        updateViewWerewolfData(false, WerewolfModel.instance.getMyFightHistory());
                        break;
                    case 1:
                        mIcon.setImageResource(R.drawable.ww_main_page_game_icon_spy);
                        updateViewSpyData(false, SpyModel.instance.getMyFightHistory());
                        break;
                    case 2:
                        mIcon.setImageResource(R.drawable.ww_main_page_game_icon_guard);
                        updateViewGuardData(false, GuardModel.instance.getMyFightHistory());
                        break;
                }
                showAnimator.start();
            }
        });
        exitAnimator.start();

    }

    /**
     * Called by the owner when the page resumes. Shows cached profile info at once, schedules a
     * history refresh 1.5 s later, then refreshes the runaway banner and the diamond count.
     */
    public void onResume() {
        SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(NativeMapModel.myUid());
        if(info != null) {
           updateUIPersonInfo(info);
        }

         // The runnable is created once and reused on later resumes. It reads mCardType when it
         // runs, not when it is posted, and feeds cached history (getMyFightHistory(false)) into
         // the same onGetGameUserInfo handlers that server replies use, so a change since the last
         // display plays the effect.
         if (mDelayUpdateUIData == null) {
             mDelayUpdateUIData = new Runnable() {
                 @Override
                 public void run() {
                     SWerewolfUserInfo info;
                     switch (mCardType) {
                         case 0:
                             info = WerewolfModel.instance.getMyFightHistory(false);
                             if (info != null) {
                                 onGetGameUserInfo(TRoomResultType.kRoomResultTypeOk, info);
                             }
                             break;
                         case 1:
                             SSpyUserInfo spyinfo = SpyModel.instance.getMyFightHistory(false);
                             if (spyinfo != null) {
                                 onGetGameUserInfo(TRoomResultType.kRoomResultTypeOk, ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy, spyinfo);
                             }
                             break;
                         case 2:
                             SSpyUserInfo guardinfo = GuardModel.instance.getMyFightHistory(false);
                             if (guardinfo != null) {
                                 onGetGameUserInfo(TRoomResultType.kRoomResultTypeOk, ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard, guardinfo);
                             }
                             break;
                     }
                 }
             };
         }
        postDelayed(mDelayUpdateUIData, 1500);

        updateUIRunawayHead();

        onCoinQueried();

        // The flag is cleared before the query is sent, so one consumption leads to a single coin
        // query from this path.
        if (WerewolfModel.instance != null && WerewolfModel.instance.giftModel().isConsumeHappyDiamond) {
            WerewolfModel.instance.giftModel().isConsumeHappyDiamond = false;
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        }
    }

    @Override
    public void onDataChange() {
        updateUIRunawayHead();
    }

    /**
     * Shows the runaway banner only during the punishment time. The stub is inflated only while a
     * punishment is active, so if none ever occurs the banner is never built and the hide branch
     * does nothing.
     */
    private void updateUIRunawayHead() {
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

    /**
     * A ViewStub removes itself from the layout on inflate, so findViewById would return null on a
     * later call; caching mRunawayHead lets later calls reuse the inflated view.
     */
    private void initRunawayHead() {
        if (mRunawayHead == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_runaway_area);
            if (stub != null) {
                View cardContent = stub.inflate();
                mRunawayHead = cardContent.findViewById(R.id.runaway_head);
            }
        }
    }

    /**
     * Loads the portrait, passing whether the user is male, and sets the nickname; a null input
     * changes nothing.
     */
    private void updateUIPersonInfo(SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            Image.loadTopicPortrait(baseInfo.portrait, mPortrait, baseInfo.sex == TSex.EMale);
            mNickName.setText(baseInfo.nickname);
        }
    }


    /**
     * Accepts werewolf history only while the card shows werewolf, the result is OK and the uid is
     * the current user's, and then animates the update; results that fail or belong to other users
     * are dropped.
     */
    @Override
    public void onGetGameUserInfo(TRoomResultType roomResultType, SWerewolfUserInfo werewolfUserInfo) {
        if (mCardType == 0) {
            if (roomResultType == TRoomResultType.kRoomResultTypeOk) {
                if (werewolfUserInfo.uid == NativeMapModel.myUid()) {
                    updateViewWerewolfData(true, werewolfUserInfo);
                }
            }
        }
    }

    /**
     * Spy and guard share SSpyUserInfo, so gameType as well as mCardType decides which view
     * updates; for example, guard data arriving while mCardType is 1 is ignored.
     */
    @Override
    public void onGetGameUserInfo(TRoomResultType roomResultType, ESpyUserInfoGameType gameType, SSpyUserInfo spyUserInfo) {
        if (mCardType == 1 && gameType == ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy) {
            if (roomResultType == TRoomResultType.kRoomResultTypeOk) {
                if (spyUserInfo.uid == NativeMapModel.myUid()) {
                    updateViewSpyData(true, spyUserInfo);
                }
            }
        } else if (mCardType == 2 &&
                gameType == ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard) {
            if (roomResultType == TRoomResultType.kRoomResultTypeOk) {
                if (spyUserInfo.uid == NativeMapModel.myUid()) {
                    updateViewGuardData(true, spyUserInfo);
                }
            }
        }
    }

    /**
     * Only base info for the current user updates the card; info fetched for other users is
     * ignored.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null && personBaseInfo.uid == NativeMapModel.myUid()) {
            updateUIPersonInfo(personBaseInfo);
        }
    }

    /**
     * On a successful profile update, the card rereads the full person info for the current user
     * and uses its base part; a failure code or missing info leaves the card unchanged.
     */
    @Override
    public void onUpdatePersonInfo(TResponseCode code) {
        if (code == TResponseCode.kRespOK) {
            SPersonInfo info = mPersonModel.getPersonInfoByUid(NativeMapModel.myUid());
            if(info != null && info.baseInfo != null) {
                updateUIPersonInfo(info.baseInfo);
            }
        }
    }

    private boolean hasPrivMainPage() {
        return WerewolfModel.instance.userModel().hasMyPriv(1);
    }

    /**
     * Inflates the protected-card stub the first time it is needed and caches the view, in the
     * same way as initRunawayHead.
     */
    private void initUIProtectedCard() {
        if (mProtectedCard == null) {
            ViewStub stub = (ViewStub)findViewById(R.id.stub_protected_card);
            if (stub != null) {
                mProtectedCard = stub.inflate();
            }
        }
    }

    /**
     * Builds an effect tree from ww_effect_werewolf_win_percent on the container:
     * data_protectedcard_effect also animates the protected card view, while data_effect does not.
     * The tree's old_data and new_data children get the end callbacks, and the tree is handed to
     * TimeGear. If an effect is already running or the tree cannot be built, nothing happens and
     * mEffectShowing keeps its value, which the caller uses to decide whether to redraw directly.
     */
    private void runEffect(
            View container,
            final boolean showProtectedCard,
            IP1<Effect> oldDataCallBack,
            IP1<Effect> newDataCallBack) {

        if (!mEffectShowing) {
            // The protected card is hidden before any effect starts, so the old_data callback can
            // reveal it at the right point.
            if (mProtectedCard != null) {
                mProtectedCard.setVisibility(GONE);
            }
            Effect parent;
            if (showProtectedCard) {
                parent = EffectHelper.makeEffectFromXmlRes(container, R.raw.ww_effect_werewolf_win_percent, "data_protectedcard_effect");
                if (parent == null)
                    return;
                parent.setWeakView(container);
                Effect protectedCard = parent.findEffect("protected_card", true);
                if (protectedCard != null) {
                    protectedCard.setWeakView(mProtectedCard);
                }
            } else {
                parent = EffectHelper.makeEffectFromXmlRes(container, R.raw.ww_effect_werewolf_win_percent, "data_effect");
            }
            if (parent != null) {
                // A callback is held in mObjects only when its stage exists, and each callback
                // removes itself when it fires.
                Effect oldData = parent.findEffect("old_data", true);
                if (oldData != null) {
                    mObjects.add(oldDataCallBack);
                    oldData.setOnEffectEndListener(MemoryHelper.weakPoxy(oldDataCallBack));
                }

                Effect newData = parent.findEffect("new_data", true);
                if (newData != null) {
                    mObjects.add(newDataCallBack);
                    newData.setOnEffectEndListener(MemoryHelper.weakPoxy(newDataCallBack));
                }

                // Set only once an effect tree exists, so a failed build lets the caller fall back
                // to an immediate redraw.
                mEffectShowing = true;
                TimeGear.getInstance().addEffect(parent, true);
            }
        }
    }

    /**
     * The three per-game helpers differ only in the title text; null history is ignored, so the
     * card keeps its last counts.
     */
    private void updateViewWerewolfData(boolean anim, SWerewolfUserInfo info) {
        if (info != null) {
            mGameType.setText(R.string.ww_werewolf_fight_title);
            updateViewDataAnimate(anim, info.winCount, info.totalCount);
        }
    }

    private void updateViewSpyData(boolean anim, SSpyUserInfo info) {
        if (info != null) {
            mGameType.setText(R.string.ww_spy_fight_title);
            updateViewDataAnimate(anim, info.winCount, info.totalCount);
        }
    }

    private void updateViewGuardData(boolean anim, SSpyUserInfo info) {
        if (info != null) {
            mGameType.setText(R.string.ww_guard_fight_title);
            updateViewDataAnimate(anim, info.winCount, info.totalCount);
        }
    }

    /**
     * Shows the total game count and the win-rate text from WerewolfUserModel, with its '%'
     * character drawn at 0.6 of the normal size; it reads only the stored mWinCount and
     * mTotalCount.
     */
    private void updateViewData() {
        mGameCount.setText(String.valueOf(mTotalCount));
        String winRateStr = WerewolfUserModel.getWinRateStr(mWinCount, mTotalCount);
        int percentIndex = winRateStr.indexOf('%');

        SpannableString sp = new SpannableString(winRateStr);
        RelativeSizeSpan sizeSpanPercent = new RelativeSizeSpan(0.6f);
        sp.setSpan(sizeSpanPercent, percentIndex, percentIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGameWinPercent.setText(sp);
    }

    /**
     * Without animation, the text is redrawn only when a count has changed. With animation, an
     * effect is requested when a count has changed or when hasMyPriv(14) is true, even if the
     * counts are equal. For example, with 3/10 stored, 4/11 arriving and no effect running:
     * needEffect is true, the stored counts become 4/11, runEffect sets mEffectShowing, and the
     * text still reads 3/10 until old_data ends.
     */
    private void updateViewDataAnimate(boolean anim, final int winCount, final int totalCount) {
        if (!anim) {
            if (mWinCount != winCount || mTotalCount != totalCount) {
                mWinCount = winCount;
                mTotalCount = totalCount;
                updateViewData();
            }
        } else {
            final boolean showProtectedCard = WerewolfModel.instance.userModel().hasMyPriv(14);
            if (showProtectedCard) {
                initUIProtectedCard();
            }
            // The counts are stored right away, and the text changes when updateViewData runs in
            // the old_data callback, or at once when no new effect starts. If an effect is already
            // running, no new effect starts.
            boolean needEffect = mWinCount != winCount || mTotalCount != totalCount || showProtectedCard;
            mWinCount = winCount;
            mTotalCount = totalCount;
            if (needEffect) {
                boolean wasShowing = mEffectShowing;
                runEffect(mGameDataArea, showProtectedCard, new IP1<Effect>(){

                    @Override
                    public void onCallBack(Effect obj) {
                        // The counts drawn here are the ones stored when old_data ends, so a
                        // result that arrived during the effect is shown instead of the one that
                        // started it.
                        mObjects.remove(this);
                        if (showProtectedCard) {
                            mProtectedCard.setVisibility(VISIBLE);
                        }
                        updateViewData();
                    }
                }, new IP1<Effect>() {
                    @Override
                    public void onCallBack(Effect obj) {
                        // Ending new_data clears mEffectShowing, which lets the next changed
                        // result start a new effect.
                        if (mProtectedCard != null) {
                            mProtectedCard.setVisibility(GONE);
                        }
                        mObjects.remove(this);
                        mEffectShowing = false;
                    }
                });
                // wasShowing true means runEffect returned without starting anything;
                // mEffectShowing false means the tree could not be built. In either case the new
                // counts are drawn now.
                if (wasShowing || !mEffectShowing) {
                    updateViewData();
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.game_type_switch) {
            mOnClickGameTypeSwitch.onCallBack(this);
        } else if (id == R.id.game_data_area) {
            switch (mCardType) {
                case 0:
                    WereWolfStatistics.reportClickEvent(57, 1);
                    WerewolfPersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                    break;
                case 1:
                    WereWolfStatistics.reportClickEvent(58, 1);
                    SpyPersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                    break;
                case 2:
                    WereWolfStatistics.reportClickEvent(59, 1);
                    GuardPersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                    break;
            }
        } else if(id == R.id.fl_money) {
                WereWolfStatistics.reportClickEvent(65, 1);
                WerewolfRechargeActivity.navigateFrom(getContext());
        }

    }

    /**
     * Defaults to emptyCallBackP1, and setOnClickGameTypeSwitch maps null back to it, so onClick
     * can call it without a null check.
     */
    private IP1<MainPagePayInfoCard> mOnClickGameTypeSwitch = emptyCallBackP1;
    public void setOnClickGameTypeSwitch(IP1<MainPagePayInfoCard> listener) {
        if(listener == null){
            mOnClickGameTypeSwitch =  emptyCallBackP1;
        } else {
            mOnClickGameTypeSwitch = listener;
        }
    }

    @Override
    public void onCoinQueried() {
        if(WerewolfModel.instance != null) {
            long diamondCount = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
            mTreasureCount.setText(String.valueOf(diamondCount));
        }
    }

    @Override
    public void onActRefreshView() {
        if (mPayArea != null) {
            if (!(VLModelManager.getModel(ThemeModel.class).getWWActivityGift() == null
                    || WWActivityGift.hadBuy)) {
                WWActivityGift.EntrancesBean entrancesConfig = VLModelManager
                        .getModel(ThemeModel.class)
                        .getWWActivityGift()
                        .getEntrancesConfig(WWActivityGift.ENTRANCE[0]);
                if (entrancesConfig != null && entrancesConfig.isShow()) {
                        mPayArea.setBackgroundResource(R.drawable.ww_mainpage_gift);
                    return;
                }
            }
            mPayArea.setBackgroundResource(R.drawable.werewolf_mainpage_pay_enter) ;
        }
    }

    /**
     * Built lazily by onResume and reused on every later resume.
     */
    private Runnable mDelayUpdateUIData;
}
