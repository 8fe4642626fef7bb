/*
 * Builds a white banner with a title row and a "more" link above one of two bodies: an endlessly
 * looping, auto-scrolling ViewFlow of pages (style 1) or two equal side-by-side images (style 2),
 * with a hidden divider below. Both constructors fix the style and then call initViews once, which
 * builds every child view up front. setBannerItems later supplies the data. Per-position download
 * progress lives in a concurrent map that the two progress setters, updateProgress and the
 * ViewFlow switch listener all read, so an overlay is restored whenever its page comes back into
 * view.
 */
package com.duowan.makefriends.framework.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar;
import com.duowan.makefriends.framework.ui.widget.viewflow.ViewFlow;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CustomBanner extends RelativeLayout {

    LayoutInflater inflater;
    ViewFlow viewFlow;
    public boolean hasDivider;
    RadioGroup indicatorGroup;

    /**
     * The list last passed to setBannerItems. It stays null until a non-empty list arrives, and
     * every realPos computation takes a position modulo its size.
     */
    private List<? extends BannerItemValueSet> items;
    private BaseViewFlowAdapter adapter;
    private View viewFlowContainer;
    private TextView moreView;
    private boolean roundCorner;
    private HandleItemClickEvent itemClickEvent;
    private ImageView leftImage;
    private ImageView rightImage;
    private View rightProgressView;
    private DownloadingProgressBar rightProgressBar;
    private View leftProgressView;
    private DownloadingProgressBar leftProgressBar;
    private View divider;
    private ScaleAnimation scaleAnimation;
    private HandleMoreClickEvent moreClickEvent;
    private boolean hideMore;
    private TextView titleView;

    String title;
    /**
     * 1 selects the ViewFlow body and 2 the two-in-one body. Any other value builds only the
     * title, the more link and the divider.
     */
    int layoutStyle;
    /**
     * Keyed by real item index (0 to size-1 for the ViewFlow, 0 or 1 for the two-in-one). Entries
     * are created lazily by the two progress setters.
     */
    private ConcurrentHashMap<Integer, CustomGameLabelGroup.ProgressValue> progressValues = new ConcurrentHashMap<Integer, CustomGameLabelGroup.ProgressValue>();
    /**
     * Called at the end of every adapter getView, after the default binding, so it can adjust the
     * finished page.
     */
    AfterBindViewEvent afterBindViewEvent;

    /**
     * Layout resource the adapter inflates for each ViewFlow page. It is zero until setLayoutId is
     * called, so set it before setBannerItems in style 1.
     */
    private int layoutId;

    /**
     * The title is never set on this path, so initViews hides both the title and the more link.
     * setTitle later shows only the title.
     */
    public CustomBanner(Context context, int layoutSytle) {
        super(context);
        layoutStyle = layoutSytle;
        initViews();
    }

    public CustomBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomBanner);
        // Falls back to style 1 when the attribute is absent. The title is read before initViews
        // so it can decide title and more-link visibility.
        layoutStyle = array.getInt(R.styleable.CustomBanner_layout_style, 1);
        title = array.getString(R.styleable.CustomBanner_title);
        array.recycle();
        initViews();
    }

    public void setHandleItemClickEvent(HandleItemClickEvent handleItemClickEvent) {
        itemClickEvent = handleItemClickEvent;
    }

    public void setRoundCorner(boolean roundCorner) {
        this.roundCorner = roundCorner;
    }

    /**
     * The divider starts GONE in initViews, so it appears only after this is called with true.
     */
    public void setHasDivider(boolean visiable) {
        hasDivider = visiable;
        if (hasDivider) {
            if (divider != null) {
                divider.setVisibility(VISIBLE);
            }
        } else {
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }
    }


    /**
     * The listener reads moreClickEvent at click time, so a later call swaps the handler without
     * re-registering.
     */
    public void setHandleMoreClickEvent(HandleMoreClickEvent handleMoreClickEvent) {
        this.moreClickEvent = handleMoreClickEvent;
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreClickEvent.onClick(v);
            }
        });
    }

    /**
     * Order matters: the title gets custom_banner_title first because the more link and the
     * two-in-one body refer to that id. The divider is added last because it is placed below an id
     * that only exists once the style-specific body has been added.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        setBackgroundColor(getResources().getColor(android.R.color.white));
        // Children cannot take focus, so touches go straight to their click listeners.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LayoutParams lpTitle;
        titleView = new TextView(getContext());
        lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.leftMargin = DimensionUtil.dipToPx(getContext(), 15f);
        lpTitle.topMargin = DimensionUtil.dipToPx(getContext(), 12f);
        lpTitle.addRule(ALIGN_PARENT_LEFT);
        lpTitle.addRule(ALIGN_PARENT_TOP);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setIncludeFontPadding(false);
        titleView.setId(R.id.custom_banner_title);
        titleView.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        addView(titleView, lpTitle);

        LayoutParams lpTvMore;
        moreView = new TextView(getContext());
        lpTvMore = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTvMore.addRule(ALIGN_PARENT_RIGHT);
        lpTvMore.addRule(ALIGN_PARENT_TOP);
        lpTvMore.addRule(ALIGN_BASELINE, R.id.custom_banner_title);
        moreView.setPadding(0, DimensionUtil.dipToPx(getContext(), 5f), DimensionUtil.dipToPx(getContext(), 15f), DimensionUtil.dipToPx(getContext(), 5f));
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        moreView.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
        moreView.setText("更多");
        moreView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        Drawable drawable = getResources().getDrawable(R.drawable.fw_arrorw_right);
        moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        addView(moreView, lpTvMore);

        // hideMore is still false during construction, so this test effectively depends on whether
        // the XML supplied a title.
        if (hideMore || TextUtils.isEmpty(title)) {
            moreView.setVisibility(View.GONE);
        }

        // 1: view flow layout, 2: two-in-one layout
        switch (layoutStyle) {
            case 1:
                initViewFlowLayout();
                break;
            case 2:
                initTwoInOneLayout();
                break;
            default:
                break;
        }

        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
        // The height is 1 raw pixel, not dp. Its top margin is 9dp.
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp2.topMargin = DimensionUtil.dipToPx(getContext(), 9f);
        // Style 1 anchors below the inflated ViewFlow id and style 2 below the LinearLayout tagged
        // baseline_dummy. Other styles leave the divider unanchored.
        if (layoutStyle == 1) {
            lp2.addRule(BELOW, R.id.custom_banner_viewflow);
        } else if (layoutStyle == 2) {
            lp2.addRule(BELOW, R.id.baseline_dummy);
        }
        divider.setVisibility(GONE);
        addView(divider, lp2);
    }

    private void initTwoInOneLayout() {
        // Shrinks to 90% around the view's centre in 100 ms. setFillAfter keeps it shrunk while
        // the finger stays down.
        scaleAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(100);
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Integer math, multiply before divide. For example, on a 1080 px wide screen where
        // dpToPx(40) is 120: (1080 - 120) * 345 / 966 = 331200 / 966 = 342 px.
        int height = (DimensionUtil.getScreenWidth() - DimensionUtil.dpToPx(40)) * 345 / 966;
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp3.addRule(BELOW, R.id.custom_banner_title);
        lp3.leftMargin = DimensionUtil.dipToPx(getContext(), 15);
        lp3.rightMargin = DimensionUtil.dipToPx(getContext(), 15);
        lp3.topMargin = DimensionUtil.dipToPx(getContext(), 15);
        lp3.bottomMargin = DimensionUtil.dipToPx(getContext(), 15);
        linearLayout.setId(R.id.baseline_dummy);
        //左边
        LinearLayout.LayoutParams
                llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 on both halves splits the row equally. The 4dp right margin
        // here and the 4dp left margin on the right half leave an 8dp gap.
        llp.weight = 1;
        llp.rightMargin = DimensionUtil.dipToPx(getContext(), 4);
        View view = inflater.inflate(R.layout.fw_banner_item_2in1_row, null, false);
        leftImage = (ImageView) view.findViewById(R.id.custom_banner_image);
        leftProgressView = view.findViewById(R.id.custom_banner_progressbar);
        leftProgressBar = (DownloadingProgressBar) view.findViewById(R.id.download_progress);
        // Returning false leaves the event unconsumed, so the image's click listener still fires
        // after the press animation.
        final OnTouchListener onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (v.getVisibility() == VISIBLE)
                            v.startAnimation(scaleAnimation);
                        break;
                    case MotionEvent.ACTION_UP:
                        // isInitialized is true once the animation has started. An ACTION_UP
                        // without a prior animated DOWN therefore skips the cancel.
                        if (scaleAnimation.isInitialized()) {
                            scaleAnimation.cancel();
                            v.clearAnimation();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (scaleAnimation.isInitialized()) {
                            scaleAnimation.cancel();
                            v.clearAnimation();
                        }
                        break;
                }
                return false;
            }
        };
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image always reports position 0 and the right image position 1,
                // matching items 0 and 1 loaded in setBannerItems.
                if (itemClickEvent != null)
                    itemClickEvent.onClick(v, 0);
            }
        });
        linearLayout.addView(view, llp);
        //右边
        LinearLayout.LayoutParams
                rlp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        rlp.weight = 1;
        rlp.leftMargin = DimensionUtil.dipToPx(getContext(), 4);
        View secondView = inflater.inflate(R.layout.fw_banner_item_2in1_row, null, false);
        rightImage = (ImageView) secondView.findViewById(R.id.custom_banner_image);
        rightProgressView = secondView.findViewById(R.id.custom_banner_progressbar);
        rightProgressBar = (DownloadingProgressBar) secondView.findViewById(R.id.download_progress);
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickEvent != null)
                    itemClickEvent.onClick(v, 1);
            }
        });

        leftImage.setOnTouchListener(onTouchListener);
        rightImage.setOnTouchListener(onTouchListener);
        linearLayout.addView(secondView, rlp);
        addView(linearLayout, lp3);
    }

    private void initViewFlowLayout() {
        // The view is inflated against this but not attached, so it gets RelativeLayout params and
        // getLayoutParams is non-null for the height override below.
        viewFlowContainer = inflater.inflate(R.layout.fw_banner_viewflow_layout, this, false);
        viewFlow = (ViewFlow) viewFlowContainer.findViewById(R.id.viewflow);
        // For example, with a 1080 px screen and dpToPx(30) giving 90: (1080 - 90) * 23 / 66 =
        // 22770 / 66 = 345 px.
        int height = (DimensionUtil.getScreenWidth() - DimensionUtil.dpToPx(30)) * 23 / 66;
        viewFlowContainer.getLayoutParams().height = height;
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // The adapter reports a huge count, so position is a virtual index. Modulo the
                // item count maps it to the real item, and radio ids 0 to size-1 from
                // initIndicators let check select the matching dot.
                int realPos = position % items.size();
                if (indicatorGroup != null) {
                    indicatorGroup.check(realPos);
                }
                View progressView = view.findViewById(R.id.custom_banner_progressbar);
                DownloadingProgressBar downloadingProgressBar = (DownloadingProgressBar) view.findViewById(R.id.download_progress);

                try {
                    // A recycled page may still show another item's overlay, so its visibility is
                    // reset from the map on every switch. Positions without an entry are hidden.
                    if (progressView != null) {
                        if (progressValues.get(realPos) != null) {
                            if (progressValues.get(realPos).visible) {
                                progressView.setVisibility(VISIBLE);
                                downloadingProgressBar.setProgress(progressValues.get(realPos).progress);
                                SLog.info(getClass().getName(), "banner view count" + viewFlow.getChildCount() + "  real pos===" + realPos + " progress vis ==" + progressValues.get(realPos).progress);
                            } else {
                                SLog.info(getClass().getName(), "banner view count" + viewFlow.getChildCount() + "  real pos===" + realPos + " progress gone ==" + progressValues.get(realPos).progress);
                                progressView.setVisibility(GONE);
                            }
                        } else {
                            progressView.setVisibility(GONE);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        indicatorGroup = (RadioGroup) viewFlowContainer.findViewById(R.id.indicator);
        addView(viewFlowContainer);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Unlike the XML path, showing a title here leaves the more link's visibility unchanged.
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置更多内容
     *
     * @param moreTextcontent
     */
    public void setMoreTextcontent(String moreTextcontent) {
        // The text still passes through the 6-character LengthFilter set in initViews.
        moreView.setText(moreTextcontent);
    }

    /**
     * 是否隐藏更多按钮
     *
     * @param hideMore
     */
    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
        moreView.setVisibility(hideMore ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty list is ignored and the previous items stay in place. Only the body built in
     * initViews is filled: viewFlow is non-null for style 1, while the two images exist only for
     * style 2.
     */
    public void setBannerItems(List<? extends BannerItemValueSet> items) {
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        if (viewFlow != null) {
            if (items.size() == 1 && indicatorGroup != null) {
                indicatorGroup.setVisibility(View.INVISIBLE);
            } else {
                indicatorGroup.setVisibility(View.VISIBLE);
            }
            // Indicators are rebuilt on every call, so their count follows the new list.
            initIndicators(indicatorGroup, items.size(), getContext());
            adapter = new BaseViewFlowAdapter();
            viewFlow.setAdapter(adapter);
            // For 3 items: the side buffer is 3 and the selection is 30. 30 % 3 = 0 shows the
            // first item with many virtual pages available in both directions.
            viewFlow.setmSideBuffer(items.size());
            viewFlow.setSelection(items.size() * 10);
            viewFlow.startAutoFlow();
        } else {
            if (leftImage != null && rightImage != null) {
                // Two-in-one shows only items 0 and 1, and any extra items are ignored. With a
                // single item the whole banner collapses to height 0 and GONE.
                if (items.size() > 1) {
                    // Height is restored to WRAP_CONTENT only when the banner was previously
                    // collapsed by the branch below.
                    if (getLayoutParams() != null && getVisibility() == View.GONE)
                        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    setVisibility(VISIBLE);
                    leftImage.setVisibility(VISIBLE);
                    rightImage.setVisibility(VISIBLE);
                    Images.with(leftImage)
                            .load(items.get(0).getBigImageUrl())
                            .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                            .placeholder(R.drawable.fw_img_bg_s2)
                            .into(leftImage);


                    Images.with(rightImage)
                            .load(items.get(1).getBigImageUrl())
                            .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                            .placeholder(R.drawable.fw_img_bg_s3)
                            .into(rightImage);

                } else {
                    if (getLayoutParams() != null)
                        getLayoutParams().height = 0;
                    setVisibility(GONE);
                }

            }
        }
    }


    /**
     * Showing an overlay stops auto-scrolling so the page with the progress stays on screen.
     * Hiding it restarts the scroll.
     */
    public void setDownloadProgressVisable(int pos, boolean visable) {
        if (progressValues.get(pos) == null) {
            progressValues.put(pos, new CustomGameLabelGroup.ProgressValue());
        }
        progressValues.get(pos).visible = visable;

        if (viewFlow != null) {
            if (visable)
                viewFlow.stopAutoFlow();
            else
                viewFlow.startAutoFlow();
        }
        updateProgress(pos);
    }

    public void setDownloadViewProgress(int pos, int progress) {
        if (progressValues.get(pos) == null) {
            progressValues.put(pos, new CustomGameLabelGroup.ProgressValue());
        }
        // Stored progress never drops below 10. For example, 3 is stored as 10 while 55 stays 55.
        progressValues.get(pos).progress = Math.max(10, progress);
        if (viewFlow != null) {
            SLog.info(getClass().getName(), "  viewflow ===" + viewFlow.getSelectedItemPosition() % items.size() + " progress ==" + progressValues.get(pos).progress);
        }
        updateProgress(pos);
    }

    /**
     * In two-in-one mode pos 0 drives the left overlay and pos 1 the right, and other positions do
     * nothing. In ViewFlow mode only the currently selected page is touched. Other pages pick up
     * their state from onSwitched when shown. Any exception is printed and swallowed.
     */
    private void updateProgress(int pos) {
        try {
            if (viewFlow == null && leftImage != null && rightImage != null) {
                if (pos == 0) {
                    if (progressValues.get(0).visible) {
                        leftProgressView.setVisibility(View.VISIBLE);
                        leftProgressBar.setProgress(progressValues.get(0).progress);
                    } else {
                        leftProgressView.setVisibility(View.GONE);
                        // Hiding resets the bar to 0, so the next show starts from the stored
                        // value rather than a stale one.
                        leftProgressBar.setProgress(0);
                    }
                } else if (pos == 1) {
                    if (progressValues.get(1).visible) {
                        rightProgressView.setVisibility(View.VISIBLE);
                        rightProgressBar.setProgress(progressValues.get(1).progress);
                    } else {
                        rightProgressView.setVisibility(View.GONE);
                        rightProgressBar.setProgress(0);
                    }
                }
            } else {
                // getSelectedItemPosition is a virtual index, so it is reduced modulo the item
                // count before comparing with the real position.
                if (viewFlow != null && viewFlow.getSelectedItemPosition() % items.size() == pos) {
                    SLog.info(getClass().getName(), "  real pos===" + pos + " progress ==" + progressValues.get(pos).progress);
                    View selectedView = viewFlow.getSelectedView();
                    View progressView = selectedView.findViewById(R.id.custom_banner_progressbar);
                    DownloadingProgressBar downloadingProgressBar = (DownloadingProgressBar) selectedView.findViewById(R.id.download_progress);
                    if (selectedView != null && progressView != null) {
                        if (progressValues.get(pos) != null) {
                            if (progressValues.get(pos).visible) {
                                progressView.setVisibility(View.VISIBLE);
                                downloadingProgressBar.setProgress(Math.max(10, progressValues.get(pos).progress));
                            } else {
                                progressView.setVisibility(View.GONE);
                            }
                        } else {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * position is 0 or 1 in two-in-one mode and the real item index in ViewFlow mode.
     */
    public interface HandleItemClickEvent {
        void onClick(View view, int position);
    }

    public interface HandleMoreClickEvent {
        void onClick(View view);
    }

    /**
     * Data for one banner entry. Null or empty URLs and labels are skipped when binding, so an
     * entry can leave parts of a page blank.
     */
    public interface BannerItemValueSet {
        String getMainLabel();

        String get2ndLabel();

        String getTipsImageUrl();

        String getSecondImageUrl();

        boolean isMaintain();

        String getBigImageUrl();
    }

    /**
     * Each field is null when the page layout lacks the matching id. getView checks each one
     * before use.
     */
    public class BaseViewHolder {
        public ImageView bigImage;
        public ImageView tipsImage;
        public ImageView secondImage;
        public TextView labelOne;
        public TextView labelTwo;
        private View maintainCover;
    }

    public class BaseViewFlowAdapter extends BaseAdapter {

        /**
         * Integer.MAX_VALUE makes the flow appear endless, which is also the result while items is
         * null. Exactly one item returns 1, so there is nothing to swipe to.
         */
        @Override
        public int getCount() {
            if (items != null && items.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the virtual position, not the item. Callers needing the item must take it
            // modulo the list size.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // 将 view.xml 转换成 view 实例
                convertView = inflater.inflate(layoutId, parent, false);
            }

            // The holder is built once per inflated view and stored as the plain tag. The keyed
            // tag set below uses a separate slot and does not replace it.
            if (convertView.getTag() == null) {
                BaseViewHolder holder = new BaseViewHolder();
                holder.bigImage = (ImageView) findChildView(convertView, R.id.custom_banner_big_image);
                holder.tipsImage = (ImageView) findChildView(convertView, R.id.custom_banner_tips_image);
                holder.secondImage = (ImageView) findChildView(convertView, R.id.custom_banner_second_image);
                holder.labelOne = (TextView) findChildView(convertView, R.id.custom_banner_label_one);
                holder.labelTwo = (TextView) findChildView(convertView, R.id.custom_banner_label_two);
                holder.maintainCover = findChildView(convertView, R.id.maintain_cover);
                convertView.setTag(holder);
            }
            /*
            *
            * 计算真实position
            * */
            final int realPos = position % items.size();

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickEvent != null)
                        itemClickEvent.onClick(v, realPos);
                }
            });
            // Stores 5000 ms as a Long under the adv_showtime key on every bind.
            convertView.setTag(R.id.adv_showtime, 5 * 1000l);
            BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
            if (holder.bigImage != null && !TextUtils.isEmpty(items.get(realPos).getBigImageUrl())) {
                Images.with(holder.bigImage)
                        .load(items.get(realPos).getBigImageUrl())
                        .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                        .placeholder(R.drawable.fw_banner_bg_1)
                        .into(holder.bigImage);
            }
            if (holder.tipsImage != null && !TextUtils.isEmpty(items.get(realPos).getTipsImageUrl())) {
                Images.with(holder.tipsImage)
                        .load(items.get(realPos).getTipsImageUrl())
                        .setScaleType(ImageView.ScaleType.FIT_CENTER)
                        .into(holder.tipsImage);
            }
            if (holder.secondImage != null && !TextUtils.isEmpty(items.get(realPos).getSecondImageUrl())) {
                Images.with(holder.secondImage)
                        .load(items.get(realPos).getSecondImageUrl())
                        .setScaleType(ImageView.ScaleType.FIT_CENTER)
                        .into(holder.secondImage);
            }
            if (holder.labelOne != null) {
                String mainLabel = items.get(realPos).getMainLabel();
                if (!TextUtils.isEmpty(mainLabel)) {
                    holder.labelOne.setText(mainLabel);
                    // Once a label has text its background resource is cleared. Empty labels keep
                    // whatever background the layout gave them.
                    holder.labelOne.setBackgroundResource(0);
                }
            }


            if (holder.labelTwo != null) {
                final String label2 = items.get(realPos).get2ndLabel();
                if (!TextUtils.isEmpty(label2)) {
                    holder.labelTwo.setText(label2);
                    holder.labelTwo.setBackgroundResource(0);
                }
            }

            if (holder.maintainCover != null) {
                // The cover is shown for items flagged as under maintenance and hidden otherwise,
                // so recycled pages never keep a stale cover.
                holder.maintainCover.setVisibility(items.get(realPos).isMaintain() ? VISIBLE : GONE);
            }

            if (afterBindViewEvent != null) {
                afterBindViewEvent.afterBind(convertView, items.get(realPos));
            }
            return convertView;
        }
    }

    /**
     * Builds one non-clickable radio dot per item with ids 0 to size-1, and checks the first.
     * Existing dots are removed first, so repeated calls do not stack.
     */
    void initIndicators(final RadioGroup indicators, int size, Context context) {
        if (size == 0) {
            return;
        }
        indicators.removeAllViewsInLayout();
        float scale = context.getResources().getDisplayMetrics().density;
        // The dp values are rounded to the nearest pixel. At density 3: 12 * 3 + 0.5 = 36.5 gives
        // 36 px wide, and 8 * 3 + 0.5 = 24.5 gives 24 px high.
        int width = (int) (12 * scale + 0.5f);
        int height = (int) (8 * scale + 0.5f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        if (size == 1 && indicators != null) {
            indicators.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(lp);
            radioButton.setButtonDrawable(R.drawable.btn_adv_radio_item);
            radioButton.setId(i);
            radioButton.setClickable(false);
            indicators.addView(radioButton);
        }
        indicators.check(0);
    }

    public void setLayoutId(final int layoutId) {
        this.layoutId = layoutId;
    }

    <T> T findChildView(View convertView, int viewId) {
        View view = convertView.findViewById(viewId);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    public interface AfterBindViewEvent {
        View afterBind(View convertView, BannerItemValueSet bannerItemValueSet);
    }

    /**
     * Placeholder entry whose getters return null or false, so a page bound to it loads no images,
     * sets no labels and hides the maintain cover.
     */
    private class EmptyData implements BannerItemValueSet {

        @Override
        public String getMainLabel() {
            return null;
        }

        @Override
        public String get2ndLabel() {
            return null;
        }

        @Override
        public String getTipsImageUrl() {
            return null;
        }

        @Override
        public String getSecondImageUrl() {
            return null;
        }

        @Override
        public boolean isMaintain() {
            return false;
        }

        @Override
        public String getBigImageUrl() {
            return null;
        }
    }

    /**
     * Fills the banner with count blank entries, for example to show placeholders before real data
     * arrives. A count of zero or less builds an empty list, which setBannerItems ignores.
     */
    public void setEmpty(int count) {
        List<EmptyData> arrayList = new ArrayList<EmptyData>();
        for (int i = 0; i < count; i++) {
            arrayList.add(new EmptyData());
        }
        setBannerItems(arrayList);
    }
}
