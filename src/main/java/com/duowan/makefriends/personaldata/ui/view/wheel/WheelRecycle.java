/*
 * Pools item views taken out of a wheel's layout so they can be reused. recycleItems removes
 * children whose adapter index falls outside the range and files each one through recycleView.
 * Views for positions outside the adapter on a non-cyclic wheel go to the scrap pool, and all
 * others go to the recycled pool. Both pools are created lazily and polled from the head.
 */
package com.duowan.makefriends.personaldata.ui.view.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycle {
    private WheelView wheelView;

    private List<View> scrapViews;
    private List<View> recycledViews;

    public WheelRecycle(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * index tracks the adapter position of child i. After a removal i stays put, because the next
     * child shifts into that slot, and only removals at slot 0 advance firstItem. With firstItem
     * 5, children 5–9 and range 7–8, it removes 5 and 6, keeps 7 and 8, removes 9, and returns 7.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range){
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();){
            if (!range.contains(index)){
            	recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) { 
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }
    
    public View getRecycledView() {
        return pollView(recycledViews);
    }
    
    public View getScrapView() {
        return pollView(scrapViews);
    }
    
    public void clearAll(){
        if (recycledViews != null){
        	recycledViews.clear();
        }
        if (scrapViews != null){
        	scrapViews.clear();
        }
    }

    /**
     * Creates the list on first use. Callers must store the returned reference.
     */
    private List<View> addToList(View view, List<View> list){
        if (list == null){
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }

    private void recycleView(View view, int index){
        int count = wheelView.getViewAdapter().getItemsCount();
        
        // Out-of-adapter positions are scrap only on a non-cyclic wheel. On a cyclic wheel every
        // position maps onto an item.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
        	// scrap views are all views data of which is not in the view adapter
        	scrapViews = addToList(view, scrapViews);
        } else {
	        while (index < 0){
	            index = count + index;
	        }
	        index %= count;
	        
        	recycledViews = addToList(view, recycledViews);
        }
    }

    /**
     * Returns null when the pool was never created or is empty.
     */
    private View pollView(List<View> list){
        View view = null;
        if (list != null && list.size() > 0){
            view = list.get(0);
            list.remove(0);
        }
        return view;
    }
}
