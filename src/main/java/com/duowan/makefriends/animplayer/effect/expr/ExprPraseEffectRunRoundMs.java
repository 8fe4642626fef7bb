/*
 * Computes an effect's run duration in milliseconds from an expression that may refer to child
 * effects, sibling effects, the parent container and wrap-content sizing. Matching records which
 * names the expression uses. cal(parent) then loads values first from the effect itself and then
 * from the parent, and returns -1 as soon as any referenced measurement is still -1. Plain numbers
 * and empty expressions skip the loading and go straight to the inherited cal.
 */
package com.duowan.makefriends.animplayer.effect.expr;

import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectContainer;

import java.util.ArrayList;
import java.util.List;

import parsii.eval.Variable;

public class ExprPraseEffectRunRoundMs extends ExprPraseBase {



    private Variable mVarChildCount;
    /**
     * Each entry pairs the identifier that follows the name's prefix with its variable; matchVar
     * builds these lists lazily.
     */
    private List<Pair<String, Variable>> mVarsChild;

    private Variable mVarBrotherCount;
    private List<Pair<String, Variable>> mVarsBrother;
    private List<Pair<String, Variable>> mVarsBrotherRun;

    private Variable mVarParentRunMs;
    private Variable mVarParentEffectMs;
    private Variable mVarParentRemain; //todo implement

    private Variable mVarWrapContent;

    private boolean mDefaultHasWrapContent = false;
  

    /**
     * Cleared when the expression names a parent value or a child_ effect, and reset to true by
     * setExpr and clear; it is consulted only in cal(parent).
     */
    private boolean mSelfCal = true;

    private Effect mEffect;
    public ExprPraseEffectRunRoundMs(boolean defaultWrapContent, Effect effect) {
        super(effect);

        this.mEffect = effect;


        mDefaultHasWrapContent = defaultWrapContent;

    }

    /**
     * Before any expression string is set, the constructor's default answers. Afterwards it
     * reports whether the expression mentions wrapcontent.
     */
    public boolean hasWrapConent() {
        return mstrExpr == null ? mDefaultHasWrapContent : mVarWrapContent != null;
    }

    @Override
    protected void clear() {
        mVarBrotherCount = null;
        mVarsBrother = null;

        mVarParentRunMs = null;
        mVarParentRemain = null;

        mVarWrapContent = null;

        mVarChildCount = null;
        mVarsChild = null;

        mSelfCal = true;

        super.clear();
    }

    @Override
    public void setExpr(float value) {
        // Reset before matching so a new expression starts without the previous one's
        // dependencies.
        mSelfCal = true;
        super.setExpr(value);
    }

    @Override
    public void setExpr(String expr) {
        mSelfCal = true;

        super.setExpr(expr);

        if (mScope != null) {
            for (Variable v: mScope.getVariables()) {
                matchVar(v);
            }
        }

    }



    @Override
    protected void matchVar(Variable var){
        String varName = var.getName();

        if (varName.equals("childcount")) {
            mVarChildCount = var;

        } else if (varName.equals("parentrunms")) {
            mVarParentRunMs = var;
            mSelfCal = false;

        } else if (varName.equals("parent")) {
            mVarParentEffectMs = var;
            mSelfCal = false;
        } else if (varName.equals("parentremain")) {
            mVarParentRemain = var;
            mSelfCal = false;

        } else if (varName.equals("brothercount")) {
            mVarBrotherCount = var;

        } else if (varName.equals("wrapcontent")) {
            mVarWrapContent = var;

        } else if (varName.indexOf("child_") == 0) {
            String refClass = varName.substring(6);
            if (mVarsChild == null) {
                mVarsChild = new ArrayList<>();
            }

            mVarsChild.add(new Pair<>(refClass, var));
            mSelfCal = false;

        } else if (varName.indexOf("brotherrun_") == 0) {
            String refClass = varName.substring(11);
            if (mVarsBrotherRun == null) {
                mVarsBrotherRun = new ArrayList<>();
            }

            mVarsBrotherRun.add(new Pair<>(refClass, var));

        } else if (varName.indexOf("brother_") == 0) {
            String refClass = varName.substring(8);
            if (mVarsBrother == null) {
                mVarsBrother = new ArrayList<>();
            }

            mVarsBrother.add(new Pair<>(refClass, var));

        }

    }

    //自己能设置的
    //统计子节点数量
    private boolean setVarFromSelf() {
        // Returns false when a named child exists but its last measured effect duration is -1,
        // leaving later variables unset. A name with no matching child reads as 0.
        if (mVarsChild != null && mVarsChild.size() > 0) {
            for (Pair<String, Variable> pair: mVarsChild) {
                Effect effect = mEffect.findEffect(pair.first, false);
                if (effect != null) {
                    long childms = effect.getLastMeasureEffectMs();
                    if (childms == -1) {
                        return false;
                    }

                    pair.second.setValue(effect.getLastMeasureEffectMs());
                } else {
                    pair.second.setValue(0);
                }
            }
        }


        // Child count is only available when this effect is a container; otherwise childcount
        // keeps its previous value.
        if (mEffect instanceof EffectContainer) {
            EffectContainer container = (EffectContainer) mEffect;

            if (mVarChildCount != null) {
                mVarChildCount.setValue(container.getChildCount());
            }


        }

        if (mVarWrapContent != null) {
            mVarWrapContent.setValue(mEffect.praseEffectRunRoundMsExpr_WrapContent());
        }

        return true;

    }

    /**
     * Loads sibling, parent and sibling-count values, and returns false for a null parent or when
     * any referenced measurement is -1. brother_ reads a sibling's effect duration, while
     * brotherrun_ reads its run duration. A sibling that can't be found reads as 0.
     */
    private boolean setVarFromParent(EffectContainer parent) {
        boolean ret = true;



        if (parent == null) {
            ret = false;
        } else {
            if (mVarsBrother != null && mVarsBrother.size() > 0) {
                for (Pair<String, Variable> pair: mVarsBrother) {
                    Effect effect = parent.findEffect(pair.first, false);
                    if (effect != null) {
                        long brotherms = effect.getLastMeasureEffectMs();
                        if (brotherms == -1) {
                            return false;
                        }

                        pair.second.setValue(effect.getLastMeasureEffectMs());
                    } else {
                        pair.second.setValue(0);
                    }

                }
            }

            if (mVarsBrotherRun != null && mVarsBrotherRun.size() > 0) {
                for (Pair<String, Variable> pair: mVarsBrotherRun) {
                    Effect effect = parent.findEffect(pair.first, false);
                    if (effect != null) {
                        long brotherrunms = effect.getLastMeasureRunMs();
                        if (brotherrunms == -1) {
                            return false;
                        }

                        pair.second.setValue(brotherrunms);
                    } else {
                        pair.second.setValue(0);
                    }

                }
            }

            if (mVarParentRunMs != null) {
                long parentRunMS = parent.getLastMeasureRunMs();
                if (parentRunMS == - 1) {
                    return false;
                }

                mVarParentRunMs.setValue(parentRunMS);
            }

            if (mVarParentEffectMs != null) {

                long parentEffectMS = parent.getLastMeasureEffectMs();
                if (parentEffectMS == -1) {
                    return false;
                }

                mVarParentEffectMs.setValue(parentEffectMS);
            }

            if (mVarBrotherCount != null) {
                mVarBrotherCount.setValue(parent.getChildCount());
            }

            if (mVarParentRemain != null) {
            }
        }

        return ret;

    }


    /**
     * Returns the duration in ms, or -1 when it can't be computed yet. An empty expression goes
     * straight to cal, which uses the agent or the default callback. Otherwise self inputs load
     * first, then parent inputs. With a null parent, both the branch test and setVarFromParent end
     * in -1, so a real result here needs a parent.
     */
    public long cal(EffectContainer parent) {
        long retms = -1;

        if (isExprEmpty()) {
            // The float is truncated toward zero before widening, so 1500.9 becomes 1500.
            retms = (int) cal();

        } else  if (!setVarFromSelf()) {
            retms = -1;

        } else if (parent != null || mSelfCal) {


            if (!setVarFromParent(parent)) {
                retms = -1;

            } else {
                retms = (int) cal();

            }
        }

        return retms;

    }

}
