/*
 * A white, vertical card list: a title bar with a title, a "more" link and two tabs, then a
 * container of item rows, then an optional one-pixel divider. Rows are inflated from the layout id
 * set by the caller and filled from ListItemValueSet data, so setLayoutId must come before the
 * first setItems. setItems rebuilds every row when the list grows; otherwise it rebinds the
 * existing rows and hides the extra ones. Download progress per position is kept in a map and
 * applied to the row at the same child index. Click listeners live in fields and are checked for
 * null only when a click happens.
 */
package com.duowan.makefriends.framework.ui.widget.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.ui.widget.progressview.DownloadingProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CustomVerticalList extends LinearLayout {

    /**
     * Read by initViews during construction, before any setter can run, so at that point it is
     * always null.
     */
    private String title;

    private TextView moreView;
    private TextView titleView;
    private View tabBlock;

    private TextView tabOne;
    private TextView tabTwo;

    private LayoutInflater inflater;
    private LinearLayout itemContainer;
    /**
     * The list last passed to setItems. Row positions and row tags are indexes into it.
     */
    private List<? extends ListItemValueSet> items;

    private HandleMoreClickEvent moreClickListener;
    private HandleItemClickEvent itemClickListener;
    private HandleItemBtnClickEvent itemBtnClickListener;
    private HandleTabItemClick tabClickListener;

    /**
     * Keyed by row position. Entries are created lazily by the two progress setters, and setItems
     * never clears them, so a position keeps its state across new item lists.
     */
    private ConcurrentHashMap<Integer, CustomGameLabelGroup.ProgressValue> progressValues = new ConcurrentHashMap<>();

    /**
     * Inflated by createItemView. It is still 0 if setLayoutId was never called.
     */
    private int layoutId;

    private View divider;
    public boolean hasDivider;

    /**
     * Package-visible. When set, its return value stands in for each bound row (see createItemView
     * and setItems).
     */
    AfterBindViewEvent afterBindViewEvent;

    /**
     * Both flags mean hidden when true. setTitle reads moreHidden, so a later setTitle cannot
     * bring back a hidden "more" link.
     */
    private boolean moreHidden;
    private boolean tabBlockHidden;

    /**
     * The arguments mean "hidden", not "shown". For example, (true, false) hides the tabs and
     * shows "more", while (false, false) asks for both and throws IllegalArgumentException. The
     * two flags are stored before that check runs.
     */
    public void setRightBlockShowStatus(boolean tabBlock, boolean more) {
        this.tabBlockHidden = tabBlock;
        this.moreHidden = more;
        if (!moreHidden && !tabBlockHidden) {
            throw new IllegalArgumentException("只能显示一个");
        }
        if (tabBlockHidden) {
            this.tabBlock.setVisibility(GONE);
        } else {
            this.tabBlock.setVisibility(VISIBLE);
        }
        if (moreHidden) {
            this.moreView.setVisibility(GONE);
        } else {
            this.moreView.setVisibility(VISIBLE);
        }
    }

    /**
     * The divider is created in initViews, so after construction it is non-null and starts GONE
     * until this is called with true.
     */
    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        if (this.hasDivider) {
            if (divider != null) {
                divider.setVisibility(VISIBLE);
            }
        }else {
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setAfterBindViewEvent(AfterBindViewEvent afterBindViewEvent) {
        this.afterBindViewEvent = afterBindViewEvent;
    }

    public void setHandleItemClickEvent(HandleItemClickEvent handleItemClickEvent) {
        this.itemClickListener = handleItemClickEvent;
    }

    public void setHandleTabItemClick(HandleTabItemClick handleTabItemClick) {
        this.tabClickListener = handleTabItemClick;
    }

    public void setHandleItemBtnClickEvent(HandleItemBtnClickEvent handleItemBtnClickEvent) {
        this.itemBtnClickListener = handleItemBtnClickEvent;
    }

    public void setHandleMoreClickEvent(HandleMoreClickEvent handleMoreClickEvent) {
        this.moreClickListener = handleMoreClickEvent;
    }

    public CustomVerticalList(Context context) {
        super(context);
        initViews();
    }

    public CustomVerticalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Children are added in a fixed order: title bar, then item container, then divider. The title
     * bar is inflated with attachToRoot false so it can be added explicitly.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        View titleBar = inflater.inflate(R.layout.title_bar, this, false);
        titleView = (TextView) titleBar.findViewById(R.id.custom_list_title);
        tabOne = (TextView) titleBar.findViewById(R.id.tab_one);
        tabTwo = (TextView) titleBar.findViewById(R.id.tab_two);
        moreView = (TextView) titleBar.findViewById(R.id.more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onClick(v);
                }
            }
        });
        tabBlock = titleBar.findViewById(R.id.tab_block);
        // Each tab click bolds its own tab, greys the other, and reports index 0 or 1 to the tab
        // listener if one is set.
        tabOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tabOne.setTypeface(Typeface.DEFAULT_BOLD);
                tabOne.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
                tabTwo.setTypeface(Typeface.DEFAULT);
                tabTwo.setTextColor(getContext().getResources().getColor(R.color.unselect_title_color));
                if (tabClickListener != null) {
                    tabClickListener.clickTab(0);
                }
            }
        });
        tabTwo.setOnClickListener((new OnClickListener() {
            @Override
            public void onClick(View v) {
                tabTwo.setTypeface(Typeface.DEFAULT_BOLD);
                tabTwo.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
                tabOne.setTypeface(Typeface.DEFAULT);
                tabOne.setTextColor(getContext().getResources().getColor(R.color.unselect_title_color));
                if (tabClickListener != null) {
                    tabClickListener.clickTab(1);
                }
            }
        }));
        // Since title is still null here, the title view always starts GONE, and only setTitle can
        // show it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        addView(titleBar);
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(VERTICAL);
        // The container fills the width and wraps its rows, so its height grows with the number of
        // visible rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(itemContainer, lp);
        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
        // Height 1 is in pixels, because LayoutParams takes raw pixel sizes.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setVisibility(GONE);
        addView(divider, dlp);
    }

    /**
     * Only restyles the tabs and never calls the tab listener. Any index other than 0 selects the
     * second tab, so 5 behaves like 1.
     */
    public void setDefaultTabIndex(int index) {
        if (tabBlock != null) {
            if (index == 0) {
                tabOne.setTypeface(Typeface.DEFAULT_BOLD);
                tabOne.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
                tabTwo.setTypeface(Typeface.DEFAULT);
                tabTwo.setTextColor(getContext().getResources().getColor(R.color.unselect_title_color));
            } else {
                tabTwo.setTypeface(Typeface.DEFAULT_BOLD);
                tabTwo.setTextColor(getContext().getResources().getColor(R.color.fw_title_color));
                tabOne.setTypeface(Typeface.DEFAULT);
                tabOne.setTextColor(getContext().getResources().getColor(R.color.unselect_title_color));
            }
        }
    }

    /**
     * An empty or null title hides both the title and "more". A non-empty title shows "more" only
     * when it was not hidden through setRightBlockShowStatus. The tab block is left untouched
     * either way.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            if (!moreHidden) {
                moreView.setVisibility(VISIBLE);
            }
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        }
    }

    public void setMoreTextcontent(String text) {
        moreView.setText(text);
    }

    public interface HandleMoreClickEvent {
        void onClick(View more);
    }

    public interface HandleItemClickEvent {
        void onClick(View view, int position);
    }

    public interface HandleItemBtnClickEvent {
        void onClick(View view, int position);
    }

    public interface HandleTabItemClick {
        void clickTab(int index);
    }

    /**
     * Eight fallback images, picked by position % 8. For example, position 10 uses index 2
     * (fw_img_bg_s3), and position 8 wraps back to index 0.
     */
    private int[] placeholderImages = new int[]{
            R.drawable.fw_img_bg_s1,
            R.drawable.fw_img_bg_s2,
            R.drawable.fw_img_bg_s3,
            R.drawable.fw_img_bg_s4,
            R.drawable.fw_img_bg_1,
            R.drawable.fw_img_bg_2,
            R.drawable.fw_img_bg_3,
            R.drawable.fw_img_bg_4,
    };

    /**
     * Inflates a new row from layoutId, using the parent only for layout params (attachToRoot
     * false, so setItems adds it). Every child view is optional: it is looked up by id and skipped
     * when the layout lacks it.
     */
    private View createItemView(ViewGroup parent, int position) {
        ListItemValueSet data = items.get(position);
        View itemView = inflater.inflate(layoutId, parent, false);
        ImageView tipsImage = findChildView(itemView, R.id.custom_list_tips_image);
        ImageView bigImage = findChildView(itemView, R.id.custom_list_big_image);
        if (null != bigImage) {
            String imageUrl = items.get(position).getVerticalListBigImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                bigImage.setVisibility(VISIBLE);
                // The same placeholder drawable is used while loading and on error. With no URL,
                // the placeholder is set directly and visibility is left as the layout declares
                // it.
                Images.with(bigImage).load(imageUrl).transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                        .placeholder(placeholderImages[position % 8])
                        .error(placeholderImages[position % 8]).into(bigImage);
            } else {
                bigImage.setImageResource(placeholderImages[position % 8]);
            }
        }

        if (null != tipsImage) {
            String maskUrl = items.get(position).getVerticalListTipsImageUrl();
            if (!TextUtils.isEmpty(maskUrl)) {
                tipsImage.setVisibility(VISIBLE);
                Images.with(tipsImage).load(maskUrl).setScaleType(ImageView.ScaleType.FIT_CENTER).into(tipsImage);
            } else {
                tipsImage.setVisibility(GONE);
            }
        }

        TextView buttonText = findChildView(itemView, R.id.custom_list_btn_text);
        TextView label1 = findChildView(itemView, R.id.custom_list_label_one);
        TextView label2 = findChildView(itemView, R.id.custom_list_label_two);
        TextView indexText = findChildView(itemView, R.id.custom_list_index);
        View maintain = findChildView(itemView, R.id.maintain_cover);

        if (null != buttonText) {
            // An empty button text leaves whatever text the inflated layout already had.
            String erizedText = data.getVerticalListButtonText();
            if (!TextUtils.isEmpty(erizedText)) {
                buttonText.setText(erizedText);
            }
        }

        if (null != label1) {
            String floatText = data.getVerticalListMainLabel();
            // Clearing the background only when text is present keeps the layout's own background
            // for empty labels. An empty main label is left as inflated, not hidden.
            if (!TextUtils.isEmpty(floatText)) {
                label1.setText(floatText);
                label1.setBackgroundResource(0);
            }
        }

        if (null != label2) {
            String floatText2 = data.getVerticalList2ndLabel();
            if (!TextUtils.isEmpty(floatText2)) {
                label2.setVisibility(VISIBLE);
                label2.setText(floatText2);
                label2.setBackgroundResource(0);
            } else {
                label2.setVisibility(GONE);
            }
        }

        // The index is shown 1-based, so position 0 shows "1". The view is hidden when the item
        // does not ask for an index.
        if (null != indexText && data.isShowIndex()) {
            indexText.setVisibility(VISIBLE);
            indexText.setText(String.valueOf(position + 1));
        } else if (null != indexText) {
            indexText.setVisibility(GONE);
        }

        if (null != maintain) {
            maintain.setVisibility(data.isVerticalListMaintain() ? VISIBLE : GONE);
        }

        // The callback's return value is what setItems tags and adds to the container, so it may
        // wrap or replace the inflated row.
        if (afterBindViewEvent != null) {
            return afterBindViewEvent.afterBind(itemView, data);
        } else {
            return itemView;
        }
    }

    /**
     * Rebinds a row that already exists, with the same lookups as createItemView. Because the row
     * may hold an earlier item's state, an empty main label is hidden here, and VISIBLE is set
     * again when text is present. An empty button text still leaves the previous item's text in
     * place.
     */
    private View bindItemView(View itemView, int position) {
        ListItemValueSet data = items.get(position);
        ImageView tipsImage = findChildView(itemView, R.id.custom_list_tips_image);
        ImageView bigImage = findChildView(itemView, R.id.custom_list_big_image);
        if (null != bigImage) {
            String imageUrl = items.get(position).getVerticalListBigImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                bigImage.setVisibility(VISIBLE);
                Images.with(bigImage).load(imageUrl).transformCorner(ImageView.ScaleType.FIT_CENTER, 16)
                        .placeholder(placeholderImages[position % 8])
                        .error(placeholderImages[position % 8]).into(bigImage);
            } else {
                bigImage.setImageResource(placeholderImages[position % 8]);
            }
        }

        if (null != tipsImage) {
            String maskUrl = items.get(position).getVerticalListTipsImageUrl();
            if (!TextUtils.isEmpty(maskUrl)) {
                tipsImage.setVisibility(VISIBLE);
                Images.with(tipsImage).load(maskUrl).setScaleType(ImageView.ScaleType.FIT_CENTER).into(tipsImage);
            } else {
                tipsImage.setVisibility(GONE);
            }
        }
        TextView buttonText = findChildView(itemView, R.id.custom_list_btn_text);
        TextView label1 = findChildView(itemView, R.id.custom_list_label_one);
        TextView label2 = findChildView(itemView, R.id.custom_list_label_two);
        TextView indexText = findChildView(itemView, R.id.custom_list_index);
        View maintain = findChildView(itemView, R.id.maintain_cover);

        if (null != buttonText) {
            String erizedText = data.getVerticalListButtonText();
            if (!TextUtils.isEmpty(erizedText)) {
                buttonText.setText(erizedText);
            }
        }

        if (null != label1) {
            String floatText = data.getVerticalListMainLabel();
            if (!TextUtils.isEmpty(floatText)) {
                label1.setVisibility(VISIBLE);
                label1.setBackgroundResource(0);
                label1.setText(floatText);
            } else {
                label1.setVisibility(GONE);
            }
        }

        if (null != label2) {
            String floatText2 = data.getVerticalList2ndLabel();
            if (!TextUtils.isEmpty(floatText2)) {
                label2.setVisibility(VISIBLE);
                label2.setBackgroundResource(0);
                label2.setText(floatText2);
            } else {
                label2.setVisibility(GONE);
            }
        }

        if (null != indexText && data.isShowIndex()) {
            indexText.setVisibility(VISIBLE);
            indexText.setText(String.valueOf(position + 1));
        } else if (null != indexText) {
            indexText.setVisibility(GONE);
        }
        if (null != maintain) {
            maintain.setVisibility(data.isVerticalListMaintain() ? VISIBLE : GONE);
        }
        if (afterBindViewEvent != null) {
            return afterBindViewEvent.afterBind(itemView, data);
        } else {
            return itemView;
        }
    }

    /**
     * Creates the position's entry if needed, sets its visibility, then pushes the state to the
     * row if it exists.
     */
    public void setDownloadProgressVisable(int position, boolean visable) {
        if (progressValues.get(position) == null) {
            progressValues.put(position, new CustomGameLabelGroup.ProgressValue());
        }
        progressValues.get(position).visible = visable;
        updateProgress(position);
    }

    public void setDownloadViewProgress(int position, int progress) {
        if (progressValues.get(position) == null) {
            progressValues.put(position, new CustomGameLabelGroup.ProgressValue());
        }
        // Progress is floored at 10, so 3 is stored as 10 and 55 as 55. No upper bound is applied.
        progressValues.get(position).progress = Math.max(10, progress);
        updateProgress(position);
    }

    /**
     * Finds the row by its child index in the container, so a position with no row yet is stored
     * but not shown until a later call. The download bar is only looked up once the
     * custom_list_progressbar view is found in that row.
     */
    private void updateProgress(int position) {
        if (itemContainer != null) {
            View curItem = itemContainer.getChildAt(position);
            if (curItem != null) {
                View view = curItem.findViewById(R.id.custom_list_progressbar);
                if (view != null) {
                    view.setVisibility(progressValues.get(position).visible ? VISIBLE : GONE);
                    DownloadingProgressBar downloadView = (DownloadingProgressBar) curItem.findViewById(R.id.download_progress);
                    downloadView.setProgress(progressValues.get(position).progress);
                }
            }
        }
    }

    /**
     * A null list throws on size(). If the new list is longer than the current number of rows
     * (e.g. 3 rows, 5 items), every row is removed and recreated. Otherwise (e.g. 5 rows, 3 items)
     * rows 0 to 2 are rebound and rows 3 and 4 are hidden.
     */
    public void setItems(List<? extends ListItemValueSet> items) {
        this.items = items;
        int count = items.size();
        int viewCount = itemContainer.getChildCount();
        if (count > viewCount) {
            itemContainer.removeAllViews();
            for (int i = 0; i < this.items.size(); i++) {
                View curCard = createItemView(itemContainer, i);
                // The click listener reads the tag when the click happens, not when the listener
                // is created, so rebinding only needs to update the tag for clicks to report the
                // new position.
                curCard.setTag(i);
                curCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(v, (Integer) v.getTag());
                        }
                    }
                });
                itemContainer.addView(curCard);
            }
        } else {
            // Reuse existing item views and hide the surplus ones
            for (int i = 0; i < this.items.size(); i++) {
                // Rows hidden by an earlier, shorter list are made visible again before rebinding.
                View view = itemContainer.getChildAt(i);
                view.setVisibility(VISIBLE);
                View result = bindItemView(view, i);
                // The tag goes on the view returned by bindItemView, which is the row itself
                // unless afterBindViewEvent returns a different view.
                result.setTag(i);
            }
            for (int j = this.items.size(); j < itemContainer.getChildCount(); j++) {
                itemContainer.getChildAt(j).setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the list with placeholder rows. A line count of 0 passes an empty list, which takes
     * the reuse branch and hides every existing row.
     */
    public void setEmpty(int line) {
        List<ListItemValueSet> empty = new ArrayList<>();
        for (int i = 0; i < line; i++) {
            empty.add(new EmptyData());
        }
        setItems(empty);
    }

    /**
     * Returns null for every text and URL and false for both flags, so each row takes its empty
     * branch: a placeholder image, hidden tips image, second label and index, and no maintain
     * cover.
     */
    private class EmptyData implements ListItemValueSet {
        @Override
        public String getVerticalListBigImageUrl() {
            return null;
        }

        @Override
        public String getVerticalListTipsImageUrl() {
            return null;
        }

        @Override
        public boolean isShowIndex() {
            return false;
        }

        @Override
        public String getVerticalListButtonText() {
            return null;
        }

        @Override
        public String getVerticalListMainLabel() {
            return null;
        }

        @Override
        public String getVerticalList2ndLabel() {
            return null;
        }

        @Override
        public boolean isVerticalListMaintain() {
            return false;
        }
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * caller assigns the result, not inside this method.
     */
    @SuppressWarnings("unchecked")
    <T> T findChildView(View parent, int id) {
        View result = parent.findViewById(id);
        if (null == result) {
            return null;
        }
        return (T) result;
    }

    /**
     * Each string is tested with TextUtils.isEmpty, so null and "" both count as absent.
     */
    public interface ListItemValueSet {
        String getVerticalListBigImageUrl();

        String getVerticalListTipsImageUrl();

        boolean isShowIndex();

        String getVerticalListButtonText();

        String getVerticalListMainLabel();

        String getVerticalList2ndLabel();

        boolean isVerticalListMaintain();
    }

    /**
     * Called last when a row is created or rebound. Its return value becomes the row in setItems,
     * so it must not return null.
     */
    public interface AfterBindViewEvent {
        View afterBind(View view, ListItemValueSet data);
    }
}
