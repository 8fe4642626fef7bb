/*
 * Builds a wish-bottle gift record from an activity broadcast. The broadcast's msg JSON supplies
 * propId, uid and nickname, and the version and tip fields are copied straight from the broadcast.
 * The record also notes whether PersonModel lacks base info for the sender, so callers know to
 * request it.
 */
package com.duowan.makefriends.activity.data;

import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLModelManager;

import nativemap.java.Types;

public class RoomStarGiftInfo {
    public long propId;
    public long uid;
    public String nickname;
    public transient String unsupportTips;
    public transient String stopVersion;
    public transient String startVersion;
    private transient boolean needRequestPersonBaseInfo = false;

    public static RoomStarGiftInfo from(Types.SActivityCommonBroadCast stActivityBroadCast) {
        // A null broadcast, or any activity type other than the wish bottle, yields null.
        if (stActivityBroadCast != null && stActivityBroadCast.actType == Types.EActivityType.EActTypeWishBottle) {
            RoomStarGiftInfo startGiftInfo = JsonHelper.fromJson(stActivityBroadCast.msg, RoomStarGiftInfo.class);
            // Unparseable msg JSON also yields null rather than a half-filled record.
            if (startGiftInfo == null) {
                return null;
            }
            startGiftInfo.unsupportTips = stActivityBroadCast.unsupportTips;
            startGiftInfo.stopVersion = stActivityBroadCast.stopVersion;
            startGiftInfo.startVersion = stActivityBroadCast.startVersion;
            // Checked once, when the record is built; base info that arrives later does not change
            // this flag.
            startGiftInfo.needRequestPersonBaseInfo = VLModelManager.getModel(PersonModel.class).getPersonBaseInfo(startGiftInfo.uid) == null;
            return startGiftInfo;
        } else {
            return null;
        }
    }

    public boolean isNeedRequestPersonBaseInfo() {
        return needRequestPersonBaseInfo;
    }
}
