/*
 * Shows one tab for each page of a ViewPager's adapter in a horizontally scrolling row, and draws
 * a rounded indicator under the selected tab that slides between tabs as the pager is dragged.
 * setViewPager registers the inner PageListener on the pager and calls populateTabs. populateTabs
 * builds icon, custom, cross-fading or plain text tabs into tabsContainer, then waits for one
 * global layout before syncing selection, scroll and styles. From then on PageListener writes
 * selectedPosition and positionOffset: onDraw reads them to place the indicator, and scrollToTab
 * uses the position to keep the active tab near the middle. Tab clicks, page events and badge
 * changes are passed on to the optional listeners and decorators set on the strip.
 */
package com.duowan.makefriends.framework.ui.tabstrip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Read by index in the constructor, 0 as text size and 1 as text colour, so the order of this
     * array fixes which getter reads which attribute.
     */
    private static final int[] TEXT_ATTRS = new int[]{
        android.R.attr.textSize,
        android.R.attr.textColor
    };
    /**
     * A single instance is handed to the pager and kept for the strip's whole life; it is the only
     * writer of positionOffset.
     */
    private final PageListener pageListener = new PageListener();
    public SlidingTabListener pageChangeListener;
    /**
     * Filled only by addFadeTextTab, one map per tab in position order. Each map holds the
     * "normal" and "selected" TextViews whose alphas are cross-faded. It stays empty for other tab
     * kinds, which updateFadeAlphas relies on to skip them.
     */
    List<Map<String, View>> tabViews = new ArrayList<Map<String, View>>();
    OnClickCallBack clickCallBack;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabCount;
    /**
     * Tab the indicator is drawn under. It is set by scroll callbacks, clicks, layout readiness
     * and restored state, and onDraw resets it to 0 if it no longer names a child.
     */
    private int selectedPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next tab, as reported by
     * the pager; onDraw interpolates the indicator with it.
     */
    private float positionOffset = 0;
    /**
     * Last page reported by onPageSelected. It is passed to SlidingTabListener as the previous
     * page and used by updateFadeAlphas to pick the fully selected tab.
     */
    private int lastSelectedPosition = 0;
    private Paint underlinePaint;
    private Paint dividerPaint;
    private int indicatorColor = 0xFFFF8900;
    private int underlineColor = 0xFFFFDD00;
    private int dividerColor = 0xFFFFFEFD;
    private boolean smoothScroll = false;
    private boolean shouldExpand = false;
    private boolean expandWrap = false;
    private boolean allCaps = false;
    /**
     * Starts as the width from DimensionUtil.getScreenWidth. scrollToTab subtracts half of it, or
     * all of it when useFullScrollOffset is set, so that a tab's centre lands in the middle of
     * that width.
     */
    private int scrollOffset;
    private int indicatorHeight = 3;
    private int underlineHeight = 0;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 16;
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    private LinearLayout.LayoutParams fillTabLayoutParams;
    private int basePaddingLeft;
    private PagerSlidingTabStrip.MyViewTreeGlobalLayoutObserver layoutObserver;
    /**
     * Drag direction for the fade effect. It starts as null rather than IDLE, and onPageScrolled
     * sets IDLE once a zero offset arrives; a new fadeAnchorPosition is captured only from IDLE.
     */
    private PagerSlidingTabStrip.State scrollState;
    private int indicatorPadding = 5;
    private int dividerWidth = 1;
    private int lineBottomPadding = 4;
    private float roundRadiusX = 2f;
    private float roundRadiusY = 2f;
    private RectF rectF;
    private int textSize = 16;
    private int pressTextSize = 16;
    private int textColor = 0xFF999999;
    private int pressTextColor = 0xFF000000;
    private int tabBackground = R.drawable.fw_page_strip_color;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;
    /**
     * Pager item that was current when a fade drag started; comparing the reported position with
     * it tells which way the drag goes.
     */
    private int fadeAnchorPosition;
    /**
     * Last target passed to smoothScrollTo, so repeated scroll callbacks with the same target do
     * not restart the scroll.
     */
    private int lastScrollX = 0;
    private boolean centerMode = false;
    private boolean fadeEnabled = false;
    private boolean useFadeEffect = false;
    private boolean useFullScrollOffset = false;
    /**
     * When useFadeEffect is set, onPageSelected clears this and going idle sets it again, so
     * alphas stop following the finger once a page has been chosen.
     */
    private boolean updateFadeColors = true;
    /**
     * Default indicator length: a fixed 14sp converted to pixels, the same for every tab whatever
     * its title.
     */
    private PagerSlidingTabStrip.IndicatorSizeFetcher indicatorLengthFetcher = new PagerSlidingTabStrip.IndicatorSizeFetcher() {
        @Override
        public float getLength(int position) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
        }
    };
    /**
     * Indicator length taken from the measured bounds of the tab's title at textSize, falling back
     * to 14sp when the width comes back as -1. Tabs without text measure to an empty Rect of width
     * 0.
     */
    private PagerSlidingTabStrip.IndicatorSizeFetcher textIndicatorFetcher = new PagerSlidingTabStrip.IndicatorSizeFetcher() {

        @Override
        public float getLength(int position) {
            float ret = measureTab(position).width();
            if (ret != -1f)
                return ret;
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
        }


    };
    private PagerSlidingTabStrip.CustomTabUpdateTextDecorator tabUpdateTextDecorator;
    private float zoomMax = 0.2f;
    private Context context;
    private PagerSlidingTabStrip.CustomTabDecorator tabDecorator;
    private Locale locale;
    private OnTabClickListener tabClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each dp or sp default is converted to pixels first, then XML attributes override it.
     * android:textSize and android:textColor are read before the styleable set, so pstsTextSize,
     * pstsPressTextSize and pstsTextColor win when both are given.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Fill viewport makes the container at least as wide as the strip, so expanded or centred
        // tabs can spread over the free width. HorizontalScrollView, being a ViewGroup, skips
        // onDraw unless will-not-draw is cleared, and the indicator is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = DimensionUtil.getScreenWidth(context);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        indicatorPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        pressTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pressTextSize, dm);
        lineBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineBottomPadding, dm);
        // The cast truncates the radii to whole pixels before they are stored in the float fields.
        roundRadiusX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadiusX, dm);
        roundRadiusY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadiusY, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        textSize = a.getDimensionPixelSize(0, textSize);
        // The single android:textSize value seeds both the normal and the selected size.
        pressTextSize = a.getDimensionPixelSize(0, pressTextSize);
        textColor = a.getColor(1, textColor);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.fw_PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.fw_PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        dividerColor = a.getColor(R.styleable.fw_PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        indicatorPadding = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsIndicatorPadding, indicatorPadding);
        tabBackground = a.getResourceId(R.styleable.fw_PagerSlidingTabStrip_pstsTabBackground, tabBackground);
        shouldExpand = a.getBoolean(R.styleable.fw_PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        expandWrap = a.getBoolean(R.styleable.fw_PagerSlidingTabStrip_pstsExpandWrap, expandWrap);
        allCaps = a.getBoolean(R.styleable.fw_PagerSlidingTabStrip_pstsTextAllCaps, allCaps);

        smoothScroll = a.getBoolean(R.styleable.fw_PagerSlidingTabStrip_pstsSmoothScroll, smoothScroll);
        textSize = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsTextSize, textSize);
        pressTextSize = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsPressTextSize, pressTextSize);
        lineBottomPadding = a.getDimensionPixelSize(R.styleable.fw_PagerSlidingTabStrip_pstsLineBottomPadding, lineBottomPadding);
        centerMode = a.getBoolean(R.styleable.fw_PagerSlidingTabStrip_pstsCenterMode, false);
        textColor = a.getColor(R.styleable.fw_PagerSlidingTabStrip_pstsTextColor, textColor);
        pressTextColor = a.getColor(R.styleable.fw_PagerSlidingTabStrip_pstsTextPressColor, pressTextColor);

        a.recycle();
        rectF = new RectF();
        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        // Captured once here. onDraw adds it to the indicator's x coordinates because the tabs
        // start after the strip's left padding; padding changed later is not picked up.
        basePaddingLeft = getPaddingLeft();

        // Normal tabs wrap their content and expanded tabs share the free width equally by weight
        // 1. The fill params make both stacked TextViews of a fade tab cover their wrapper.
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        fillTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        // Centre mode only sets the container's gravity, so the tabs stay centred when together
        // they are narrower than the strip.
        if (centerMode) {
            tabsContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        }
        addView(tabsContainer);
    }

    public void setOnClickCallBack(PagerSlidingTabStrip.OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setTabTextColor(int color) {
        textColor = color;
    }

    /**
     * The pager must already have an adapter; the tab count and titles are read from it at once.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // ViewPager keeps only one listener set through this call, replacing any earlier one, so
        // other code should get page events through setOnPageChangeListener on this strip.
        pager.setOnPageChangeListener(pageListener);
        populateTabs();
    }

    public void setOnPageChangeListener(SlidingTabListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter; call it again after the adapter's count or titles
     * change. The tab kind follows the adapter type in this order: IconTabProvider, then
     * CustomTabProvider, then fade text when fadeEnabled, else plain text, so fadeEnabled must be
     * set before this runs. Text tabs need a non-null page title, because toString is called on
     * it.
     */
    public void populateTabs() {
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else if (viewPager.getAdapter() instanceof CustomTabProvider) {
                addTab(i, ((CustomTabProvider) viewPager.getAdapter()).getPageViewLayout(i));
            } else if (fadeEnabled) {
                addFadeTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            }

        }
        // Only one layout observer is pending at a time. onLayoutReady clears the field, so a
        // populate after that layout registers a fresh one.
        if (layoutObserver == null) {
            layoutObserver = new PagerSlidingTabStrip.MyViewTreeGlobalLayoutObserver(this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutObserver);
        }

    }

    /**
     * Runs once after the first global layout that follows populateTabs, when tab widths are
     * known, so the scroll target and styles match the pager's current item.
     */
    private void onLayoutReady() {
        selectedPosition = viewPager.getCurrentItem();
        scrollToTab(selectedPosition, 0);
        refreshTabs();
        layoutObserver = null;
    }

    private void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        addTab(position, textView);
    }

    /**
     * Builds two copies of the title stacked in a FrameLayout: a normal one in textColor and a
     * bold one in pressTextColor on top. Afterwards only their alphas change, so switching between
     * the normal and selected look is a cross-fade with no text re-layout.
     */
    private void addFadeTextTab(final int position, String title) {
        TextView evenTab = new TextView(getContext());
        evenTab.setText(title);
        evenTab.setGravity(Gravity.CENTER);
        evenTab.setSingleLine();
        evenTab.setTextColor(textColor);
        TextView oddTab = new TextView(getContext());
        oddTab.setText(title);
        oddTab.setGravity(Gravity.CENTER);
        oddTab.setSingleLine();
        oddTab.setTextColor(pressTextColor);
        oddTab.setTypeface(null, Typeface.BOLD);
        // layout wrapper stacking the normal and selected text
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(evenTab, 0, fillTabLayoutParams);
        wrapper.addView(oddTab, 1, fillTabLayoutParams);
        // store Views in tabs Map
        Map<String, View> tabMap = new HashMap<String, View>();
        evenTab.setAlpha(1);
        tabMap.put("normal", evenTab);
        oddTab.setAlpha(0);
        tabMap.put("selected", oddTab);
        // Inserted at the tab's position so that tabViews indexes match child indexes in
        // tabsContainer.
        tabViews.add(position, tabMap);
        addTab(position, wrapper);
    }

    /**
     * Returns the pixel bounds of the title at textSize (not pressTextSize), or an empty Rect for
     * null or empty text. If filtering throws, the error is logged and the unfiltered text is
     * measured.
     */
    private Rect measureText(String text) {
        if (TextUtils.isEmpty(text)) {
            return new Rect();
        }
        try {
            text = StringUtils.filterText(text);
        } catch (Exception e) {
            SLog.e("PagerSlidingTabStrip", "getTextWidth text filter err = " + e.getMessage());
        }

        return TextSizeUtil.measureTextBounds(text, textSize);
    }

    private void addIconTab(final int position, int resId) {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageResource(resId);
        addTab(position, imageButton);
    }

    /**
     * Applies the margins to each tab's fw_red_dot descendant when that view is a BadgeView; other
     * tabs are skipped.
     */
    public void setReddotMargin(int left, int top, int right, int bottom) {
        int cnt = tabsContainer.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = tabsContainer.getChildAt(i).findViewById(R.id.fw_red_dot);
            if (child instanceof BadgeView) {
                BadgeView redDot = (BadgeView) child;
                redDot.setBadgeMargin(left, top, right, bottom);
            }
        }
    }

    /**
     * Gives the tab the fw_tab_content id that measureTab, updateTabStyles and onPageSelected look
     * up, adds it at its position, then attaches a BadgeView. The badge is placed from the
     * measured title: for a 60 by 20 px title at density 2, the left margin is about 30 + 13 = 43
     * px and the bottom margin about 10 + 10 = 20 px.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setId(R.id.fw_tab_content);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the pager moves, so the indicator jumps straight to the tapped tab.
                selectedPosition = position;
                // Tapping the tab of the page already shown is reported as a scroll-to-head
                // request rather than a page change.
                if (viewPager.getCurrentItem() == position) {
                    if (clickCallBack != null) {
                        clickCallBack.notifyScrollToHead(position);
                    }
                }
                // The listener receives the tapped tab and the page shown before the switch.
                if (tabClickListener != null) {
                    tabClickListener.onClick(position, viewPager.getCurrentItem());
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, smoothScroll);
                }
                scrollToTab(position, 0);
            }
        });

        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabView.setTag(position);
        tabView.setBackgroundResource(tabBackground);

        // The params are chosen when the tab is made, so setShouldExpand affects only tabs built
        // by a later populateTabs.
        LinearLayout.LayoutParams lp = shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams;
        tabsContainer.addView(tabView, position, lp);

        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setTargetView(tabView);

        // Measured after addView, so getChildAt(position) returns this tab.
        Rect r = measureTab(position);
        badgeView.setBadgeMarginPx(r.width() / 2 + DimensionUtil.dipToPx(getContext(), 6.5f), 0, 0, r.height() / 2 + DimensionUtil.dipToPx(getContext(), 5.0f));
    }

    /**
     * Applies background, typeface, colour, size and caps to every tab according to
     * selectedPosition. An error anywhere ends the loop and is only printed, so the tabs after it
     * keep their old style.
     */
    private void updateTabStyles() {
        try {
            for (int i = 0; i < tabCount; i++) {
                View v = tabsContainer.getChildAt(i).findViewById(R.id.fw_tab_content);
                v.setBackgroundResource(tabBackground);
                boolean isSelected = (i == selectedPosition);
                // The decorator is told about every tab, including the icon, custom and fade tabs
                // that the text styling below skips.
                if (tabDecorator != null) {
                    tabDecorator.onSelected(i, isSelected, v);
                }
                // Fade tabs are FrameLayouts and are skipped here, because alpha drives their look
                // instead.
                if (!(v instanceof TextView)) {
                    continue;
                }
                TextView tab = (TextView) v;
                tab.setTypeface(typeface, typefaceStyle);
                if (i == selectedPosition) {
                    tab.setTextColor(pressTextColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, pressTextSize);
                } else {
                    tab.setTextColor(textColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // setAllCaps exists only from API 14; on older versions the text itself is
                // upper-cased with the strip's locale.
                if (allCaps) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bold copy of lastSelectedPosition's tab and the normal copy of every other tab;
     * does nothing when no fade tabs were built.
     */
    private void updateFadeAlphas() {
        for (int i = 0; i < tabCount; i++) {
            if (tabsContainer.getChildAt(i) == null) {
                continue;
            }
            if (!tabViews.isEmpty()) {
                if (i == lastSelectedPosition) {
                    tabViews.get(i).get("normal").setAlpha(0);
                    tabViews.get(i).get("selected").setAlpha(1);
                } else {
                    tabViews.get(i).get("normal").setAlpha(1);
                    tabViews.get(i).get("selected").setAlpha(0);
                }
            }
        }
    }

    /**
     * Fade tabs change by alpha and other tabs by colour and size; each call takes only one of the
     * two paths.
     */
    private void refreshTabs() {
        if (fadeEnabled) {
            updateFadeAlphas();
        } else {
            updateTabStyles();
        }
    }

    /**
     * Scrolls so that the tab, shifted by positionOffset pixels, sits near the middle. Example:
     * scrollOffset 1080, and a tab at left 400 that is 200 wide, with offset 0, gives 400 + 100 -
     * 540 = -40, which smoothScrollTo clamps to 0. The first tab at offset 0 scrolls to its own
     * left edge with no centring.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        View tabView = tabsContainer.getChildAt(tabPosition);
        int half = tabView != null ? tabView.getWidth() / 2 : 0;
        int newScrollX;
        // For position 0 the offset and half width are not added; there the offset only decides
        // below whether the centring shift applies.
        if (tabPosition > 0) {
            newScrollX = (tabView != null ? tabView.getLeft() : 0) + positionOffset + half;
        } else {
            newScrollX = tabView != null ? tabView.getLeft() : 0;
        }
        if (tabPosition > 0 || positionOffset > 0) {
            if (useFullScrollOffset) {
                newScrollX -= scrollOffset;
            } else {
                newScrollX -= scrollOffset / 2;
            }
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            smoothScrollTo(newScrollX, 0);
        }
    }

    /**
     * Draws only the indicator, whose length is the fetcher's length plus indicatorPadding on both
     * sides, centred in the tab. Example: a tab from 100 to 300, length 42 and padding 15 give a
     * gap of (200 - 42) / 2 - 15 = 64, so the line runs from 164 to 236.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line
        underlinePaint.setColor(indicatorColor);
        // Guards against a position left over from a larger tab set or from restored state.
        if (tabsContainer.getChildAt(selectedPosition) == null) {
            selectedPosition = 0;
        }
        View currentTab = tabsContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        float gapLength = (lineRight - lineLeft - indicatorLengthFetcher.getLength(selectedPosition)) / 2;
        gapLength -= indicatorPadding;
        lineLeft += gapLength;
        lineRight -= gapLength;
        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0f && selectedPosition < (tabCount - 1)) {
            View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            gapLength = (nextTabRight - nextTabLeft - indicatorLengthFetcher.getLength(selectedPosition + 1)) / 2;
            gapLength -= indicatorPadding;
            nextTabLeft += gapLength;
            nextTabRight -= gapLength;

            // Linear blend: with offset 0.25, a current left of 164 and a next left of 364 give
            // 0.25 * 364 + 0.75 * 164 = 214.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }

        rectF.left = lineLeft + basePaddingLeft;
        // The bar is indicatorHeight tall and sits lineBottomPadding above the strip's bottom
        // edge.
        rectF.top = height - lineBottomPadding - indicatorHeight;
        rectF.right = lineRight + basePaddingLeft;
        rectF.bottom = height - lineBottomPadding;
        canvas.drawRoundRect(rectF, roundRadiusX, roundRadiusY, underlinePaint);
    }

    /**
     * Positions outside 0 to tabCount - 1 are ignored, and a tab whose fw_red_dot view is not a
     * BadgeView is left as is.
     */
    public void setTabRedDotVisible(int position, boolean visible) {
        if (position >= tabCount || position < 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position).findViewById(R.id.fw_red_dot);
        if (child instanceof BadgeView) {
            BadgeView redDot = (BadgeView) child;
            redDot.showBadge(visible);
        }
    }

    public int getLineBottomPadding() {
        return lineBottomPadding;
    }

    public void setLineBottomPadding(int lineBottomPadding) {
        this.lineBottomPadding = lineBottomPadding;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setUnderlineHeight(int underlineLineHeightPx) {
        this.underlineHeight = underlineLineHeightPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Only redraws; the new value takes effect at the next scrollToTab call.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * Only stored; it is applied at the next updateTabStyles.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Goes through refreshTabs, so while fade tabs are enabled only alphas are refreshed.
     * setPressTextSize below always restyles text tabs directly.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        refreshTabs();
    }

    public int getPressTextSize() {
        return pressTextSize;
    }

    public void setPressTextSize(int pressTextSize) {
        this.pressTextSize = pressTextSize;
        updateTabStyles();
    }

    public void setPressTextColor(int color) {
        this.pressTextColor = color;
        refreshTabs();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshTabs();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public int getTabBackground() {
        return tabBackground;
    }

    /**
     * Only stored; existing tabs keep their background until the next updateTabStyles or
     * populateTabs.
     */
    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    /**
     * Tab padding itself is set in addTab, so existing tabs keep the old padding until
     * populateTabs rebuilds them.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * Finds the tab's title, directly for text tabs or from the first child (the normal copy) of a
     * fade tab's FrameLayout. Icon and custom tabs give an empty Rect. A child must exist at
     * position.
     */
    private Rect measureTab(int position) {
        View childView = tabsContainer.getChildAt(position).findViewById(R.id.fw_tab_content);
        if (childView != null && childView instanceof TextView) {
            return measureText(((TextView) childView).getText().toString());
        } else if (childView != null && childView instanceof FrameLayout) {
            if (((FrameLayout) childView).getChildAt(0) != null && ((FrameLayout) childView).getChildAt(0) instanceof TextView) {
                return measureText(((TextView) ((FrameLayout) childView).getChildAt(0)).getText().toString());
            }
        }
        return new Rect();
    }

    public void setIndicatotLengthFetcher(IndicatorSizeFetcher indicatorLengthFetcher) {
        this.indicatorLengthFetcher = indicatorLengthFetcher;
    }

    public void setTabDecorator(CustomTabDecorator tabDecorator) {
        this.tabDecorator = tabDecorator;
    }

    public void setTabUpdateTextDecorator(CustomTabUpdateTextDecorator tabUpdateTextDecorator) {
        this.tabUpdateTextDecorator = tabUpdateTextDecorator;
    }

    /**
     * Read when populateTabs builds the tabs, so set it before setViewPager.
     * onPageScrollStateChanged also turns it on when useFadeEffect is set and the pager goes idle.
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /**
     * When set, onPageSelected swaps fade alphas instead of restyling text, and each idle state
     * turns fade tabs and fade colour updates back on.
     */
    public void setUseFadeEffect(boolean useFadeEffect) {
        this.useFadeEffect = useFadeEffect;
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
    }

    /**
     * Offsets below 0.0001 in absolute value count as zero, so float noise at the end of a swipe
     * counts as settled.
     */
    private boolean isZeroOffset(float offset) {
        return Math.abs(offset) < 0.0001;
    }

    /**
     * Cross-fades the two tabs around a drag. At offset 0.3 the from tab shows its selected copy
     * at alpha 0.7 and its normal copy at 0.3, and the next tab the reverse. Nothing changes while
     * the state is IDLE.
     */
    protected void updateFadeForOffset(View left, View right, float positionOffset, int fromPosition) {

        if (scrollState == PagerSlidingTabStrip.State.IDLE) return;
        // Counts fade maps, not container children, and hides the field of the same name.
        int tabCount = tabViews.size();
        // update two children just before and after scrolling
        if (left != null && tabCount != 0 && tabCount >= fromPosition) {
            tabViews.get(fromPosition).get("normal").setAlpha(positionOffset);
            tabViews.get(fromPosition).get("selected").setAlpha(1 - positionOffset);
        }
        if (right != null && tabCount != 0 && tabCount >= fromPosition + 1) {
            tabViews.get(fromPosition + 1).get("normal").setAlpha(1 - positionOffset);
            tabViews.get(fromPosition + 1).get("selected").setAlpha(positionOffset);
        }

    }

    /**
     * Expects the state built by onSaveInstanceState. Only selectedPosition is restored, and the
     * relayout redraws the indicator there.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        PagerSlidingTabStrip.SavedState savedState = (PagerSlidingTabStrip.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PagerSlidingTabStrip.SavedState savedState = new PagerSlidingTabStrip.SavedState(superState);
        savedState.savedPosition = selectedPosition;
        return savedState;
    }

    /**
     * Reads the pager rather than selectedPosition, so it reflects the page shown even during a
     * drag; returns -1 before setViewPager.
     */
    public int getCurrentPosition() {
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Called when the tab of the page already shown is tapped.
     */
    public interface OnClickCallBack {
        void notifyScrollToHead(int position);

    }

    /**
     * Adapters implementing this supply a whole view for each tab; this is checked after
     * IconTabProvider.
     */
    public interface CustomTabProvider {

        View getPageViewLayout(int position);
    }

    /**
     * Adapters implementing this get image tabs; this check comes before CustomTabProvider.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Supplies the indicator's length in pixels for a tab, before indicatorPadding is added on
     * each side.
     */
    public interface IndicatorSizeFetcher {
        float getLength(int postion);
    }

    /**
     * Called for each tab on style refresh and page selection, with whether that tab is the
     * selected one.
     */
    public interface CustomTabDecorator {
        void onSelected(int position, boolean selected, View v);
    }

    public interface CustomTabUpdateTextDecorator {
        void updateViewText(int position, String title, int postion, View v);
    }

    /**
     * Page events forwarded from the strip's own pager listener; onPageSelected also passes the
     * previously selected page.
     */
    public interface SlidingTabListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int prePageNO, int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Called on a tab tap before the pager switches, with the tapped tab and the page shown at
     * that moment.
     */
    public interface OnTabClickListener {
        public void onClick(int position, int currentPosition);
    }

    /**
     * Fade-drag direction; IDLE means no cross-fade is in progress.
     */
    private enum State {
        IDLE, GOING_LEFT, GOING_RIGHT
    }

    /**
     * Receives every pager event, updates the strip, then forwards the event to pageChangeListener
     * when one is set.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            if (fadeEnabled) {
                // A new drag starts from IDLE with a non-zero offset. If the reported position
                // equals the current item, the user is moving toward the next page.
                if (scrollState == PagerSlidingTabStrip.State.IDLE && positionOffset > 0) {
                    fadeAnchorPosition = viewPager.getCurrentItem();
                    scrollState = position == fadeAnchorPosition ? PagerSlidingTabStrip.State.GOING_RIGHT : PagerSlidingTabStrip.State.GOING_LEFT;
                }
                // When the reported position later moves onto or off the anchor, the direction is
                // flipped to match.
                boolean goingLeft = position == fadeAnchorPosition;
                if (scrollState == PagerSlidingTabStrip.State.GOING_RIGHT && !goingLeft) {
                    scrollState = PagerSlidingTabStrip.State.GOING_LEFT;
                } else if (scrollState == PagerSlidingTabStrip.State.GOING_LEFT && goingLeft) {
                    scrollState = PagerSlidingTabStrip.State.GOING_RIGHT;
                }
                float effectOffset = isZeroOffset(positionOffset) ? 0 : positionOffset;
                View tab = tabsContainer.getChildAt(position);
                View nextTab = tabsContainer.getChildAt(position + 1);
                // A settled offset ends the drag, so updateFadeForOffset makes no change for this
                // callback.
                if (effectOffset == 0f) {
                    scrollState = PagerSlidingTabStrip.State.IDLE;
                }
                if (updateFadeColors) {
                    updateFadeForOffset(tab, nextTab, effectOffset, position);
                }
                // Pixel offset into the tab: a 200 px wide tab at offset 0.4 gives 80.
                int offset = (int) (tabsContainer.getChildAt(position) == null ? 0 : (tabsContainer.getChildAt(position).getWidth() * positionOffset));
                scrollToTab(position, offset);
                // Redraw so that onDraw moves the indicator to the new positionOffset.
                invalidate();
            } else {

                // Same scroll and redraw as the fade path, without any alpha updates.
                int offset = (int) (tabsContainer.getChildAt(position) == null ? 0 : (tabsContainer.getChildAt(position).getWidth() * positionOffset));
                scrollToTab(position, offset);
                invalidate();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // In fade-effect mode, the pager settling turns cross-fading and fade tabs back on and
            // re-centres the current tab, ending the pause set in onPageSelected.
            if (useFadeEffect && state == ViewPager.SCROLL_STATE_IDLE) {
                updateFadeColors = true;
                scrollToTab(viewPager.getCurrentItem(), 0);
                fadeEnabled = true;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The new page is recorded before restyling so that updateFadeAlphas sees it, and the
            // old one is passed on to the listener.
            int prePageSelected = lastSelectedPosition;
            lastSelectedPosition = position;
            // Without the fade effect, text tabs get the selected or normal colour and size
            // directly. Typeface, background and caps set by updateTabStyles are left untouched.
            if (!useFadeEffect) {
                for (int i = 0; i <= tabCount - 1; i++) {
                    View v = tabsContainer.getChildAt(i).findViewById(R.id.fw_tab_content);
                    if (v instanceof TextView) {
                        if (i == position) {
                            TextView tab = (TextView) v;
                            tab.setTextColor(pressTextColor);
                            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, pressTextSize);
                        } else {
                            TextView tab = (TextView) v;
                            tab.setTextColor(textColor);
                            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        }
                    }
                    if (tabDecorator != null) {
                        tabDecorator.onSelected(i, (i == position), v);
                    }
                }
            } else {
                // Snaps the alphas to the chosen page and pauses drag-driven fading until the
                // pager goes idle.
                updateFadeAlphas();
                updateFadeColors = false;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(prePageSelected, position);
            }
        }
    }

    /**
     * Saves only the selected tab index, on top of the scroll view's own state.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<PagerSlidingTabStrip.SavedState> CREATOR = new Parcelable.Creator<PagerSlidingTabStrip.SavedState>() {

            @Override
            public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
                return new PagerSlidingTabStrip.SavedState(in);
            }

            @Override
            public PagerSlidingTabStrip.SavedState[] newArray(int size) {
                return new PagerSlidingTabStrip.SavedState[size];
            }
        };
        int savedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the super state first, then the index.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }
    }

    /**
     * One-shot layout listener. It holds the strip weakly so that a pending registration does not
     * keep a detached strip alive. It removes itself before calling onLayoutReady, so that call
     * runs once.
     */
    private static class MyViewTreeGlobalLayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {

        private WeakReference<PagerSlidingTabStrip> stripRef;
        public MyViewTreeGlobalLayoutObserver(PagerSlidingTabStrip me) {
            this.stripRef = new WeakReference<PagerSlidingTabStrip>(me);
        }

        @SuppressLint("NewApi") @Override
        public void onGlobalLayout() {
            if (stripRef != null) {
                PagerSlidingTabStrip me = stripRef.get();
                if (me != null) {
                    // removeOnGlobalLayoutListener was added in API 16, so older versions use the
                    // earlier-named method; the lint warning for the newer call is suppressed
                    // above.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        me.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        me.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    me.onLayoutReady();
                }
            }
        }
    }

}
