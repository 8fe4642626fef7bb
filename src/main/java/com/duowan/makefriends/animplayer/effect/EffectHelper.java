/*
 * Static helpers for the effect framework. It holds an easing dispatcher that takes elapsed time
 * t, start b, change c and duration d, two clamping functions, and parsers that turn attribute
 * strings into view visibility or lazy drawables. It also has factory methods that build Effect
 * objects from XML through EffectBuilder and bind them to views. The single-effect factories
 * attach the target view only when the builder returns an effect. The batch overloads reduce their
 * input to view/id pairs and build one effect per pair from the same layout, optionally collecting
 * each into an output list and optionally starting it.
 */
package com.duowan.makefriends.animplayer.effect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.duowan.makefriends.animplayer.common.LazyDrawable;
import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.interpolation.Back;
import com.duowan.makefriends.animplayer.effect.interpolation.Bounce;
import com.duowan.makefriends.animplayer.effect.interpolation.Circ;
import com.duowan.makefriends.animplayer.effect.interpolation.Cubic;
import com.duowan.makefriends.animplayer.effect.interpolation.Elastic;
import com.duowan.makefriends.animplayer.effect.interpolation.Expo;
import com.duowan.makefriends.animplayer.effect.interpolation.Linear;
import com.duowan.makefriends.animplayer.effect.interpolation.Quad;
import com.duowan.makefriends.animplayer.effect.interpolation.Quart;
import com.duowan.makefriends.animplayer.effect.interpolation.Quint;
import com.duowan.makefriends.animplayer.effect.interpolation.Sine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import parsii.eval.Expression;
import parsii.eval.Variable;

public class EffectHelper {
    /**
     * Curve families for interpolation; allwayto has no curve and jumps straight to the end value.
     */
    public enum InterpolationType {
        linear,
        back,
        bounce,
        circ,
        cubic,
        elastic,
        expo,
        quad,
        quart,
        quint,
        sine,
        allwayto

    }

    /**
     * Direction of the curve, paired with an InterpolationType; interpolation calls the matching
     * easeIn, easeOut or easeInOut.
     */
    public enum Ease {
        in,
        out,
        inout
    }

    /**
     * Pairs a parsed parsii expression with a map from strings to its Variable objects.
     */
    protected static class MapValueExpr {
        protected Expression mExpr;
        protected HashMap<String, Variable> mVar;

    }

    protected static Context appContext;
    private static EffectHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static EffectHelper getInstance() {
        if (instance == null)
            instance = new EffectHelper();

        return instance;
    }

    /**
     * Returns the referenced view, or null once the reference has been cleared, so callers must
     * check the result before use.
     */
    static public View getValidView(WeakReference<View> wv) {
        return wv.get();
    }

    /**
     * Clamps val into [atLeast, atMost]: val 5 in [0, 3] gives 3, val -1 gives 0 and val 2 stays
     * 2. With inverted bounds the branches still pick a value: atLeast 3 and atMost 0 give 3 for
     * val 5, 1 for val 1 and 0 for val -2.
     */
    public static float beetween(float val, float atLeast, float atMost) {
        if (val > atLeast) {
            if (!(atMost < atLeast)) {
                if (atMost > val) {
                    atLeast = val;
                } else {
                    atLeast = atMost;
                }
            }
        } else if (atMost < val) {
            atLeast = val;
        } else if (!(atMost > atLeast)) {
            atLeast = atMost;
        }

        return atLeast;
    }

    /**
     * Integer form of the same clamp with the same branch results; for example, val 10 with bounds
     * 0 and 8 returns 8.
     */
    public static int beetween(int val, int atLeast, int atMost) {
        if ((val > atLeast)) {
            if (atMost >= atLeast) {
                if (atMost > val) {
                    atLeast = val;
                } else {
                    atLeast = atMost;
                }
            }
        } else if (atMost < val) {
            atLeast = val;
        } else if (atMost <= atLeast) {
            atLeast = atMost;
        }

        return atLeast;
    }

    /**
     * Eases from b toward b + c, where t is the elapsed part of duration d. Each type and ease
     * combination forwards to the static method of the matching interpolation class. A null type
     * or ease throws NullPointerException when it is switched on.
     */
    static public float interpolation(
            InterpolationType it,
            Ease etype,
            float t, float b, float c, float d) {
        // The final frame returns exactly b + c, so every curve ends on the target whatever its
        // formula gives at t = d; for example, t = d = 1000, b = 10 and c = 90 return 100.
        if (t == d) {
            return b + c;
        }

        switch (it) {
            case linear:
                switch (etype) {
                    case in:
                        return Linear.easeIn(t, b, c, d);
                    case out:
                        return Linear.easeOut(t, b, c, d);
                    case inout:
                        return Linear.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case back:
                switch (etype) {
                    case in:
                        return Back.easeIn(t, b, c, d);
                    case out:
                        return Back.easeOut(t, b, c, d);
                    case inout:
                        return Back.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case bounce:
                switch (etype) {
                    case in:
                        return Bounce.easeIn(t, b, c, d);
                    case out:
                        return Bounce.easeOut(t, b, c, d);
                    case inout:
                        return Bounce.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case circ:
                switch (etype) {
                    case in:
                        return Circ.easeIn(t, b, c, d);
                    case out:
                        return Circ.easeOut(t, b, c, d);
                    case inout:
                        return Circ.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case cubic:
                switch (etype) {
                    case in:
                        return Cubic.easeIn(t, b, c, d);
                    case out:
                        return Cubic.easeOut(t, b, c, d);
                    case inout:
                        return Cubic.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case elastic:
                switch (etype) {
                    case in:
                        return Elastic.easeIn(t, b, c, d);
                    case out:
                        return Elastic.easeOut(t, b, c, d);
                    case inout:
                        return Elastic.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case expo:
                switch (etype) {
                    case in:
                        return Expo.easeIn(t, b, c, d);
                    case out:
                        return Expo.easeOut(t, b, c, d);
                    case inout:
                        return Expo.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case quad:
                switch (etype) {
                    case in:
                        return Quad.easeIn(t, b, c, d);
                    case out:
                        return Quad.easeOut(t, b, c, d);
                    case inout:
                        return Quad.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case quart:
                switch (etype) {
                    case in:
                        return Quart.easeIn(t, b, c, d);
                    case out:
                        return Quart.easeOut(t, b, c, d);
                    case inout:
                        return Quart.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case quint:
                switch (etype) {
                    case in:
                        return Quint.easeIn(t, b, c, d);
                    case out:
                        return Quint.easeOut(t, b, c, d);
                    case inout:
                        return Quint.easeInOut(t, b, c, d);
                    default:
                }
                break;
            case sine:
                switch (etype) {
                    case in:
                        return Sine.easeIn(t, b, c, d);
                    case out:
                        return Sine.easeOut(t, b, c, d);
                    case inout:
                        return Sine.easeInOut(t, b, c, d);
                    default:
                }
                break;
            // allwayto ignores t and d and always yields the end value.
            case allwayto:
                return b + c;
        }

        // Reached only when an inner switch falls to its default; the start value is returned
        // unchanged.
        return b;
    }

    /**
     * Maps the exact, case-sensitive strings visible, invisible and gone to the View constants;
     * any other text returns defVal. viewVisible must be non-null, because equals is called on it.
     */
    static public Integer praseVisible(String viewVisible, Integer defVal) {
        Integer ret = defVal;
        if (viewVisible.equals("visible")) {
            ret = View.VISIBLE;
        } else if (viewVisible.equals("invisible")) {
            ret = View.INVISIBLE;
        } else if (viewVisible.equals("gone")) {
            ret = View.GONE;
        }

        return ret;
    }

    /**
     * The literal text null yields a LazyDrawable with no source; any other text is passed as a
     * resource name with the drawable type. drawableSource must be non-null.
     */
    static public LazyDrawable praseDrawable(Context context, String drawableSource) {
        if (drawableSource.equals("null"))
            return LazyDrawable.createInstance(context, null);
        else
            return LazyDrawable.createInstance(context, drawableSource, "drawable");
    }

    /**
     * A null view is ignored. From API 16 setBackground is used; older releases only offer
     * setBackgroundDrawable.
     */
    static public void setViewBackground(View view, Drawable background) {
        if (view == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(background);
        else
            view.setBackgroundDrawable(background);
    }

    /**
     * 创建一个动画效果，自动解析动画相关信息
     *
     * @param forView        需要执行动画的View，如果传入null，effect会没有作用对象
     * @param xmlLayoutId    播放的哪个动画效果(布局定义在xml文件中)
     * @param xmlAppendId    同一个布局所定义的动画效果，如果包含了2个以上effect，通过id来抉择
     * @return 返回给定的效果，如果没有找到该效果，或者该效果有错误，返回null
     */
    static public Effect makeEffectFromXmlRes(View forView, int xmlLayoutId, String xmlAppendId) {
        // Resources come from the context held by EffectFactory; if it has not been set yet, a
        // NullPointerException is thrown here.
        Context context = EffectFactory.getInstance().mContext;
        if (context == null) {
            throw new NullPointerException();
        }

        Resources resources = context.getResources();

        EffectBuilder builder = EffectBuilder.getInstance();
        Effect retEffect = builder.createEffect(resources, xmlLayoutId, xmlAppendId,
                null);
        // The view is attached only to a built effect; a missing or broken effect returns null
        // with nothing attached.
        if (retEffect != null) {
            retEffect.setWeakView(forView);
        }

        return retEffect;
    }

    /**
     * 创建一个动画效果，自动解析动画相关信息
     *
     * @param forView        需要执行动画的View，如果传入null，effect会没有作用对象
     * @param xmlPathName    播放的哪个动画效果(布局定义在xml文件中)
     * @param xmlAppendId    同一个布局所定义的动画效果，如果包含了2个以上effect，通过id来抉择
     * @return 返回给定的效果，如果没有找到该效果，或者该效果有错误，返回null
     */
    static public Effect makeEffectFromXmlRes(View forView, String xmlPathName, String xmlAppendId) {
        // This overload does not read EffectFactory's context itself; the builder resolves the
        // effect from the path name.
        EffectBuilder builder = EffectBuilder.getInstance();
        Effect retEffect = builder.createEffect(xmlPathName, xmlAppendId,
                null);
        if (retEffect != null) {
            retEffect.setWeakView(forView);
        }

        return retEffect;
    }

    /**
     * 创建多组动画效果，自动解析动画相关信息
     *
     * @param xmlLayoutId        播放的哪个动画效果(布局定义在xml文件中)
     * @param forViewAndAppendId 同一个布局所定义的动画效果，如果包含了2个以上effect，通过id来抉择
     *                           第1个参数是View，第2个是String
     *                           例如:(view1, "drudge_bar", view2, "drudge_frame", view3, "drudge_backgroud")
     * @param start              是否创建后立即开始播放：建议用false，在View设置到View tree后再播放
     * @param volist             输出参数，创建后的动画效果
     */
    static public void makeEffectFromXmlRes(int xmlLayoutId, boolean start, List<Pair<View, Effect>> volist,
                                            Object... forViewAndAppendId) {
        if (forViewAndAppendId == null)
            return;

        int n = 0;
        View forView;
        String appendId;

        List<Pair<View, String>> vos = new ArrayList<>();

        // Reads arguments two at a time, and a trailing odd argument is ignored because n + 1 must
        // stay in range; (v1, "a", v2) yields only (v1, "a").
        while (n + 1 < forViewAndAppendId.length) {
            forView = null;
            appendId = null;
            if (forViewAndAppendId[n] instanceof View)
                forView = (View) forViewAndAppendId[n];
            if (forViewAndAppendId[n + 1] instanceof String)
                appendId = (String) forViewAndAppendId[n + 1];

            // The index advances before validation, so a pair with a non-View first or non-String
            // second is dropped whole. The next pair still starts two slots later, and a misplaced
            // argument is not realigned.
            n += 2;
            if (forView == null || appendId == null)
                continue;

            vos.add(Pair.of(forView, appendId));
        }

        // No valid pair was found, so the list overload is not called.
        if (vos.isEmpty())
            return;

        makeEffectFromXmlRes(xmlLayoutId, vos, start, volist);
    }

    /**
     * 创建多组动画效果，自动解析动画相关信息
     *
     * @param xmlLayoutId        播放的哪个动画效果(布局定义在xml文件中)
     * @param forViewAndAppendId 同一个布局所定义的动画效果，如果包含了2个以上effect，通过id来抉择
     *                           第1个参数是View，第2个是String
     * @param start              是否创建后立即开始播放：建议用false，在View设置到View tree后再播放
     * @param volist             输出参数，创建后的动画效果
     */
    static public void makeEffectFromXmlRes(int xmlLayoutId, List<Pair<View, String>> forViewAndAppendId, boolean start,
                                            List<Pair<View, Effect>> volist) {
        if (forViewAndAppendId == null)
            return;

        View forView;
        String appendId;
        Effect effect;

        // Each pair builds its own effect from the same layout, chosen by its id. Pairs with a
        // null view or id, and ids that yield no effect, are skipped without notice.
        for (Pair<View, String> vo : forViewAndAppendId) {
            forView = vo.first;
            appendId = vo.second;
            if (forView == null || appendId == null)
                continue;

            effect = makeEffectFromXmlRes(forView, xmlLayoutId, appendId);
            if (effect == null) {
                continue;
            }

            // volist is an optional output; when it is null, effects are still created and may
            // still be started.
            if (volist != null) {
                volist.add(Pair.of(forView, effect));
            }

            // Effects start one by one, in list order, right after each is created.
            if (start) {
                effect.start();
            }
        }
    }

    HashMap<String, Object> map = new HashMap<>();
}
