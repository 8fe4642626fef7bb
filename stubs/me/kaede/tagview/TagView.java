// Stand-in for the tag cloud library me.kaede.tagview (not served): a wrapping row of tags with click and single-check support.
package me.kaede.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out left to right, wrapping to a new line when a row is full. Each tag is a
 * TextView drawn from the tag's colours. With checkable on, a click checks that tag (only one at
 * a time).
 */
public class TagView extends ViewGroup {
    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private boolean checkable;
    private int checkedIndex = -1;
    private int spacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = Utils.dipToPx(context, 5);
    }

    public void setTags(List<? extends Tag> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
        checkedIndex = -1;
        rebuild();
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        rebuild();
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void removeAllTags() {
        tags.clear();
        checkedIndex = -1;
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /** Checks the tag at index (when checkable); an index out of range clears the check. */
    public void checkTag(int index) {
        checkedIndex = index >= 0 && index < tags.size() ? index : -1;
        rebuild();
    }

    /** The checked tag, or null. */
    public Tag getCheckedTag() {
        return checkedIndex >= 0 && checkedIndex < tags.size() ? tags.get(checkedIndex) : null;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            final int position = i;
            boolean checked = checkable && i == checkedIndex;
            // The press colours, deletable tags and the delete icon are not drawn here; the
            // library shows the pressed state and a delete mark on deletable tags.
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
            view.setTextColor(checked ? tag.tagTextColorChecked : tag.tagTextColor);
            if (tag.background != null) {
                view.setBackgroundDrawable(tag.background);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(checked ? tag.layoutColorChecked : tag.layoutColor);
                drawable.setCornerRadius(tag.radius);
                drawable.setStroke((int) tag.layoutBorderSize, tag.layoutBorderColor);
                view.setBackgroundDrawable(drawable);
            }
            int pad = Utils.dipToPx(getContext(), 6);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkable) {
                        checkTag(position);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, usedWidth + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
