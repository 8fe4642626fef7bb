/*
 * Adapter row for the get-and-send list holding a user id, profile fields, a send status and
 * timing values; each constructor fills a different subset and leaves the other fields at Java
 * defaults.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class GetReSendCoin implements BaseAdapterData {
    public long uid;
    public String portrait;
    public String nickName;
    public int sendStatus;
    public long addTime;
    public int continueSendDays;

    public GetReSendCoin(long uid, String portrait, String nickName, int sendStatus, long addTime) {
        this.uid = uid;
        this.portrait = portrait;
        this.nickName = nickName;
        this.sendStatus = sendStatus;
        this.addTime = addTime;
    }

    /**
     * Leaves portrait and nickName null and addTime 0, so display code should read the name
     * through getNickName.
     */
    public GetReSendCoin(long uid, int continueSendDays, int sendStatus) {
        this.uid = uid;
        this.continueSendDays = continueSendDays;
        this.sendStatus = sendStatus;
    }
    public GetReSendCoin(){}

    /**
     * Returns an empty string instead of null, for example for rows made by the id-and-days
     * constructor.
     */
    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_get_and_send_item;
    }
}
