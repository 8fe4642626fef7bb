/*
 * Shows the home header: the user's avatar, grade badge and level text, a happy-bean count with a
 * red dot, and an invite-reward entrance image that can animate. Each constructor inflates the
 * layout and binds views through setupViews, which then waits two seconds before observing grade,
 * entrance, invite-red and happy-bean data. User info is observed separately, with observeForever
 * on each attach to the window, and that observer is removed on detach. The observers feed state
 * into the update methods, and clicks on bound views route through onViewClicked or
 * onClickHappyBean to other modules obtained from Transfer.
 */
package com.duowan.makefriends.home.ui.view.componentlist.componentview;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IInvite;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.kt.TaskExKtKt;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.ActEntranceListBean;
import com.duowan.makefriends.home.data.EntranceBean;
import com.duowan.makefriends.home.pref.HomePref;
import com.duowan.makefriends.home.provider.IHomeInside;
import com.duowan.makefriends.home.statis.HomeStatis;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.home.ui.viewmodel.HomeActivityViewModel;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HomeGradeInfoLayout extends LinearLayout {
    private static final String TAG = "HomeGradeInfoLayout";
    @BindView(R.id.iv_header)
    AvatarFrameHead ivHeader;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.main_grade_info)
    View mGradleInfo;
    @BindView(R.id.home_tools)
    View mHomeTool;
    @BindView(R.id.header_red_dot)
    View headerRedDot;
    @BindView(R.id.main_invite_reward)
    ImageView mInviteReward;
    @BindView(R.id.happybean_num)
    TextView mHappyBeanNum;
    @BindView(R.id.happybean_redpoint)
    ImageView mRedPoint;
    @BindView(R.id.happybean_icon)
    View mHappyBeanIcon;
    /**
     * Shared activity-scoped view model, fetched from the context in setupViews; it supplies the
     * entrance list.
     */
    HomeActivityViewModel viewModel;
    /**
     * First entry of the latest non-empty entrance list; it stays null until one arrives, and the
     * invite-reward click and image load do nothing while it is null.
     */
    EntranceBean entrance;
    /**
     * Kept with userInfoObserver so that onDetachedFromWindow can remove the forever observer
     * added in observeUserInfo.
     */
    SafeLiveData<UserInfo> myUserInfoLiveData;
    Observer userInfoObserver;
    /**
     * True only when the last invite-red value was true and this layout was VISIBLE at that
     * moment; it gates refreshInviteAnim.
     */
    private boolean showInviteRed = false;

    public HomeGradeInfoLayout(Context context) {
        super(context);
        setupViews(context);
    }

    public HomeGradeInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public HomeGradeInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    // Counts of 10000 and more are shown in units of ten thousand
    private static String formatCount(long val) {
        if (val >= 10000) {
            DecimalFormat format = new DecimalFormat("#.0万");
            return format.format(val / 1E4);
        } else
            return String.valueOf(val);
    }

    /**
     * The early return skips inflating and binding again once ivHeader is already bound. The
     * context must be a BaseActivity, because the delayed task is cast to one and bound to its
     * ON_DESTROY event. The observers added later also cast the context to LifecycleOwner.
     */
    private void setupViews(Context context) {
        if (ivHeader != null) {
            return;
        }
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so ButterKnife.bind(this) finds the child
        // ids directly.
        inflate(context,  R.layout.home_layout_home_grade_info, this);
        ButterKnife.bind(this);

        viewModel = ModelProvider.getModel(getContext(), HomeActivityViewModel.class);
        TaskExKtKt.postTaskWithLifecycle((BaseActivity) context, 2L, TimeUnit.SECONDS, Lifecycle.Event.ON_DESTROY, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                observeGradeAndEntrance();
                observeHappyBean();
                return Unit.INSTANCE;
            }
        });
    }

    private void observeHappyBean() {
        // The listener is never removed, so the icon's window position is republished to IHome
        // after every global layout pass.
        mHappyBeanIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] pos = new int[2];
                mHappyBeanIcon.getLocationInWindow(pos);
                // Not laid out yet: fall back to a point above the horizontal center
                if (pos[0] == 0 && pos[1] == 0) {
                    pos[0] = DimensionUtil.getScreenWidth() / 2;
                    pos[1] = -300;
                }
                Transfer.getImpl(IHome.class).setHappyBeanPos(new Point(pos[0], pos[1]));
            }
        });

        Transfer.getImpl(IHappyBean.class).getHappyBeanCount().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleHappyBeanCount((Long) o);
            }

            void handleHappyBeanCount(@Nullable Long aLong) {
                // Null values are ignored, so the last count shown stays on screen.
                if (aLong == null) {
                    return;
                }
                mHappyBeanNum.setText(formatCount(aLong));
            }
        });

        Transfer.getImpl(IPTask.class).getRedPointShowState().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleRedPoint((Boolean) o);
            }

            void handleRedPoint(@Nullable Boolean aBoolean) {
                // A null state leaves the red point's current visibility unchanged.
                if (aBoolean == null) {
                    return;
                }
                mRedPoint.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Called from onAttachedToWindow on each attach. observeForever is not tied to a lifecycle, so
     * the observer stored here must be removed in onDetachedFromWindow; a fresh observer replaces
     * the field on each attach.
     */
    private void observeUserInfo() {
        myUserInfoLiveData = Transfer.getImpl(IPersonal.class).getMyUserInfo();
        SLog.info(TAG, "initObserve, uid: %d", myUserInfoLiveData.getValue() == null
                ? 0L : myUserInfoLiveData.getValue().uid);
        userInfoObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleUserInfo((UserInfo) o);
            }

            void handleUserInfo(@Nullable UserInfo userInfo) {
                SLog.info(TAG, "my user info change: %d", userInfo != null ? userInfo.uid : 0L);
                updateHeader(userInfo);
            }
        };
        myUserInfoLiveData.observeForever(userInfoObserver);
    }

    private void observeGradeAndEntrance() {
        Transfer.getImpl(IGame.class).getMyGradeInfo().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleGradeInfo((GradeInfo) o);
            }

            // A null grade info is only logged; the badge keeps its previous content.
            void handleGradeInfo(GradeInfo gradeInfo) {
                SLog.info(TAG, "my grade info change: %d", gradeInfo != null ? gradeInfo.uid : 0L);
                if (gradeInfo != null) {
                    updateGradeInfo(gradeInfo.grade);
                }
            }
        });

        // Every emission goes to updateEntrance, which keeps the old entrance when the list is
        // empty.
        viewModel.getMLiveDataEntranceData().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleEntranceList((List<EntranceBean>) o);
            }

            void handleEntranceList(@Nullable List<EntranceBean> entranceBeans) {
                updateEntrance(entranceBeans);
            }
        });

        Transfer.getImpl(IHomeInside.class)
                .getActEntranceListBeanSafeLiveData().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onActEntranceChanged((ActEntranceListBean) o);
            }

            // The bean passed in is not used; refreshInviteAnim reads the current value from the
            // same live data itself.
            public void onActEntranceChanged(@Nullable ActEntranceListBean actEntranceListBean) {
                refreshInviteAnim();
            }
        });

        Transfer.getImpl(IInvite.class).getRedData().observe((LifecycleOwner) getContext(), new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                handleInviteRed((Boolean) data);
            }

            void handleInviteRed(@Nullable Boolean data) {
                // Visibility is sampled at the moment the value arrives, so a red state that
                // arrives while the layout is hidden disables the animation until the next value.
                showInviteRed = data && getVisibility() == VISIBLE;
                refreshInviteAnim();
            }
        });
    }

    /**
     * The animation plays only when all of these hold: the reward view is bound, showInviteRed is
     * true, the activity entrance list has a value, and the entrance fetched with key 1 exists and
     * has playAnim set. The method runs both when the entrance list changes and when the
     * invite-red flag changes.
     */
    private void refreshInviteAnim() {
        if (mInviteReward != null && showInviteRed) {
             ActEntranceListBean actEntranceListBean = Transfer.getImpl(IHomeInside.class).getActEntranceListBeanSafeLiveData().getValue();
             if (actEntranceListBean == null) {
                 return;
             }
            ActEntranceListBean.ActEntrance favorAct = actEntranceListBean.getEntrance(1);
            if (favorAct != null && favorAct.playAnim) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.home_invite_reward_tip);
                anim.setInterpolator(new LinearInterpolator());
                // Clearing first restarts the animation from its start instead of stacking it on a
                // running one.
                mInviteReward.clearAnimation();
                mInviteReward.startAnimation(anim);
            }
        }
    }

    private void stopInviteAnim() {
        if (mInviteReward != null) {
            mInviteReward.clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If an entrance arrived before this attach, its image is loaded again now.
        if (entrance != null && entrance.data != null) {
            loadInviteRewardImage();
        }
        observeUserInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is cleared on detach so it does not keep running on a view that is off
        // screen.
        stopInviteAnim();

        if (myUserInfoLiveData != null && userInfoObserver != null) {
            myUserInfoLiveData.removeObserver(userInfoObserver);
        }
    }

    private void updateGradeInfo(PKGradeInfo gradeInfo) {
        if (gradeInfo == null) {
            return;
        }
        ivLevel.setImageDrawable(Transfer.getImpl(IShareResource.class).getGradeIconDrawable(gradeInfo.gradeId, 32));
        // The level text is the grade text with the level appended as a Roman numeral, so a
        // gradeText "Gold" with gradeLevel 3 gives "GoldIII".
        tvLevel.setText(gradeInfo.gradeText + RomeNumberUtils.toRomanNumeral(gradeInfo.gradeLevel));
        SLog.info(TAG, "updateGradeInfo star number %s", gradeInfo.currentStarNum);
    }

    private void updateHeader(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The home root fragment is looked up and passed to loadAvatarFrame together with the
        // user's uid and portrait.
        BaseSupportFragment home = SupportFragmentFinder.findFragmentSafely(getContext(), HomeRootFragment.class);
        ivHeader.loadAvatarFrame(home, userInfo.uid, userInfo.portrait);
    }

    @OnClick({R.id.iv_header, R.id.main_grade_info, R.id.main_invite_reward, R.id.main_add_friend, R.id.level_content})
    public void onViewClicked(View view) {
        SLog.debug(TAG, "onViewClicked");
        // The branch is chosen by the clicked view's id; the five ids listed in @OnClick are the
        // only ones routed here.
        int id = view.getId();
        if (id == R.id.iv_header) {
            HomeStatis.getInstance(view.getContext()).getHomeReport().reportFunctionClick(" head_click", "");
            BaseSupportActivity context = (BaseSupportActivity) getContext();
            Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(context.getDefaultRoot(), Transfer.getImpl(ILogin.class).getMyUid());
        } else if (id == R.id.main_grade_info) {
            // nothing to do
        } else if (id == R.id.main_invite_reward) {
            // A click before any entrance list has arrived does nothing. Otherwise the entrance
            // jumps, a clear-red request is sent for the current uid, the click is reported, and
            // the wallet-click preference is set.
            if (entrance != null) {
                entrance.jump(getContext());
                Transfer.getImpl(IInvite.class).sendClearInviteRedReq(Transfer.getImpl(ILogin.class).getMyUid());
                HomeStatis.getInstance(view.getContext()).getHomeReport().reportFunctionClick("invite_ent_click", "");
                SharedPreferenceHelper.get(HomePref.class).setWalletClick(true);
            }
        } else if (id == R.id.main_add_friend) {
            Transfer.getImpl(IRelation.class).showSearchFriendOrGroupActivity((IFragmentSupport) getContext());
            HomeStatis.getInstance(view.getContext()).getHomeReport().reportFunctionClick("add_friend_click", "");
        } else if (id == R.id.level_content) {
            HomeStatis.getInstance(view.getContext()).getHomeReport().reportFunctionClick("duanwei_detail_click", "");
            Transfer.getImpl(IGame.class).toShowPersonSegmentAct(view.getContext(), Transfer.getImpl(ILogin.class).getMyUid());
        }

    }

    @OnClick(R.id.happybean_content)
    public void onClickHappyBean() {
        // Opens the happy-beans task page, passing the context as an IFragmentSupport; the context
        // must implement that interface.
        Transfer.getImpl(ITaskPage.class).startHappyBeansPage((IFragmentSupport) getContext(), 1);
    }

    private void updateEntrance(List<EntranceBean> entranceBeans) {
        // A null or empty list is skipped, so the previous entrance and its image stay in place.
        if (!FP.empty(entranceBeans)) {
            entrance = entranceBeans.get(0);
            loadInviteRewardImage();
        }
    }

    private void loadInviteRewardImage() {
        // With no entrance or no entrance data, the reward image is left as it is.
        if (entrance != null && entrance.data != null) {
            Images.with(getContext()).load(entrance.data.imageUrl).into(mInviteReward);
        }
    }
}
