/*
 * Sets a view's visibility, alpha and X/Y scale only at the edges of an effect rather than
 * animating them. onRunning does nothing, while resetViewEffectStart and resetViewEffectEnd apply
 * either the configured start/end values or the originals captured by onSaveView. Values arrive as
 * strings through setAttribute. A property left null is recorded but not pushed to the view, so
 * the view keeps its current state for it.
 */
package com.duowan.makefriends.animplayer.effect;

import android.content.Context;
import android.view.View;

import com.duowan.makefriends.animplayer.common.MathHelper;

public class EffectViewStatus extends Effect {

    public EffectViewStatus(Context context)
    {
        mContext = context;
        setRunRound_ms("parent");
    }

    /**
     * Only String values are matched, against ten lowercase keys. Each parse is handed the field's
     * current value as its second argument, and a match returns early. Non-string values and any
     * other key fall through to the base class.
     */
    @Override
    public void setAttribute(String name, Object value) {

        if (value instanceof  String) {
            String valueS = (String)value;
            if (name.equals("setstart")) {
                setSetStart(MathHelper.getBoolean(valueS, mSetStart));
                return;
            }
            if (name.equals("setend")) {
                setSetEnd(MathHelper.getBoolean(valueS, mSetEnd));
                return;
            }
            if (name.equals("startvisible")) {
                setStartVisible(EffectHelper.praseVisible(valueS, mStartVisible));
                return;
            }
            if (name.equals("endvisible")) {
                setEndVisible(EffectHelper.praseVisible(valueS, mEndVisible));
                return;
            }
            if (name.equals("startalpha")) {
                setStartAlpha(MathHelper.getFloat(valueS, mStartAlpha));
                return;
            }
            if (name.equals("endalpha")) {
                setEndAlpha(MathHelper.getFloat(valueS, mEndAlpha));
                return;
            }
            if (name.equals("startscalex")) {
                setStartScaleX(MathHelper.getFloat(valueS, mStartScaleX));
                return;
            }
            if (name.equals("endscalex")) {
                setEndScaleX(MathHelper.getFloat(valueS, mEndScaleX));
                return;
            }
            if (name.equals("startscaley")) {
                setStartScaleY(MathHelper.getFloat(valueS, mStartScaleY));
                return;
            }
            if (name.equals("endscaley")) {
                setEndScaleY(MathHelper.getFloat(valueS, mEndScaleY));
                return;
            }

        }

        super.setAttribute(name, value);
    }

    /**
     * No per-tick work and no call to the base onRunning, so the view only changes at effect start
     * and end.
     */
    @Override
    protected void onRunning(int run_ms, int run_round) {

    }

    /**
     * Captures the originals that the reset paths fall back to; with a null view the field
     * defaults stay in place.
     */
    @Override
    protected void onSaveView(View view) {
        if (view != null) {
            mOriVisible = view.getVisibility();
            mOriAlpha = view.getAlpha();
            mOriScaleX = view.getScaleX();
            mOriScaleY = view.getScaleY();
        }
    }

    /**
     * Writes the four saved originals straight to the view with no per-value null check, since the
     * originals are primitives.
     */
    @Override
    protected void onResetView(View view) {
        if (view != null) {
            view.setVisibility(mOriVisible);
            view.setAlpha(mOriAlpha);
            view.setScaleX(mOriScaleX);
            view.setScaleY(mOriScaleY);
        }
    }

    /**
     * An explicit start setting wins over the reset flag. For example, with setstart true and only
     * startalpha given, alpha is applied, while visibility and both scales stay as they are
     * because their start values are null.
     */
    @Override
    protected void resetViewEffectStart() {

        if (mSetStart) {
            applyVisible(mStartVisible);
            applyAlpha(mStartAlpha);
            applyScaleX(mStartScaleX);
            applyScaleY(mStartScaleY);
        }
        else if (isResetWhenEffectStart()) {
            applyVisible(mOriVisible);
            applyAlpha(mOriAlpha);
            applyScaleX(mOriScaleX);
            applyScaleY(mOriScaleY);
        }
    }

    /**
     * Mirrors the start case for the end of the effect, with isSetEnd taking precedence over
     * isResetWhenEffectEnd; if neither holds, the view is left untouched.
     */
    @Override
    protected void resetViewEffectEnd() {

        if (isSetEnd()) {
            applyVisible(mEndVisible);
            applyAlpha(mEndAlpha);
            applyScaleX(mEndScaleX);
            applyScaleY(mEndScaleY);
        }
        else if (isResetWhenEffectEnd()) {
            applyVisible(mOriVisible);
            applyAlpha(mOriAlpha);
            applyScaleX(mOriScaleX);
            applyScaleY(mOriScaleY);
        }
    }

    // visible
    public boolean isSetStart() {
        return mSetStart;
    }

    public void setSetStart(boolean bSet) {
        this.mSetStart = bSet;
    }

    public boolean isSetEnd() {
        return mSetEnd;
    }

    public void setSetEnd(boolean bSet) {
        this.mSetEnd = bSet;
    }

    public int getStartVisible() {
        return mStartVisible;
    }

    public void setStartVisible(Integer visible) {
        this.mStartVisible = visible;
    }

    public int getEndVisible() {
        return mEndVisible;
    }

    public void setEndVisible(Integer visible) {
        this.mEndVisible = visible;
    }

    /**
     * Records the requested value even when null, but touches the view only when both the view and
     * the value exist; without the value check, unboxing a null Integer would throw.
     */
    protected void applyVisible(Integer visible) {
        mCurVisible = visible;

        View view = getView();
        if (view != null && mCurVisible != null)
            view.setVisibility(mCurVisible);
    }

    // alpha
    public Float getStartAlpha() {
        return mStartAlpha;
    }

    public void setStartAlpha(Float alpha) {
        this.mStartAlpha = alpha;
    }

    public Float getEndAlpha() {
        return mEndAlpha;
    }

    public void setEndAlpha(Float alpha) {
        this.mEndAlpha = alpha;
    }

    /**
     * Same null rule as applyVisible.
     */
    protected void applyAlpha(Float alpha) {
        mCurAlpha = alpha;

        View view = getView();
        if (view != null && mCurAlpha != null)
            view.setAlpha(mCurAlpha);
    }

    // sx
    public Float getStartScaleX() {
        return mStartScaleX;
    }

    public void setStartScaleX(Float scale) {
        this.mStartScaleX = scale;
    }

    public Float getEndScaleX() {
        return mEndScaleX;
    }

    public void setEndScaleX(Float scale) {
        this.mEndScaleX = scale;
    }

    protected void applyScaleX(Float scale) {
        mCurScaleX = scale;

        View view = getView();
        if (view != null && mCurScaleX != null)
            view.setScaleX(mCurScaleX);
    }

    // sy
    public Float getStartScaleY() {
        return mStartScaleY;
    }

    public void setStartScaleY(Float scale) {
        this.mStartScaleY = scale;
    }

    public Float getEndScaleY() {
        return mEndScaleY;
    }

    public void setEndScaleY(Float scale) {
        this.mEndScaleY = scale;
    }

    protected void applyScaleY(Float scale) {
        mCurScaleY = scale;

        View view = getView();
        if (view != null && mCurScaleY != null)
            view.setScaleY(mCurScaleY);
    }

    /**
     * When both flags stay false, start and end fall back to the base class's reset-when checks.
     */
    protected boolean mSetStart = false;
    protected boolean mSetEnd = false;

    /**
     * Boxed so that null means not configured; start and end values come from setAttribute or the
     * setters, and cur holds the last value passed to an apply helper.
     */
    protected Integer mStartVisible;
    protected Integer mEndVisible;
    protected Integer mCurVisible;
    protected Float mStartAlpha;
    protected Float mEndAlpha;
    protected Float mCurAlpha;
    protected Float mStartScaleX;
    protected Float mEndScaleX;
    protected Float mCurScaleX;
    protected Float mStartScaleY;
    protected Float mEndScaleY;
    protected Float mCurScaleY;

    protected Context mContext;

    /**
     * Originals default to visibility 0 (View.VISIBLE), full alpha and unit scale, and are
     * replaced only when onSaveView sees a view.
     */
    protected int mOriVisible = 0;
    protected float mOriAlpha = 1.0f;
    protected float mOriScaleX = 1.0f;
    protected float mOriScaleY = 1.0f;
}
