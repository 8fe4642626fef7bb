/*
 * Shows a game entry card with a background, a full-size watermark image, an icon, a name and a
 * line of introduction text that can rotate. Callers give it texts through one of three setTexts
 * overloads, which all end in the list version. When there are two or more texts, a shared
 * Runnable shows the next text every 3000 ms and queues itself again through TaskScheduler.
 * mIsAnimate and mRunnableCutIntroduce are shared by the start and stop methods, and those methods
 * are driven by visibility changes and detaching, so rotation only runs while the card can be
 * seen.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuardGameEnterView extends FrameLayout {
    @BindView(R.id.icon)
    protected View mIcon;
    @BindView(R.id.game_name)
    protected TextView mGameName;
    @BindView(R.id.ts_game_introduce)
    protected TextSwitcher mGameIntroduce;
    /**
     * Created in init rather than bound from the layout, so the binding class never sets or clears
     * it.
     */
    protected ImageView mGameWaterMark;

    /**
     * True once a rotation tick has been queued; startAnimate checks it so that repeated calls do
     * not push back the pending tick.
     */
    private boolean mIsAnimate = false;
    protected Runnable mRunnableCutIntroduce;
    protected List<String> mTexts = new ArrayList<>();
    /**
     * Position in mTexts of the text shown now; the rotation Runnable advances it modulo the list
     * size.
     */
    protected int mTextIndex = 0;

    public  GuardGameEnterView(Context context) {
        this(context, null);
    }

    public GuardGameEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Removes any queued tick so the Runnable does not keep posting itself after the view has
        // left the window.
        stopAnimate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Rotation runs only when both the view whose visibility changed and this view itself are
        // VISIBLE; any other combination stops it.
        boolean visibile = visibility == VISIBLE && getVisibility() == VISIBLE;
        if (visibile) {
            startAnimate();
        } else {
            stopAnimate();
        }
    }

    private void init(final Context context) {
        // The watermark is added before the layout is inflated, so it sits underneath all the
        // inflated children and fills the whole card.
        mGameWaterMark = new ImageView(context);
        mGameWaterMark.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mGameWaterMark, markParams);

        LayoutInflater.from(context).inflate(R.layout.ww_guard_game_enter, this);
        // Fills mIcon, mGameName and mGameIntroduce through GuardGameEnterView_ViewBinding; the
        // fields are null until this line runs.
        ButterKnife.bind(this);

        // TextSwitcher needs a factory to build its child views before setText can be called; each
        // child is a single-line, ellipsized, centered TextView.
        mGameIntroduce.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setMaxLines(1);
                textView.setTextSize(12f);
                textView.setTextColor(Color.parseColor("#ccffffff"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setIncludeFontPadding(false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                return textView;
            }
        });
    }


    public void setBackColor(int resId) {
        setBackgroundResource(resId);
    }

    public void setWaterMark(String pic) {
        // Passes the string to Image.load to fill the watermark view.
        Image.load(pic, mGameWaterMark);
    }

    public void setIcon(int resId) {
        mIcon.setBackgroundResource(resId);
    }

    public void setGameName(String name) {
        mGameName.setText(name);
    }

    /**
     * Sets the background, watermark, icon and name in one call; every argument is a resource id,
     * and name is resolved as a string resource.
     */
    public void setUI(int resIdBackgroud, int markres, int icon, int name) {
        setBackgroundResource(resIdBackgroud);
        mGameWaterMark.setImageResource(markres);
        mIcon.setBackgroundResource(icon);
        mGameName.setText(name);
    }

    /**
     * Resolves each id to its string in order; a null array is treated as an empty list, which
     * clears the texts and stops rotation.
     */
    public void setTexts(int... resIds) {
        if (resIds == null) {
            setTexts(new ArrayList<String>());
            return;
        }
        List<String> texts = new ArrayList<>();
        for (int resId : resIds) {
            texts.add(getResources().getString(resId));
        }
        setTexts(texts);
    }

    public void setTexts(String... texts) {
        if (texts == null) {
            setTexts(new ArrayList<String>());
            return;
        }
        // setTexts(List) copies the elements into mTexts, so later changes to the caller's array
        // are not seen.
        setTexts(Arrays.asList(texts));
    }

    /**
     * Compares in order with equals, so a null argument matches only an empty mTexts; for example
     * ["a","b"] and ["b","a"] are not the same.
     */
    private boolean isSameTexts(List<String> texts) {
        if (texts == null) {
            return mTexts.isEmpty();
        }
        if (mTexts.size() != texts.size()) {
            return false;
        }
        for (int index = 0; index < texts.size(); index++) {
            String text1 = mTexts.get(index);
            String text = texts.get(index);
            if (!text1.equals(text)) {
                return false;
            }
        }
        return true;
    }

    public void setTexts(List<String> texts) {
        if (texts == null) {
            mTexts.clear();
        } else {
            // An identical list returns early, so the text on screen and the pending tick are left
            // as they were.
            if (isSameTexts(texts)) {
                return;
            }
            mTexts.clear();
            mTexts.addAll(texts);
        }
        // Any pending tick is removed before the new first text is shown, so an old tick cannot
        // replace it.
        stopAnimate();
        if (mTexts.isEmpty()) {
            return;
        }
        mGameIntroduce.setText(mTexts.get(0));
        // One text is shown without rotating; rotation starts only with two or more texts.
        if (texts.size() < 2) {
            return;
        }
        // The Runnable is built only once and reads mTexts each time it runs, so later lists reuse
        // it.
        if (mRunnableCutIntroduce == null) {
            mRunnableCutIntroduce = new Runnable() {
                @Override
                public void run() {
                    if (mTexts.size() > 0) {
                        if (mTexts.size() == 1) {
                            mTextIndex = 0;
                            mGameIntroduce.setText(mTexts.get(mTextIndex));
                        } else {
                            // Example with three texts: index 0 becomes 1 and the second text is
                            // shown; after two more ticks, 3 % 3 wraps back to 0.
                            mTextIndex++;
                            mTextIndex %= mTexts.size();
                            mGameIntroduce.setText(mTexts.get(mTextIndex));
                            startNextAnimate();
                        }
                    }
                }
            };
        }
        startAnimate();
    }

    public void startAnimate() {
        if (!mIsAnimate) {
            startNextAnimate();
        }
    }

    public void startNextAnimate() {
        // Nothing is queued until setTexts has created the Runnable or while fewer than two texts
        // exist.
        if (mRunnableCutIntroduce == null || mTexts.size() < 2) {
            return;
        }
        // Removes any pending tick before posting, so at most one tick is ever queued.
        stopAnimate();
        mIsAnimate = true;
        TaskScheduler.runOnUIThread(mRunnableCutIntroduce, 3000);
    }

    public void stopAnimate() {
        // Does nothing before the Runnable exists, so mIsAnimate is left unchanged in that case.
        if (mRunnableCutIntroduce != null) {
            mIsAnimate = false;
            TaskScheduler.removeUICallback(mRunnableCutIntroduce);
        }
    }
}
