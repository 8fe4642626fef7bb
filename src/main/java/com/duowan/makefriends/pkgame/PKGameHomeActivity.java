/*
 * Shows a three-column list whose header items are filled by server callbacks, with PK record
 * items below laid out three per row and fed by RecordPresenter. onCreate binds the views, may
 * open a chat, registers with NotificationCenter, builds the list and requests entrance data. The
 * lifecycle methods pass resume and destroy on to the nearby header holder and the record
 * presenter. A one-time guide bubble near the pk button runs a pop-up sequence and then a bobbing
 * loop; onStop pauses the loop and onResume restarts it. Tapping the pk button dismisses the guide
 * and reports two statistics events.
 */
package com.duowan.makefriends.pkgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.pkgame.home.NearbyItemData;
import com.duowan.makefriends.pkgame.home.PKHomeAdapter;
import com.duowan.makefriends.pkgame.home.RecordPresenter;
import com.duowan.makefriends.pkgame.home.SmallGameData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.widget.PKShareDialog;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKGameHomeActivity extends MakeFriendsActivity implements View.OnClickListener, LocationCallback.OnLocationUpdate, IPKCallback.GetPKPageEntranceCallback, ITakTurnsCallback.sendGetNearbyExploerUsersPKGameCallBack {

    @BindView(R.id.mf_title)
    protected MFTitle mfTitle;
    @BindView(R.id.pk)
    protected ImageView pkImageView;
    @BindView(R.id.pkgame_guide)
    protected View pkgameGuide;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PKHomeAdapter adapter;
    private RecordPresenter recordListPresenter;

    /**
     * 0 before the guide runs, 1 during the first animation sequence, 2 once the looping stage has
     * been started.
     */
    private int guideAnimStage = 0;
    /**
     * Set once the pk button is tapped. It is checked before the guide starts, in onResume, and
     * when the first sequence ends, so a dismissed guide is hidden instead of advancing.
     */
    private boolean stopPkGameGuide = false;

    /**
     * Opens the screen without jumping to a chat.
     */
    public static void navigateFrom(Context context) {
        navigateFrom(context, false, 0);
    }

    private static final String TAG = PKGameHomeActivity.class.getSimpleName();


    private static final String KEY_EXTRA_JUMP_TO_CHAT = "KEY_EXTRA_JUMP_TO_CHAT";
    private static final String KEY_EXTRA_JUMP_TO_CHAT_UID = "KEY_EXTRA_JUMP_TO_CHAT_UID";

    /**
     * When isChatWithSomeBody is true, onCreate of the new screen opens the chat for uid right
     * away. Any exception from starting the activity is caught and only logged, so callers never
     * see a failure.
     */
    public static void navigateFrom(Context context, boolean isChatWithSomeBody, long uid) {
        Intent intent = new Intent(context, PKGameHomeActivity.class);
        try {
            intent.putExtra(KEY_EXTRA_JUMP_TO_CHAT, isChatWithSomeBody);
            intent.putExtra(KEY_EXTRA_JUMP_TO_CHAT_UID, uid);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("PKGameHomeActivity", "navigateFrom error " + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkgame_home);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            boolean isChatWithSomeBody = getIntent().getBooleanExtra(KEY_EXTRA_JUMP_TO_CHAT, false);
            if (isChatWithSomeBody) {
                // If the flag is set but the uid extra is missing, 0 is passed to the chat.
                long uid = getIntent().getLongExtra(KEY_EXTRA_JUMP_TO_CHAT_UID, 0);
                MsgUtil.visitMsgChat(this, uid);
            }
        }

        mfTitle.setTitle("PK\u5c0f\u6e38\u620f");
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mfTitle.setRightWrapImageBtn(R.drawable.ww_icon_pk_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PKShareDialog.showPKInvite();
            }
        });
        // Paired with removeObserver in onDestroy, so the registration lasts for the whole life of
        // the activity.
        NotificationCenter.INSTANCE.addObserver(this);
        // initView must run before initData, because initData calls the adapter that initView
        // creates, and onResume relies on both.
        initView();
        initData();
        PKStaticsHelper.reportPKGameHomeEvent("show", null, null).report();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The nearby holder is null until the adapter has created it, so each forwarding call
        // checks it first.
        if (adapter.nearbyViewHolder != null) {
            adapter.nearbyViewHolder.onResume();
        }
        recordListPresenter.onResume();
        // A loop created earlier and not dismissed is restarted after onStop cancelled it.
        // Otherwise the guide logic runs again, returning early if the storage flag says it was
        // shown or the button was tapped.
        if (stage2Animator != null && !stopPkGameGuide) {
            stage2Animator.start();
        } else
            runGuideLogic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the looping stage is cancelled here; a first-stage sequence still in progress is
        // not touched.
        if (stage2Animator != null) {
            stage2Animator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (adapter.nearbyViewHolder != null) {
            adapter.nearbyViewHolder.onDestroy();
        }
        // Releases the record presenter created in initData.
        recordListPresenter.unRegister();
    }

    private void initView() {
        // Three columns: record items take one span each and every other view type fills the whole
        // row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                int spanCount;
                if (viewType == R.layout.ww_item_friend_pk_record || viewType == R.layout.ww_item_recent_pk_record) {
                    spanCount = 1;
                } else {
                    spanCount = layoutManager.getSpanCount();
                }
                return spanCount;
            }
        });
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int viewType = adapter.getItemViewType(position);


                if (viewType == R.layout.ww_item_friend_pk_record || viewType == R.layout.ww_item_recent_pk_record) {
                    // pos is the column of a record item counted after the header items; e.g. with
                    // 2 headers, position 6 gives (6-2)%3 = 1, the middle column, which is padded
                    // on both sides. Column 2 gets no left or right offset.
                    int pos = (position - adapter.getHeaderCount()) % 3;
                    if (pos == 0) {
                        outRect.left = leftPadding;
                    } else if (pos == 1) {
                        outRect.left = middlePadding;
                        outRect.right = middlePadding;
                    }
                    outRect.bottom = bottomPadding;

                    //最后一排
                    int itemCount = adapter.getItemCount() - adapter.getHeaderCount();
                    // getRowIndex gives the 1-based row rounded up; e.g. 7 record items give 3
                    // rows, so the last row index is 3 plus the header count.
                    int lastRowIndex = getRowIndex(itemCount, 3) + adapter.getHeaderCount();

                    // position+1 turns the index into a 1-based ordinal; with 2 headers, position
                    // 8 is ordinal 7, row 3, the last row, so it gets the larger 52dp bottom gap.
                    int currentRowIndex = getRowIndex(position + 1 - adapter.getHeaderCount(), 3) + adapter.getHeaderCount();

                    if (currentRowIndex == lastRowIndex) {//是最后一排
                        outRect.bottom = DimensionUtil.dipToPx(52);
                    }
                } else {
                    // Header items get an 8dp gap below them.
                    outRect.bottom = DimensionUtil.dipToPx(8);
                }
            }
        });
        rvList.setLayoutManager(layoutManager);
        adapter = new PKHomeAdapter();
        rvList.setAdapter(adapter);
        pkImageView.setOnClickListener(this);
    }


    int middlePadding = DimensionUtil.dipToPx(5);//排的间距
    int leftPadding = DimensionUtil.dipToPx(10);//左边的间距
    int bottomPadding = DimensionUtil.dipToPx(5);//底部的间距

    /**
     * Ceiling division: rows needed for i items at span per row; i=6 gives 2, i=7 gives 3, i=0
     * gives 0.
     */
    private int getRowIndex(int i, int span) {
        int row = i / span;
        int other = i % span;
        return row + (other == 0 ? 0 : 1);
    }

    private void initData() {
        PKModel.instance.sendPKPageEntranceReq();
        // Header data goes into the adapter before RecordPresenter is built on the same adapter;
        // onResume and onDestroy use recordListPresenter without a null check.
        adapter.setHeaderData(new SmallGameData(), new NearbyItemData());
        recordListPresenter = new RecordPresenter(adapter);
    }

    /**
     * A null or empty list hides the nearby section; a non-empty list is shown only if its holder
     * already exists, otherwise the data is dropped.
     */
    private void updateUINearby(List<Types.SNearbyPersonInfo> infos) {
        if (FP.empty(infos)) {
            adapter.setNearbyVisibily(false);
        } else if (adapter.nearbyViewHolder != null) {
            adapter.setNearbyVisibily(true);
            adapter.nearbyViewHolder.updateUINearby(infos);
        }
    }


    private void stopAnimPkGameGuide() {
        stopPkGameGuide = true;
        // The view is hidden here only in the looping stage; during stage 1 the flag makes the end
        // listener hide it instead.
        if (guideAnimStage == 2) {
            if (pkgameGuide != null) {
                pkgameGuide.clearAnimation();
                pkgameGuide.setVisibility(View.GONE);
            }
        }
    }

    private void runGuideLogic() {
        // Runs once the current user's config storage has been read. The guide is shown at most
        // once per storage, because the pkgame_home_guide flag is written as soon as it starts.
        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(final ConfigStorage configStorage) {
                final String key = "pkgame_home_guide";
                try {
                    if (configStorage.getBoolean(key, false)) {
                        return;
                    }

                    if (stopPkGameGuide) {
                        return;
                    }

                    pkgameGuide.setVisibility(View.VISIBLE);
                    pkgameGuide.setBackgroundResource(R.drawable.ww_pkgame_guide);
                    // The flag is saved before any animation runs, so leaving the screen
                    // mid-animation still counts as shown.
                    configStorage.putBoolean(key, true);

                    guideAnimStage = 1;

                    final float scateScale = 0.95f;
                    // Stage 1 rises by 95% of 83dp (about 78.9dp) while scaling up from zero with
                    // a bounce, then drops back while shrinking to zero.
                    final float height = DimensionUtil.dipToPx(83);

                    ObjectAnimator stage1AnimatorRose = ObjectAnimator.ofFloat(pkgameGuide, View.TRANSLATION_Y, 0, -height * scateScale);
                    Animator animatorScaleOne = ObjectAnimator.ofFloat(pkgameGuide, View.SCALE_X, 0, 1);
                    Animator animatorScaleThree = ObjectAnimator.ofFloat(pkgameGuide, View.SCALE_Y, 0, 1);

                    ObjectAnimator stage1Animator = ObjectAnimator.ofFloat(pkgameGuide, View.TRANSLATION_Y, -height * scateScale, 0);
                    ObjectAnimator stage1AnimatorDisappearOne = ObjectAnimator.ofFloat(pkgameGuide, View.SCALE_X, 1, 0);
                    ObjectAnimator stage1AnimatorDisappearThree = ObjectAnimator.ofFloat(pkgameGuide, View.SCALE_Y, 1, 0);


                    BounceInterpolator bounceInterpolator = new BounceInterpolator();
                    animatorScaleOne.setInterpolator(bounceInterpolator);
                    animatorScaleThree.setInterpolator(bounceInterpolator);
                    AnimatorSet animatorSet1 = new AnimatorSet();
                    AnimatorSet animatorSet2 = new AnimatorSet();

                    animatorSet1.playTogether(stage1AnimatorRose, animatorScaleOne, animatorScaleThree);
                    animatorSet2.playTogether(stage1Animator, stage1AnimatorDisappearOne, stage1AnimatorDisappearThree);


                    // set1 starts after 1000 ms and lasts 400 ms; set2 then waits 3400 ms and
                    // lasts 400 ms, so the sequence ends about 5200 ms after start.
                    animatorSet1.setInterpolator(bounceInterpolator);
                    animatorSet1.setDuration(400);
                    animatorSet2.setDuration(400);
                    animatorSet2.setStartDelay(3400);
                    animatorSet1.setStartDelay(1000);

                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.playSequentially(animatorSet1, animatorSet2);

                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // If the pk button was tapped during stage 1, the guide is hidden
                            // rather than moved on to the loop.
                            if (stopPkGameGuide) {
                                pkgameGuide.setVisibility(View.GONE);
                                return;
                            }
                            // Guards against starting stage 2 twice; scale is reset to 1 because
                            // set2 left it at 0.
                            if (guideAnimStage != 2) {
                                guideAnimStage = 2;
                                pkgameGuide.setScaleX(1);
                                pkgameGuide.setScaleY(1);
                                startGuideStage2Animation();
                            }
                        }
                    });
                    animatorSet.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Null until stage 2 starts; onResume and onStop use it to restart and pause the loop.
     */
    ObjectAnimator stage2Animator;

    private void startGuideStage2Animation() {

        int bottomHeight = DimensionUtil.dpToPx(80, pkgameGuide.getContext());
        int guideHeight = DimensionUtil.dipToPx(83);

        // Bobs from -80dp up by a further 10% of 83dp (about 8.3dp) and back every 1000 ms. A
        // repeat count of INFINITE makes it run until cancelled.
        stage2Animator = ObjectAnimator.ofFloat(pkgameGuide, View.TRANSLATION_Y, -bottomHeight, -bottomHeight - guideHeight * 0.1f, -bottomHeight);
        stage2Animator.setDuration(1000);
        stage2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        // Stage 2 swaps in a different background and resizes the view to 78x37dp, but only when
        // it already has layout params.
        pkgameGuide.setBackgroundResource(R.drawable.ww_pkgame_click_here);
        pkgameGuide.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = pkgameGuide.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = DimensionUtil.dpToPx(78, pkgameGuide.getContext());
            layoutParams.height = DimensionUtil.dpToPx(37, pkgameGuide.getContext());
            pkgameGuide.setLayoutParams(layoutParams);
        }

        stage2Animator.start();
    }


    @Override
    public void onClick(View v) {
        // Only the pk button is handled here.
        switch (v.getId()) {
            case R.id.pk:
                // Dismissing the guide first means a tap during either stage ends it.
                stopAnimPkGameGuide();
                ArrayList<String> items = new ArrayList<>();
                List<String> gameIds = PKModel.instance.getMostPlayGamesTop3();
                if (gameIds != null) {
                    items.addAll(gameIds);
                }

                // The same tap is reported as both a quick-PK event and a home-screen event.
                PKStaticsHelper.reportQuickPKEvent("fast_play").report();
                PKStaticsHelper.reportPKGameHomeEvent("fast_play", null, null).report();
                break;
        }
    }

    @Override
    public void onGetPKPageEntrance(Types.TRoomResultType result, Types.SPKPageEntranceResult entrance) {
        // The entrance result is applied only when it is OK and the small-game holder exists;
        // otherwise it is dropped.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && adapter.smallGameViewHolder != null) {
            adapter.smallGameViewHolder.updateUIGameDes(entrance);
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        Logger.debug(TAG, "onLocationUpdateSuccess");
        // Location success is passed to the nearby holder if it exists; failure is only logged.
        if (adapter.nearbyViewHolder != null) {
            adapter.nearbyViewHolder.onLocationUpdateSuccess();
        }
    }

    @Override
    public void onLocationUpdateFail() {
        Logger.debug(TAG, "onLocationUpdateFail");
    }

    @Override
    public void onSendGetNearbyExploerUsersPKGame(Types.TRoomResultType result, Types.SNearbyExploerUsersRes infos) {
        Logger.debug(TAG, "onSendGetNearbyExploerUsersPKGame result " + result);
        // Nearby data is applied only for an OK result while the activity is resumed; otherwise it
        // is dropped and not applied later.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            Logger.debug(TAG, "onSendGetNearbyExploerUsersPKGame result ok");
            if (isMFActivityResumed()) {
                Logger.debug(TAG, "onSendGetNearbyExploerUsersPKGame result resume");
                updateUINearby(infos.infos);
            }
        }
    }
}
