/*
 * Shows the showing list of the shared TimeElapseMessageManager and replays each tick's changes as
 * adapter notifications, so add, remove and change animations play. registerUpdates hides the view
 * and subscribes under its hash code; the first update makes it visible again. Items are created
 * and bound by a TimeElapseItemViewFactory set through setItemView, and the view neither consumes
 * nor intercepts touches.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.utils.DisplayUtils;
import com.yy.mobile.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟{@link TimeElapseMessageManager}搭配使用<br/>
 * 调用{@link #registerUpdates()}开始接收时间消逝的view更新,<br/>
 * 调用{@link #unregisterUpdates()}注销view对应数据的更新
 */
public class TimeElapseRecyclerView extends RecyclerView {

    /**
     * 主动设置控件最大显示size
     * 默认=2
     */
    private int maxShowSize = 2;

    private TimeElapseAdapter adapter;

    /**
     * Without a factory, items render as empty placeholder views and binding does nothing.
     */
    private TimeElapseItemViewFactory itemViewFactory;

    /**
     * view的更新监听(用于更新view显示的数据)
     */
    private TimeElapseMessageManager.UpdateListener updateListener = new TimeElapseMessageManager.UpdateListener() {
        @Override
        public void onDataUpdated(List<Integer> delIndex, List<TimeElapseItem> showingData, int newShowSize) {
            LogUtil.info(toString() + ", list:" + hashCode(), "" + (getVisibility() == VISIBLE));
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            // The adapter keeps its own copy of the showing list, so changes to the manager's list
            // reach it only on the next update.
            adapter.setData(showingData);
            if (delIndex.isEmpty() && newShowSize <= 0) {
                /**
                 * 没有删除数据,也没有新增数据,只有展示时间变化过
                 */
                if (getChildCount() == 0) {
                    // No child views means nothing is laid out yet, so a full refresh is needed to
                    // create them.
                    adapter.notifyDataSetChanged();
                } else {
                    // Rebinds visible children in place, matching child i to position i, without
                    // notifying the adapter so no change animation plays each second; only
                    // children whose tag is a TimeElapseViewHolder are rebound, so a factory's
                    // holders must set themselves as their view's tag.
                    for (int i = 0; i < getChildCount() && i < adapter.getItemCount(); i++) {
                        View view = getChildAt(i);
                        if (view.getTag() instanceof TimeElapseViewHolder) {
                            TimeElapseViewHolder viewHolder = (TimeElapseViewHolder) view.getTag();
                            TimeElapseItem item = adapter.getItem(i);
                            viewHolder.bindData(item);

                        }
                    }
                }

            } else if (!delIndex.isEmpty()) {
                /**
                 * 说明有数据被移除,优先更新删除对应的view
                 * 只能逐条通知更新
                 */
                while (!delIndex.isEmpty()) {
                    // Removing from the last index down keeps the smaller indexes valid: with [0,
                    // 2], position 2 goes first, then 0. This also empties the manager's shared
                    // index list.
                    adapter.notifyItemRemoved(delIndex.remove(delIndex.size() - 1));
                }
                /**
                 * 如果有从waitingData移进来的数据,也同步到ui层
                 */
                if (newShowSize > 0) {
                    // Newly shown entries sit at the end, so the range starts at size minus their
                    // count; size 2 with one new entry inserts at position 1.
                    adapter.notifyItemRangeInserted(showingData.size() - newShowSize, newShowSize);
                }

                // Rebinds every row so the remaining times of surviving entries refresh as well.
                adapter.notifyItemRangeChanged(0, showingData.size());
            } else {
                /**
                 * 说明没有数据被移除,但是有新增数据
                 */

                if (newShowSize > 0) {
                    // Reached when nothing was removed but entries were added.
                    adapter.notifyItemRangeInserted(showingData.size() - newShowSize, newShowSize);
                    adapter.notifyItemRangeChanged(0, showingData.size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDataCleared() {

            /**
             * 数据被清空时显示view并强制刷新
             */
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            // The adapter's own copy must be emptied here, since no list is passed with this
            // callback.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    };


    public TimeElapseRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public TimeElapseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeElapseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 这个view最多显示几个item
     * 同时设置到逻辑层
     *
     * @param maxShowSize 支持的最多显示条数，默认为两条
     */
    public void setMaxShowSize(int maxShowSize) {
        this.maxShowSize = maxShowSize;
        // Written to the shared manager as well, so the limit applies to every view registered
        // with it.
        TimeElapseMessageManager.INSTANCE.setMaxShowSize(maxShowSize);
    }

    public void setItemView(TimeElapseItemViewFactory factory) {
        itemViewFactory = factory;
    }

    /**
     * 开始更新view
     */
    public void registerUpdates() {
        /**
         * 防止没有数据的时候的显示问题
         */
        setVisibility(GONE);
        // Keyed by this view's hash code; until unregisterUpdates runs on this same view, the
        // manager holds this listener and, through it, the view.
        TimeElapseMessageManager.INSTANCE.addUpdateListener(this.hashCode(), updateListener);
    }

    /**
     * 停止更新view
     */
    public void unregisterUpdates() {
        setVisibility(GONE);
        TimeElapseMessageManager.INSTANCE.removeUpdateListener(this.hashCode());
    }

    private void initView(Context context) {

        adapter = new TimeElapseAdapter();
        setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Adds a 5dp gap above every item.
                outRect.set(0, DisplayUtils.dip2px(parent.getContext(), 5.0f), 0, 0);
            }
        });

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Half-second add, remove and change animations play for the notifications sent from
        // updateListener.
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        itemAnimator.setChangeDuration(500);
        setItemAnimator(itemAnimator);

    }

    /**
     * View不消费任何触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false from both touch methods means the list never scrolls by touch and events
        // go on to other views.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }


    private class TimeElapseAdapter extends Adapter {

        List<TimeElapseItem> items = new ArrayList<>();

        public TimeElapseAdapter() {
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The cast holds because createHolder only returns TimeElapseViewHolder instances.
            bindHolder((TimeElapseViewHolder) viewHolder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void setData(List<TimeElapseItem> items) {
            // Clears before copying, so a null list leaves the adapter empty.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        public TimeElapseItem getItem(int position) {
            return this.items.get(position);
        }


        /**
         * 优先使用itemViewFactory创建holder,没有时返回空的holder
         */
        public TimeElapseViewHolder createHolder(ViewGroup parent, int viewType) {
            if (itemViewFactory != null) {
                TimeElapseViewHolder createdHolder = itemViewFactory.createViewHolder(parent, viewType);
                if (createdHolder != null) {
                    return createdHolder;
                }
            }
            // A bare View gives RecyclerView a non-null holder when there is no factory or the
            // factory returns null.
            return new EmptyViewHolder(new View(parent.getContext()));
        }

        public void bindHolder(TimeElapseViewHolder holder, int position) {
            if (itemViewFactory != null) {
                itemViewFactory.bindViewHolder(holder, getItem(position), getItemViewType(position));
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getItemViewType(int position) {
            // The view type comes from each item, so one list can mix layouts supplied by the
            // factory.
            return getItem(position).getItemViewType();

        }

    }

    /**
     * Placeholder holder whose bindData does nothing, used when no factory supplies a holder.
     */
    private static class EmptyViewHolder extends TimeElapseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TimeElapseItem item) {

        }
    }

}
