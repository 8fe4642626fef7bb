package com.duowan.makefriends.common.ui.percentlayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * Sizes the children of the percent layouts from percentages instead of fixed sizes. Each child's
 * layout params carry a PercentLayoutInfo whose values (PercentVal) are a fraction of a base: the
 * parent's width or height, the screen's width or height, or units of the reference design draft
 * (REF_WIDTH / REF_HEIGHT: 750 x 1334 units spread over the screen). Before the host measures, the
 * helper turns them into pixel sizes, margins and text sizes; after, it restores what it changed.
 */
public class PercentLayoutHelper {

    /** Width and height of the reference design draft, in its units. */
    public static final float REF_DRAFT_WIDTH = 750f;
    public static final float REF_DRAFT_HEIGHT = 1334f;

    private final ViewGroup mHost;
    private float mRefHeight = REF_DRAFT_HEIGHT;
    private float mRefWidth = REF_DRAFT_WIDTH;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    /**
     * Units of the reference draft height for this host's children (REF_HEIGHT values); the
     * default is REF_DRAFT_HEIGHT. Values of 0 or less keep the current one.
     */
    public void setRefHeight(int refHeight) {
        if (refHeight > 0) {
            mRefHeight = refHeight;
        }
    }

    /**
     * Units of the reference draft width for this host's children (REF_WIDTH values); the
     * default is REF_DRAFT_WIDTH. Values of 0 or less keep the current one.
     */
    public void setRefWidth(int refWidth) {
        if (refWidth > 0) {
            mRefWidth = refWidth;
        }
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getHeightScreen() {
        return getScreenHeight();
    }

    /** A fraction of the parent's width (isOnWidth) or height. */
    public static PercentLayoutInfo.PercentVal getPercentVal(float percent, boolean isOnWidth) {
        return new PercentLayoutInfo.PercentVal(percent,
                isOnWidth ? PercentLayoutInfo.BASEMODE.BASE_WIDTH : PercentLayoutInfo.BASEMODE.BASE_HEIGHT);
    }

    /**
     * Parses "N%" with a base suffix: w / h (parent), sw / sh (screen), rw / rh (reference draft
     * units, N is a count of units). A bare "N%" takes the parent's width when isOnWidth, else its
     * height. Returns null for text that is not of this form.
     */
    public static PercentLayoutInfo.PercentVal getPercentVal(String percentStr, boolean isOnWidth) {
        if (percentStr == null) {
            return null;
        }
        String s = percentStr.trim().toLowerCase();
        int p = s.indexOf('%');
        if (p <= 0) {
            return null;
        }
        float value;
        try {
            value = Float.parseFloat(s.substring(0, p));
        } catch (NumberFormatException e) {
            return null;
        }
        String suffix = s.substring(p + 1);
        PercentLayoutInfo.BASEMODE mode;
        switch (suffix) {
            case "w":
                mode = PercentLayoutInfo.BASEMODE.BASE_WIDTH;
                break;
            case "h":
                mode = PercentLayoutInfo.BASEMODE.BASE_HEIGHT;
                break;
            case "sw":
                mode = PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH;
                break;
            case "sh":
                mode = PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT;
                break;
            case "rw":
                return new PercentLayoutInfo.PercentVal(value, PercentLayoutInfo.BASEMODE.REF_WIDTH);
            case "rh":
                return new PercentLayoutInfo.PercentVal(value, PercentLayoutInfo.BASEMODE.REF_HEIGHT);
            case "":
                mode = isOnWidth ? PercentLayoutInfo.BASEMODE.BASE_WIDTH : PercentLayoutInfo.BASEMODE.BASE_HEIGHT;
                break;
            default:
                return null;
        }
        return new PercentLayoutInfo.PercentVal(value / 100f, mode);
    }

    /**
     * The percentages a child's XML gives (app:layout_widthPercent="50%w" ...), or null when it gives none: such a
     * child is laid out by its plain layout params alone.
     */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        info.widthPercent = read(array, R.styleable.PercentLayout_Layout_layout_widthPercent, true);
        info.heightPercent = read(array, R.styleable.PercentLayout_Layout_layout_heightPercent, false);
        PercentLayoutInfo.PercentVal margin = read(array, R.styleable.PercentLayout_Layout_layout_marginPercent, false);
        info.leftMarginPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_marginLeftPercent, true), margin);
        info.topMarginPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_marginTopPercent, false), margin);
        info.rightMarginPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_marginRightPercent, true), margin);
        info.bottomMarginPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_marginBottomPercent, false), margin);
        info.startMarginPercent = read(array, R.styleable.PercentLayout_Layout_layout_marginStartPercent, true);
        info.endMarginPercent = read(array, R.styleable.PercentLayout_Layout_layout_marginEndPercent, true);
        info.textSizePercent = read(array, R.styleable.PercentLayout_Layout_layout_textSizePercent, false);
        PercentLayoutInfo.PercentVal padding = read(array, R.styleable.PercentLayout_Layout_layout_paddingPercent, false);
        info.paddingLeftPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_paddingLeftPercent, true), padding);
        info.paddingTopPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_paddingTopPercent, false), padding);
        info.paddingRightPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_paddingRightPercent, true), padding);
        info.paddingBottomPercent = orElse(read(array, R.styleable.PercentLayout_Layout_layout_paddingBottomPercent, false), padding);
        array.recycle();
        boolean any = info.widthPercent != null || info.heightPercent != null || margin != null
                || info.leftMarginPercent != null || info.topMarginPercent != null || info.rightMarginPercent != null
                || info.bottomMarginPercent != null || info.startMarginPercent != null || info.endMarginPercent != null
                || info.textSizePercent != null || padding != null || info.paddingLeftPercent != null
                || info.paddingTopPercent != null || info.paddingRightPercent != null || info.paddingBottomPercent != null;
        return any ? info : null;
    }

    private static PercentLayoutInfo.PercentVal read(TypedArray array, int index, boolean isOnWidth) {
        return getPercentVal(array.getString(index), isOnWidth);
    }

    private static PercentLayoutInfo.PercentVal orElse(PercentLayoutInfo.PercentVal own, PercentLayoutInfo.PercentVal all) {
        return own != null ? own : all == null ? null : new PercentLayoutInfo.PercentVal(all.percent, all.basemode);
    }

    /** Applies the children's percentages for a measure pass with these specs. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.refHeight = mRefHeight;
                    info.refWidth = mRefWidth;
                    info.fillLayoutParams(params, widthHint, heightHint);
                    info.fillTextSize(view, widthHint, heightHint);
                    info.fillPadding(view, widthHint, heightHint);
                }
            }
        }
    }

    /** Puts back the sizes and margins that adjustChildren replaced. */
    public void restoreOriginalParams() {
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /** No second pass is needed for children measured too small. */
    public boolean handleMeasuredStateTooSmall() {
        return false;
    }

    /** Layout params of the percent layouts. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();

        /** Width in reference draft height units. */
        default void setWidthForRH(float units) {
            getPercentLayoutInfo().widthPercent = new PercentLayoutInfo.PercentVal(units, PercentLayoutInfo.BASEMODE.REF_HEIGHT);
        }

        /** Height in reference draft height units. */
        default void setHeightForRH(float units) {
            getPercentLayoutInfo().heightPercent = new PercentLayoutInfo.PercentVal(units, PercentLayoutInfo.BASEMODE.REF_HEIGHT);
        }

        /** Top padding of the child in reference draft height units. */
        default void setPaddingTopForRH(float units) {
            getPercentLayoutInfo().paddingTopPercent = new PercentLayoutInfo.PercentVal(units, PercentLayoutInfo.BASEMODE.REF_HEIGHT);
        }
    }

    /** The percentages of one child; null values are left to the normal layout params. */
    public static class PercentLayoutInfo {

        public enum BASEMODE {
            BASE_WIDTH, BASE_HEIGHT, BASE_SCREEN_WIDTH, BASE_SCREEN_HEIGHT, REF_WIDTH, REF_HEIGHT
        }

        /**
         * A value over a base: a fraction for the BASE_ modes (0.5 = half), a count of draft units
         * for REF_WIDTH / REF_HEIGHT.
         */
        public static class PercentVal {
            public float percent = -1;
            public BASEMODE basemode = BASEMODE.BASE_WIDTH;

            public PercentVal() {
            }

            public PercentVal(float percent, BASEMODE basemode) {
                this.percent = percent;
                this.basemode = basemode;
            }

            /** Pixels for a parent of this size; -1 when no value is set. */
            public int toPixels(int parentWidth, int parentHeight) {
                return toPixels(parentWidth, parentHeight, REF_DRAFT_HEIGHT);
            }

            public int toPixels(int parentWidth, int parentHeight, float refHeight) {
                return toPixels(parentWidth, parentHeight, REF_DRAFT_WIDTH, refHeight);
            }

            public int toPixels(int parentWidth, int parentHeight, float refWidth, float refHeight) {
                if (percent < 0 || basemode == null) {
                    return -1;
                }
                switch (basemode) {
                    case BASE_HEIGHT:
                        return Math.round(percent * parentHeight);
                    case BASE_SCREEN_WIDTH:
                        return Math.round(percent * getScreenWidth());
                    case BASE_SCREEN_HEIGHT:
                        return Math.round(percent * getScreenHeight());
                    case REF_WIDTH:
                        return Math.round(percent / refWidth * getScreenWidth());
                    case REF_HEIGHT:
                        return Math.round(percent / refHeight * getScreenHeight());
                    case BASE_WIDTH:
                    default:
                        return Math.round(percent * parentWidth);
                }
            }

            @Override
            public String toString() {
                return "PercentVal{percent=" + percent + ", basemode=" + basemode + '}';
            }
        }

        /** Units of the reference draft height (set by the host's helper). */
        float refHeight = REF_DRAFT_HEIGHT;
        /** Units of the reference draft width (set by the host's helper). */
        float refWidth = REF_DRAFT_WIDTH;

        public PercentVal widthPercent;
        public PercentVal heightPercent;
        public PercentVal leftMarginPercent;
        public PercentVal topMarginPercent;
        public PercentVal rightMarginPercent;
        public PercentVal bottomMarginPercent;
        public PercentVal startMarginPercent;
        public PercentVal endMarginPercent;
        public PercentVal textSizePercent;
        public PercentVal paddingLeftPercent;
        public PercentVal paddingTopPercent;
        public PercentVal paddingRightPercent;
        public PercentVal paddingBottomPercent;

        private final ViewGroup.MarginLayoutParams mPreserved = new ViewGroup.MarginLayoutParams(0, 0);
        private boolean mPreservedSet;

        public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            if (!mPreservedSet) {
                mPreserved.width = params.width;
                mPreserved.height = params.height;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                    mPreserved.leftMargin = m.leftMargin;
                    mPreserved.topMargin = m.topMargin;
                    mPreserved.rightMargin = m.rightMargin;
                    mPreserved.bottomMargin = m.bottomMargin;
                    mPreserved.setMarginStart(m.getMarginStart());
                    mPreserved.setMarginEnd(m.getMarginEnd());
                }
                mPreservedSet = true;
            }
            int px;
            if (widthPercent != null && (px = widthPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                params.width = px;
            }
            if (heightPercent != null && (px = heightPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                params.height = px;
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                if (leftMarginPercent != null && (px = leftMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.leftMargin = px;
                }
                if (topMarginPercent != null && (px = topMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.topMargin = px;
                }
                if (rightMarginPercent != null && (px = rightMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.rightMargin = px;
                }
                if (bottomMarginPercent != null && (px = bottomMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.bottomMargin = px;
                }
                if (startMarginPercent != null && (px = startMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.setMarginStart(px);
                }
                if (endMarginPercent != null && (px = endMarginPercent.toPixels(widthHint, heightHint, refWidth, refHeight)) >= 0) {
                    m.setMarginEnd(px);
                }
            }
        }

        void fillTextSize(View view, int widthHint, int heightHint) {
            if (textSizePercent != null && view instanceof TextView) {
                int px = textSizePercent.toPixels(widthHint, heightHint, refWidth, refHeight);
                if (px > 0) {
                    ((TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
                }
            }
        }

        void fillPadding(View view, int widthHint, int heightHint) {
            int left = paddingLeftPercent == null ? -1 : paddingLeftPercent.toPixels(widthHint, heightHint, refWidth, refHeight);
            int top = paddingTopPercent == null ? -1 : paddingTopPercent.toPixels(widthHint, heightHint, refWidth, refHeight);
            int right = paddingRightPercent == null ? -1 : paddingRightPercent.toPixels(widthHint, heightHint, refWidth, refHeight);
            int bottom = paddingBottomPercent == null ? -1 : paddingBottomPercent.toPixels(widthHint, heightHint, refWidth, refHeight);
            if (left >= 0 || top >= 0 || right >= 0 || bottom >= 0) {
                view.setPadding(left >= 0 ? left : view.getPaddingLeft(), top >= 0 ? top : view.getPaddingTop(),
                        right >= 0 ? right : view.getPaddingRight(), bottom >= 0 ? bottom : view.getPaddingBottom());
            }
        }

        public void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!mPreservedSet) {
                return;
            }
            params.width = mPreserved.width;
            params.height = mPreserved.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.leftMargin = mPreserved.leftMargin;
                m.topMargin = mPreserved.topMargin;
                m.rightMargin = mPreserved.rightMargin;
                m.bottomMargin = mPreserved.bottomMargin;
                m.setMarginStart(mPreserved.getMarginStart());
                m.setMarginEnd(mPreserved.getMarginEnd());
            }
            mPreservedSet = false;
        }
    }
}
