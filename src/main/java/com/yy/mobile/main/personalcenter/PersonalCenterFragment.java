/*
 * Builds the "me" tab of the paged home screen. It shows a profile header (portrait, nickname, id,
 * game count, win rate, profile-completion percent), a list of entries that each open another
 * screen and log a statistic, and red dots on the account-safety and about entries. An
 * InformationPresenter is created in onCreateView, started in onResume and stopped in onPause, and
 * it fills the header through the IInformationView setters. The fragment stays registered with
 * NotificationCenter from onCreate to onDestroy. It receives red-dot counts through onRedDot and
 * gift-entrance refreshes through onActRefreshView, so those paths check for views that are not
 * bound yet. Scrolling fades the title area in as the content moves up.
 */
package com.yy.mobile.main.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.MakeFriendsScrollView;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.config.pojo.WWActivityGift;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.misc.AboutActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.WerewolfPersonInfoActivity;
import com.duowan.makefriends.update.UpdateModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticCore;

import java.util.Locale;

import nativemap.java.NativeMapModel;

/**
 * Registered under this route path, so the tab can be created by path lookup as well as through
 * newInstance.
 */
@Route(path = "/HomeTabWolf/me")
public class PersonalCenterFragment extends PagerFragment implements IWWGiftCallback.IActRefreshViewCallback,
        IWWUserCallback.IWWRedDotCallback, IPersonalCenter.IInformationView {
    public static final String TAG = "PersonalCenterFragment";

    private RecycleImageView mPortraitView;
    private TextView mNicknameView;
    private TextView mIdView;
    private TextView mGameCountView;
    private TextView mWinRateView;
    private ImageView mSettingActivityGiftIv;
    private View mSettingActivityGiftTv;
    private MakeFriendsScrollView mScrollView;
    /**
     * Assigned only through setPresenter in onCreateView, which runs before onResume and onPause
     * use it.
     */
    private IPersonalCenter.IInformationPresenter mInformationPresenter;
    private View mTitleArea;

    private ImageView mAccountSafeRedPoint;
    private ImageView mNewVersionRedPoint;

    /**
     * Last count received for each red-dot source; -1 means nothing has arrived yet, and the <= 0
     * test in onRedDot treats that the same as a count of zero.
     */
    private int mPhoneBindRedPoint = -1;
    private int mAccountValueRedPoint = -1;
    private int mNewVerionRedPoint = -1;

    protected TextView mCompletePercent;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and removed only in onDestroy, so callbacks can arrive
        // while the view fields are still null.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ww_fragment_personal_center, container, false);

        mPortraitView = (RecycleImageView) v.findViewById(R.id.iv_portrait);
        mNicknameView = (TextView) v.findViewById(R.id.tv_nickname);
        mIdView = (TextView) v.findViewById(R.id.tv_id);
        mGameCountView = (TextView) v.findViewById(R.id.tv_game_count);
        mWinRateView = (TextView) v.findViewById(R.id.tv_win_rate);
        mScrollView = (MakeFriendsScrollView) v.findViewById(R.id.scroll_view);
        mTitleArea = v.findViewById(R.id.title_area);

        mAccountSafeRedPoint = (ImageView) v.findViewById(R.id.person_account_phone_red_point);
        mNewVersionRedPoint = (ImageView) v.findViewById(R.id.about_red_point);

        mSettingActivityGiftIv = (ImageView) v.findViewById(R.id.ww_setting_activity_gift);
        mSettingActivityGiftTv = v.findViewById(R.id.ww_setting_activity_gift_tip);

        // Unlike the other header views, this one is used without a null check by hideInfoPercent
        // and showInfoPercent.
        mCompletePercent = (TextView) v.findViewById(R.id.personinfo_complete_percent);
        // Runs once the gift icon and tip are bound, so the entrance shows the current config
        // right away rather than waiting for the next refresh callback.
        onActRefreshView();

        v.findViewById(R.id.view_information).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PersonInfoActivity.navigateFrom(view.getContext(), NativeMapModel.myUid());
                CoreManager.getStatisticCore().meTabClickPersonalInformation();
            }
        });
        v.findViewById(R.id.view_werewolf_game_records).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WerewolfPersonInfoActivity.navigateFrom(view.getContext(), NativeMapModel.myUid());
                CoreManager.getStatisticCore().meTabClickWerewolfRecords();
            }
        });
        v.findViewById(R.id.view_small_rooms).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SmallRoomsActivity.navigateFrom(view.getContext());
                CoreManager.getStatisticCore().meTabClickSmallRooms();
            }
        });
        v.findViewById(R.id.view_recharge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WerewolfRechargeActivity.navigateFrom(view.getContext());
                CoreManager.getStatisticCore().meTabClickRecharge();
            }
        });
        v.findViewById(R.id.view_feedback).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MainModel.onClickFeedback(getContext());
                CoreManager.getStatisticCore().meTabClickFeedback();
                WereWolfStatistics.reportAccountClickEvent("suggest");
            }
        });
        v.findViewById(R.id.view_acount_safe).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // clear red dot.
                if (mAccountSafeRedPoint.getVisibility() == View.VISIBLE) {
                    PersonAccountManager.getInstance()
                            .setAccountSafeClick();
                }
                PersonAccountActivity.navigateFrom(getContext());
                WereWolfStatistics.reportAccountClickEvent("account_safe");
                mAccountSafeRedPoint.setVisibility(View.GONE);
            }
        });
        v.findViewById(R.id.view_about).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Same pattern as the account-safety entry: the click is recorded with UpdateModel
                // only if the about dot was visible, and the dot is hidden after opening
                // AboutActivity.
                if (mNewVersionRedPoint.getVisibility() == View.VISIBLE) {
                    MakeFriendsApplication.instance().getModel(UpdateModel.class)
                            .setAboutClickVerion();
                }
                WereWolfStatistics.reportAccountClickEvent("about");
                StatisticsLogic.getInstance().reportEvent("v2_About_Setting");
                startActivity(new Intent(getActivity(), AboutActivity.class));
                mNewVersionRedPoint.setVisibility(View.GONE);
            }
        });
        v.findViewById(R.id.view_setting).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SettingsActivity.navigateFrom(view.getContext());
                CoreManager.getStatisticCore().meTabClickSettings();
            }
        });

        // The ViewStub is inflated only on snapshot builds that are not pointed at the formal
        // server; other builds never create the test entries.
        if (VersionUtils.isSnapShot() && ! HttpConfigUrlProvider.mIsFormalServer) {
            View testArea = ((ViewStub) v.findViewById(R.id.vs_test_area)).inflate();
            testArea.findViewById(R.id.view_yy_settings).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), EnvSettingActivity.class);
                    startActivity(i);
                }
            });
            testArea.findViewById(R.id.view_test_enter_channel).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                }
            });
        }

        // Set here, during view creation, so that onResume always finds a presenter to start.
        setPresenter(new InformationPresenter(this));

        mScrollView.setOnScrollViewListener(new MakeFriendsScrollView.OnScrollListener() {
            @Override public void onScrollToTop() {
                // Reaching the top forces the title area fully transparent.
                mTitleArea.setAlpha(0);
            }

            @Override public void onScrollToBottom() {

            }

            @Override public void onScroll(int x, int y, int oldX, int oldY) {
                // Opacity is the scroll offset divided by the title bar height, passed to
                // MathHelper.between with bounds 0 and 1. For example, with a 100px bar and y = 50
                // the alpha is 0.5.
                float alpha = MathHelper.between(0, 1, y /
                        (float) getResources().getDimensionPixelOffset(R.dimen.ww_main_activity_title_bar_height));
                mTitleArea.setAlpha(alpha);
            }

            @Override public void onScrollY(int oldY) {

            }
        });
        // One tab-load statistic is logged per view creation, not per resume.
        StatisticCore statist = CoreManager.getStatisticCore();
        if (statist != null) {
            statist.meTabLoad();
        }
        return v;
    }

    @Override public void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the presenter only drives the header while the fragment
        // is resumed.
        mInformationPresenter.start();
        // Once the account-safety entry has been clicked, the two red-dot requests are no longer
        // made on resume.
        if (!PersonAccountManager.getInstance().isAccountSafeClick()) {
            PersonAccountManager.getInstance().getBindPhoneRedDot();
            PersonAccountManager.getInstance().getAccountValueRedDot();
        }
        UpdateModel versionModel = MakeFriendsApplication.instance().getModel(UpdateModel.class);
        if (versionModel != null) {
            versionModel.getAboutRedPoint();
        }
    }

    @Override public void onPause() {
        super.onPause();
        mInformationPresenter.stop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override public void setPortrait(String url) {
        if (mPortraitView != null && !"".equals(url)) {
            FaceHelper.loadFace(url, -1, FaceHelperFactory.FaceType.FriendFace, mPortraitView, ImageOptions.defaultOptions(), R.drawable.ww_default_portrait);
        }
    }

    @Override public void setNickname(String nickname) {
        if (mNicknameView != null) {
            mNicknameView.setText(nickname);
        }
    }

    @Override public void setId(long uid) {
        if (mIdView != null) {
            mIdView.setText(mIdView.getResources().getString(R.string.ww_personal_center_id_format, uid));
        }
    }

    @Override public void setGameCount(int gameCount) {
        if (mGameCountView != null) {
            mGameCountView.setText(String.valueOf(gameCount));
        }
    }

    @Override public void setWinRate(float winRate) {
        if (mWinRateView != null) {
            // The rate is scaled by 100 and truncated to int. When that int is a multiple of ten,
            // the text is value / 100 in integer division; otherwise it is the raw winRate with
            // one decimal place.
            int value = (int) (100 * winRate);
            final String format;
            if (value % 10 == 0) {
                format = String.format(Locale.getDefault(), "%d", value / 100);
            } else {
                format = String.format(Locale.getDefault(), "%.1f", winRate);
            }
            mWinRateView.setText(format);
        }
    }

    @Override public void hideInfoPercent() {
        // Uses mCompletePercent without a null check, so this needs onCreateView to have run.
        mCompletePercent.setVisibility(View.GONE);
    }

    @Override public void showInfoPercent(int percent) {
        mCompletePercent.setVisibility(View.VISIBLE);
        mCompletePercent.setText(getString(R.string.ww_person_complete_percent, percent));
    }

    @Override public void setPresenter(@NonNull IPersonalCenter.IInformationPresenter presenter) {
        mInformationPresenter = presenter;
    }

    @Override public void onRedDot(int redDot, int systemId) {
        Logger.info(TAG, "onRedDot count:%d, systemid:%d", redDot, systemId);
        // systemId 3 and 4 update the cached counts that feed the account-safety dot. 101 drives
        // the about dot directly, and any other id simply recomputes the account-safety dot from
        // the cached counts.
        switch (systemId) {
            case 3:
                mPhoneBindRedPoint = redDot;
                break;
            case 4:
                mAccountValueRedPoint = redDot;
                break;
            case 101:   //setting redcount
                mNewVerionRedPoint = redDot;
                if (mNewVersionRedPoint != null) {
                    // A positive count shows the about dot, and the visible state is then reported
                    // to UpdateModel through setMeClickVerion.
                    mNewVersionRedPoint.setVisibility(redDot > 0 ? View.VISIBLE : View.GONE);
                    if (mNewVersionRedPoint.getVisibility() == View.VISIBLE) {
                        MakeFriendsApplication.instance().getModel(UpdateModel.class)
                                .setMeClickVerion();
                    }
                } else {
                    // Without the about view this returns early, so the account-safety dot is not
                    // recomputed for this event.
                    return;
                }
                break;
        }
        if (mAccountSafeRedPoint != null) {
            // A recorded click always hides the account-safety dot, whatever the cached counts
            // say.
            if (PersonAccountManager.getInstance().isAccountSafeClick()) {
                Logger.info(TAG, "account safe already click.");
                mAccountSafeRedPoint.setVisibility(View.GONE);
            } else {
                // The dot shows if either source has a positive count. For example, phone bind 0
                // and account value 2 gives a visible dot, while -1 and 0 keeps it hidden.
                if (mPhoneBindRedPoint <= 0 && mAccountValueRedPoint <= 0) {
                    mAccountSafeRedPoint.setVisibility(View.GONE);
                } else {
                    mAccountSafeRedPoint.setVisibility(View.VISIBLE);
                }
                // A visible dot is reported to the manager through setMeFragmentClick.
                if (mAccountSafeRedPoint.getVisibility() == View.VISIBLE) {
                    PersonAccountManager.getInstance()
                            .setMeFragmentClick();
                }
            }
        }

    }

    @Override public void onActRefreshView() {
        // Called both from onCreateView and as a notification callback, so the icon may not be
        // bound yet.
        if (mSettingActivityGiftIv != null) {
            // The entrance is considered only when ThemeModel has a gift config and
            // WWActivityGift.hadBuy is false.
            if (VLModelManager.getModel(ThemeModel.class).getWWActivityGift() != null
                    && !WWActivityGift.hadBuy) {
                // The entrance settings come from the config entry keyed by
                // WWActivityGift.ENTRANCE[2].
                WWActivityGift.EntrancesBean entrancesBean = VLModelManager.getModel(ThemeModel.class).getWWActivityGift().getEntrancesConfig(WWActivityGift.ENTRANCE[2]);
                if (entrancesBean != null && entrancesBean.isShow()) {
                    mSettingActivityGiftTv.setVisibility(View.VISIBLE);
                    mSettingActivityGiftIv.setVisibility(View.VISIBLE);
                    Image.load(entrancesBean.getIconUrl(), mSettingActivityGiftIv);
                    // Returning here skips the hide below; every other path falls through and
                    // hides both the icon and the tip.
                    return;
                }
            }
            mSettingActivityGiftTv.setVisibility(View.GONE);
            mSettingActivityGiftIv.setVisibility(View.GONE);
        }
    }
}
