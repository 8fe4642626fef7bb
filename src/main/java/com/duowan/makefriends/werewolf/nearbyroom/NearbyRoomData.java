/*
 * Wraps one nearby-room record from the native layer and derives the strings a list row shows:
 * game type, distance, city, and a member count over the limit. The member string and member list
 * are built on first use and cached. An instance can also be built from a room id alone; then
 * every getter falls back to an empty string, 0 or -1, while equals still matches a full instance
 * with the same id.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.jetbrains.annotations.NotNull;

/**
 * 周边房间
 */

public class NearbyRoomData {
    private static final String TAG = "NearbyRoomData";
    @Nullable
    Types.SNearbyRoomInfo mRoomInfo;
    long mRoomId = 0;
    /**
     * An empty value means not built yet.
     */
    CharSequence mCurMemberStr = "";
    List<NearbyRoomMemberData> mMemberDataList;

    public NearbyRoomData(@NonNull Types.SNearbyRoomInfo info) {
        mRoomInfo = info;
        if (mRoomInfo != null) {
            mRoomId = mRoomInfo.roomId;
        }
    }

    public NearbyRoomData(long roomId) {
        mRoomId = roomId;
    }

    @NotNull
    public static List<NearbyRoomData> createList(@NotNull List<Types.SNearbyRoomInfo> infoList) {
        List<NearbyRoomData> dataList = new ArrayList<>();
        for (Types.SNearbyRoomInfo info : infoList) {
            if (info != null) {
                NearbyRoomData data = new NearbyRoomData(info);
                dataList.add(data);
            }
        }
        return dataList;
    }

    @NotNull
    public String getGameTypeStr() {
        String type = "";
        if (mRoomInfo != null) {
            type = WerewolfGameTypeUtils.getGameTypeStr(mRoomInfo.gameType, mRoomInfo.gameMode);
        } else {
            LogFacade.error(TAG, "[getGameTypeStr] null room info");
        }
        return type;
    }

    @NotNull
    public String getRoomLocationStr() {
        String location = "";
        if (mRoomInfo != null) {
            double dis = mRoomInfo.dist;
            // Distances below 0.1 are shown as 0.1, so 0.03 appears as 0.1. The unit and wording
            // come from the string resource.
            location = MakeFriendsApplication.getApplication().getString(R.string.ww_nearby_room_distance, Math.max(0.1, dis));
        } else {
            LogFacade.error(TAG, "[getRoomLocationStr] null data");
        }
        return location;
    }

    public String getRoomCity() {
        String city = "";
        if (mRoomInfo != null) {
            // Shows the city when the room is in the user's own province, and the province name
            // otherwise. An empty province also takes the else branch.
            if (!TextUtils.isEmpty(mRoomInfo.prov) && mRoomInfo.prov.equals(LocationLogic.getInstance().getProvince())) {
                city = mRoomInfo.city;
            } else {
                city = mRoomInfo.prov;
            }
        } else {
            LogFacade.error(TAG, "[getRoomCity] null data");
        }
        return city;
    }

    public CharSequence getCurMembersStr() {
        // Built once from the current member count and the game's limit. After a non-empty result
        // later changes to uids are not reflected. The resource is parsed as HTML, so it can carry
        // markup.
        if (TextUtils.isEmpty(mCurMemberStr)) {
            if (mRoomInfo != null) {
                int size = getMemberCount();
                int limit = WerewolfGameTypeUtils.getGameTypeLimit(mRoomInfo.gameType, mRoomInfo.gameMode);
                mCurMemberStr = Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_nearby_room_cur_member, size, limit));
            } else {
                LogFacade.error(TAG, "[getCurMembersStr] null room info");
                mCurMemberStr = "";
            }
        }
        return mCurMemberStr;
    }

    public List<NearbyRoomMemberData> getRoomMemberList() {
        // Rebuilt only while null or empty, so a room with no uids rebuilds an empty list on every
        // call.
        if (mMemberDataList == null || mMemberDataList.size() == 0) {
            mMemberDataList = new ArrayList<>();
            if (mRoomInfo != null && mRoomInfo.uids != null) {
                for (Long uid : mRoomInfo.uids) {
                    NearbyRoomMemberData data = new NearbyRoomMemberData(uid);
                    mMemberDataList.add(data);
                }
            } else {
                LogFacade.error(TAG, "[getRoomMemberList] wrong data");
            }
        }
        return mMemberDataList;
    }

    public boolean inMemberList(long uid) {
        if (mRoomInfo != null && mRoomInfo.uids != null) {
            for (Long memberUid : mRoomInfo.uids) {
                // Each Long is unboxed before comparing with the primitive uid, so values are
                // compared, not references.
                if (memberUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public int getMemberCount() {
        if (mRoomInfo != null && mRoomInfo.uids != null) {
            return mRoomInfo.uids.size();
        }
        return 0;
    }

    public int getTemplateType() {
        if (mRoomInfo != null) {
            return mRoomInfo.gameMode;
        }
        return 0;
    }

    public float getDistance() {
        // -1 lets callers tell a missing record apart from a real distance of 0.
        if (mRoomInfo == null) {
            return -1;
        }
        return mRoomInfo.dist;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof NearbyRoomData
                && ((NearbyRoomData) obj).getRoomId() == getRoomId()
                && getRoomId() != -1;
    }
}
