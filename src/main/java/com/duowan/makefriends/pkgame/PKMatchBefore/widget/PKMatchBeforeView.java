/*
 * Runs the pre-match screen of a PK game. initView(gameId) looks up the game info, blurs the game
 * image on a background task and fills a ViewPager with a normal match card, plus a personal
 * challenge card when it is configured; the match button's text and click action follow the
 * selected page. A normal match fades the controls, then resizes and moves a fake card and
 * portrait toward screen positions captured 200 ms after initView. It then widens the fake card
 * and fades in PKMatchingView, which starts matching. Cancel and finish callbacks, received
 * through NotificationCenter while the view is attached, undo this through cancelMatching, and the
 * host forwards onResume, onPause and onDestroy.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.permission.CameraPermissionChecker;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StatusBarUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.widget.PKMatchingView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.brs;
import com.duowan.makefriends.toprush.NoNavWebActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.nineoldandroids.view.ViewHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.utils.DisplayUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * PK匹配前页面
 */
public class PKMatchBeforeView extends FrameLayout implements IPKCallback.IPKGameCancelCallback, IPKCallback.IPKMatchBeforeStarCallback,IPKCallback.IPKMatchFinishCallback {

    /**
     * Log tag used by every LogFacade call in this view.
     */
    private static final String TAG = "PKMatchBeforeView";

    @BindView(R.id.pkmatch_before_background)
    ImageView backgroundIv;
    @BindView(R.id.pkmatch_before_back_iv)
    ImageView backIv;
    @BindView(R.id.pkmatch_before_face_btn)
    CheckedTextView faceToFaceBtn;
    @BindView(R.id.pkmatch_before_match_btn)
    CheckedTextView matchBtn;
    @BindView(R.id.pkmatch_before_card_pager)
    ViewPager cardPager;
    @BindView(R.id.pkmatch_before_gamename_tv)
    TextView gameNameTv;
    @BindView(R.id.pkmatch_before_rules_tv)
    TextView rulesTv;
    @BindView(R.id.pk_matching_view)
    PKMatchingView pkMatchingView;
    @BindView(R.id.fake_portrait_ll)
    LinearLayout fakePortraitLayout;
    @BindView(R.id.fake_portrait)
    ImageView fakePortrait;
    @BindView(R.id.fake_rl)
    RelativeLayout fakeLayout;
    @BindView(R.id.ww_pk_matching_before_title)
    View mTitle;

    /**
     * Pages backing cardPager, which the adapter reads directly: index 0 is the normal card and
     * index 1 is the personal card when one is added.
     */
    List<View> pagerList = new ArrayList<>();
    /**
     * Game info for gameId, or null when the lookup finds nothing; updateView and updataCardPager
     * then do nothing.
     */
    Types.SPKGameInfoItem infoItem;
    PKMatchBeforeNormalCardView pkMatchBeforeNormalCardView;
    PKMatchBeforePersonalCardView personalCardView;
    /**
     * Created on first use and then reused, so switching pages reassigns the same listener instead
     * of building a new one.
     */
    OnClickListener personalListerner;
    OnClickListener normalMatchListerner;
    /**
     * Screen x,y of fakeLayout, filled by the delayed runnable in initView; it is the start point
     * of the resize animations.
     */
    int[] beforeCardViewPos = new int[2];
    /**
     * Screen x,y of fakePortrait; subtracting it from lastPosition gives the portrait's
     * translation.
     */
    int[] portraitPosition = new int[2];
    /**
     * Target portrait position taken from pkMatchingView; it stays null until the delayed runnable
     * in initView has run, so playAnimForMatching needs that runnable to have run first.
     */
    int[] lastPosition;
    /**
     * Screen x,y of the matching-success background, the end point of the fake card's move.
     */
    int[] pkSuccessBgPos = new int[2];
    /**
     * fakeLayout's params captured in initView; the height animation starts from its height, and
     * cancelMatching passes it back to setLayoutParams.
     */
    RelativeLayout.LayoutParams fakeLayoutLayoutParams;
    PersonModel personModel;
    /**
     * Compared against one fixed id for the camera check and passed through brs calls to build the
     * personal card link.
     */
    String gameId;

    /**
     * Both constructors run init, so the view is built the same way from code or from XML.
     */
    public PKMatchBeforeView(Context context) {
        super(context);
        init();
    }

    public PKMatchBeforeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        // attachToRoot is true, so the layout's children become children of this FrameLayout;
        // ButterKnife.bind must come after this because it looks those views up.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkmatch_before_view,this,true);
        ButterKnife.bind(this);
        // Supplies the user's own portrait URL, which is shown on the fake portrait.
        personModel = VLApplication.instance().getModel(PersonModel.class);
    }

    public ViewPager getCardPager() {
        return cardPager;
    }

    public void initView(String gameId){
        LogFacade.info(TAG, "initView gameId: %s", gameId);
        this.gameId = gameId;
        infoItem = PKModel.instance.getGameInfoItemById(gameId);
        updateView();
        updataCardPager();
        StatusBarUtil.setTitleMarginTop(mTitle);
        // The game mode falls back to 1 when no info item was found; the other arguments are fixed
        // values.
        pkMatchingView.setData(gameId,infoItem != null ? infoItem.gameMode : 1,  11, 0L, 2);
        pkMatchingView.getPKMatchingSuccessView().getMatchingSuccessBg().setBackgroundDrawable(null);
        // The 200 ms delay lets a layout pass finish, so getLocationOnScreen and the portrait
        // position return placed coordinates rather than zeros; playAnimForMatching reads every
        // value captured here.
        pkMatchingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fakeLayout.getLocationOnScreen(beforeCardViewPos);
                pkMatchingView.getPKMatchingSuccessView().getMatchingSuccessBg().getLocationOnScreen(pkSuccessBgPos);
                fakeLayoutLayoutParams = (RelativeLayout.LayoutParams)fakeLayout.getLayoutParams();
                fakePortrait.getLocationOnScreen(portraitPosition);
                lastPosition = pkMatchingView.getMyPortraitPosition();
            }
        },200);
    }

    /**
     * Builds the pager pages and the match button's behaviour; when infoItem is null none of this
     * runs and no match listener is set here.
     */
    private void updataCardPager() {
        if (infoItem != null){
            //设置适配器
            pkMatchBeforeNormalCardView = new PKMatchBeforeNormalCardView(getContext(),infoItem);
            pagerList.add(pkMatchBeforeNormalCardView);

            //是否存在自定义配置
            if (brs.acrw().acsg(infoItem.gameId)){
                personalCardView = new PKMatchBeforePersonalCardView(getContext(),infoItem);
                pagerList.add(personalCardView);
            }

            cardPager.setPageMargin((int)DisplayUtils.dip2px(getContext(),15));
            cardPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pagerList.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // Page views serve as their own keys, matching what instantiateItem returns.
                    return view == o;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Adds the page view taken from pagerList; destroyItem removes the same view,
                    // so it can be added again when the page comes back.
                    container.addView(pagerList.get(position), ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    return pagerList.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(pagerList.get(position));
                }
            });
            cardPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Page 0 selects normal matching and page 1 the personal challenge; any other
                    // position leaves the button as it is.
                    switch (position){
                        case 0:
                            matchBtn.setText("开始对战");
                            if (normalMatchListerner == null){
                                normalMatchListerner = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sets the statistics entry id before starting the match
                                        // sequence and reporting the click.
                                        PKStaticsHelper.setPkEntId(2);
                                        playAnimForMatching();
                                        PKStaticsHelper.reportPKMatchBeforeEvent("match_click",infoItem.gameId);
                                    }
                                };
                            }
                            matchBtn.setOnClickListener(normalMatchListerner);
                            break;
                        case 1:
                            matchBtn.setText("开始挑战");
                            if (personalListerner == null){
                                personalListerner = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens NoNavWebActivity with a link built by brs from
                                        // gameId instead of starting a match here.
                                        NoNavWebActivity.navigateFrom(getContext(), brs.acsj(brs.acrw().acsh(gameId)));
                                        PKStaticsHelper.reportPKMatchBeforeEvent("start_game_click",infoItem.gameId);
                                    }
                                };
                            }
                            matchBtn.setOnClickListener(personalListerner);
                            break;
                        default:
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // On page 0 position is 0, so scale equals the offset; a swipe offset of 0.25
                    // gives a factor of 1 - 0.5 = 0.5 and 0.75 gives 0.75 * 2 - 1 = 0.5, so the
                    // button shrinks to nothing at mid-swipe and grows back. On page 1 scale is at
                    // most 0, so neither branch runs. Values of exactly 0 or 0.5 leave the scale
                    // unchanged.
                    float scale = positionOffset - position;
                    LogFacade.debug(TAG, "onPageScrolled() called with: position = [" + position + "], scale = [" + scale + "], positionOffset = [" + positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
                    if (scale > 0.0f && scale < 0.5f){
                        // Despite its name, this value is applied as the button's X and Y scale.
                        float alpha = 1.0f - scale * 2;
                        ViewHelper.setScaleX(matchBtn,alpha);
                        ViewHelper.setScaleY(matchBtn,alpha);
                    }
                    else if (scale > 0.5 && scale < 1.0f){
                        float alpha = scale * 2 - 1.0f;
                        ViewHelper.setScaleX(matchBtn,alpha);
                        ViewHelper.setScaleY(matchBtn,alpha);
                    }
                }
            });
            // Sets the click action for the first page, which is showing when setup ends; only a
            // later page change runs onPageSelected.
            if (normalMatchListerner == null){
                normalMatchListerner = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAnimForMatching();
                        PKStaticsHelper.reportPKMatchBeforeEvent("match_click",infoItem.gameId);
                    }
                };
            }
            matchBtn.setOnClickListener(normalMatchListerner);
        }
    }

    /**
     * Shows the game name and builds the background off the main thread; the enter animation
     * starts only once the bitmap has loaded, so a null bitmap leaves the pager and button
     * untouched.
     */
    public void updateView(){
        if (infoItem != null){
            gameNameTv.setText(infoItem.gameName);
            //加载背景
            TaskScheduler.execute(new TaskScheduler.Task<Bitmap>() {

                @Override
                public Bitmap doInBackground() {
                    long start = System.currentTimeMillis();
                    // Loads the image at gameUrl and blurs it with radius 20; the debug log
                    // records how long this took.
                    Bitmap bitmap = YYImageUtils.blurBitmap(Image.loadBitmapFromUrl(infoItem.gameUrl),20f);
                    LogFacade.debug(this,"blur time:" + (System.currentTimeMillis() - start));
                    return bitmap;
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null)
                        return;
                    // The blurred image forms the bottom layer, and the two drawables are stacked
                    // above it in array order.
                    Drawable[] backgroundDrawables = new Drawable[3];
                    backgroundDrawables[0] = new BitmapDrawable(bitmap);
                    backgroundDrawables[1] = getContext().getResources().getDrawable(R.drawable.ww_pkmatch_before_bg1);
                    backgroundDrawables[2] = getContext().getResources().getDrawable(R.drawable.ww_pkmatch_before_bg2);
                    LayerDrawable layerDrawable = new LayerDrawable(backgroundDrawables);
                    backgroundIv.setImageDrawable(layerDrawable);
                    // Posted so the enter animation starts on the view's message queue after the
                    // new background has been set.
                    PKMatchBeforeView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            startEnterAnimation();
                        }
                    });
                }
            });
        }
    }

    /**
     * Slides the pager up from 100dp while fading it in over 500 ms; when that ends, the match
     * button slides up from 20dp and fades in over 100 ms.
     */
    private void startEnterAnimation() {//开始入场动画
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(cardPager,"translationY",new float[]{DisplayUtils.dip2px(getContext(),100),0});
        ObjectAnimator alphaAnimator  = ObjectAnimator.ofFloat(cardPager,"alpha",new float[]{0,1});

        ObjectAnimator translationAni1 = ObjectAnimator.ofFloat(matchBtn,"translationY",new float[]{DisplayUtils.dip2px(getContext(),20),0});
        ObjectAnimator alphaAni1 = ObjectAnimator.ofFloat(matchBtn,"alpha",new float[]{0,1});

        final AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.play(translationAnimator).with(alphaAnimator);
        scaleAnimatorSet.setDuration(500);
        final AnimatorSet matchBtnSet = new AnimatorSet();
        matchBtnSet.playTogether(translationAni1,alphaAni1);
        matchBtnSet.setDuration(100);
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                matchBtnSet.start();
                matchBtn.setVisibility(VISIBLE);
            }
        });
        scaleAnimatorSet.start();
        cardPager.setVisibility(VISIBLE);
    }

    /**
     * ButterKnife attaches these listeners in init, but only the back icon acts here;
     * updataCardPager later replaces matchBtn's listener with its own.
     */
    @OnClick({R.id.pkmatch_before_back_iv,R.id.pkmatch_before_face_btn,R.id.pkmatch_before_match_btn})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.pkmatch_before_back_iv:
                // Closes whichever activity MakeFriendsApplication reports as current.
                MakeFriendsApplication.instance().getCurrentActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs three stages: a 200 ms fade, then a 200 ms move and height shrink of the fake card and
     * portrait, then playBgWidthAnim.
     */
    private void playAnimForMatching(){
        LogFacade.info(TAG, "playAnimForMatching");
        // For this one game id a camera permission is required; without it the method shows a
        // toast and returns before any animation starts.
        if ("biaoqingxiaoxiaole".equals(gameId) && !CameraPermissionChecker.checkCameraAuth()){
            LogFacade.error(TAG, "playAnimForMatching, camera permission not avalival");
            MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The same alpha holder fades the button, the back icon and the normal card's parts, each
        // over 200 ms.
        PropertyValuesHolder alphaPropertyVH = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator scaleBtnAni = ObjectAnimator.ofPropertyValuesHolder(matchBtn,alphaPropertyVH);
        scaleBtnAni.setDuration(200);
        ObjectAnimator backAni = ObjectAnimator.ofPropertyValuesHolder(backIv,alphaPropertyVH);
        backAni.setDuration(200);
        animatorSet.play(scaleBtnAni).with(backAni);
        if (pkMatchBeforeNormalCardView != null){
            pkMatchBeforeNormalCardView.playAnim(animatorSet,alphaPropertyVH,200);
        }
        // When the fade ends, the real pager is hidden and the fake card with the user's portrait
        // takes its place for the transition.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Image.loadPortrait(personModel.getMyPortraitUrl(),fakePortrait);
                cardPager.setVisibility(GONE);
                fakeLayout.setVisibility(VISIBLE);
                fakePortraitLayout.setVisibility(VISIBLE);
                fakePortrait.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();
        // If the card's top is at y=400 and the success background's at y=300, heightDif is -100,
        // so the top margin goes from 15dp to 15dp-100px; if fakeLayout is 600 tall and the
        // background 200, heightDif1 is 400 and the height shrinks from the captured height by
        // 400.
        final int heightDif = pkSuccessBgPos[1] - beforeCardViewPos[1];
        int heightDif1 = fakeLayout.getMeasuredHeight()-pkMatchingView.getPKMatchingSuccessView().getMatchingSuccessBg().getMeasuredHeight();
        final int originHeight1 = fakeLayoutLayoutParams.height;
        // Only the animated fraction is read in the listener, so the int range only sets the
        // animator's progress.
        ValueAnimator positionAnimator = ValueAnimator.ofInt(beforeCardViewPos[1],pkSuccessBgPos[1]);
        positionAnimator.setDuration(200);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float factor = valueAnimator.getAnimatedFraction();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fakeLayout.getLayoutParams();
                params.height = (int) (originHeight1 - heightDif1 * factor);
                // Both the height and the top margin change in the same frame, so the fake card's
                // top edge and its size reach the background's values together.
                params.topMargin = (int) (DimensionUtil.dipToPx(15) + heightDif * factor);
                fakeLayout.setLayoutParams(params);
            }
        });
        AnimatorSet animatorSet1 = new AnimatorSet();
        // Moves the portrait by the offset between its own screen position and the target portrait
        // position in pkMatchingView.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fakePortrait,"translationX",0,lastPosition[0] - portraitPosition[0]);
        translationX.setDuration(200);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(fakePortrait,"translationY",0,lastPosition[1] - portraitPosition[1]);
        translationY.setDuration(200);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playBgWidthAnim();
            }
        });
        // The portrait moves and the card resize run together, after the fade set ends; their end
        // then triggers the width animation.
        animatorSet1.play(translationX).with(translationY).with(positionAnimator).after(animatorSet);
        animatorSet1.start();
    }

    /**
     * Widens fakeLayout to the success background's measured width, then fades pkMatchingView in
     * from alpha 0 over 400 ms and starts matching only once that fade ends.
     */
    private void playBgWidthAnim(){
        LogFacade.info(TAG, "playBgWidthAnim");
        int widthDif = pkMatchingView.getPKMatchingSuccessView().getMatchingSuccessBg().getMeasuredWidth() - fakeLayout.getMeasuredWidth();
        final int originWidth = ((RelativeLayout.LayoutParams) fakeLayout.getLayoutParams()).width;
        // As with the height animation, only the fraction is used; with a width of 500 and a
        // background 700 wide, widthDif is 200, so the width grows to 700.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(beforeCardViewPos[0],pkSuccessBgPos[0]);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float factor = valueAnimator.getAnimatedFraction();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fakeLayout.getLayoutParams();
                params.width = (int)(originWidth + widthDif * factor);
                fakeLayout.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fakePortrait.clearAnimation();
                pkMatchingView.setVisibility(VISIBLE);
                pkMatchingView.setAlpha(0);
                ObjectAnimator animator = ObjectAnimator.ofFloat(pkMatchingView, View.ALPHA, 0, 1);
                animator.setDuration(400);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        LogFacade.info(TAG, "playBgWidthAnim onAnimationEnd");
                        pkMatchingView.startMatching();
                    }
                });
                animator.start();
            }
        });
        valueAnimator.start();
    }

    /**
     * Called through NotificationCenter while attached; it undoes the match transition.
     */
    @Override
    public void onGameCancel() {
        cancelMatching();
    }

    @Override
    public void onPKMatchingFinish(int type) {
        LogFacade.info(TAG, "chingFinish type: %d", type);
        // Only finish type 2 cancels and restores the cards; any other type is only logged.
        if (type == 2){
            cancelMatching();
        }
    }

    /**
     * Reverses the match transition by resetting and hiding the matching view, showing the real
     * cards and hiding the fake card. It needs pkMatchBeforeNormalCardView, which exists only
     * after updataCardPager ran with a found info item.
     */
    private void cancelMatching() {
        pkMatchingView.setVisibility(INVISIBLE);
        pkMatchingView.reset();
        cardPager.setVisibility(VISIBLE);
        pkMatchBeforeNormalCardView.setVisibility(VISIBLE);
        fakeLayout.setVisibility(INVISIBLE);
        fakeLayout.setLayoutParams(fakeLayoutLayoutParams);
        resetViewState();
        fakePortrait.setVisibility(INVISIBLE);

    }

    private void resetViewState() {
        // Restores the alpha values that playAnimForMatching faded to zero.
        matchBtn.setAlpha(1);
        backIv.setAlpha(1);
        pkMatchBeforeNormalCardView.resetViewState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration follows attachment, so the callbacks above arrive only while the
        // view is in a window.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Refreshes the card data as well as the matching view; the card refreshes run only when
     * pkMatchingView is present.
     */
    public void onResume(){
        if (pkMatchingView != null){
            pkMatchingView.onResume();
            if (pkMatchBeforeNormalCardView != null){
                pkMatchBeforeNormalCardView.updateView();
            }
            if (personalCardView != null){
                personalCardView.initData();
            }
        }
    }

    /**
     * Forwards the pause to the matching view; the cards get no pause call.
     */
    public void onPause(){
        if (pkMatchingView != null){
            pkMatchingView.onPause();
        }
    }

    /**
     * Forwards destruction to the matching view only; the observer is removed in
     * onDetachedFromWindow instead.
     */
    public void onDestroy(){
        if (pkMatchingView != null){
            pkMatchingView.onDestroy();
        }
    }

    /**
     * An outside trigger for the same sequence as tapping the match button, camera check included.
     */
    @Override
    public void onPKMatchBefronStar() {
        LogFacade.info(TAG, "onPKMatchBefronStar");
        playAnimForMatching();
    }
}
