/*
 * Drives the PK matching screen. setData stores the match parameters and view model, inflates the
 * layout, binds the child views, installs observers and asks the view model to start matching at
 * once. Observers on the view model's game name, game entity and status data update the title, the
 * blurred background and the cancel button, and status 3 hands control to the registered
 * GameMatchCallback. Cancel clicks, the back key and the public stop and finish methods call back
 * into the same view model. finishMatch clears pending work on the main-thread handler and in the
 * portrait view.
 */
package com.duowan.makefriends.game.match.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.match.viewmodel.PKMatchViewModel;
import com.duowan.makefriends.game.ui.widget.CameraPreviewView;
import com.duowan.makefriends.game.util.PKUtils;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.silencedut.taskscheduler.TaskScheduler;

/**
 * While attached, registers itself with Transfer, so it receives matching-animation-done
 * notifications, which it only logs.
 */
public class PKMatchingView extends PercentRelativeLayout implements IPKCallback.IPKMatchingAnimationDoneCallback {

    @BindView(R.id.pk_matching_root)
    View mRoot;

    @BindView(R.id.pk_matching_bg)
    ImageView mBlurBg;

    @BindView(R.id.pk_matching_game_name)
    TextView mGameName;

    @BindView(2131493796)
    TextView mCancel;

    @BindView(2131493324)
    PKMatchPortraitView mPKMatchPortraitView;

    private View cameraContainer; //摄像头的容器
    CameraPreviewView cameraPreview;//摄像头预览view
    private PKMatchViewModel viewModel;
    private LifecycleOwner lifecycleOwner;
    /**
     * Handler on the main looper; finishMatch removes every pending callback and message from it.
     */
    private Handler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Receives onGotoGame when the status data reaches 3; with no callback set, that status does
     * nothing.
     */
    public interface GameMatchCallback {
        void onGotoGame();
    }

    private GameMatchCallback matchCallback;

    /**
     * Defaults used only until setData replaces them; matchingType goes to the portrait view and,
     * as the mode argument, to startGameMatch.
     */
    int matchingType = 1;

    private String gameId;
    private int gameFromType = 19;
    private int gameMode = 1;
    private long matchTime = 0;


    public PKMatchingView(@NonNull Context context) {
        this(context, null);
    }

    public PKMatchingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * None of the constructors inflate anything, so the view stays empty until setData runs.
     */
    public PKMatchingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fields are stored before initView runs, because initView and the observers it installs read
     * gameId, matchingType, gameFromType and lifecycleOwner.
     */
    public void setData(PKMatchViewModel pkMatchViewModel, LifecycleOwner lifecycleOwner, String gameId, int matchingType, int gameFromType,
            long matchTime, int mode) {
        this.gameId = gameId;
        this.matchingType = matchingType;
        this.gameFromType = gameFromType;
        this.gameMode = mode;
        this.viewModel = pkMatchViewModel;
        this.lifecycleOwner = lifecycleOwner;
        initView();
    }

    private void initView() {
        // Layout is attached to this view, then ButterKnife fills the @BindView fields; both must
        // happen before setupViews, which dereferences them.
        LayoutInflater.from(getContext()).inflate(com.duowan.makefriends.game.R.layout.game_activity_pkmatching, this, true);
        ButterKnife.bind(this);
        // When the caller passes no view model, one is obtained from ModelProvider for this
        // context.
        if (viewModel == null) {
            viewModel = ModelProvider.getModel(getContext(), PKMatchViewModel.class);
        }
        // Game id must reach the view model before setupViews, because the name and entity getters
        // fill empty values from it.
        viewModel.setGameId(gameId);
        SLog.info("PKMatchingView", "onCreate gameId: %s, matchingType: %d, gromType: %d", gameId, matchingType, gameFromType);
        setupViews();
        // Matching is requested only after the status observer is registered.
        autoStartMatching();
        // Cancel is shown at once; the status observer may hide it again.
        mCancel.setVisibility(VISIBLE);
    }

    private void setupViews() {
        observeGameName();
        observeGameEntity();
        observeMatchStatus();
        mPKMatchPortraitView.bindModel(gameId, matchingType, viewModel, lifecycleOwner);
    }


    public void onHide() {
    }

    private void autoStartMatching() {
        startMatching();
    }

    /**
     * Observes only when the view model already holds a non-empty name: with no live data the
     * title is hidden, and with an empty name the title keeps its laid-out state and later changes
     * are not shown.
     */
    private void observeGameName() {
        final SafeLiveData<String> gameNameLive = viewModel.getGameNameLiveData();
        if (gameNameLive == null) {
            mGameName.setVisibility(GONE);
        } else {
            if (!StringUtils.isEmpty(gameNameLive.getValue())) {
                mGameName.setVisibility(VISIBLE);
                mGameName.setText(gameNameLive.getValue());
                gameNameLive.observe(lifecycleOwner, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String name) {
                        handleGameName(name);
                    }

                    private void handleGameName(@Nullable String name) {
                        mGameName.setText(name);
                        // An empty update hides the title rather than leaving a blank line.
                        mGameName.setVisibility(
                                StringUtils.isEmpty(name) ? GONE : VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Same pattern as observeGameName: without a current entity the default blur is applied and no
     * observer is added; otherwise the entity's icon URL drives the background.
     */
    private void observeGameEntity() {
        final SafeLiveData<GameEntity> gameEntityLive = viewModel.getGameEntityLiveData();
        if (gameEntityLive == null) {
            PKUtils.setDefaultBlurBackground(mBlurBg);
        } else {
            if (gameEntityLive.getValue() == null) {
                PKUtils.setDefaultBlurBackground(mBlurBg);
            } else {
                PKUtils.setBlurBackground(mBlurBg, gameEntityLive.getValue().gameIconUrl);
                gameEntityLive.observe(lifecycleOwner, new Observer<GameEntity>() {
                    @Override
                    public void onChanged(@Nullable GameEntity gameEntity) {
                        handleGameEntity(gameEntity);
                    }

                    private void handleGameEntity(@Nullable GameEntity gameEntity) {
                        // A null update keeps the previous background.
                        if (gameEntity != null) {
                            PKUtils.setBlurBackground(mBlurBg, gameEntity.gameIconUrl);
                        }
                    }
                });
            }
        }
    }

    public void startMatching() {
        SLog.info("PKMatchingView", "startMatching");
        sendMatchingRequest();
    }

    public void sendMatchingRequest() {
        SLog.info("PKMatchingView", "sendMatchingReq");
        viewModel.startGameMatch(gameId, matchingType, gameFromType);
    }

    private void observeMatchStatus() {
        if (viewModel == null) {
            return;
        }
        if (viewModel.getStatusLiveData() != null) {
            viewModel.getStatusLiveData().observe(lifecycleOwner, new Observer<PKMatchViewStatus>() {
                @Override
                public void onChanged(@Nullable PKMatchViewStatus pkMatchViewStatus) {
                    handleMatchStatus(pkMatchViewStatus);
                }

                private void handleMatchStatus(@Nullable final PKMatchViewStatus pkMatchViewStatus) {
                    // Status is serialised to JSON inside the Runnable given to TaskScheduler.a,
                    // before the null check, so null updates are logged too.
                    TaskScheduler.a(new Runnable() {
                        @Override
                        public void run() {
                            SLog.info("PKMatchingView", "onChanged pkMatchViewStatus: %s", JsonHelper.toJson(pkMatchViewStatus));
                        }
                    });

                    if (pkMatchViewStatus == null) {
                        return;
                    }
                    // Codes published by the view model: -1 error hides cancel and shows the
                    // detail text when present, 1 shows cancel, 2 hides it, 3 calls onGotoGame;
                    // other values are ignored.
                    switch (pkMatchViewStatus.status) {
                        case -1: // error
                            mCancel.setVisibility(GONE);
                            if (!StringUtils.isEmpty(pkMatchViewStatus.detail)) {
                                ToastUtil.show6(pkMatchViewStatus.detail);
                            }
                            break;
                        case 1:
                            mCancel.setVisibility(VISIBLE);
                            break;
                        case 2:
                            mCancel.setVisibility(GONE);
                            break;
                        case 3: // game started
                            if (matchCallback != null) {
                                matchCallback.onGotoGame();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPKMatchingAnimationDone() {
        SLog.info("PKMatchingView", "onPKMatchingAnimationDone");
    }

    @OnClick(2131493796)
    public void cancelMatching() {
        SLog.info("PKMatchingView", "cancelMatching");
        // Passes true as byUser; the view model stops the session and reports finish type 0.
        viewModel.onCancelClick(true);
    }

    public void stopCameraPreview() {
        if (cameraPreview != null) {
            cameraPreview.stopCamera();
        }
    }

    public void hideCameraPreview() {
        if (cameraPreview != null) {
            cameraContainer.setVisibility(View.GONE);
            cameraPreview.stopCamera();
        }
    }

    public void stopGameMatch() {
        if (viewModel != null) {
            viewModel.stopGameMatch();
        }
    }

    public void onMatchFinish() {
        if (mRoot != null) {
            mRoot.setBackgroundDrawable(null);
        }
        finishMatch();
    }

    private void finishMatch() {
        SLog.info("PKMatchingView", "matchFinish");
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
        if (mPKMatchPortraitView != null) {
            mPKMatchPortraitView.releaseHandler();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event) {
        // canExit has a side effect: when it returns false it marks the view model as cancelled.
        // The key is consumed only when it returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.canExit()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setGameMatchCallback(GameMatchCallback callback) {
        matchCallback = callback;
    }
}
