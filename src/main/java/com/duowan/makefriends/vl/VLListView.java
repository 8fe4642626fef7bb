/*
 * Shows a list of typed rows with optional pull-to-refresh areas above and below. Callers add
 * Items (view-type class, data, param) through the data methods, then call dataCommit or
 * notifyDataSetChanged; the inner Adapter creates one VLListViewType instance per class and asks
 * it to build or update each row, recording which class built each view so a recycled view of
 * another type is rebuilt. Touches on the inner ListView go through onListTouch, which resizes the
 * header or footer container via pull while the list sits at its top or bottom; release on lift
 * picks between refreshing and closing.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The list of the older screens: a ListView whose rows are typed data items. Each item names the
 * VLListViewType that makes and updates its row. An optional header and footer follow the finger
 * when the list is pulled past its top or bottom; released far enough they enter the refreshing
 * state (3) until their reset(). States: 0 idle, 1 pulled, 2 pulled far enough, 3 refreshing.
 */
public class VLListView extends FrameLayout {

    /** Makes (onViewCreate) and fills (onViewUpdate) the rows of one kind of data. */
    public interface VLListViewType<T> {
        /**
         * Called only when no recycled view built by the same type class is at hand; the returned
         * view then goes through onViewUpdate in the same getView.
         */
        View onViewCreate(VLListView listView, int position, LayoutInflater inflater, T data, Object param);

        /**
         * Called for every shown row, new or recycled, so all per-row content must be set here.
         */
        void onViewUpdate(VLListView listView, int position, View view, T data, Object param);
    }

    /** Pull area shown above (header) or below (footer) the rows. */
    abstract static class VLListPullArea {
        protected VLListView mListView;
        LinearLayout mContainer;
        /**
         * Changed only through setState, so onStateChanged sees every transition.
         */
        int mState;
        /** The area's own view (what onCreate put in the container) and its height as last fitted. */
        protected View mContent;
        protected int mContentHeight;

        public abstract void onCreate(LayoutInflater inflater, ViewGroup parent);

        public void onStateChanged(int oldState, int newState) {
        }

        /** How far (px) the area is pulled open. */
        public void onPushHeight(int pushHeight) {
        }

        /**
         * Negative heights are clamped to 0, so a collapsed area takes no space.
         */
        protected void setContainerHeight(int height) {
            ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
            lp.height = Math.max(height, 0);
            mContainer.setLayoutParams(lp);
        }

        /**
         * The height the area needs fully open: the laid-out height of its first child or, before
         * layout, that child measured at most the list's width. Zero when onCreate added nothing,
         * so then any positive pull reaches state 2.
         */
        int contentHeight() {
            if (mContainer.getChildCount() == 0) {
                return 0;
            }
            View content = mContainer.getChildAt(0);
            if (content.getHeight() > 0) {
                return content.getHeight();
            }
            content.measure(MeasureSpec.makeMeasureSpec(mListView.getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return content.getMeasuredHeight();
        }

        /**
         * Setting the same state again does not call onStateChanged.
         */
        void setState(int state) {
            if (mState != state) {
                int old = mState;
                mState = state;
                onStateChanged(old, state);
            }
        }

        public int getState() {
            return mState;
        }

        /** Ends a refresh: the area closes and returns to state 0. */
        public void reset() {
            setState(0);
            setContainerHeight(0);
        }

        /**
         * The container starts at height 0, so the area is hidden until pulled; onCreate must add
         * the area's view as the container's first child, which becomes mContent and is what
         * contentHeight measures.
         */
        void attach(VLListView listView) {
            mListView = listView;
            mContainer = new LinearLayout(listView.getContext());
            mContainer.setOrientation(LinearLayout.VERTICAL);
            mContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            onCreate(LayoutInflater.from(listView.getContext()), mContainer);
            mContent = mContainer.getChildCount() > 0 ? mContainer.getChildAt(0) : null;
        }

        /** Hides the area for good (e.g. nothing more to load): it no longer shows when pulled. */
        public void hide() {
            // Before attach there is no container, and this does nothing.
            if (mContainer != null) {
                setVisible(false);
            }
        }

        /**
         * A GONE container also makes pullable false, so touches no longer open the area.
         */
        void setVisible(boolean visible) {
            mContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract static class VLListHeader extends VLListPullArea {
        /** Told when the user moves the list (e.g. to hide an input panel). */
        public interface AddScrollEvent {
            void onListViewScroll();
        }

        private AddScrollEvent mAddScrollEvent;

        public void setAddScrollEvent(AddScrollEvent event) {
            mAddScrollEvent = event;
        }

        /**
         * Called on every move event while touching the list, whether or not the list actually
         * scrolls.
         */
        void onListViewScroll() {
            if (mAddScrollEvent != null) {
                mAddScrollEvent.onListViewScroll();
            }
        }
    }

    public abstract static class VLListFooter extends VLListPullArea {
    }

    /**
     * One row: its view type class, its data, and a param that stays null for rows added without
     * one.
     */
    private static final class Item {
        final Class<? extends VLListViewType> type;
        Object data;
        /** Handed to the row's onViewCreate/onViewUpdate as their param. */
        Object param;

        Item(Class<? extends VLListViewType> type, Object data) {
            this.type = type;
            this.data = data;
        }

        Item(Class<? extends VLListViewType> type, Object data, Object param) {
            this(type, data);
            this.param = param;
        }
    }

    private final ListView mListView;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * Registered classes in first-registration order; a class's index here is its adapter view
     * type.
     */
    private final List<Class<? extends VLListViewType>> mTypes = new ArrayList<>();
    /**
     * One shared instance per type class, made on first use.
     */
    private final Map<Class<? extends VLListViewType>, VLListViewType> mTypeInstances = new HashMap<>();
    /**
     * Which type class built each row view; weak keys let views dropped by the ListView leave the
     * map.
     */
    private final Map<View, Class<? extends VLListViewType>> mRowTypes = new WeakHashMap<>();
    private final Adapter mAdapter = new Adapter();
    /**
     * The type count the current adapter was set up with; classes registered later get
     * IGNORE_ITEM_VIEW_TYPE until the adapter is set again.
     */
    private int mAdapterTypeCount;
    private VLListHeader mHeader;
    private VLListFooter mFooter;
    /**
     * Y of the previous touch event, -1 between gestures.
     */
    private float mLastY = -1;

    public VLListView(Context context) {
        this(context, null);
    }

    public VLListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VLListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Touches reach onListTouch first; returning true there keeps the ListView from scrolling
        // on that event.
        mListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onListTouch(event);
            }
        });
    }

    /** The look most lists share: no dividers and no selector or cache colour. */
    public static void setCommonListView(VLListView listView) {
        ListView lv = listView.listView();
        lv.setDivider(null);
        lv.setDividerHeight(0);
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setVerticalScrollBarEnabled(false);
    }

    public static VLListView generateCommonListView(Context context) {
        VLListView listView = new VLListView(context);
        setCommonListView(listView);
        return listView;
    }

    public ListView listView() {
        return mListView;
    }

    // ---------- types and data ----------

    public void registerType(Class<? extends VLListViewType> type) {
        // Registering a class twice is ignored, so its view type index stays fixed.
        if (!mTypes.contains(type)) {
            mTypes.add(type);
        }
    }

    /**
     * The class needs a public no-argument constructor, or the first getView for it fails with a
     * RuntimeException.
     */
    private VLListViewType typeInstance(Class<? extends VLListViewType> type) {
        VLListViewType instance = mTypeInstances.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create list view type " + type.getName(), e);
            }
            mTypeInstances.put(type, instance);
        }
        return instance;
    }

    public void dataAddTail(Class<? extends VLListViewType> type, Object data) {
        registerType(type);
        mItems.add(new Item(type, data));
    }

    public void datasAddTail(Class<? extends VLListViewType> type, List<?> datas) {
        datasAddTail(type, datas, null);
    }

    /** Adds a row with a param that its view type gets with the data. */
    public void dataAddTail(Class<? extends VLListViewType> type, Object data, Object param) {
        registerType(type);
        mItems.add(new Item(type, data, param));
    }

    public void datasAddTail(Class<? extends VLListViewType> type, List<?> datas, Object param) {
        registerType(type);
        if (datas != null) {
            for (Object data : datas) {
                mItems.add(new Item(type, data, param));
            }
        }
    }

    public void dataInsertAtPos(int pos, Class<? extends VLListViewType> type, Object data) {
        registerType(type);
        // pos is clamped to 0..size: with 4 rows, pos 10 appends as the fifth row and -1 inserts
        // at the front.
        mItems.add(Math.max(0, Math.min(pos, mItems.size())), new Item(type, data));
    }

    public void updateDataItemOfIndex(Class<? extends VLListViewType> type, int index, Object data) {
        if (index >= 0 && index < mItems.size()) {
            registerType(type);
            // Out-of-range indexes are ignored; the replaced row's param is not kept.
            mItems.set(index, new Item(type, data));
        }
    }

    public void removeDataItem(Class<? extends VLListViewType> type, Object data) {
        for (int i = 0; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            // Matches type and data by identity and removes only the first match.
            if (item.type == type && item.data == data) {
                mItems.remove(i);
                return;
            }
        }
    }

    public void removeDataItemOfIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }
    }

    /** Keeps only the rows from start (inclusive) to end (exclusive); e.g. (30, count) drops the first 30. */
    public void cutDataItems(int start, int end) {
        // With 50 rows, (30, 50) keeps rows 30 to 49; (60, 80) gives from 60 >= to 50 and clears
        // everything; a negative start counts from 0.
        int from = Math.max(0, start);
        int to = Math.min(end, mItems.size());
        if (from >= to) {
            mItems.clear();
            return;
        }
        // Copied before clearing, since subList is a view of mItems.
        List<Item> kept = new ArrayList<>(mItems.subList(from, to));
        mItems.clear();
        mItems.addAll(kept);
    }

    public void dataClear() {
        mItems.clear();
    }

    public int getDataCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    /** The data of every row, in order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getAllDatas() {
        List<T> result = new ArrayList<>(mItems.size());
        for (Item item : mItems) {
            result.add((T) item.data);
        }
        return result;
    }

    /** The data of the rows of exactly this type. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getAllData(Class<? extends VLListViewType> type) {
        List<T> result = new ArrayList<>();
        for (Item item : mItems) {
            if (item.type == type) {
                result.add((T) item.data);
            }
        }
        return result;
    }

    /** The data of the rows whose type is this type or extends it. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getAllDataBySuper(Class<? extends VLListViewType> type) {
        List<T> result = new ArrayList<>();
        for (Item item : mItems) {
            // Rows made by a subclass of type are included too, unlike getAllData.
            if (type.isAssignableFrom(item.type)) {
                result.add((T) item.data);
            }
        }
        return result;
    }

    /**
     * Shows the data as it now stands. scrollMode 0 scrolls to the first row, 1 to the last row,
     * 2 keeps the position.
     */
    public void dataCommit(int scrollMode) {
        // Mode 2 and any other value only refresh, and the ListView keeps its position.
        notifyDataSetChanged();
        if (scrollMode == 0) {
            mListView.setSelection(0);
        } else if (scrollMode == 1) {
            // getCount includes header and footer views, so mode 1 selects the footer when one is
            // set.
            int count = mListView.getCount();
            if (count > 0) {
                mListView.setSelection(count - 1);
            }
        }
    }

    public void notifyDataSetChanged() {
        // At least 1, since ListView needs a positive view type count.
        int typeCount = Math.max(1, mTypes.size());
        if (mListView.getAdapter() == null || typeCount > mAdapterTypeCount) {
            // ListView reads the type count once per adapter, so a new type sets it again.
            int first = mListView.getFirstVisiblePosition();
            // Setting the adapter resets the scroll, so the first visible position and its top
            // offset are saved and restored around it.
            View top = mListView.getChildAt(0);
            int offset = top == null ? 0 : top.getTop();
            mAdapterTypeCount = typeCount;
            mListView.setAdapter(mAdapter);
            mListView.setSelectionFromTop(first, offset);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChangedDelay() {
        // Posted to this view's queue, so it runs after the current event or layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void scrollToPosition(int position) {
        mListView.setSelection(position);
    }

    public void scrollToFirst() {
        mListView.setSelection(0);
    }

    /** Shows the last row now. */
    public void scrollToEnd() {
        int count = mListView.getCount();
        if (count > 0) {
            mListView.setSelection(count - 1);
        }
    }

    /** Shows the last row after the pending layout (rows just added are counted). */
    public void scrollToBottom() {
        // Posted to the inner ListView so the count read in scrollToEnd includes rows from the
        // latest data change.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                scrollToEnd();
            }
        });
    }

    /** Whether the last row is fully shown. */
    public boolean hasScrollToEnd() {
        // Also true for an empty list.
        return atBottom();
    }

    // ---------- header and footer ----------

    public void setListHeader(VLListHeader header) {
        if (mHeader != null) {
            // The old area's container leaves the list before the new one is attached.
            mListView.removeHeaderView(mHeader.mContainer);
        }
        mHeader = header;
        if (header != null) {
            header.attach(this);
            // Added non-selectable; the header container is adapter position 0, which atTop tests.
            mListView.addHeaderView(header.mContainer, null, false);
        }
    }

    public VLListHeader getListHeader() {
        return mHeader;
    }

    public void setListFooter(VLListFooter footer) {
        if (mFooter != null) {
            mListView.removeFooterView(mFooter.mContainer);
        }
        mFooter = footer;
        if (footer != null) {
            footer.attach(this);
            mListView.addFooterView(footer.mContainer, null, false);
        }
    }

    public VLListFooter getListFooter() {
        return mFooter;
    }

    public void showHead() {
        if (mHeader != null) {
            mHeader.setVisible(true);
        }
    }

    public void hideHead() {
        if (mHeader != null) {
            mHeader.setVisible(false);
        }
    }

    public void showFoot() {
        if (mFooter != null) {
            mFooter.setVisible(true);
        }
    }

    public void hideFoot() {
        if (mFooter != null) {
            mFooter.setVisible(false);
        }
    }

    public void hideFooter() {
        hideFoot();
    }

    private boolean atTop() {
        // At the top when position 0 (the header container when set) is shown with its top not
        // above the padding; an empty list counts as at the top.
        if (mListView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = mListView.getChildAt(0);
        return first == null || first.getTop() >= mListView.getPaddingTop();
    }

    private boolean atBottom() {
        // An empty list is at the bottom; otherwise the last position must be shown with its
        // bottom inside the padding.
        int count = mListView.getCount();
        if (count == 0) {
            return true;
        }
        if (mListView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = mListView.getChildAt(mListView.getChildCount() - 1);
        return last == null || last.getBottom() <= mListView.getHeight() - mListView.getPaddingBottom();
    }

    private static boolean pullable(VLListPullArea area) {
        // A refreshing area (state 3) ignores pulls until its reset().
        return area != null && area.mContainer.getVisibility() == View.VISIBLE && area.mState != 3;
    }

    /** Opens the header or footer while the list is pulled past its ends; half the finger's travel. */
    private boolean onListTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                // A move with no recorded down starts tracking here, so its dy is 0.
                if (mLastY < 0) {
                    mLastY = event.getY();
                }
                if (mHeader != null) {
                    mHeader.onListViewScroll();
                }
                // Halved: a 40px finger move changes the area by 20px.
                float dy = (event.getY() - mLastY) / 2;
                mLastY = event.getY();
                // A downward pull at the top opens the header; once open, upward moves shrink it
                // through the same path.
                if (pullable(mHeader) && atTop() && (dy > 0 || mHeader.mState != 0)) {
                    return pull(mHeader, dy);
                }
                if (pullable(mFooter) && atBottom() && (dy < 0 || mFooter.mState != 0)) {
                    // Negated because pulling up (negative dy) opens the footer.
                    boolean consumed = pull(mFooter, -dy);
                    // Keeps the list pinned to its last position while the footer grows under it.
                    mListView.setSelection(mListView.getCount() - 1);
                    return consumed;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both areas are released; release skips null, closed and refreshing ones.
                mLastY = -1;
                release(mHeader);
                release(mFooter);
                return false;
            default:
                return false;
        }
    }

    private boolean pull(VLListPullArea area, float delta) {
        // Current container height plus delta, e.g. 60 + 20 = 80; the cast drops the fraction.
        int height = (int) (area.mContainer.getHeight() + delta);
        // Shrunk to nothing, the area returns to state 0 and the move goes back to the ListView.
        if (height <= 0) {
            area.reset();
            return false;
        }
        area.setContainerHeight(height);
        area.onPushHeight(height);
        // State 2 once the container is at least as tall as its content, e.g. 80 against 72; below
        // that, state 1.
        area.setState(height >= area.contentHeight() ? 2 : 1);
        return true;
    }

    private void release(VLListPullArea area) {
        if (area == null || area.mState == 0 || area.mState == 3) {
            return;
        }
        if (area.mState == 2) {
            // Released far enough, it snaps to exactly the content height and starts refreshing
            // until reset().
            area.setContainerHeight(area.contentHeight());
            area.setState(3);
        } else {
            // Released short of state 2, it closes.
            area.reset();
        }
    }

    // ---------- adapter ----------

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position).data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Uses the count fixed when the adapter was set, not the current type list.
            return Math.max(1, mAdapterTypeCount);
        }

        @Override
        public int getItemViewType(int position) {
            int index = mTypes.indexOf(mItems.get(position).type);
            // Classes registered after the adapter was set have an index past that count, so their
            // rows are not recycled.
            return index < mAdapterTypeCount ? index : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = mItems.get(position);
            VLListViewType type = typeInstance(item.type);
            View view = convertView;
            // A recycled view is reused only when the same type class built it; otherwise a new
            // one is created.
            if (view == null || mRowTypes.get(view) != item.type) {
                view = type.onViewCreate(VLListView.this, position, LayoutInflater.from(getContext()), item.data, item.param);
                mRowTypes.put(view, item.type);
            }
            type.onViewUpdate(VLListView.this, position, view, item.data, item.param);
            return view;
        }
    }
}
