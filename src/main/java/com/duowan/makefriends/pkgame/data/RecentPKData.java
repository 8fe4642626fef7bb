/*
 * List row for a recent PK opponent that wraps a PK record together with the opponent's base info,
 * an online flag and a new-message flag. Its uid and PK time come from the record.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class RecentPKData implements BaseAdapterData {

    public boolean onLine;

    public PKRecord pkRecord;

    public boolean hasNewMsg = false;

    public Types.SPersonBaseInfo baseInfo;

    private RecentPKData() {

    }

    /**
     * The only way to create one. It fills just the record, so baseInfo stays null and both flags
     * stay false until a caller sets them.
     */
    public static RecentPKData emptyData(PKRecord pkRecord) {
        RecentPKData data = new RecentPKData();
        data.pkRecord = pkRecord;
        return data;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_friend_pk_record;
    }

    public long getUid() {
        // Both getters return 0 when there is no record.
        return pkRecord != null ? pkRecord.getFriendUid() : 0;
    }

    public long getPKTime() {
        return pkRecord == null ? 0 : pkRecord.getPlayTime();
    }
}
