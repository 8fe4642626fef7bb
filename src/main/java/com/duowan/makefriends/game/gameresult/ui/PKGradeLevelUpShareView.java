/*
 * Builds a shareable card for a PK grade level-up: it inflates a layout into itself, binds its
 * child views and fills in the current user's portrait and nickname plus up to three most-played
 * games, while setData adds the grade icon, name and stars. Services come from Transfer when the
 * fields are initialised, and the fragment found at setup serves as the owner for every image
 * load. generateImage snapshots the view and saves it in the background, throttled by
 * generateInterval; shareToAlbum renders and saves on the io scheduler, reloads the saved file as
 * a bitmap and opens a save-image dialog on the main thread. onDetachedFromWindow unregisters from
 * Transfer and cancels a pending share.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.ActionInterval;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.ShareImageViewUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamecore.data.GameGradeInfo;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PKGradeLevelUpShareView extends PercentFrameLayout {
    @BindView(R.id.level_up_share_star_bridge)
    GradeStarsBridgeView mStarBridge;
    @BindView(R.id.level_up_share_king_star)
    TextView mKingStarView;
    @BindView(R.id.level_up_share_grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.level_up_share_grade_name)
    TextView mGradeName;
    @BindView(R.id.level_up_share_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.level_up_share_nick)
    TextView mNickView;
    @BindView(R.id.level_up_icon)
    ImageView mLevelUpIcon;
    @BindViews({R.id.level_up_share_game_item_1, R.id.level_up_share_game_item_2, R.id.level_up_share_game_item_3})
    View[] mGameItemArr;

    ShareImageViewUtils shareUtils;
    /**
     * generateImage checks and records this, so repeat calls inside the interval are only logged
     * and produce no new image.
     */
    ActionInterval generateInterval = new ActionInterval(500);
    /**
     * Read once when the view is built; setUserInfo ignores any UserInfo whose uid differs, so
     * only the logged-in user can be shown.
     */
    long myUid = Transfer.getImpl(ILogin.class).getMyUid();

    /**
     * Found during setup by searching the context for PKGameResultFragment, and passed to
     * Images.with for the game icons, the portrait and the share bitmap.
     */
    BaseSupportFragment fragment;
    IGameRank gameRank = Transfer.getImpl(IGameRank.class);
    IPKGameLogicApi gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
    IPKGameData gameData = Transfer.getImpl(IPKGameData.class);
    IShareResource shareResource = Transfer.getImpl(IShareResource.class);
    /**
     * Not null and not disposed while a shareToAlbum request is running; shareToAlbum uses this to
     * refuse overlapping requests and onDetachedFromWindow uses it to cancel.
     */
    Disposable shareDisposable;


    public PKGradeLevelUpShareView(@NonNull Context context) {
        super(context, null);
    }

    public PKGradeLevelUpShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation, binding and the initial data fill all happen in initViews, which this
        // constructor calls.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_layout_pk_grade_share, this);
        // Paired with Transfer.unregister in onDetachedFromWindow.
        Transfer.register(this);
        // Must follow the inflate call, because the bound ids exist only in the inflated layout;
        // until then the annotated fields are null.
        ButterKnife.bind(this);
        setRefHeight(R.integer.ww_werewolf_ref_height);

        shareUtils = new ShareImageViewUtils(this);
        // Must be set before setUserInfo and setMostPlayGame below, since both pass it to
        // Images.with.
        fragment = SupportFragmentFinder.findFragment(this.getContext(), PKGameResultFragment.class);

        applyBackground();
        // The LiveData value may still be null here; setUserInfo then leaves the portrait and
        // nickname unchanged.
        setUserInfo(Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue());
        setMostPlayGame(gameRank.getMostPlayGameIds().getValue());
    }

    /**
     * With a null list the card falls back to one game id taken from the game data provider.
     */
    private void setMostPlayGame(@Nullable List<String> gameIds) {
        if (gameIds == null) {
            gameIds = new ArrayList<>();
            // fall back to a single default game
            gameIds.add(gameLogicApi.getGameDataProvider().getGameId());
        }

        // Caps the list at the three slots, e.g. five ids fill all three slots, two ids fill slots
        // 1 and 2 and hide slot 3, and an empty list hides all of them.
        int gameCount = Math.min(3, gameIds.size());
        for (int i = 0; i < mGameItemArr.length; i++) {
            View gameItem = mGameItemArr[i];
            if (i >= gameCount) {
                gameItem.setVisibility(View.GONE);
            } else {
                String gameId = gameIds.get(i);
                GameEntity gameEntity = gameData.getGameInfoItemById(gameId);
                // An id unknown to gameData hides only its own slot; later slots are still filled
                // by index, so a gap can appear.
                if (gameEntity == null) {
                    gameItem.setVisibility(View.GONE);
                } else {
                    ImageView gameIcon = (ImageView) gameItem.findViewById(R.id.game_icon);
                    TextView gameNameView = (TextView) gameItem.findViewById(R.id.game_name);

                    Images.with(fragment)
                            .load(gameEntity.gameIconUrl)
                            .transformCorner(ResourceUtil.getDimensionPixelSize2(R.dimen.fw_rhythm_10))
                            .into(gameIcon);
                    gameNameView.setText(gameEntity.gameName);
                }
            }
        }
    }

    public void setData(GameGradeInfo gradeInfo) {
        if (gradeInfo != null) {
            final int gradeId = gradeInfo.getGradeId();
            // The king grade shows its stars as text, e.g. 12 current stars gives "x12"; other
            // grades show the bridge view, sized to the next star count and set from the current
            // count.
            if (gradeId == gameRank.getKingGradeId()) {
                mKingStarView.setVisibility(VISIBLE);
                mKingStarView.setText("x" + gradeInfo.getCurStarNum());
            } else {
                mStarBridge.setVisibility(View.VISIBLE);
                mStarBridge.setStarCount(gradeInfo.getNextStarNnm());
                mStarBridge.getAngle(gradeInfo.getCurStarNum());
            }

            mGradeIcon.setImageDrawable(shareResource.getGradeIconDrawable(gradeId, 500));
            mGradeName.setBackgroundResource(shareResource.getGradeNameBgRes(gradeId));
            mGradeName.setText(shareResource.getGradeNameWithLevel(gradeInfo.getGradeText(), gradeInfo.getGradeLevel()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unregister(this);
        // Disposing stops the io work and keeps the toast or dialog callbacks from running after
        // the view has left the window.
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
    }

    private void applyBackground() {
        // Wrapped so that any Throwable from loading the background drawable is logged rather than
        // breaking view setup.
        try {
            setBackgroundResource(R.drawable.game_pk_level_up_share_bg);
        } catch (Throwable e) {
            SLog.error("PKGradeLevelUpShareView", "[setBg]", e);
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.uid == myUid) {
            Images.with(fragment)
                    .loadPortrait(userInfo.portrait)
                    .placeholder(R.drawable.fw_default_portrait)
                    .error(R.drawable.fw_default_portrait)
                    .into(mPortrait);
            mNickView.setText(userInfo.nickname);
        }
    }

    public String getImagePath() {
        // Delegates to shareUtils, so it reflects whatever image that helper last saved.
        return shareUtils.getSavedPath();
    }

    public void generateImage() {
        if (generateInterval.isIntervalElapsed()) {
            // The snapshot is taken before saving, and the time is recorded only on this path, so
            // throttled calls do not reset the interval.
            shareUtils.getBitmap(true);
            shareUtils.saveImageAsync();
            generateInterval.recordTime();
        } else {
            SLog.e("PKGradeLevelUpShareView", "[generateImage] interval");
        }
    }

    public void shareToAlbum() {
        // Starts a new chain only when no earlier one is still running; otherwise the else branch
        // shows a wait toast.
        if (shareDisposable == null || shareDisposable.isDisposed()) {
            shareDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // A null snapshot becomes an error, so the Throwable consumer below shows its
                    // retry toast instead of a dialog.
                    if (shareUtils.getBitmap(false) == null) {
                        SLog.e("PKGradeLevelUpShareView", "[shareToAlbum] null bitmap");
                        e.onError(new Throwable("null bitmap"));
                    } else {
                        // Saving runs synchronously here because the whole subscribe body runs on
                        // the io scheduler.
                        String savedPath = shareUtils.saveImageSync();
                        e.onNext(savedPath);
                        e.onComplete();
                    }

                }
            }).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String imagePath) throws Exception {
                    // Reloads the saved file as a bitmap on the io thread, so the main thread
                    // receives a ready bitmap.
                    return TextUtils.isEmpty(imagePath) ? null : Images.with(fragment).asBitmap().load(imagePath).getBitmap();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    if (bitmap == null) {
                        ToastUtil.showCenteredToast("保存失败");
                    } else {
                        // observeOn has already switched to the main thread, so the dialog can be
                        // shown directly.
                        Transfer.getImpl(IQuickShare.class).showSaveImageDialog(getContext(), bitmap);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Every failure in the chain, including a null snapshot, ends here with a
                    // centered toast.
                    ToastUtil.showCenteredToast("分享内容生成中，请稍后重试");
                }
            });
        } else {
            ToastUtil.showCenteredToast("保存中，请稍后");
        }
    }
}
