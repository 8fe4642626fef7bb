/*
 * Reads and changes the room's manager and VIP roles. Role lists are filtered fresh from
 * SmallRoomModel.getRoomRoles on every call, and the count helpers build on them. Two ordering
 * helpers sort a participant list for the VIP and manager settings screens, dropping the owner and
 * putting one role group ahead of the other. The send methods build SRoomRoleInfo entries with one
 * role for all given uids and issue a single native add or delete request. That request's one-shot
 * callback toasts the server's error text on failure.
 */
package com.duowan.makefriends.room.model;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.vl.VLModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

/**
 * 房间管理，VIP设置
 */

public class RoomMgrVipSettingModel extends VLModel {

    /**
     * Adds one to the manager count to include the room owner.
     */
    public static int getManagerAndOwnerCount() {
        return getManagerCount() + 1;
    }

    /**
     * Recounts from a freshly filtered list on each call.
     */
    public static int getVipCount() {
        return getRoomVipRoles().size();
    }

    public static int getManagerCount() { return getRoomMangerRoles().size(); }

    /**
     * Filters the current role list by the VIP role; a null role list gives an empty list, so
     * callers never get null.
     */
    public static List<Types.SRoomRoleInfo> getRoomVipRoles() {
        List<Types.SRoomRoleInfo> roomRoles = SmallRoomModel.getRoomRoles();
        List<Types.SRoomRoleInfo> vipRoles = new ArrayList<>();
        if (roomRoles != null) {
            for (Types.SRoomRoleInfo roleInfo : roomRoles) {
                if (roleInfo.role == Types.TRoomRole.ERoomRoleVip) {
                    vipRoles.add(roleInfo);
                }
            }
        }
        return vipRoles;
    }

    /**
     * Same filtering as getRoomVipRoles but for the manager role, also empty when no role list
     * exists.
     */
    public static List<Types.SRoomRoleInfo> getRoomMangerRoles() {
        List<Types.SRoomRoleInfo> roomRoles = SmallRoomModel.getRoomRoles();
        List<Types.SRoomRoleInfo> vipRoles = new ArrayList<>();
        if (roomRoles != null) {
            for (Types.SRoomRoleInfo roleInfo : roomRoles) {
                if (roleInfo.role == Types.TRoomRole.ERoomRoleManager) {
                    vipRoles.add(roleInfo);
                }
            }
        }
        return vipRoles;
    }

    /**
     * vip - > manager
     */
    public static List<Types.SRoomParticipantInfo> getVipSettingList(List<Types.SRoomParticipantInfo> srcPartcipantInfoList) {

        // Orders VIPs first, then managers, then everyone else. Example: participants A (VIP), B
        // (manager), C (no role) and the owner O give A, B, C. Each listed participant is removed
        // from the map, so a uid holding both roles appears once, in whichever group comes first.
        List<Types.SRoomRoleInfo> mangerRoleList = getRoomMangerRoles();
        List<Types.SRoomRoleInfo> vipRoleList = getRoomVipRoles();

        List<Types.SRoomParticipantInfo> ordListResult = new ArrayList<>();
        // Duplicate uids in the input collapse to the last entry; the input list must be non-null.
        Map<Long, Types.SRoomParticipantInfo> srcMap = getMapFromCurrentUserList(srcPartcipantInfoList);
        Types.SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            // The owner is dropped so they never appear in the settings list.
            srcMap.remove(currentRoomInfo.ownerInfo.ownerUid);
        }

        for (Types.SRoomRoleInfo roleInfo : vipRoleList) {
            Types.SRoomParticipantInfo participantInfo = srcMap.get(roleInfo.uid);
            if (participantInfo != null) {
                // Within a group, order follows the role list, not the input list.
                ordListResult.add(participantInfo);
                srcMap.remove(roleInfo.uid);
            }
        }

        for (Types.SRoomRoleInfo roleInfo : mangerRoleList) {
            Types.SRoomParticipantInfo participantInfo = srcMap.get(roleInfo.uid);
            if (participantInfo != null) {
                ordListResult.add(participantInfo);
                srcMap.remove(roleInfo.uid);
            }
        }

        // Remaining participants follow in HashMap iteration order, which is not the input order.
        Set<Map.Entry<Long, Types.SRoomParticipantInfo>> entries = srcMap.entrySet();
        for (Map.Entry<Long, Types.SRoomParticipantInfo> entry : entries) {
            ordListResult.add(entry.getValue());
        }
        return ordListResult;
    }

    /**
     * manager - > vip
     */
    public static List<Types.SRoomParticipantInfo> getManagerSettingList(List<Types.SRoomParticipantInfo> srcPartcipantInfoList) {
        // Mirror of getVipSettingList with managers first, then VIPs, then the rest; the same
        // owner removal and single listing apply.
        List<Types.SRoomRoleInfo> mangerRoleList = getRoomMangerRoles();
        List<Types.SRoomRoleInfo> vipRoleList = getRoomVipRoles();

        List<Types.SRoomParticipantInfo> ordListResult = new ArrayList<>();
        Map<Long, Types.SRoomParticipantInfo> srcMap = getMapFromCurrentUserList(srcPartcipantInfoList);
        Types.SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            srcMap.remove(currentRoomInfo.ownerInfo.ownerUid);
        }

        for (Types.SRoomRoleInfo roleInfo : mangerRoleList) {
            Types.SRoomParticipantInfo participantInfo = srcMap.get(roleInfo.uid);
            if (participantInfo != null) {
                ordListResult.add(participantInfo);
                srcMap.remove(roleInfo.uid);
            }
        }

        for (Types.SRoomRoleInfo roleInfo : vipRoleList) {
            Types.SRoomParticipantInfo participantInfo = srcMap.get(roleInfo.uid);
            if (participantInfo != null) {
                ordListResult.add(participantInfo);
                srcMap.remove(roleInfo.uid);
            }
        }

        Set<Map.Entry<Long, Types.SRoomParticipantInfo>> entries = srcMap.entrySet();
        for (Map.Entry<Long, Types.SRoomParticipantInfo> entry : entries) {
            ordListResult.add(entry.getValue());
        }
        return ordListResult;
    }


    /**
     * Indexes participants by uid for lookup and removal during ordering.
     */
    private static Map<Long, Types.SRoomParticipantInfo> getMapFromCurrentUserList (List<Types.SRoomParticipantInfo> srcPartcipantInfoList) {
        Map<Long, Types.SRoomParticipantInfo> participantInfoMap = new HashMap<>();
        for (Types.SRoomParticipantInfo info : srcPartcipantInfoList) {
            participantInfoMap.put(info.uid, info);
        }
        return participantInfoMap;
    }

    /**
     * Only the map values are used as uids; the keys are ignored. All entries get the manager role
     * when isManager is true, otherwise the VIP role, and they are sent in one request. Success
     * shows nothing; failure shows the returned error text as a toast.
     */
    public static void sendAddRoomRole(Map<Integer, Long> uids, boolean isManager) {
        List<Types.SRoomRoleInfo> roomRoleInfos = new ArrayList<>();
        Set<Map.Entry<Integer, Long>> entries = uids.entrySet();
        for (Map.Entry<Integer, Long> entry : entries) {
            Types.SRoomRoleInfo roleInfo = new Types.SRoomRoleInfo();
            roleInfo.uid = entry.getValue();
            roleInfo.role = isManager ? Types.TRoomRole.ERoomRoleManager : Types.TRoomRole.ERoomRoleVip;
            roomRoleInfos.add(roleInfo);
        }
        SmallRoomModel.sendAddRoomRole(roomRoleInfos, new SmallRoomModelCallback.SendAddRoomRoleCallback() {
            @Override
            public void sendAddRoomRole(Types.TRoomResultType result, String err) {
                // Removes the callback so it handles only this one reply.
                SmallRoomModel.removeCallback(this);
                if (result != Types.TRoomResultType.kRoomResultTypeOk) {
                    MFToast.showError(MakeFriendsApplication.getApplication(), err);
                }
            }
        });
    }

    /**
     * Batch removal built the same way as sendAddRoomRole, using the delete request.
     */
    public static void sendDeleteRoomRole(Map<Integer, Long> uids, boolean isManager) {
        List<Types.SRoomRoleInfo> roomRoleInfos = new ArrayList<>();
        Set<Map.Entry<Integer, Long>> entries = uids.entrySet();
        for (Map.Entry<Integer, Long> entry : entries) {
            Types.SRoomRoleInfo roleInfo = new Types.SRoomRoleInfo();
            roleInfo.uid = entry.getValue();
            roleInfo.role = isManager ? Types.TRoomRole.ERoomRoleManager : Types.TRoomRole.ERoomRoleVip;
            roomRoleInfos.add(roleInfo);
        }
        SmallRoomModel.sendDelRoomRole(roomRoleInfos, new SmallRoomModelCallback.SendDelRoomRoleCallback() {

            @Override
            public void sendDelRoomRole(Types.TRoomResultType result, String err) {
                SmallRoomModel.removeCallback(this);
                if (result != Types.TRoomResultType.kRoomResultTypeOk) {
                    MFToast.showError(MakeFriendsApplication.getApplication(), err);
                }
            }
        });
    }

    /**
     * Single-uid form of the delete, with the same role choice and error toast.
     */
    public static void sendDeleteRoomRole(long uid, boolean isManager) {
        List<Types.SRoomRoleInfo> roomRoleInfos = new ArrayList<>();
        Types.SRoomRoleInfo roleInfo = new Types.SRoomRoleInfo();
        roleInfo.uid = uid;
        roleInfo.role = isManager ? Types.TRoomRole.ERoomRoleManager : Types.TRoomRole.ERoomRoleVip;
        roomRoleInfos.add(roleInfo);
        SmallRoomModel.sendDelRoomRole(roomRoleInfos, new SmallRoomModelCallback.SendDelRoomRoleCallback() {

            @Override
            public void sendDelRoomRole(Types.TRoomResultType result, String err) {
                SmallRoomModel.removeCallback(this);
                if (result != Types.TRoomResultType.kRoomResultTypeOk) {
                    MFToast.showError(MakeFriendsApplication.getApplication(), err);
                }
            }
        });
    }
}
