/*
 * Shows a panel of candidate avatars for one side, chosen by Direction: LEFT inflates the man cell
 * layout and asks for male candidates, RIGHT the woman cell and female ones. On construction the
 * view registers with NotificationCenter and shows the holing mode from the engagement model, and
 * that step also sends the first candidate request. The reply arrives in onCandidateResponse,
 * which rebuilds the avatar row, and onUserCharacter later fills in the current user's rank and
 * character. open() and close() slide the panel across the screen with a TranslateAnimation, and
 * after each one the margins are rewritten so the panel stays where the slide ended. destroy()
 * undoes the observer registration.
 */
package com.duowan.makefriends.engagement.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.engagement.EngagementCallbacks;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

public class CandidateView extends LinearLayout implements EngagementCallbacks.CandidateResponseCallback, EngagementCallbacks.UserCharacterCallback {

    /**
     * LEFT starts the panel past the right screen edge and slides it leftward; RIGHT starts it
     * past the left edge and slides it rightward.
     */
    public static enum Direction {RIGHT, LEFT}

    /**
     * The panel is positioned against this view: its screen y sets the panel's top and its
     * measured height the panel's height, and its context supplies the Activity and WindowManager.
     * open() and close() return at once while it is null.
     */
    private View mAttachView;
    private View mRootView;
    private Context mContext;
    private ImageView mClose;
    private TextView mNum;
    private TextView mPatten;
    private TextView mTip;
    private HorizontalScrollView mScroll;
    private LinearLayout mLayout;
    private EngagementModel mEngagementModel;

    private Direction mDirection;
    private long mDuration;

    /**
     * Set as soon as an animation starts, not when it ends; reStoreStateAfterAnimation reads it to
     * choose the final margins.
     */
    private boolean mIsOpen;
    private TranslateAnimation animation;
    /**
     * mMarginLeft is both the panel width (9/10 of screen width) and the slide distance, and
     * mMarginTop is the panel's top margin. Both are set only by open(), so a close() before any
     * open() slides by 0.
     */
    private int mMarginLeft, mMarginTop;

    public CandidateView(Context context) {
        this(context, null);
    }

    /**
     * These constructors leave the views, model and direction unset; the full panel is built only
     * by the four-argument constructor, which Builder calls.
     */
    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CandidateView(Context context, View attachView, Direction direction, long duration) {
        this(context, null);
        this.mAttachView = attachView;
        this.mDirection = direction;
        this.mDuration = duration;
        this.mEngagementModel = VLModelManager.getModel(EngagementModel.class);

        if (mDirection == Direction.LEFT) {
            // With attachToRoot true, inflate returns this view, so mRootView is this LinearLayout
            // and the ids below are looked up among its children.
            mRootView = LayoutInflater.from(context).inflate(R.layout.engagement_candidate_man_cell, this, true);
            mClose = (ImageView) mRootView.findViewById(R.id.engagement_candidate_man_cell_close);
            mNum = (TextView) mRootView.findViewById(R.id.engagement_candidate_man_cell_num);
            mPatten = (TextView) mRootView.findViewById(R.id.engagement_candidate_man_cell_patten);
            mTip = (TextView) mRootView.findViewById(R.id.engagement_candidate_man_cell_text);
            mLayout = (LinearLayout) mRootView.findViewById(R.id.engagement_candidate_man_cell_layout);
            mScroll = (HorizontalScrollView) mRootView.findViewById(R.id.engagement_candidate_man_cell_scroll);
        } else {
            mRootView = LayoutInflater.from(context).inflate(R.layout.engagement_candidate_woman_cell, this, true);
            mClose = (ImageView) mRootView.findViewById(R.id.engagement_candidate_woman_cell_close);
            mNum = (TextView) mRootView.findViewById(R.id.engagement_candidate_woman_cell_num);
            mPatten = (TextView) mRootView.findViewById(R.id.engagement_candidate_woman_cell_patten);
            mTip = (TextView) mRootView.findViewById(R.id.engagement_candidate_woman_cell_text);
            mLayout = (LinearLayout) mRootView.findViewById(R.id.engagement_candidate_woman_cell_layout);
            mScroll = (HorizontalScrollView) mRootView.findViewById(R.id.engagement_candidate_woman_cell_scroll);
        }
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        // Swallow clicks so they don't reach views underneath
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Runs last because refreshPatten needs mEngagementModel and mPatten already set.
        init();
    }

    private void init() {
        NotificationCenter.INSTANCE.addObserver(this);
        refreshPatten();
    }

    public void destroy() {
        // Pairs with the addObserver call in init().
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void refreshPatten() {
        // The model's key info is dereferenced directly, so it must be non-null by the time the
        // panel is built.
        Types.SActivityKeyInfo info = mEngagementModel.getKeyInfo();
        updatePatten(info.holingMode);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Auto and manual modes set their label; any other mode keeps the old text. The candidate list
     * is re-requested in every case.
     */
    public void updatePatten(Types.THolingMode mode) {
        switch (mode) {
        case EHolingModeAuto:
            mPatten.setText(getResources().getString(R.string.engagement_holing_auto));
            break;

        case EHolingModeManual:
            mPatten.setText(getResources().getString(R.string.engagement_holing_manual));
            break;

        default:
            break;
        }
        refreshCandidate();
    }

    public void refreshCandidate() {
        // The requested sex matches the filter in onCandidateResponse: male for LEFT, female for
        // RIGHT.
        if (mDirection == Direction.LEFT) mEngagementModel.sendGetCandidateRequest(Types.TSex.EMale);
        else mEngagementModel.sendGetCandidateRequest(Types.TSex.EFemale);
    }

    @Override
    public void onUserCharacter(long character, int rank) {
        // Only avatars whose uid equals the current user's are updated, and children that are not
        // CandidateAvatar are skipped. The zero-based rank is shown plus one, so rank 0 displays
        // 1.
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            if (mLayout.getChildAt(i) instanceof CandidateAvatar) {
                CandidateAvatar mCandidateAvatar = (CandidateAvatar) mLayout.getChildAt(i);
                if (mCandidateAvatar.getUid() == mEngagementModel.getMyUid()) {
                    mCandidateAvatar.setNum(rank + 1, mDirection == Direction.LEFT);
                    mCandidateAvatar.setRp(character);
                }
            }
        }
    }

    @Override
    public void onCandidateResponse(List<Types.SCandidateInfo> candidates, Types.TSex sex) {
        // A reply for either sex can reach both panels; it is taken only when male meets LEFT or
        // female meets RIGHT, and is otherwise ignored.
        if ((sex == Types.TSex.EMale && mDirection == Direction.LEFT) || (sex == Types.TSex.EFemale && mDirection == Direction.RIGHT)) {
            // Old avatars are removed first, so each accepted reply rebuilds the whole row; a null
            // or empty list shows the tip and a count of 0 instead.
            mLayout.removeAllViews();
            if (candidates != null && candidates.size() > 0) {
                mTip.setVisibility(INVISIBLE);
                mScroll.setVisibility(VISIBLE);
                mNum.setText(String.valueOf(candidates.size()));

                // Spacing that fits four avatars across the scroll width with edge padding on both
                // sides, split over the three gaps. Example: width 1000, avatar 200, padding 20
                // gives (1000 - 800 - 40) / 3 = 53, using integer division. Before the panel's first
                // layout the scroll has no width yet, so the panel is measured at the width open()
                // gives it (9/10 of the screen).
                if (mScroll.getMeasuredWidth() == 0) {
                    measure(MeasureSpec.makeMeasureSpec(getScreenSize().x * 9 / 10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                }
                int padding = (mScroll.getMeasuredWidth() - (int) getResources().getDimension(R.dimen.engagement_candidate_size_width) * 4 - (int) getResources().getDimension(R.dimen.engagement_candidate_padding) * 2) / 3;
                // All avatars share one LayoutParams; the male row puts the gap on each avatar's
                // right and the female row on its left.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (sex == Types.TSex.EMale) {
                    params.setMargins(0, 0, padding, 0);
                } else {
                    params.setMargins(padding, 0, 0, 0);
                }
                boolean needRefreshCandidate = false;
                for (int i = 0; i < candidates.size(); i++) {
                    Types.SCandidateInfo candidate;
                    if (sex == Types.TSex.EMale) {
                        candidate = candidates.get(i);
                    } else {
                        // Female candidates are added in reverse: with three candidates, index 0
                        // takes the last one, so the first candidate ends up at the right end and
                        // the row mirrors the male one.
                        candidate = candidates.get(candidates.size() - 1 - i);
                    }
                    long uid = candidate.uid;
                    CandidateAvatar mCandidateAvatar = new CandidateAvatar(mContext);
                    mCandidateAvatar.setUid(uid);
                    mCandidateAvatar.setRp(candidate.character);
                    // Every avatar starts at -1; only the current user's avatar gets a real
                    // number, later, through onUserCharacter.
                    mCandidateAvatar.setNum(-1, mDirection == Direction.LEFT);
                    // The uid > 0 check stops a uid of 0 from matching when getMyUid returns 0.
                    // The current user's avatar uses local name and portrait, and the model's
                    // character replaces the list value only when it is positive. The query sent
                    // here is what leads to onUserCharacter.
                    if (uid == mEngagementModel.getMyUid() && uid > 0) {
                        mCandidateAvatar.setName(getResources().getString(R.string.engagement_me));
                        mCandidateAvatar.setUrl(mEngagementModel.getMyPortrait());
                        if (mEngagementModel.getCharacter() > 0) {
                            mCandidateAvatar.setRp(mEngagementModel.getCharacter());
                        }
                        mEngagementModel.sendQueryUserCharacterReq();
                    } else {
                        // Names come from the model's cached base info, and an empty nickname is
                        // replaced in that cached object itself. When no info is cached, the
                        // avatar is still added without name or portrait, and after the loop a new
                        // request is sent so the next reply rebuilds the row.
                        Types.SPersonBaseInfo info = mEngagementModel.getUserBaseInfo(uid);
                        if (info != null) {
                            if (info.nickname.equals("")) info.nickname = getResources().getString(R.string.engagement_me);
                            mCandidateAvatar.setName(info.nickname);
                            mCandidateAvatar.setUrl(info.portrait);
                        } else {
                            needRefreshCandidate = true;
                        }
                    }

                    mLayout.addView(mCandidateAvatar, params);
                }
                if (needRefreshCandidate) {
                    refreshCandidate();
                }
            } else {
                mScroll.setVisibility(INVISIBLE);
                mTip.setVisibility(VISIBLE);
                mNum.setText(String.valueOf(0));
            }
        }
    }

    class CandidateAnimationListener implements TranslateAnimation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // fillAfter is false, so without the new margins the panel would jump back to its
            // position before the slide.
            reStoreStateAfterAnimation();
            mRootView.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * statusBarHigh is added to the attach view's content-relative y. Example: a screen 1080 wide
     * gives a panel 972 wide; LEFT starts at left margin 1080 and slides -972 to end at 108.
     */
    public void open(int statusBarHigh) {
        if (mAttachView == null || mRootView == null)
            return;

        Point showViewPoint = getAttachViewCoordinates();
        mMarginLeft = getScreenSize().x * 9 / 10;
        mMarginTop = showViewPoint.y + statusBarHigh;

        // Only the first open() adds the panel to the activity's content frame with its
        // closed-position margins; later calls reuse it in place.
        if (mRootView.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mMarginLeft, mAttachView.getMeasuredHeight());
            if (mDirection == Direction.LEFT) {
                lp.setMargins(getScreenSize().x, mMarginTop, 0, 0);
            } else {
                lp.setMargins(-mMarginLeft, mMarginTop, 0, 0);
            }
            addViewToCurrentContainer(mRootView, lp);
        }
        if (mDirection == Direction.LEFT) {
            animation = new TranslateAnimation(0, -mMarginLeft, 0, 0);
        } else {
            animation = new TranslateAnimation(0, mMarginLeft, 0, 0);
        }
        animation.setDuration(mDuration);
        animation.setFillAfter(false);
        animation.setAnimationListener(new CandidateAnimationListener());
        mRootView.startAnimation(animation);

        mIsOpen = true;
        // The attach view is hidden while the panel is open; close() shows it again.
        mAttachView.setVisibility(INVISIBLE);
    }

    public void close() {
        if (mAttachView == null || mRootView == null)
            return;

        // Reverses the slide from open(). mIsOpen turns false before the animation ends, so the
        // end callback moves the panel to its closed margins, and the attach view reappears
        // straight away.
        if (mDirection == Direction.LEFT) {
            animation = new TranslateAnimation(0, mMarginLeft, 0, 0);
        } else {
            animation = new TranslateAnimation(0, -mMarginLeft, 0, 0);
        }
        animation.setDuration(mDuration);
        animation.setFillAfter(false);
        animation.setAnimationListener(new CandidateAnimationListener());
        mRootView.startAnimation(animation);

        mIsOpen = false;
        mAttachView.setVisibility(VISIBLE);
    }

    private void reStoreStateAfterAnimation() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRootView.getLayoutParams();

        // With a 1080-wide screen and a 972-wide panel: LEFT open is 108 and closed is 1080; RIGHT
        // open is 0 and closed is -972.
        if (mDirection == Direction.LEFT) {
            if (mIsOpen) {
                lp.setMargins(getScreenSize().x - mMarginLeft, mMarginTop, 0, 0);
            } else {
                lp.setMargins(getScreenSize().x, mMarginTop, 0, 0);
            }
        } else {
            if (mIsOpen) {
                lp.setMargins(0, mMarginTop, 0, 0);
            } else {
                lp.setMargins(-mMarginLeft, mMarginTop, 0, 0);
            }
        }
        mRootView.setLayoutParams(lp);
    }

    private void addViewToCurrentContainer(View view, FrameLayout.LayoutParams layoutParams) {
        try {
            ((ViewGroup) getActivityContentView()).addView(view, layoutParams);
        } catch (ClassCastException e) {
            // A failed cast is rethrown as a new ClassCastException carrying this message.
            throw new ClassCastException("layoutParams must be an instance of FrameLayout.LayoutParams.");
        }
    }

    private Point getAttachViewCoordinates() {
        int[] location = new int[2];
        mAttachView.getLocationOnScreen(location);
        Rect rect = new Rect();
        getActivityContentView().getWindowVisibleDisplayFrame(rect);
        // Turns screen coordinates into content-view coordinates. x drops the gap between screen
        // width and content width. titleBarHeight equals rect.bottom, so y drops (visible bottom -
        // content height); for example y 500, bottom 1920, content 1740 gives 320.
        location[0] = location[0] - (getScreenSize().x - getActivityContentView().getMeasuredWidth());
        int statusBarHeight = rect.top;
        int titleBarHeight = rect.height() + statusBarHeight;
        location[1] = location[1] - (titleBarHeight - getActivityContentView().getMeasuredHeight());
        return new Point(location[0], location[1]);
    }

    public View getActivityContentView() {
        try {
            // The attach view's context must be an Activity; the content frame is found by
            // android.R.id.content.
            return ((Activity) mAttachView.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please provide an Activity context for this FloatingActionMenu.");
        }
    }

    private Point getScreenSize() {
        Point screenSize = new Point();
        // Uses the attach view's context, so mAttachView must be set.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) mAttachView.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static class Builder {
        private Context mContext;
        private View mView;
        /**
         * Defaults are LEFT and 1000 ms. build() does not check that setView was called, and
         * without a view open() and close() do nothing.
         */
        private Direction mDirection = Direction.LEFT;
        private long mDuration = 1000;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            mDirection = direction;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public CandidateView build() {
            return new CandidateView(mContext, mView, mDirection, mDuration);
        }
    }

}
