/*
 * Groups three item types for PersonRecordGameRecyclerAdapter: a recently played game, an empty
 * placeholder, and a more entry. Each type returns its own holder's layout id from getItemViewId,
 * so one list can mix all three kinds of row.
 */
package com.duowan.makefriends.personaldata.bean;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.personaldata.ui.adapter.PersonRecordGameRecyclerAdapter;

public class RecentlyGameData {

    public static class RecentlyGameItem implements BaseAdapterData {
        /**
         * Public fields with no constructor. Each starts as null or 0 until the caller fills it.
         */
        public String gameId;
        public String gameName;
        public String gameIcon;
        public int playTimes;
        public int level;

        @Override
        public int getItemViewId() {
            return PersonRecordGameRecyclerAdapter.RecentlyGameHolder.layoutId;
        }
    }

    public static class EmptyItem implements BaseAdapterData {
        @Override
        public int getItemViewId() {
            return PersonRecordGameRecyclerAdapter.EmptyViewHolder.layoutId;
        }
    }

    public static class MoreItem implements BaseAdapterData {
        @Override
        public int getItemViewId() {
            return PersonRecordGameRecyclerAdapter.MoreInfoViewHolder.layoutId;
        }
    }
}
