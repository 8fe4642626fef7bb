package com.duowan.makefriends.xunhuan.roomlist.jakewharton.salvage;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Holds views taken out of a pager, kept per view type and keyed by the position they were shown
 * at, so a page can get back the view it had before.
 */
public class RecycleBin {

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    private int viewTypeCount;
    private SparseArray<View>[] typedViews;
    private SparseArray<View> defaultViews;


    /**
     * Takes the View stored for the given position, or else the last stored View, out of the given map.
     */
    static View pollView(final SparseArray<View> views, final int groupIndex) {
        View v = null;
        final int size = views.size();
        if (size > 0) {
            // An exact position match wins. SparseArray keeps keys sorted, so the fallback below
            // takes the view with the highest position.
            for (int i = 0; i < size; i++) {
                final int key = views.keyAt(i);
                final View value = views.get(key);
                if (key == groupIndex) {
                    v = value;
                    views.remove(key);
                    return v;
                }
            }

            // Example: keys 2, 5 and 7 with groupIndex 4 give the view stored at 7. An empty map
            // returns null.
            v = views.valueAt(size - 1);
            views.remove(views.keyAt(size - 1));
        }
        return v;
    }


    /*** Sets the number of types of Views that can be recycled. This is called internally by the
     * {@link RecyclingPagerAdapter} with the result of {@link RecyclingPagerAdapter#getViewTypeCount()}.*/
    public void setViewTypeCount(final int viewTypeCount) {
        // Must run before addScrapView or getScrapView, because until then the maps are null.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        final SparseArray<View>[] viewTypes = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            viewTypes[i] = new SparseArray<View>();
        }

        this.viewTypeCount = viewTypeCount;
        // Type 0 and the default map are the same object, so with a single type trimScrapViews
        // also trims defaultViews.
        defaultViews = viewTypes[0];
        typedViews = viewTypes;
    }

    /**
     * This method adds the View currently displayed in a particular position in the {@link android.support.v4.view.ViewPager} to a Map of
     * Views where they can be recycled by a later call to {@link android.support.v4.view.PagerAdapter#instantiateItem}.
     *
     * @param scrap      The View to be added. This should be a scrap View which is currently being displayed for the
     *                   given group position, but should not be visible when a new View is needed by the ViewPager.
     * @param groupIndex The position in the group that this View was requested for.
     * @param viewType   The viewType of the scrap View.
     */
    void addScrapView(final View scrap, final int groupIndex, final int viewType) {
        // With one type the viewType argument is ignored. With more, viewType must lie in
        // 0..viewTypeCount-1, because the array index is not range-checked here as it is in
        // getScrapView.
        if (viewTypeCount == 1) {
            // A second view for the same position replaces the first.
            defaultViews.put(groupIndex, scrap);

        } else {
            typedViews[viewType].put(groupIndex, scrap);
        }

        // setAccessibilityDelegate exists from API 14. Clearing it keeps a reused view from
        // carrying the delegate of its previous page.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Get a View from the {@link RecycleBin}.
     *
     * @param groupIndex The position in the group for which a View is needed.
     * @param viewType   The type of View needed.
     * @return A View if one is available for reuse, else null.
     */
    View getScrapView(final int groupIndex, final int viewType) {
        if (viewTypeCount == 1) {
            return pollView(defaultViews, groupIndex);
        } else {
            // An out-of-range type gets null, so the caller builds a new view.
            if (viewType >= 0 && viewType < typedViews.length) {
                return pollView(typedViews[viewType], groupIndex);
            }
            return null;
        }
    }


    /**
     * Move all views remaining in activeViews to scrapViews.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;

        final boolean hasListener = viewTypeCount > 1;
        SparseArray<View> scrapViews = defaultViews;

        // Every slot is emptied (view null, type -1) whether or not its view is kept. Views with a
        // negative type are dropped.
        for (int i = activeViews.length - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichType = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isValidViewType(whichType)) {
                    continue;
                }

                // With a single type every view goes to defaultViews.
                if (hasListener) {
                    scrapViews = typedViews[whichType];
                }

                // Keyed by slot index, which pollView later matches against groupIndex.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapViews();
    }


    /**
     * Trims views hash to maximum of activeView size.
     */
    private void trimScrapViews() {
        // Keeps at most activeViews.length views per type and drops the highest positions first.
        // Example: 5 scraps and 3 active slots remove the two highest keys. With no active slots
        // every scrap is removed.
        final int activeViewSize = activeViews.length;

        final int typeCount = viewTypeCount;

        final SparseArray<View>[] perViewTypes = typedViews;

        for (int i = 0; i < typeCount; ++i) {

            final SparseArray<View> viewSparse = perViewTypes[i];

            final int scrapCount = viewSparse.size();
            int extra = (scrapCount - activeViewSize);

            int iterator = scrapCount - 1;
            while (extra-- > 0) {
                // Removing from the end leaves the lower indices in place, so the decreasing index
                // stays valid.
                viewSparse.remove(viewSparse.keyAt(iterator--));
            }
        }
    }

    /**
     * Only the lower bound is checked here; subclasses may narrow it.
     */
    protected boolean isValidViewType(final int viewType) {
        return viewType >= 0;
    }
}
