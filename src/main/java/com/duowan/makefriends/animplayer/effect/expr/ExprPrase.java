/*
 * Holds one numeric value, either a fixed float or a parsii expression, and computes it on demand
 * with cal. setExpr decides which form applies. Subclasses bind the expression's variables through
 * mScope and refresh them in applyVar, which cal runs just before each evaluation. When neither
 * form is set, the value comes from the default callback.
 */
package com.duowan.makefriends.animplayer.effect.expr;

import android.text.TextUtils;

import parsii.eval.Expression;
import parsii.eval.Parser;
import parsii.eval.Scope;
import parsii.eval.Variable;
import parsii.tokenizer.ParseException;

public class ExprPrase {
    protected Expression mExpr;
    protected Scope mScope;
    protected Float mConstantValue;

    protected onDefaultCallBack mOnDefaultCallBack = onDefaultCallBack.empty;


    public static interface onDefaultCallBack{
        float getDefault(ExprPrase exprPrase);

        onDefaultCallBack empty = new onDefaultCallBack() {
            @Override
            public float getDefault(ExprPrase exprPrase) {
                return 0;
            }
        };
    };

    protected String mstrExpr;
    protected void clear() {
        mExpr = null;
        mScope = null;
        mConstantValue = null;
        mstrExpr = null;
    }

    /**
     * A null callback falls back to the shared empty one, so cal never dereferences null and
     * returns 0 by default.
     */
    public void setOnDefaultCallBack(onDefaultCallBack cb) {
        mOnDefaultCallBack = cb;
        if (null == mOnDefaultCallBack) {
            mOnDefaultCallBack = onDefaultCallBack.empty;
        }
    }

    protected void setExpr(float value) {
        mConstantValue = value;
    }

    /**
     * A string that parses as a float, such as "12.5", becomes a constant. Anything else is parsed
     * as an expression, and an unchanged string keeps the existing parse and scope instead of
     * rebuilding them.
     */
    protected void setExpr(String expr){
        if (TextUtils.isEmpty(expr)) {
            clear();

        } else {
            try{
                mConstantValue = Float.valueOf(expr);
            } catch (Exception ex) {
                mConstantValue = null;
                if (mstrExpr == null || !mstrExpr.equals(expr)) {
                    mstrExpr = expr;
                    // Each new expression gets a fresh scope, so variables bound to an earlier
                    // expression are no longer the ones it reads.
                    mScope = Scope.create();
                    try {
                        mExpr = Parser.parse(expr, mScope);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (null == mExpr) {
                        clear();
                    }

                }
            }
        }

    }

    protected void setVar(String name, float value) {
        if (mExpr != null && mScope != null && !TextUtils.isEmpty(name)) {
            Variable var = mScope.getVariable(name);
            var.setValue(value);
        }
    }

    public void applyVar(){

    }

    /**
     * Precedence is the constant first, then the default callback when no expression is parsed,
     * then evaluation; the double result is narrowed to float.
     */
    public float cal() {
        float ret = 0;

        if (mConstantValue != null) {
            ret = mConstantValue;
        } else if (mExpr == null) {
            ret = mOnDefaultCallBack.getDefault(this);

        } else {
            applyVar();

            ret = (float) mExpr.evaluate();
        }

        return ret;
    }

    /**
     * True exactly when this class's cal would use the default callback.
     */
    protected boolean isExprEmpty() {
        return mExpr == null && mConstantValue == null;
    }

}
