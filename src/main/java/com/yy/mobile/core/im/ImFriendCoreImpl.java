/*
 * Fills the ImFriendCore contract mostly with fixed results. The three relation methods that do
 * real work fetch RelationModel from the application on every call and delegate to it. The
 * remaining methods have empty bodies or return fixed values: null for the label and both maps,
 * and false for every other boolean query. A caller therefore cannot tell "not a friend online"
 * apart from "unsupported", and must null-check before using any returned map.
 */
package com.yy.mobile.core.im;

import android.app.Activity;
import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.msg.model.RelationModel;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.im.ImFriendCore;

import java.util.Map;

/**
 * 仅好友、黑名单查询和加好友转发给 RelationModel，其余方法为空实现
 */
public class ImFriendCoreImpl extends AbstractBaseCore implements ImFriendCore {

    @Override
    public void onFriendEvent(long first, long second, long third, long fourth) {

    }

    @Override
    public String getFriendLabel(Context context, String remark) {
        // The result is null rather than a label or an empty string, so callers must not
        // dereference it.
        return null;
    }

    @Override
    public void notifyFriendChanged(int currentSize, String type, Boolean isOnline) {

    }

    @Override
    public void showFriendDialog(Context activity, String itemTitle, String label) {

    }

    @Override
    public void setFriendFlag(String refreshMsg, Boolean isDefaultFlag) {

    }

    @Override
    public boolean isValidFriendName(String roomId) {
        // Every name is reported as invalid, whatever the input.
        return false;
    }

    @Override
    public boolean isFriend(long uid) {
        // Friend status reflects whatever RelationModel currently holds for this uid.
        return MakeFriendsApplication.instance().getModel(RelationModel.class).isFriend(uid);
    }

    @Override
    public void addFriend(long uid, int type, String remark) {
        // Only the uid reaches RelationModel. The type is dropped, and the caller's remark is
        // replaced by a fixed empty string.
        MakeFriendsApplication.instance().getModel(RelationModel.class).addFriend(uid, "");
    }

    @Override
    public boolean isInBlack(long uid) {
        // Blacklist membership is read from the same RelationModel that answers isFriend.
        return MakeFriendsApplication.instance().getModel(RelationModel.class).isInBlack(uid);
    }

    @Override
    public void resetFriendState() {

    }

    @Override
    public void syncFriends() {

    }

    @Override
    public void cancelFriendRequests() {

    }

    @Override
    public void clearFriendCache() {

    }

    @Override
    public boolean isFriendOnline(long uid) {
        // Online state is never looked up, so every friend reads as offline.
        return false;
    }

    @Override
    public boolean isMutualFriend(long uid1, long uid2) {
        return false;
    }

    @Override
    public boolean hasPendingRequest(long uid) {
        return false;
    }

    @Override
    public void removeFriend(long uid) {

    }

    @Override
    public void removeFromBlack(long uid) {

    }

    @Override
    public void addToBlack(long uid) {

    }

    @Override
    public void refreshFriends() {

    }

    @Override
    public void setFriendRemark(long uid, String remark) {

    }

    /**
     * Returns null, not an empty map, so iterating over the result without a check would throw.
     */
    @Override
    public Map<String, Integer> getFriendCounts() {
        return null;
    }

    @Override
    public Map<String, Object> getFriendInfo(long uid) {
        // As with the counts, the result is null for every uid.
        return null;
    }

    @Override
    public boolean isFriendListLoaded() {
        // loadFriends does nothing, so this flag stays false for the lifetime of the object.
        return false;
    }

    @Override
    public void loadFriends() {

    }

    @Override
    public void setFriendListVisible(boolean visible) {

    }

    @Override
    public void openFriendChat(Activity activity, long yyUid) {

    }

    @Override
    public void removeFriendGroup(String groupId) {

    }

}
