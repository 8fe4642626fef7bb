package com.duowan.makefriends.xunhuan.roomlist.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * PagerAdapter that hands the views of destroyed pages back to getView as convertView, through a
 * RecycleBin.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(final RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount is called from this constructor, before subclass fields are set, so
        // overrides must not depend on them. A result below 1 throws IllegalArgumentException.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views move to scrap before the pager is told that the data changed.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int group) {
        final int viewType = getItemViewType(group);

        final View scrapView;
        // Ignored types never draw from the bin. getView then gets null and must create a view.
        if (viewType != Adapter.IGNORE_ITEM_VIEW_TYPE) {
            scrapView = recycleBin.getScrapView(group, viewType);
        } else {
            scrapView = null;
        }

        final View pagerView = getView(group, scrapView, container);
        // getView must return a view that has no parent, or addView throws.
        container.addView(pagerView);

        // The page object is the view itself, and isViewFromObject relies on this.
        return pagerView;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        // The view is detached before it is stored, so it has no parent when it is reused.
        container.removeView(view);

        // The type comes from the current data for this position, not from the type used when the
        // page was created.
        final int viewType = getItemViewType(position);
        if (viewType != Adapter.IGNORE_ITEM_VIEW_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    /**
     * Inflates or reuses an View for a given group position. If this is a new View, pass the {@link LayoutInflater} to inflate your desired layout resource.
     * If the View is recycled, update the items data, views, etc.
     *
     * @param groupPosition The position of the group for which a View is required.
     * @param convertView   The View to update or null if a View should be inflated.
     * @param parent        The parent View to attach the Views to. Use this when inflating with the {@link LayoutInflater}.
     * @return The updated or inflated View for the {@code groupPosition}.
     */
    public abstract View getView(final int groupPosition, View convertView, ViewGroup parent);

    /**
     * Returns the number of types of Views that will be created by {@link #getView}. Each type
     * represents a set of views that can be converted in {@link #getView}. If the adapter always
     * returns the same type of View for all items, this method should return 1.
     * <p>
     * This method is called once, from the constructor.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Returns {@link Adapter#IGNORE_ITEM_VIEW_TYPE} if the item at the given group position should not be a part of the recycling queue.
     *
     * @param groupPosition The position of the group for which the view type is needed.
     * @return An integer representing the type of View. Two views should share the same type if one can be converted to the other in {@link #getView}.
     * Note: Integers must be in the range 0 to {@link #getViewTypeCount} - 1. {@link Adapter#IGNORE_ITEM_VIEW_TYPE} can
     * also be returned.
     */
    public int getItemViewType(final int groupPosition) {
        return 0;
    }

    /**
     * Each page object is the page's View itself.
     */
    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
}
