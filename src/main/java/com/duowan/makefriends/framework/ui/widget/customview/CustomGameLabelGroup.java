/*
 * Shows one titled section of game tiles: a title and a "more" link at the top, then items either
 * in a horizontal RecyclerView (list mode) or in a vertical GridLayout of column equal-width
 * cells, with an optional 1 px divider below. The mode is fixed when a constructor calls
 * initViews. Callers then set layoutId, item size, rootFragment and the callbacks before setItems,
 * which inflates layoutId for new items. Each GameLabelItemValueSet is bound by looking up fixed
 * child ids, most of which may be missing. Big images come either from a drawable id or from the
 * Images loader, which can resize the image to the bitmap's aspect once loaded. Download progress
 * per position is kept in a map and applied either by rebinding the list item or by writing into
 * the grid child directly.
 */
package com.duowan.makefriends.framework.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.image.IImageListener;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every constructor ends by calling initViews, so listMode, column and any custom margins must be
 * stored before that call, because initViews builds only the container that listMode selects.
 */
public class CustomGameLabelGroup extends RelativeLayout {

    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView moreView;
    private GridLayout gridLayout;
    /**
     * Writing this public field directly does not change the divider; only setHasDivider updates
     * the view's visibility.
     */
    public boolean hasDivider;
    private LayoutInflater inflater;
    private String title;
    /**
     * Layout resource inflated for items in both modes; it must be set before the first setItems,
     * since neither createItemView nor onCreateViewHolder checks it.
     */
    private int layoutId;
    /**
     * When non-null, big-image loads start from Images.with(rootFragment) rather than from the
     * image view's context.
     */
    private Fragment rootFragment;
    /**
     * Column count for grid mode; it divides both the cell positions and the cell width in
     * setItems, so it must be positive. The XML attribute defaults it to 3.
     */
    public int column;
    /**
     * Only created in list mode; getVisibleRange returns zeros while it is null.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Grid side margins and the first list item's left inset, in dp. The five-argument constructor
     * overrides these defaults before initViews reads them.
     */
    private int leftMarginDp = 15;
    private int rightMarginDp = 7;

    /**
     * Current items, shared by the grid binding and by the adapter, which reads this list on every
     * count and bind rather than keeping its own copy.
     */
    private List<? extends GameLabelItemValueSet> testdatas;
    /**
     * Per-position download state, created on first use by the progress setters and kept across
     * setItems calls; it is keyed by position, so it belongs to the slot, not to the item.
     */
    private ConcurrentHashMap<Integer, ProgressValue> progressValues = new ConcurrentHashMap<>();

    HandleItemClickEvent itemClickEvent;
    HandleMoreClickEvent moreClickEvent;
    AfterBindViewEvent afterBindViewEvent;
    ScrollIdleReportEvent scrollIdleReportEvent;

    //item目标大小，由adapter控制其大小
    private int itemWidth = 0;
    /**
     * Height over width for an item; 0 leaves heights alone. With a resulting width of 310 px and
     * a ratio of 1.25 the height becomes 387 px after the int cast.
     */
    private float itemRatio;

    private View dividerView;

    /**
     * Data one tile needs; every bind path treats a null or empty string as absent and uses
     * isMaintain to show or hide the maintenance cover.
     */
    public static interface GameLabelItemValueSet {
        public String getBigImageUrl();
        public String getTipsImageOneUrl();
        public String getMainLabel();
        public String get2ndLabel();
        public boolean isMaintain();
    }

    /**
     * Placeholder used by setEmpty: with every getter returning null or false, binding falls back
     * to the rotating default background, blank labels, a hidden tips image and no maintenance
     * cover.
     */
    private class EmptyData implements GameLabelItemValueSet{

        @Override
        public String getBigImageUrl() {
            return null;
        }

        @Override
        public String getTipsImageOneUrl() {
            return null;
        }

        @Override
        public String getMainLabel() {
            return null;
        }

        @Override
        public String get2ndLabel() {
            return null;
        }

        @Override
        public boolean isMaintain() {
            return false;
        }
    }

    public static interface HandleItemClickEvent {
        public void onClick(View v,int position);
    }

    public  interface HandleMoreClickEvent {
        public void onClick(View v);
    }

    /**
     * Hook run after the built-in binding. The holder variant is called by the list adapter; the
     * View variant by grid binding, where createItemView adds the returned view to the grid but
     * bindItemView ignores it.
     */
    public static interface AfterBindViewEvent {
        public void afterBind(RecyclerView.ViewHolder holder,GameLabelItemValueSet set);
        public View afterBind(View view,GameLabelItemValueSet set);
    }


    /**
     * Called when the list's scroll comes to rest; grid mode has no scroll listener and does not
     * call it.
     */
    public static interface ScrollIdleReportEvent {
        public void report();
    }

    /**
     * Grid placeholders, picked by position % 4 so neighbouring tiles differ; position 5 uses the
     * second entry.
     */
    private int[] defaultBackgrounds = { R.drawable.fw_img_bg_1,
                                    R.drawable.fw_img_bg_2,
                                    R.drawable.fw_img_bg_3,
                                    R.drawable.fw_img_bg_4};

    /**
     * List placeholders, picked by position % 8: the four s-variants for positions 0 to 3, then
     * the same four images as defaultBackgrounds for 4 to 7; position 9 uses the second s-variant.
     */
    private int[] fallbackBackgrounds = {R.drawable.fw_img_bg_s1,R.drawable.fw_img_bg_s2,R.drawable.fw_img_bg_s3,R.drawable.fw_img_bg_s4,
                                        R.drawable.fw_img_bg_1,R.drawable.fw_img_bg_2,R.drawable.fw_img_bg_3,R.drawable.fw_img_bg_4};

    /**
     * XML constructor: reads title, hide_more, list_mode and column (default 3) before initViews,
     * which uses them to pick the container and the visibility of the title and more link. The
     * TypedArray is recycled in finally even if a read throws.
     */
    public CustomGameLabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGameLabelGroup);
        try {
            title = typedArray.getString(R.styleable.CustomGameLabelGroup_group_title);
            hideMore = typedArray.getBoolean(R.styleable.CustomGameLabelGroup_hide_more, false);
            listMode = typedArray.getBoolean(R.styleable.CustomGameLabelGroup_list_mode, false);
            column = typedArray.getInt(R.styleable.CustomGameLabelGroup_column, 3);
        } finally {
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * Code constructor with custom grid margins in dp; b selects list mode. title starts null
     * here, so the title and more link stay hidden until setTitle.
     */
    public CustomGameLabelGroup(Context context, boolean b, int column,
                                int leftMarginDp,
                                int rightMarginDp) {
        super(context);
        listMode = b;
        this.column = column;
        this.leftMarginDp = leftMarginDp;
        this.rightMarginDp = rightMarginDp;
        initViews();
    }

    /**
     * Same as the constructor above but keeps the default 15 dp and 7 dp margins.
     */
    public CustomGameLabelGroup(Context context,boolean listMode,int column){
        super(context);
        this.listMode = listMode;
        this.column = column;
        initViews();
    }

    /**
     * Only stores the flag; the container built by initViews stays, while refreshProgress reads
     * the new value to choose how to apply progress.
     */
    public  void setListMode(boolean listMode)
    {
        this.listMode = listMode;
    }

    /**
     * Lets several groups share one pool of item views; has no effect in grid mode, where
     * recyclerView is null.
     */
    public void setViewpool(RecyclerView.RecycledViewPool poll)
    {
        if(recyclerView != null)
        {
            recyclerView.setRecycledViewPool(poll);
        }
    }

    /**
     * Shows or hides the 1 px line placed 15 dp below the container; the line starts hidden.
     */
    public void setHasDivider(boolean divider) {
        hasDivider = divider;
        if (hasDivider) {
            if (dividerView != null)
                dividerView.setVisibility(View.VISIBLE);
        } else {
            if (dividerView != null)
                dividerView.setVisibility(View.GONE);
        }
    }

    public void setHandleItemClickEvent(HandleItemClickEvent itemClickEvent) {
        this.itemClickEvent = itemClickEvent;
    }

    public void setAfterBindViewEvent(AfterBindViewEvent afterBindViewEvent) {
        this.afterBindViewEvent = afterBindViewEvent;
    }

    /**
     * The listener reads moreClickEvent at click time, so a later call only swaps the handler.
     */
    public void setHandleMoreClickEvent(HandleMoreClickEvent moreClickEvent) {
        this.moreClickEvent = moreClickEvent;
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomGameLabelGroup.this.moreClickEvent.onClick(view);
            }
        });
    }

    public  void setScrollIdleReportEvent(ScrollIdleReportEvent event)
    {
        scrollIdleReportEvent = event;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setRootFragment(Fragment rootFragment) {
        this.rootFragment = rootFragment;
    }

    /**
     * Target width in px and height ratio, applied to the big image in grid mode and to the whole
     * item view in list mode; set them before setItems so the first bind uses them.
     */
    public void setItemSize(int w,float ratio) {
        this.itemWidth = w;
        this.itemRatio = ratio;
    }

    public boolean listMode;
    /**
     * Builds the children as a vertical chain: title at top left, more link on the same baseline
     * at the right, then the list or grid below the title's id, then the divider below the
     * container's id. The ids set here are what the BELOW and ALIGN_BASELINE rules refer to.
     */
    public void initViews() {
        inflater = LayoutInflater.from(getContext());
        //title
        titleView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin= DimensionUtil.dipToPx(getContext(),15f);
        params.topMargin= DimensionUtil.dipToPx(getContext(),12f);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setIncludeFontPadding(false);
        // The filter also applies to later setText calls, so titles are cut to 15 characters.
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        titleView.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        titleView.setId(R.id.fw_custom_game_label_title);
        addView(titleView, params);
        //more
        moreView = new TextView(getContext());
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Aligned to the title's baseline so the 12 sp and 15 sp texts line up.
        moreParams.addRule(RelativeLayout.ALIGN_BASELINE,R.id.fw_custom_game_label_title);
        moreView.setPadding(0,DimensionUtil.dipToPx(5),DimensionUtil.dipToPx(getContext(),15f),DimensionUtil.dipToPx(5));
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        moreView.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
        moreView.setText("更多");
        // Caps the link text, including text from setMoreTextcontent, at 6 characters.
        moreView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.fw_arrorw_right), null);
        addView(moreView, moreParams);
        // The more link shows only with a title and hide_more off; setTitle and setHideMore
        // re-evaluate this later.
        if (hideMore || TextUtils.isEmpty(title)) {
            moreView.setVisibility(View.GONE);
        }

        if(listMode)
        {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setId(R.id.fw_custom_game_label_list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setOverScrollMode( View.OVER_SCROLL_NEVER);
            // Nested scrolling is off so the horizontal list does not hand scrolls to a scrolling
            // parent; change animations are off so notifyItemChanged from the progress setters
            // rebinds in place without a cross-fade.
            recyclerView.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setHorizontalScrollBarEnabled(false);
            // Horizontal and not reversed; kept in a field for getVisibleRange.
            layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
            recyclerView.setLayoutManager(layoutManager);
            LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listParams.addRule(RelativeLayout.BELOW, R.id.fw_custom_game_label_title);
            listParams.topMargin = DimensionUtil.dipToPx(getContext(),10f);
            addView(recyclerView,listParams);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reports only on the change to idle, so one drag or fling that comes to rest
                    // yields one report.
                    if(newState ==RecyclerView.SCROLL_STATE_IDLE && scrollIdleReportEvent != null)
                    {
                        scrollIdleReportEvent.report();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }else {
            gridLayout = new GridLayout(getContext());
            gridLayout.setUseDefaultMargins(false);
            gridLayout.setOrientation(GridLayout.VERTICAL);
            gridLayout.setId(R.id.fw_custom_game_label_grid);
            LayoutParams gridParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gridParams.addRule(RelativeLayout.BELOW, R.id.fw_custom_game_label_title);
            gridParams.topMargin = DimensionUtil.dipToPx(getContext(),10f);
            // The grid's margins come from the dp fields, and setItems subtracts the same values
            // when it computes each cell's width.
            gridParams.leftMargin = DimensionUtil.dipToPx(getContext(),leftMarginDp);
            gridParams.rightMargin = DimensionUtil.dipToPx(getContext(),rightMarginDp);
            addView(gridLayout, gridParams);
        }
        dividerView = new View(getContext());
        dividerView.setBackgroundColor(getResources().getColor(R.color.divider_color));
        // 1 px high regardless of screen density.
        LayoutParams dividerViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerViewParam.topMargin = DimensionUtil.dipToPx(getContext(),15f);
        if(listMode)
        {
            dividerViewParam.addRule(RelativeLayout.BELOW, R.id.fw_custom_game_label_list);
        }
        else
        {
            dividerViewParam.addRule(RelativeLayout.BELOW, R.id.fw_custom_game_label_grid);
        }
        // Starts hidden; setHasDivider is what shows it.
        dividerView.setVisibility(GONE);
        addView(dividerView, dividerViewParam);
    }

    /**
     * Adapter positions of the first and last visible items, at least partly shown;
     * RecyclerView.NO_POSITION (-1) when nothing is shown, and {0, 0} in grid mode.
     */
    public int[] getVisibleRange()
    {
        int[] result = new int[2];
        if(layoutManager != null)
        {
            result[0] = layoutManager.findFirstVisibleItemPosition();
            result[1] = layoutManager.findLastVisibleItemPosition();
            SLog.info("xxd","items index0="+result[0]+";items[1] index1="+result[1]);
        }
        return  result;
    }

    /**
     * Stores items and refreshes the shown views. items must not be null, since its size is read
     * at once. In list mode the adapter is replaced; in grid mode views are rebuilt only when
     * there are more items than grid children, else existing children are rebound and the extras
     * hidden.
     */
    public void setItems(List<? extends GameLabelItemValueSet> items) {
        testdatas = items;
        SLog.info("mainpage====","get HORSCROLL size ====" + testdatas.size() + "title = "+title);
        // With exactly one item the current thread's stack is written to the log; any failure
        // there is caught and logged so binding still goes on.
        if(testdatas.size() == 1)
        {
            try {
                StackTraceElement[] stackTraceElements = Thread.getAllStackTraces().get(Thread.currentThread());
                for(StackTraceElement element : stackTraceElements)
                {
                    SLog.info("mainpage====",element.toString());
                }
            }catch (Throwable e)
            {
                SLog.error("xxd","error",e);
            }
        }
        if (listMode) {
            // A new adapter on every call; since it reads testdatas directly, its count follows
            // the list stored above.
            adapter = new BaseAdapter();
            recyclerView.swapAdapter(adapter,false);
        } else {
            // With 6 children and 4 items the else branch rebinds children 0 to 3 and hides 4 and
            // 5; with 7 items all children are removed and 7 new ones built.
            if (testdatas.size() > gridLayout.getChildCount()) {
                gridLayout.removeAllViews();
                for (int i = 0; i < testdatas.size(); i++) {
                    // Row-major placement: with column 3, item 4 sits at row 1, column 1. The row
                    // spec's weight of 1 lets rows share extra height.
                    GridLayout.Spec rowSpec = GridLayout.spec(i / column, 1f);
                    GridLayout.Spec columnSpec = GridLayout.spec(i % column, 1);
                    View itemView = createItemView(i, gridLayout, testdatas.get(i));
                    // Inflating with the grid as parent gives the view GridLayout.LayoutParams,
                    // which this cast relies on.
                    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();
                    layoutParams.columnSpec = columnSpec;
                    layoutParams.rowSpec = rowSpec;
                    layoutParams.topMargin = 0;
                    // Equal cell widths based on the screen width, not this view's width: for a
                    // 1080 px screen at density 3 with the default 15 + 7 dp margins (66 px), no
                    // padding and 3 columns, each cell is (1080 - 66) / 3 = 338 px.
                    layoutParams.width = (DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(getContext(),(leftMarginDp + rightMarginDp)) - getPaddingLeft() - getPaddingRight()) / (column);
                    // pos is captured per item so each click reports its own index.
                    final int pos = i;
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            if (itemClickEvent != null) {
                                itemClickEvent.onClick(view1,pos);
                            }
                        }
                    });
                    gridLayout.addView(itemView);
                }
            } else {
                // Reuse path: existing click listeners keep their captured positions, which still
                // match because children keep their index.
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    if (i < testdatas.size()) {
                        gridLayout.getChildAt(i).setVisibility(VISIBLE);
                        bindItemView(gridLayout.getChildAt(i), i, testdatas.get(i));
                    } else {
                        gridLayout.getChildAt(i).setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows size placeholder tiles through setItems; size 0 in grid mode hides every existing
     * child.
     */
    public void setEmpty(int size){
        List emptyData = new ArrayList<>();
        for (int i = 0; i < size; i++){
            emptyData.add(new EmptyData());
        }
        setItems(emptyData);
    }

    /**
     * Download overlay state for one position; starts at progress 0 and hidden.
     */
    public static class  ProgressValue {
        int progress;
        boolean visible;
    }

    /**
     * Rebinds an existing grid child in place with the same steps as createItemView, except that
     * the image listener does nothing on success, so the image keeps the height its layout or
     * itemRatio gave it. A child id missing from the layout is skipped.
     */
    private void bindItemView(View view, int pos,GameLabelItemValueSet set) {
        ImageView tipsImage = findChild(view, R.id.fw_custom_game_label_image_one);
        if (tipsImage != null) {
            String url = set.getTipsImageOneUrl();
            if (!TextUtils.isEmpty(url)) {
                tipsImage.setVisibility(VISIBLE);
                Images.with(tipsImage.getContext()).load(url).setScaleType(ImageView.ScaleType.FIT_CENTER).into(tipsImage);
            } else {
                tipsImage.setVisibility(GONE);
            }
        }
        ImageView bigImageOne = findChild(view, R.id.fw_custom_game_label_big_image);
        if (bigImageOne != null) {
            // The width adds the image's right padding, so itemWidth is what remains for content
            // on that side: itemWidth 300 with padding 10 gives 310.
            if (itemWidth > 0 && bigImageOne.getLayoutParams() != null) {
                bigImageOne.getLayoutParams().width = itemWidth + bigImageOne.getPaddingRight();
            }
            // Height follows the width just set; with ratio 1.25 and width 310 it becomes 387
            // after the cast.
            if (itemRatio > 0 && bigImageOne.getLayoutParams() != null) {
                bigImageOne.getLayoutParams().height = (int) (bigImageOne.getLayoutParams().width * itemRatio);
            }
            String imageUrl = set.getBigImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                if(StringUtils.isNumeric(imageUrl))//资源文件发来的应该是纯数字字符串
                {
                    // The digits are parsed as a resource id and set synchronously; no placeholder
                    // or corner transform applies on this path.
                    bigImageOne.setImageResource(Integer.parseInt(imageUrl));
                }else
                {
                    (rootFragment != null ? Images.with(rootFragment) : Images.with(bigImageOne.getContext()))
                            .load(imageUrl)
                            .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                            .listener(new IImageListener() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, View view) {
                                    if (view == null) {
                                        return;
                                    }
                                }

                                @Override
                                public void onLoadFailed(String s, View view) {
                                }
                            }, bigImageOne)
                            .placeholder(defaultBackgrounds[pos % 4])
                            .into(bigImageOne);
                }
            } else {
                // No URL: the rotating placeholder becomes the image itself.
                bigImageOne.setImageResource(defaultBackgrounds[pos % 4]);
            }
        }
        TextView labelOne = findChild(view, R.id.fw_custom_game_label_label_one);
        TextView labelTwo = findChild(view, R.id.fw_custom_game_label_label_two);
        if (labelOne != null) {
            String labelOneText = set.getMainLabel();
            if (!TextUtils.isEmpty(labelOneText)) {
                labelOne.setText(labelOneText);
            } else {
                // Cleared explicitly so a reused view does not keep the previous item's text.
                labelOne.setText("");
            }
        }
        if (labelTwo != null) {
            String labelTwoText = set.get2ndLabel();
            if (!TextUtils.isEmpty(labelTwoText)) {
                labelTwo.setText(labelTwoText);
            } else {
                labelTwo.setText("");
            }
        }

        View maintainCover = findChild(view, R.id.maintain_cover);
        if (maintainCover != null) {
            // Set on every bind so a reused child drops a cover left by an earlier item.
            maintainCover.setVisibility(set.isMaintain() ? VISIBLE : GONE);
        }

        if (afterBindViewEvent != null) {
            // The returned view is not used here; the child stays in the grid as it is.
            afterBindViewEvent.afterBind(view,set);
        }

    }

    /**
     * Inflates layoutId as a detached view with the grid's layout params and binds set to it.
     * Unlike bindItemView, a loaded network image resizes the big image to the bitmap's aspect
     * and, for items under maintenance, sizes the cover to match. What afterBind returns replaces
     * the view handed back.
     */
    private View createItemView(int index,ViewGroup parent,GameLabelItemValueSet set) {
        // Final copy so the load callback can read isMaintain after this method returns.
        final GameLabelItemValueSet data = set;
        View view = inflater.inflate(layoutId, parent, false);
        ImageView tipsImage = findChild(view, R.id.fw_custom_game_label_image_one);
        if (tipsImage != null) {
            String url = set.getTipsImageOneUrl();
            if (!TextUtils.isEmpty(url)) {
                tipsImage.setVisibility(VISIBLE);
                Images.with(tipsImage.getContext()).load(url).setScaleType(ImageView.ScaleType.FIT_CENTER).into(tipsImage);
            } else {
                tipsImage.setVisibility(GONE);
            }

        }
        final ImageView bigImageOne = findChild(view, R.id.fw_custom_game_label_big_image);
        final View maintainCover = findChild(view, R.id.maintain_cover);
        if (bigImageOne != null) {
            if (itemWidth > 0 && bigImageOne.getLayoutParams() != null) {
                bigImageOne.getLayoutParams().width = itemWidth + bigImageOne.getPaddingRight();
            }
            if (itemRatio > 0 && bigImageOne.getLayoutParams() != null) {
                bigImageOne.getLayoutParams().height = (int) (bigImageOne.getLayoutParams().width * itemRatio);
            }
            String imageUrl = set.getBigImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                if(StringUtils.isNumeric(imageUrl))//资源文件发来的应该是纯数字字符串
                {
                    bigImageOne.setImageResource(Integer.parseInt(imageUrl));
                }else
                {
                    (rootFragment != null ? Images.with(rootFragment) : Images.with(bigImageOne.getContext()))
                            .load(imageUrl)
                            .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                            .listener(new IImageListener() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, View view) {
                                    if (view == null) {
                                        return;
                                    }
                                    // FIT_XY makes the bitmap fill the box whose height is
                                    // computed next, so the aspect comes from that height rather
                                    // than from letterboxing.
                                    ImageView imageView = (ImageView) view;
                                    if(imageView.getScaleType()!= ImageView.ScaleType.FIT_XY)
                                    {
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    // Height follows the bitmap's aspect over the content width: a
                                    // 310 px view with 10 px of right padding and a 600 x 400
                                    // bitmap gives scale 300 / 600 = 0.5 and a content height of
                                    // 200, plus vertical padding.
                                    float scale = ((float) view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / bitmap.getWidth();

                                    params.height = Math.round(scale * bitmap.getHeight())
                                            + view.getPaddingTop() + view.getPaddingBottom();

                                    // The cover takes the image's size only for items under
                                    // maintenance; for others it is hidden by the bind step below.
                                    if (maintainCover != null && data.isMaintain()) {
                                        maintainCover.getLayoutParams().height = params.height;
                                        maintainCover.getLayoutParams().width = params.width;
                                    }
                                }

                                @Override
                                public void onLoadFailed(String s, View view) {
                                }
                            }, bigImageOne)
                            .placeholder(defaultBackgrounds[index%4]).into(bigImageOne);
                }
            } else {
                bigImageOne.setImageResource(defaultBackgrounds[index%4]);
            }
        }
        TextView labelOne = findChild(view, R.id.fw_custom_game_label_label_one);
        TextView labelTwo = findChild(view, R.id.fw_custom_game_label_label_two);
        if (labelOne != null) {
            String labelOneText = set.getMainLabel();
            if (!TextUtils.isEmpty(labelOneText)) {
                labelOne.setText(labelOneText);
            } else {
                labelOne.setText("");
            }
        }
        if (labelTwo != null) {
            String labelTwoText = set.get2ndLabel();
            if (!TextUtils.isEmpty(labelTwoText)) {
                labelTwo.setText(labelTwoText);
            } else {
                labelTwo.setText("");
            }
        }

        if (maintainCover != null) {
            maintainCover.setVisibility(set.isMaintain() ? VISIBLE : GONE);
        }

        if (afterBindViewEvent != null) {
            // The hook may wrap or replace the view; whatever it returns is what setItems adds to
            // the grid, so it must carry GridLayout.LayoutParams for the cast there.
            view = afterBindViewEvent.afterBind(view,set);
        }
        return view;
    }

    /**
     * Creates the position's entry on first use, stores the flag and pushes it to the view. In
     * list mode a value stored for a position with no bound view is applied when that position is
     * bound.
     */
    public void setDownloadProgressVisable(int pos, boolean vivable) {
        SLog.debug("MainPage.StartupTime","progress visable==="+vivable + " pos==="+pos);
        ProgressValue value = progressValues.get(pos);
        if(value == null)
        {
            progressValues.put(pos,new ProgressValue());
        }
        progressValues.get(pos).visible = vivable;
        refreshProgress(pos);
    }
    public void setDownloadViewProgress(int pos, int progressValue) {
        SLog.debug("MainPage.StartupTime","progress ==="+progressValue + " pos==="+pos);
        ProgressValue value = progressValues.get(pos);
        if(value == null)
        {
            progressValues.put(pos,new ProgressValue());
        }
        // Progress is floored at 10, so a report of 3 shows as 10 while 45 stays 45.
        progressValues.get(pos).progress = Math.max(10,progressValue);
        refreshProgress(pos);
    }

    /**
     * List mode asks the adapter to rebind that position, and onBindViewHolder applies the stored
     * value; grid mode writes straight into the child at pos.
     */
    private void refreshProgress(int pos)
    {
        if(listMode)
        {
            if(adapter != null)
            {
                adapter.notifyItemChanged(pos);
            }
        }
        else
        {
            // A position beyond the grid's children is skipped.
            if(gridLayout != null)
            {
                View vData = gridLayout.getChildAt(pos);
                if(vData == null)
                {
                    return;
                }
                View downloadView = vData.findViewById(R.id.fw_custom_game_label_progressbar);
                if(downloadView != null) {
                    // The overlay takes the big image's current layout size so it covers the
                    // picture; the item layout must then also contain the big image and
                    // download_progress views.
                    downloadView.getLayoutParams().width = vData.findViewById(R.id.fw_custom_game_label_big_image).getLayoutParams().width;
                    downloadView.getLayoutParams().height = vData.findViewById(R.id.fw_custom_game_label_big_image).getLayoutParams().height;
                    downloadView.setVisibility(progressValues.get(pos).visible?VISIBLE:GONE);
                    DownloadingProgressBar pgb = (DownloadingProgressBar) vData.findViewById(R.id.download_progress);
                    pgb.setProgress(progressValues.get(pos).progress);
                }
            }
        }
    }

    /**
     * Null until the first setItems in list mode; refreshProgress skips notifying until then.
     */
    private BaseAdapter adapter;
    /**
     * List-mode adapter; it reads testdatas, itemWidth, itemRatio and progressValues from the
     * enclosing group at bind time.
     */
    public class  BaseAdapter extends RecyclerView.Adapter{


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(layoutId,parent,false);
            RecyclerView.ViewHolder holder = new BaseViewHolder(view);
            // One listener per holder reads the position from the view's tag, which
            // onBindViewHolder sets on every bind.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickEvent != null) {
                        itemClickEvent.onClick(view,(Integer)view.getTag());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final BaseViewHolder baseViewHolder = (BaseViewHolder)holder;
            // Unlike grid mode, the size applies to the whole item view; it is rewritten on each
            // bind while set, since a holder may come back from another position.
            if (itemWidth > 0 && baseViewHolder.itemView.getLayoutParams() != null) {
                baseViewHolder.itemView.getLayoutParams().width = itemWidth + baseViewHolder.itemView.getPaddingRight();
            }
            if (itemRatio > 0 && baseViewHolder.itemView.getLayoutParams() != null) {
                baseViewHolder.itemView.getLayoutParams().height =  (int)(baseViewHolder.itemView.getLayoutParams().width * itemRatio);}

            // Only the first item gets the leftMarginDp inset; the else resets it because holders
            // are recycled between positions.
            if(position == 0)
            {
                ((ViewGroup.MarginLayoutParams)baseViewHolder.itemView.getLayoutParams()).leftMargin = DimensionUtil.dipToPx(leftMarginDp);
            }
            else
            {
                ((ViewGroup.MarginLayoutParams)baseViewHolder.itemView.getLayoutParams()).leftMargin = 0;
            }
            // Tag read by the click listener; it holds the position at bind time.
            baseViewHolder.itemView.setTag(position);
            final GameLabelItemValueSet data = testdatas.get(position);

            if (baseViewHolder.bigImage != null) {
                String imageUrl = data.getBigImageUrl();
                // Unlike the grid paths, any non-empty value goes to the loader, digit-only
                // strings included.
                if (!TextUtils.isEmpty(imageUrl)) {
                    (rootFragment != null ? Images.with(rootFragment) : Images.with(baseViewHolder.bigImage.getContext()))
                            .load(imageUrl)
                            .transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                            .listener(new IImageListener() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, View view) {
                                    if (view == null) {
                                        return;
                                    }
                                    ImageView imageView = (ImageView) view;
                                    if(imageView.getScaleType()!= ImageView.ScaleType.FIT_XY)
                                    {
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    float scale = ((float) view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / bitmap.getWidth();

                                    params.height = Math.round(scale * bitmap.getHeight())
                                            + view.getPaddingTop() + view.getPaddingBottom();

                                    // setLayoutParams requests a new layout so the resized image
                                    // takes effect.
                                    view.setLayoutParams(params);
                                    // The callback can fire after setItems has swapped the list,
                                    // so the position is checked against the current testdatas
                                    // before reading it.
                                    if (baseViewHolder.maintainCover != null && position >=0 && position < testdatas.size() && testdatas.get(position).isMaintain()) {
                                        baseViewHolder.maintainCover.getLayoutParams().height = params.height;
                                        baseViewHolder.maintainCover.getLayoutParams().width = params.width;
                                    }
                                    // The download overlay follows the image's new size.
                                    if(baseViewHolder.progressBarView != null)
                                    {
                                        baseViewHolder.progressBarView.getLayoutParams().height = params.height;
                                        baseViewHolder.progressBarView.getLayoutParams().width = params.width;
                                    }
                                }

                                @Override
                                public void onLoadFailed(String s, View view) {
                                }
                            }, baseViewHolder.bigImage)
                            .placeholder(fallbackBackgrounds[position%8]).into(baseViewHolder.bigImage);
                } else {
                    // No URL: the position % 8 placeholder becomes the image itself.
                    baseViewHolder.bigImage.setImageResource(fallbackBackgrounds[position%8]);
                }
            }
            if (baseViewHolder.tipsImage != null) {
                String url = data.getTipsImageOneUrl();
                if (!TextUtils.isEmpty(url)) {
                    baseViewHolder.tipsImage.setVisibility(VISIBLE);
                    // Tips images load through the group's context, not rootFragment.
                    Images.with(getContext()).load(url).setScaleType(ImageView.ScaleType.FIT_CENTER).into(baseViewHolder.tipsImage);
                } else {
                    baseViewHolder.tipsImage.setVisibility(GONE);
                }
            }
            if (baseViewHolder.mainLabel != null) {
                String labelOneText = data.getMainLabel();
                if (!TextUtils.isEmpty(labelOneText)) {
                    baseViewHolder.mainLabel.setText(labelOneText);
                } else {
                    baseViewHolder.mainLabel.setText("");
                }
            }
            if (baseViewHolder.secondLabel != null) {
                String labelTwoText = data.get2ndLabel();
                if (!TextUtils.isEmpty(labelTwoText)) {
                    baseViewHolder.secondLabel.setText(labelTwoText);
                } else {
                    baseViewHolder.secondLabel.setText("");
                }
            }
            if (baseViewHolder.maintainCover != null) {
                baseViewHolder.maintainCover.setVisibility(data.isMaintain() ? VISIBLE : GONE);
            }
            // Only positions for which a progress setter was called get overlay updates; others
            // keep whatever visibility the inflated layout or an earlier bind left.
            if(baseViewHolder.progressBarView != null && progressValues.get(position) != null) {
                baseViewHolder.progressBarView.getLayoutParams().width = baseViewHolder.bigImage.getLayoutParams().width;
                baseViewHolder.progressBarView.getLayoutParams().height = baseViewHolder.bigImage.getLayoutParams().height;
                baseViewHolder.progressBarView.setVisibility(progressValues.get(position).visible?VISIBLE:GONE);
                baseViewHolder.downloadProgress.setProgress(progressValues.get(position).progress);
            }

            if (afterBindViewEvent != null) {
                afterBindViewEvent.afterBind(holder,data);
            }
        }

        @Override
        public int getItemCount() {
            // Zero before any setItems.
            return testdatas != null?testdatas.size():0;
        }
    }

    /**
     * Looks up every optional child once per inflated view; a null field means the layout lacks
     * that id, and the matching bind step is skipped.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView tipsImage;
        public ImageView bigImage;
        public TextView mainLabel;
        public TextView secondLabel;
        public View maintainCover;//禁用
        public View progressBarView;//进度条
        public DownloadingProgressBar downloadProgress;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tipsImage = findChild(itemView, R.id.fw_custom_game_label_image_one);
            bigImage = findChild(itemView, R.id.fw_custom_game_label_big_image);
            mainLabel = findChild(itemView, R.id.fw_custom_game_label_label_one);
            secondLabel = findChild(itemView, R.id.fw_custom_game_label_label_two);
            maintainCover = findChild(itemView, R.id.maintain_cover);
            progressBarView = findChild(itemView, R.id.fw_custom_game_label_progressbar);
            downloadProgress = findChild(itemView, R.id.download_progress);
        }
    }

    /**
     * Returns the view with id under itemView, or null when absent, cast to whatever the caller
     * assigns; the cast is unchecked, so a type mismatch surfaces as a ClassCastException at the
     * call site.
     */
    @SuppressWarnings("unchecked")
    <T> T findChild(View itemView, int id) {
        View view = itemView.findViewById(id);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    /**
     * Title and more link follow the same rule as initViews: both hidden with no title, the more
     * link shown only when hideMore is off.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            if (!hideMore) {
                moreView.setVisibility(View.VISIBLE);
            }
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * The text passes through the 6-character filter set in initViews.
     */
    public void setMoreTextcontent(String text) {
        moreView.setText(text);
    }

    /**
     * Read by initViews and setTitle; set from XML or from setHideMore.
     */
    public boolean hideMore;

    /**
     * Unlike setTitle, this ignores the title, so passing false shows the link even when no title
     * is set.
     */
    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
        moreView.setVisibility(hideMore ? View.GONE : View.VISIBLE);
    }

}
