/*
 * Carries the switches for the header row of the recommend-group list. They set which parts the
 * holder shows, whether location is available, and which callback to use for location requests.
 * Every setter except setLBS returns this, so callers can chain them when building the row.
 */
package com.yy.mobile.message.addfriend.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.message.IRequestLBSCallback;

public class AddGroupHeaderBean implements BaseAdapterData{

    /**
     * Every section flag starts false, so a header built with no setters shows none of the
     * optional parts.
     */
    private boolean emptyTipEnable = false;
    private boolean searchEnable = false;
    private boolean createTribeEnable = false;
    private boolean addThirdFriendEnable = false;
    private boolean friendListVerticalEnable = false;

    IRequestLBSCallback mLBSCallback;

    /**
     * Starts true, unlike the flags above, so location is treated as available until setLBS says
     * otherwise.
     */
    private boolean mHasLBS = true;

    @Override
    public int getItemViewType() {
        // The layout id doubles as the view type, which pairs this bean with the holder whose
        // content view is the same layout.
        return R.layout.ww_item_recommend_group_head;
    }

    public AddGroupHeaderBean setEmptyTipEnable(boolean emptyTipEnable) {
        this.emptyTipEnable = emptyTipEnable;
        return this;
    }

    public AddGroupHeaderBean setSearchEnable(boolean searchEnable) {
        this.searchEnable = searchEnable;
        return this;
    }

    public AddGroupHeaderBean setCreateTribeEnable(boolean createTribeEnable) {
        this.createTribeEnable = createTribeEnable;
        return this;
    }

    public AddGroupHeaderBean setLBSCallback(IRequestLBSCallback lbsCallback){
        mLBSCallback = lbsCallback;
        return this;
    }

    public AddGroupHeaderBean setAddThirdFriendEnable(boolean enable){
        addThirdFriendEnable = enable;
        return this;
    }

    public AddGroupHeaderBean setFriendListVerticalEnable(boolean enable){
        friendListVerticalEnable = enable;
        return this;
    }

    public boolean isEmptyTipEnable() {
        return emptyTipEnable;
    }

    public boolean isSearchEnable() {
        return searchEnable;
    }

    public boolean isCreateTribeEnable() {
        return createTribeEnable;
    }

    public IRequestLBSCallback getLBSCallback() {
        return mLBSCallback;
    }

    /**
     * Takes a boxed Boolean and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setLBS(Boolean b) {
        mHasLBS = b;
    }

    public boolean hasLBS() {
        return mHasLBS;
    }

    public boolean isAddThirdFriendEnable() {
        return addThirdFriendEnable;
    }

    public boolean isFriendListVerticalEnable() {
        return friendListVerticalEnable;
    }
}
