/*
 * Extends the expression value with built-in variables for screen size, density and the effect's
 * view geometry. After a string is set, every variable in the parsed scope is matched by name.
 * Recognised ones are kept, and the rest are offered to registered IVarCallBack hooks. Before each
 * evaluation, applyVar copies current values into the kept variables and then lets the hooks fill
 * theirs. An IExprAgent, if set, replaces the evaluation entirely.
 */
package com.duowan.makefriends.animplayer.effect.expr;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectFactory;

import java.util.ArrayList;
import java.util.List;

import parsii.eval.Variable;

public class ExprPraseBase extends ExprPrase {

    protected static int SCREEN_WIDTH = 0;//实际宽度
    protected static int SCREEN_HEIGHT = 0; //实际高度
    protected static float PX_PER_DP = 1; //dp = 1单位宽度的像素点个数

    static {
        WindowManager wm = (WindowManager) EffectFactory.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        SCREEN_WIDTH = outMetrics.widthPixels;
        SCREEN_HEIGHT = outMetrics.heightPixels;

        // One dp in pixels, which is the density factor: with density 3, PX_PER_DP is 3 and an
        // expression "48*dp" gives 144.
        PX_PER_DP  =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, EffectFactory.getContext().getResources().getDisplayMetrics());

    }

    public static int getScreenWidth() {
        return SCREEN_WIDTH;
    }

    protected Effect mEffect;

    public ExprPraseBase(Effect effect) {
        this.mEffect = effect;
    }



    /**
     * Only widens access to public; behaviour is the parent's.
     */
    @Override
    public void setExpr(float value) {
        super.setExpr(value);
    }

    @Override
    public void setExpr(String expr) {
        super.setExpr(expr);

        // The scope is null when no expression has been parsed. Otherwise every variable is
        // matched again, including after an unchanged string that reused the old scope.
        if (mScope != null) {
            for (Variable v: mScope.getVariables()) {
                matchVar(v);
            }
        }
    }



    protected Variable mVarScreenWidth; //实际宽度
    protected Variable mVarScreenHeight; //实际高度
    protected Variable mVarDp; //dp = 1单位宽度的像素点个数
    protected Variable mVarViewTranX;
    protected Variable mVarViewTranY;
    protected Variable mVarViewWidth;
    protected Variable mVarViewHeight;

    protected List<IVarCallBack> mVarCb;

    /**
     * Names are compared exactly and case-sensitively. Callbacks see only unrecognised names, so
     * they must be added with addVarCB before setExpr to take part.
     */
    protected void matchVar(Variable var){
        String varName = var.getName();

        if (varName.equals("screenw")) {
            mVarScreenWidth = var;
        } else if (varName.equals("screenh")) {
            mVarScreenHeight = var;
        } else if (varName.equals("dp")) {
            mVarDp = var;
        } else if (varName.equals("viewwidth")) {
            mVarViewWidth = var;
        } else if (varName.equals("viewheight")) {
            mVarViewHeight = var;
        } else if (varName.equals("viewx")) {
            mVarViewTranX = var;
        } else if (varName.equals("viewy")) {
            mVarViewTranY = var;
        } else {
            if (mVarCb != null) {
                for (IVarCallBack cb: mVarCb) {
                    cb.onMatchVar(var);

                }
            }
        }

    }



    @Override
    public void applyVar() {
        // Runs before every evaluation, so expressions see the screen and view values current at
        // that moment.
        if (mVarScreenWidth != null) {
            mVarScreenWidth.setValue(SCREEN_WIDTH);
        }

        if (mVarScreenHeight != null) {
            mVarScreenHeight.setValue(SCREEN_HEIGHT);
        }

        if (mVarDp != null) {
            mVarDp.setValue(PX_PER_DP);
        }

        if (mVarViewWidth != null) {
            // With an effect but no view yet, the variable keeps whatever value it last held; only
            // a missing effect forces 0.
            if (mEffect != null) {
                View view = mEffect.getView();
                if (view != null) {
                    mVarViewWidth.setValue(view.getWidth());
                }
            } else {
                mVarViewWidth.setValue(0);
            }

        }

        if (mVarViewHeight != null) {
            if (mEffect != null) {
                View view = mEffect.getView();
                if (view != null) {
                    mVarViewHeight.setValue(view.getHeight());
                }
            } else {
                mVarViewHeight.setValue(0);
            }
        }

        if (mVarViewTranX != null) {
            if (mEffect != null) {
                View view = mEffect.getView();
                if (view != null) {
                    mVarViewTranX.setValue(view.getTranslationX());
                }
            } else {
                mVarViewTranX.setValue(0);
            }

        }

        if (mVarViewTranY != null) {
            if (mEffect != null) {
                View view = mEffect.getView();
                if (view != null) {
                    mVarViewTranY.setValue(view.getTranslationY());
                }
            } else {
                mVarViewTranY.setValue(0);
            }

        }

        // Hooks run after the built-ins, in the order they were added.
        if (mVarCb != null) {
            for (IVarCallBack cb: mVarCb) {
                cb.onApplyVar();

            }
        }
    }

    @Override
    public float cal() {
        // An agent takes over completely: constants, the default callback and applyVar are all
        // skipped.
        if (mExprAgent != null) {
            return mExprAgent.onExprAgent(this, mEffect);
        } else {
            return super.cal();
        }
    }

    /**
     * The list is created on first use and accepts the same callback more than once.
     */
    public void addVarCB(IVarCallBack cb) {
        if (mVarCb == null) {
            mVarCb = new ArrayList<>();
        }

        mVarCb.add(cb);
    }

    public void setExprAgent(IExprAgent agent) {
        mExprAgent = agent;
    }
    protected IExprAgent mExprAgent;

    public interface IExprAgent{
        float onExprAgent(ExprPrase expr, Effect effect);
    }
    public interface IVarCallBack{
        void onMatchVar(Variable var);

        void onApplyVar();
    }
}
