/*
 * Lays out every item of a ListAdapter at once, with no scrolling or recycling. setAdapter
 * registers a DataSetObserver, and every change or invalidation rebuilds all children from
 * adapter.getView. An optional spacing inserts a Space between items. Each rebuild passes a null
 * convertView, so fresh item views are made every time.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;

import com.duowan.makefriends.R;

public class TagLinearLayout extends LinearLayout {
    private ListAdapter mAdapter;
    /**
     * One observer object is reused across adapters: it is unregistered from the old adapter and
     * registered with the new one.
     */
    private DataSetObserver mObserver;

    /**
     * Pixel gap between items. It comes from the styleable's first attribute when the view is
     * built from XML, and is 0 otherwise or when the attribute is unset.
     */
    private int mItemSpacing = 0;

    public TagLinearLayout(Context context) {
        super(context);
    }

    public TagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagLinearLayout);
        mItemSpacing = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    /**
     * Triggers a full rebuild so the new gap takes effect at once.
     */
    public void setItemSpacing(int spacing) {
        mItemSpacing = spacing;
        onDataSetChanged();
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();

        // detach from the previous adapter before switching
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            if (mObserver == null) {
                mObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        onDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        onDataSetChanged();
                    }
                };
            }
            mAdapter.registerDataSetObserver(mObserver);
        }
        onDataSetChanged();
    }

    /**
     * With 3 items and spacing 8, the children are item0, space, item1, space, item2, five views
     * in all. Each Space gets a width of mItemSpacing and a height of 1, so the gap it opens runs
     * along a horizontal layout.
     */
    private void onDataSetChanged() {
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (i > 0 && mItemSpacing > 0) {
                    View spaceView = new Space(getContext());
                    addView(spaceView, mItemSpacing, 1);
                }
                // The null convertView means the adapter must create a new view on each call.
                addView(mAdapter.getView(i, null, this));
            }
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }
}
