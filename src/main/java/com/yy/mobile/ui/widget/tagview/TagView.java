/*
 * Shows a list of Tag objects as rounded, pressable chips that wrap into rows inside a
 * RelativeLayout. Every change to the list rebuilds all child views in drawTags. drawTags
 * estimates each chip's width from its text, paddings, icon and delete mark, then places the chip
 * either to the right of the previous one or below to start a new row. Nothing is drawn until the
 * first global layout pass sets mInitialized, so tags added earlier appear only then. Click and
 * delete listeners receive the tag together with its index in the list.
 */
package com.yy.mobile.ui.widget.tagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TagView extends RelativeLayout {

    /**
     * All child views are rebuilt from this list.
     */
    private List<Tag> mTags = new ArrayList<Tag>();
    private LayoutInflater mInflater;
    private OnTagClickListener mClickListener;
    private OnTagDeleteListener mDeleteListener;
    /**
     * Row width in px used for wrapping. It starts as screen width minus 20dp (for example 1080 −
     * 60 = 1020 at density 3), and onSizeChanged later replaces it with the view's own width.
     */
    private int mWidth;
    private ViewTreeObserver mViewTreeObserber;
    /**
     * Gate set once by the first layout pass; drawTags does nothing while it is false.
     */
    private boolean mInitialized = false;

    /**
     * All spacing fields hold px values.
     */
    int lineMargin;
    int tagMargin;
    int textPaddingLeft;
    int textPaddingTop;
    int textPaddingRight;
    int texPaddingBottom;


    public TagView(Context context) {
        super(context, null);
        initialize(context, null, 0);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    /**
     * 初始化TAG View
     * <br>设置两侧的padding
     * <br>获取屏幕的宽度
     * <br>加载属性
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        mWidth = ScreenUtil.getScreenWidth(context) - Utils.dipToPx(context, 20);
        Logger.debug("[dev-sample]", "屏幕宽度 mWidth=" + mWidth);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewTreeObserber = this.getViewTreeObserver();
        // The listener stays registered and fires on every layout pass, but draws only the first
        // time.
        mViewTreeObserber.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagView, defStyleAttr, defStyleAttr);
        // Both margins default to 5dp when the XML attribute is missing.
        lineMargin = (int)array.getDimension(R.styleable.TagView_lineMargin, Utils.dipToPx(getContext(), 5));
        tagMargin = (int)array.getDimension(R.styleable.TagView_tagMargin, Utils.dipToPx(getContext(), 5));

        // Left and right text padding come from a dimen resource, not from XML attributes.
        textPaddingLeft = (int) getContext().getResources().getDimension(R.dimen.search_text_padding);
        textPaddingRight = (int) getContext().getResources().getDimension(R.dimen.search_text_padding);

        textPaddingTop = (int)array.getDimension(R.styleable.TagView_textPaddingTop, Utils.dipToPx(getContext(), 5));
        texPaddingBottom = (int)array.getDimension(R.styleable.TagView_textPaddingBottom, Utils.dipToPx(getContext(), 5));
        array.recycle();

        // Returns at once because mInitialized is still false; the first real draw comes from the
        // layout listener.
        drawTags();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only stores the width; chips are re-laid out with it on the next drawTags.
        mWidth = width;
    }

    /**
     * When tag changed, the method must call to re-draw
     */
    @SuppressLint("InflateParams")  
    private void drawTags() {
        if (!mInitialized) {
            return;
        }

        // Reset all
        removeAllViews();

        //控制位置的变量
        float lineWidth = getPaddingLeft() + getPaddingRight();  //已使用的宽度
        // lineId serves both as the view id and as the 1-based list index, so position equals
        // lineId − 1.
        int lineId = 1;         //View的ID,用于TAG的定位
        // preLineId is the view a new row is placed below; offsetId is the first chip of the
        // current row, which later chips align their tops with.
        int preLineId = 1;      //上一行的ID（最开始代表第一行）
        int offsetId = 1;       //当前行首个TAG的ID，用于顶部对齐
        Tag preTag = null;

        //遍历所有标签
        for (final Tag tag : mTags) {
            final int position = lineId - 1;
            View tagLayout = mInflater.inflate(R.layout.item_tagview, null);
            tagLayout.setId(lineId);
            tagLayout.setBackgroundDrawable(getSelector(tag));

            TextView tagView = (TextView) tagLayout.findViewById(R.id.tv_tag_item_contain);
            tagView.setText(tag.text);
            tagView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom);
            tagView.setTextColor(tag.tagTextColor);
            // Only the first flag that is set picks the icon. Event and hot also override the text
            // color set above. Every icon is 15dp square with a 5dp gap.
            if (tag.isShowEvent) {
                tagView.setTextColor(Color.parseColor("#ff8900"));
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_event);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowHot) {
                tagView.setTextColor(Color.parseColor("#f95b4f"));
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_hot);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowShenqu) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_shenqu);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowDuanpai) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_duanpai);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowMobileLive) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_living);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowBackyard) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_tieba);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            } else if (tag.isShowVoiceChannel) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search_tag_channel);
                drawable.setBounds(0, 0, (int) ScreenUtil.dpToPx(15f, getContext()), (int) ScreenUtil.dpToPx(15f, getContext()));
                tagView.setCompoundDrawables(drawable,null,null,null);
                tagView.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(5f, getContext()));
            }


            tagLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onTagClick(tag, position);
                    }
                }
            });

            float tagWidth;
            float textWidth;//测量出来的无padding值

            // Width is estimated, not measured from layout. Example: 100px of text plus 30px
            // padding on each side gives 160px; any icon adds 20dp (60px at density 3), so 220px.
            textWidth = tagView.getPaint().measureText(tag.text);
            tagWidth = textWidth + textPaddingLeft + textPaddingRight;
            if (tag.isShowEvent) {
                tagWidth += ScreenUtil.dpToPx(20f,getContext());
            } else if (tag.isShowHot || tag.isShowShenqu || tag.isShowDuanpai || tag.isShowMobileLive
                    || tag.isShowBackyard || tag.isShowVoiceChannel) {
                tagWidth += ScreenUtil.dpToPx(20f,getContext());
            }
            Logger.debug("[dev-sample]","TAG:" + tag.text + "TAG WIDTH:"+ tagWidth + " text:" + textWidth + " padding:"+ textPaddingLeft);

            TextView deleteView = (TextView) tagLayout.findViewById(R.id.tv_tag_item_delete);

            if (tag.isDeletable) {
                deleteView.setVisibility(VISIBLE);
                deleteView.setText(tag.deleteIcon);
                deleteView.setPadding(0, textPaddingTop, textPaddingRight, texPaddingBottom);
                deleteView.setTextColor(tag.deleteIndicatorColor);
                deleteView.setTextSize(tag.deleteIndicatorSize);
                deleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove redraws before the listener runs; position is the index the tag
                        // had when the chips were drawn.
                        remove(position);
                        if (mDeleteListener != null) {
                            mDeleteListener.onTagDeleted(tag, position);
                        }
                    }
                });

                // The delete mark adds its text width plus both horizontal text paddings to the
                // estimate.
                float deleteW = deleteView.getPaint().measureText(tag.deleteIcon) + textPaddingLeft + textPaddingRight;
                tagWidth += deleteW;
            } else {
                deleteView.setVisibility(GONE);
            }

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The bottom margin is the gap between rows.
            layoutParams.bottomMargin = lineMargin;//上下view之间的距离

            float restWidth = mWidth - lineWidth;//剩余宽度
            // A new row starts when the remaining width is at most tagWidth + tagMargin + the
            // offset dimen. Example: width 1020, used 900, rest 120; a 220px chip wraps.
            if (restWidth <= tagWidth + tagMargin + getContext().getResources().getDimension(R.dimen.search_tag_offset)) {//换行
                Logger.debug("[dev-sample]","need to add in new line");
                layoutParams.addRule(RelativeLayout.BELOW, preLineId);//为新行

                // Resets the used width, and this chip becomes both the row start and the view the
                // next row goes below.
                lineWidth = getPaddingLeft() + getPaddingRight();
                offsetId = lineId;
                preLineId = lineId;
            } else {//不换行
                Logger.debug("[dev-sample]","no need to new lin");
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, offsetId);
                // Chips after the first in a row sit right of the previous id, with tagMargin
                // between them.
                if (lineId != offsetId) {//非同一行首个TAG
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, lineId - 1);
                    layoutParams.leftMargin = tagMargin;//左右TAG之间的距离
                    lineWidth += tagMargin;
                    // A chip with larger text than the previous one becomes the below target, so
                    // the next row clears the taller chip.
                    if (preTag != null && preTag.tagTextSize < tag.tagTextSize) {
                        preLineId = lineId;
                    }
                }
            }
            lineWidth += tagWidth;
            addView(tagLayout, layoutParams);
            // Both lineId and preTag advance for every tag, whether or not it wrapped.
            lineId += 1;
            preTag = tag;
        }
    }

    /**
     * 选定TAGVIEW按下的效果
     */
    private Drawable getSelector(Tag tag) {
        GradientDrawable drawableSelect = new GradientDrawable();//选中
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable drawableUnSelect = new GradientDrawable();//未选中
        drawableUnSelect.setColor(tag.layoutColor);
        drawableUnSelect.setCornerRadius(tag.radius);
        drawableSelect.setColor(tag.layoutColorPress);
        drawableSelect.setCornerRadius(tag.radius);
        // StateListDrawable uses the first state that matches, so the pressed state must come
        // before the empty catch-all set.
        drawable.addState(new int[] { android.R.attr.state_pressed }, drawableSelect);
        drawable.addState(new int[] {}, drawableUnSelect);
        return drawable;
    }



    /**
     * 添加一个标签
     */
    public void add(Tag tag) {
        // Adding one tag redraws every chip.
        mTags.add(tag);
        drawTags();
    }

    /**
     * 获取所有标签
     */
    public List<Tag> getTags() {
        // Returns the live list; changes made through it show only after the next add or remove.
        return mTags;
    }

    /**
     * 移除一个标签
     *
     * @param position
     *            标签位置
     */
    public void remove(int position) {
        // Redraws all chips; ArrayList.remove throws IndexOutOfBoundsException for a bad position.
        mTags.remove(position);
        drawTags();
    }

    /**
     * 清空所有标签
     */
    public void clearAllTags() {
        mTags.clear();
        // Clears the views directly, without going through drawTags.
        removeAllViews();
    }

    /**
     * 获取lineMargin
     *
     * @return lineMargin
     */
    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * 设置lineMargin
     *
     * @param dip
     *            dp值
     */
    public void setLineMargin(float dip) {
        // This setter and the ones below convert dp to px and do not redraw; new values take
        // effect on the next drawTags.
        lineMargin = Utils.dipToPx(getContext(), dip);
    }

    /**
     * 获取tagMargin
     *
     * @return tagMargin
     */
    public int getTagMargin() {
        return tagMargin;
    }

    /**
     * 设置tagMargin
     *
     * @param dip
     *            dp值
     */
    public void setTagMargin(float dip) {
        tagMargin = Utils.dipToPx(getContext(), dip);
    }

    /**
     * 获取textPaddingLeft
     *
     * @return textPaddingLeft
     */
    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    /**
     * 设置textPaddingLeft
     *
     * @param dip
     *            dp值
     */
    public void setTextPaddingLeft(float dip) {
        textPaddingLeft = Utils.dipToPx(getContext(), dip);
    }

    /**
     * 获取textPaddingRight
     *
     * @return textPaddingRight
     */
    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    /**
     * 设置textPaddingRight
     *
     * @param dip
     *            dp值
     */
    public void setTextPaddingRight(float dip) {
        textPaddingRight = Utils.dipToPx(getContext(), dip);
    }

    /**
     * 获取textPaddingTop
     *
     * @return textPaddingTop
     */
    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    /**
     * 设置textPaddingTop
     *
     * @param dip
     *            dp值
     */
    public void setTextPaddingTop(float dip) {
        textPaddingTop = Utils.dipToPx(getContext(), dip);
    }

    /**
     * 获取texPaddingBottom
     *
     * @return texPaddingBottom
     */
    public int getTexPaddingBottom() {
        return texPaddingBottom;
    }

    /**
     * 设置texPaddingBottom
     *
     * @param dip
     *            dp值
     */
    public void setTexPaddingBottom(float dip) {
        texPaddingBottom = Utils.dipToPx(getContext(), dip);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        // The click listener is read when a chip is clicked, so it can be set before or after tags
        // are added.
        mClickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        // Called after the tag has already been removed and the chips redrawn.
        mDeleteListener = listener;
    }
}
