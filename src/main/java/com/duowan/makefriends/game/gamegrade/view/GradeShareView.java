/*
 * Builds a shareable grade card showing the user's portrait, nickname, PK grade with stars and up
 * to three game entries, then renders itself to an image for sharing or saving. init inflates and
 * binds the layout, finds the host PersonSegmentFragment for image loading, and fills the portrait
 * and nickname from the cached IPersonal value. If no nickname is cached yet, it waits for the
 * first update instead. Callers push content through setGradeData and setMostPlayData.
 * generateImage does a throttled background save whose path getImagePath returns. shareToAlbum
 * captures and saves on an io thread, reloads the saved file as a Bitmap and opens the save dialog
 * on the main thread. saveDisposable is shared with onDetachedFromWindow, which stops an
 * unfinished save when the view is detached.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.arch.lifecycle.Observer;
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
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.image.imp.ImageManagerImp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.ActionInterval;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ShareImageViewUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.PersonSegmentFragment;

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

public class GradeShareView extends PercentFrameLayout{

    /**
     * Bound in init through ButterKnife; the bound fields are package-private so the generated
     * binding class can assign them.
     */
    @BindView(R.id.seg_share_star_bridge)
    GradeStarsBridgeView mStarBridge;
    @BindView(R.id.seg_share_king_star)
    TextView mKingStarView;
    @BindView(R.id.seg_share_grade_icon)
    ImageView mGradeIcon;
    @BindView(R.id.seg_share_grade_name)
    TextView mGradeName;
    @BindView(R.id.seg_share_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.seg_share_nick)
    TextView mNickView;
    /**
     * The three slots are filled in the order listed, and setMostPlayData matches list index i to
     * slot i.
     */
    @BindViews({R.id.seg_share_game_item_1, R.id.seg_share_game_item_2, R.id.seg_share_game_item_3})
    View[] mGameItemArr;

    /**
     * Null when no PersonSegmentFragment hosts this view; getImages then loads through the Context
     * instead.
     */
    BaseSupportFragment parentFragment;
    ShareImageViewUtils shareImageUtils;
    /**
     * Gate of 500 used by generateImage, so a second call before the interval passes only logs.
     */
    ActionInterval generateInterval = new ActionInterval(500);
    /**
     * Subscription of the last shareToAlbum run; while it is non-null and not disposed, a new
     * request is refused.
     */
    Disposable saveDisposable;

    public GradeShareView(@NonNull Context context) {
        super(context);
        init();
    }

    public GradeShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradeShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation and binding must come first because every later step touches bound views, and
     * parentFragment must be set before getImages loads the portrait.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_layout_grade_share_view, this);
        ButterKnife.bind(this);

        setRefHeight(R.integer.ww_werewolf_ref_height);

        shareImageUtils = new ShareImageViewUtils(this);
        parentFragment = SupportFragmentFinder.findFragment(getContext(), PersonSegmentFragment.class);
        // A missing fragment is only logged, and construction continues with Context-based image
        // loading.
        if (parentFragment == null){
            SLog.e("GradeShareView", "[init] can not find fragment");
        }

        applyBackground();

        //初始展示头像
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        // With no cached user the portrait is requested with an empty URL.
        getImages().loadPortrait(userInfo == null ? "" : userInfo.portrait).into(mPortrait);
        //初始昵称
        UserInfo cacheUserInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        // Without a cached value the nickname is left blank until the first LiveData emission.
        if(cacheUserInfo != null) {
            mNickView.setText(cacheUserInfo.nickname);
        } else {
            SafeLiveData<UserInfo> liveData = Transfer.getImpl(IPersonal.class).getMyUserInfo();
            // The observer removes itself on its first callback whatever the value is, so the
            // nickname is set at most once, and only when the emitted uid equals the logged-in
            // uid.
            liveData.observeForever(new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if(userInfo != null && userInfo.uid == Transfer.getImpl(ILogin.class).getMyUid()) {
                        mNickView.setText(userInfo.nickname);
                    }
                    liveData.removeObserver(this);
                }
            });
        }
    }

    private ImageManagerImp getImages(){
        // Ties image requests to the fragment when one was found, otherwise to the Context.
        return parentFragment != null ? Images.with(parentFragment) : Images.with(getContext());
    }

    /**
     * A failure while setting the background is logged rather than thrown, so init still
     * completes.
     */
    private void applyBackground(){
        try {
            setBackgroundResource(R.drawable.game_pk_level_up_share_bg);
        } catch (Throwable e) {
            SLog.error("GradeShareView", "[setBg]", e);
        }
    }

    public void setMostPlayData(List<String> gameList) {

        // A null list becomes one empty id, so slot 0 appears only if the lookup for that id
        // returns an entity.
        if(gameList == null) {
            gameList = new ArrayList<>();
            gameList.add("");
        }
        // Caps the shown slots at three and at the list size, e.g. a two-item list fills slots 0
        // and 1 and hides slot 2.
        int visibleCount = Math.min(3, gameList.size());
        for(int i = 0; i < mGameItemArr.length; i ++) {
            View gameView = mGameItemArr[i];
            if(i >= visibleCount) {
                gameView.setVisibility(View.GONE);
            } else {
                gameView.setVisibility(View.VISIBLE);
                String gameId = gameList.get(i);
                GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
                // An id with no game info hides its slot, so gaps are possible, e.g. an unknown
                // first id hides slot 0 while slot 1 shows.
                if(entity == null) {
                    gameView.setVisibility(View.GONE);
                } else {
                    gameView.setVisibility(View.VISIBLE);
                    ImageView iconView = (ImageView) gameView.findViewById(R.id.game_icon);
                    TextView nameView = (TextView) gameView.findViewById(R.id.game_name);
                    SLog.i("GradeShareView", "setMostPlayData %d icon url %s", i, entity.gameIconUrl);
                    getImages().load(entity.gameIconUrl).transformCorner(10).into(iconView);
                    // Names longer than 7 characters are cut to their first 7 plus "...", e.g. a
                    // 9-character name shows 7 characters and the ellipsis.
                    nameView.setText(FP.length(entity.gameName) > 7 ? entity.gameName.substring(0, 7) + "..." : entity.gameName);
                }
            }
        }
    }

    public void setGradeData(PKGradeInfo pkGradeInfo){

        // A null grade leaves every view as it was.
        if (pkGradeInfo == null) return;

        // Grade id 8 shows a count label instead of the star arc, e.g. currentStarNum 12 gives
        // "x12".
        if (pkGradeInfo.gradeId == 8) {
            mKingStarView.setVisibility(VISIBLE);
            mKingStarView.setText("x" + pkGradeInfo.currentStarNum);
        } else {
            // Sizes the arc to nexGradeStarNum stars and then lights currentStarNum of them, e.g.
            // 5 and 3 give three lit stars and two dim ones. The count must be set first because
            // it rebuilds the children dim.
            mStarBridge.setVisibility(VISIBLE);
            mStarBridge.setStarCount(pkGradeInfo.nexGradeStarNum);
            mStarBridge.getAngle(pkGradeInfo.currentStarNum);
        }

        mGradeIcon.setImageDrawable(Transfer.getImpl(IShareResource.class).getGradeIconDrawable(pkGradeInfo.gradeId, 500));
        mGradeName.setBackgroundResource(Transfer.getImpl(IShareResource.class).getGradeNameBgRes(pkGradeInfo.gradeId));
        mGradeName.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(pkGradeInfo.gradeText, pkGradeInfo.gradeLevel));
    }

    public String getImagePath(){
        // Delegates to shareImageUtils, so it reflects whatever that helper last saved.
        return shareImageUtils.getSavedPath();
    }

    public void generateImage() {
        // The time is stamped only after a capture starts, so the interval counts from the last
        // accepted call.
        if (generateInterval.isIntervalPassed()){
            shareImageUtils.getBitmap(true);
            shareImageUtils.saveImageAsync();
            generateInterval.markActionTime();
        } else {
            SLog.e("GradeShareView", "[generateImage] interval");
        }
    }

    public void shareToAlbum(){
        // Only one save runs at a time; a repeat tap while one is pending just shows a toast.
        if (saveDisposable != null && !saveDisposable.isDisposed()){
            ToastUtil.show("保存中，请稍后");
            return;
        }
        // The capture and the synchronous save run on the io scheduler, and the map step also runs
        // there because no observeOn precedes it. A null captured bitmap and any exception both
        // reach the error consumer, which shows a retry toast.
        saveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Bitmap resultBmp = shareImageUtils.getBitmap(false);
                if (resultBmp == null){
                    SLog.e("GradeShareView", "[shareToAlbum] null bitmap");
                    e.onError(new Throwable("null bitmap"));
                } else {
                    e.onNext(shareImageUtils.saveImageSync());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        if (TextUtils.isEmpty(url)){
                            return null;
                        }
                        // Reloads the just-saved file through the image loader so the dialog
                        // receives the saved image.
                        return getImages().asBitmap().load(url).getBitmap();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap == null){
                            ToastUtil.show("保存失败");
                            return;
                        }
                        // Runs on the main thread because of observeOn, so it can open a dialog
                        // with this view's Context.
                        Transfer.getImpl(IQuickShare.class).showSaveImageDialog(getContext(), bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("分享内容生成中，请稍后重试");
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing before the super call keeps a pending save from delivering a toast or dialog
        // after the view leaves the window.
        if (saveDisposable != null && !saveDisposable.isDisposed()
                ){
            saveDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}
