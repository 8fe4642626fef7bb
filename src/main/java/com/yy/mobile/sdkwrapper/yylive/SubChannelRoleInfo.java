/*
 * Wraps a list of SubRole entries that fromMessage decodes from a props packet; the constructor
 * keeps the given list itself.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.PropsPacket;
import com.yy.mobile.bizmodel.live.SubRole;
import com.bratevik.outlet.SessionInfos;

import java.util.List;

public class SubChannelRoleInfo {
    private final List<SubRole> subChannelRoleList;

    public SubChannelRoleInfo(@NonNull List<SubRole> infoList){
        subChannelRoleList = infoList;
    }

    public List<SubRole> getSubChannelRoles() {
        return subChannelRoleList;
    }

    public static SubChannelRoleInfo fromMessage(PropsPacket propsPacket) {
        // Reads the bytes at key 106, unmarshalls them as user roles and converts them with
        // LiveHandler.convertRolers.
        byte[] arc = propsPacket.getBytes2(106);
        SessionInfos.SessUserRoles roles = new SessionInfos.SessUserRoles();
        roles.unmarshall(arc);
        return new SubChannelRoleInfo(LiveHandler.convertRolers(roles.userRoles));
    }
}
