/*
 * Builds the group-information requests: listing the caller's groups, listing a group's members,
 * creating, deleting, inviting to, joining and quitting a group, and sending a list of group ids
 * under IMGROUP_FORBID_MSG_REQ. Each class maps to one IMGROUP_* code through reqType() and
 * inherits module type 100 from IMChannelBaseReq. Constructors only store their arguments, and
 * marshall() pushes them and ends with super.marshall(). Field order varies from request to
 * request, as noted on each marshall().
 */
package com.im.protocol.channel;

import com.im.base.Marshallable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class IMGroupInfoRequest extends IMChannelRequest {
    /**
     * Carries no fields; the request code alone identifies it, so marshall() only returns the base
     * encoding.
     */
    public static class IMReqMyGroupList extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_LIST_REQ;

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            return super.marshall();
        }
    }

    public static class IMReqGroupMemberList extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_MEMBER_LIST_REQ;
        private Long            mGid;

        public IMReqGroupMemberList(Long gid) {
            mGid = gid;
        }

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            // The group id is the only field written.
            pushInt64(mGid);
            return super.marshall();
        }
    }

    public static class IMReqCreateNewGroup extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_NEW_GROUP_REQ;
        private Collection<String>  mMembers;
        private String              mInvitation;
        private String              mToken;
        private Boolean              mIsNeedInv;
        private Long mGID;

        /**
         * Accepts a Set but stores it as a plain Collection, keeping the caller's reference rather
         * than a copy.
         */
        public IMReqCreateNewGroup(Set<String> members, String invitation,
                                   String token, Long gid, Boolean isNeedInv) {
            mMembers = members;
            mInvitation = invitation;
            mToken = token;
            mGID = gid;
            mIsNeedInv = isNeedInv;
        }

        public int reqType() {
            return rtype;
        }

        /**
         * Wire order is the member accounts with length type E_SHORT, the invitation text, the
         * token, the group id and then the flag. The group id comes fourth here but first in the
         * delete, invite and quit requests.
         */
        public byte[] marshall() {
            pushCollection(mMembers, String.class, Marshallable.ELenType.E_SHORT);
            pushString16(mInvitation);
            pushString16(mToken);
            pushInt64(mGID);
            pushBool(mIsNeedInv);
            return super.marshall();
        }
    }

    public static class IMReqDeleteGroup extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_DEL_GROUP_REQ;
        private Long mGID;
        private String mToken;

        public IMReqDeleteGroup(Long gid, String token) {
            mToken = token;
            mGID = gid;
        }

        public int reqType() {
            return rtype;
        }

        public  byte[] marshall() {
            // Group id first, then the token.
            pushInt64(mGID);
            pushString16(mToken);
            return super.marshall();
        }
    }

    public static class IMReqInviteJoinGroup extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_INVITE_JOIN_GROUP_REQ;
        private Long mGID;
        private String      mToken;
        private Collection<String> mMembers;
        private String       mInvitation;
        private Boolean      mIsNeedInvitation;

        public IMReqInviteJoinGroup(Long gid, Collection<String> members, String invitation, String token, Boolean isneedinv) {
            mGID = gid;
            mMembers = members;
            mInvitation = invitation;
            mToken = token;
            mIsNeedInvitation = isneedinv;
        }

        public int reqType() {
            return rtype;
        }

        /**
         * Carries the same members, invitation, token and flag as IMReqCreateNewGroup, but the
         * group id moves to the front.
         */
        public byte[] marshall() {
            pushInt64(mGID);
            pushCollection(mMembers, String.class, Marshallable.ELenType.E_SHORT);
            pushString16(mInvitation);
            pushString16(mToken);
            pushBool(mIsNeedInvitation);
            return super.marshall();
        }
    }

    public static class IMReqJoinGroup extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_JOIN_GROUP_REQ;
        private Boolean     mIsInvitation;
        private Long        mGID;
        private String      mAcc;
        private String      mToken;

        public IMReqJoinGroup(Boolean isinv, Long gid, String acc, String token) {
            mIsInvitation = isinv;
            mGID = gid;
            mAcc = acc;
            mToken = token;
        }

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            // The boolean leads here, ahead of the group id, unlike the create and invite
            // requests, which push their flag last.
            pushBool(mIsInvitation);
            pushInt64(mGID);
            pushString16(mAcc);
            pushString16(mToken);
            return super.marshall();
        }
    }

    public static class IMReqQuitGroup extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_QUIT_GROUP_REQ;
        private Long mGID;
        private Collection<String>  mMembers;
        private String              mToken;

        public IMReqQuitGroup(Long gid, Collection<String> ms, String token) {
            mGID = gid;
            mMembers = ms;
            mToken = token;
        }

        public int reqType() {
            return rtype;
        }

        /**
         * Group id, then members with length type E_SHORT, then the token. Unlike create and
         * invite, it carries no invitation text or flag.
         */
        public byte[] marshall() {
            pushInt64(mGID);
            pushCollection(mMembers, String.class, Marshallable.ELenType.E_SHORT);
            pushString16(mToken);
            return super.marshall();
        }
    }

    public static class IMReqForbidGroupMsg extends IMChannelBaseReq {
        public static final int rtype = reqType.IMGROUP_FORBID_MSG_REQ;
        private ArrayList<Long> mGroupIds;
        /**
         * Keeps the caller's list reference, so changes made to that list before marshall() runs
         * are what gets sent.
         */
        public IMReqForbidGroupMsg(ArrayList<Long> banGroupIds) {
            mGroupIds = banGroupIds;
        }

        public int reqType() {
            return rtype;
        }

        public byte[] marshall() {
            // Uses the two-argument pushCollection, so the list goes out with whatever length type
            // that overload applies, not the E_SHORT passed by the other requests.
            pushCollection(mGroupIds, Long.class);
            return super.marshall();
        }
    }
}
