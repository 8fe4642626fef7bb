/*
 * Holds the logged-in user's power state in one channel: top and sub ids, user id, voice and text
 * bans, speakable and free voice flags, and a role map. Each role check first compares the given
 * topSid with the stored one. Only on a match does it pass the arguments and the map to
 * ChannelRoleChecker; on a mismatch it logs at debug level and returns a default. reset clears the
 * sub channel and the speech flags, while resetAll also clears the top id, user id and roles.
 */
package com.garvato.core.channel;

import com.yy.mobile.util.log.LogFacade;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道中用户的权限信息
 *
 *
 */
public class ChannelLoginUserPowerInfo implements Serializable {

    /**
     * This is a non-static final field, so it is serialized with each instance; it is passed to
     * ChannelRoleChecker and used as the log tag.
     */
    private final String TAG = "ChannelLoginUserPowerInfo";

    public long topSid;
    public long subSid;
    public long userId;
    public boolean disableVoice;
    public boolean disableText;
    public boolean inSpeakableList;
    public boolean isFreeVoice;
    /**
     * Role values keyed by Long. The map starts empty, is emptied only by resetAll, and is read by
     * every role check.
     */
    public Map<Long, Integer> channelRolerMap = new HashMap<>();

    @Override
    public String toString() {
        return  "ChannelLoginUserPowerInfo{" +
                        "topSid=" + topSid +
                        ", subSid=" + subSid +
                        ", userId=" + userId +
                        ", disableVoice=" + disableVoice +
                        ", disableText=" + disableText +
                        ", inSpeakableList=" + inSpeakableList +
                        ", isFreeVoice=" + isFreeVoice +
                        ", channelRolerMap=" + channelRolerMap +
                        "}";
    }

    /**
     * 重置子频道及发言相关的用户权限
     */
    public void reset(){
        // This method keeps topSid, userId and channelRolerMap, so role checks still match the
        // same top channel afterwards.
        subSid=0;
        disableVoice = false;
        disableText = false;
        inSpeakableList=false;
        isFreeVoice = false;
    }

    /**
     * 完全重置用户权限
     */
    public void resetAll(){
        topSid=0;
        userId=0;
        // The map is cleared in place rather than replaced, so anyone holding a reference to it
        // also sees it empty.
        channelRolerMap.clear();
        // Calling reset last returns the sub channel and speech flags to their defaults too, so
        // every field ends at zero or false.
        reset();
    }

    /**
     * 检查用户是否为频道访客，频道号不匹配时视为访客
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是访客 false=非访客
     */
    public boolean isChannelGuest(long topSid, long userId) {
        // This check defaults to true, so a topSid mismatch counts as guest. For example, with a
        // stored topSid of 100, a query for 200 gives guest true while every other check below
        // gives false.
        boolean channelGuest = true;
        // Only topSid is compared with the stored value; the userId argument is passed through and
        // never checked against this.userId.
        if (topSid == this.topSid) {
          channelGuest=  ChannelRoleChecker.isChannelGuest(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelGuest :role is not find ");
        }
        return channelGuest;
    }

    /**
     * 检查频道用户是否为成员身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是成员 false=不是成员
     */
    public boolean isChannelMember(long topSid, long userId) {
        // Defaults to false, so a mismatched topSid means not a member.
        boolean isChannelMember = false;
        if (topSid == this.topSid) {
            isChannelMember =  ChannelRoleChecker.isChannelMember(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelMember :role is not find ");
        }
        return isChannelMember;
    }

    /**
     * 检查频道用户是否为MA身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是 false=不是
     */
    public boolean isChannelMA(long topSid, long userId) {
        boolean isChannelAdmin = false;
        if (topSid == this.topSid) {
            // This MA check calls ChannelRoleChecker.isChannelAdmin, while isChannelAdmin below
            // calls isChannelManager; the two are different checkers.
            isChannelAdmin = ChannelRoleChecker.isChannelAdmin(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelAdmin :role is not find ");
        }
        return isChannelAdmin;
    }

    /**
     * 检查频道用户是否为管理员身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是管理员 false=不是管理员
     */
    public boolean isChannelAdmin(long topSid, long userId) {
        boolean isChannelManager = false;
        if (topSid == this.topSid) {
            // Calls ChannelRoleChecker.isChannelManager, the same checker that
            // ChannelUserInfo.isChannelAdmin uses.
            isChannelManager =  ChannelRoleChecker.isChannelManager(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelAdmin :role is not find ");
        }
        return isChannelManager;
    }

    /**
     * 检查频道用户是否为POLICE身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是 false=不是
     */
    public boolean isChannelPOLICE(long topSid, long userId) {
        // It follows the same pattern as the checks above: it defaults to false and calls the
        // checker only when topSid matches.
        boolean isChannelPOLICE = false;
        if (topSid == this.topSid) {
            isChannelPOLICE =  ChannelRoleChecker.isChannelPolice(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelPOLICE :role is not find ");
        }
        return isChannelPOLICE;
    }

    /**
     * 检查频道用户是否为OW身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是 false=不是
     */
    public boolean isChannelOW(long topSid, long userId) {
        // The OW check has the same guard and defaults to false, and calls
        // ChannelRoleChecker.isChannelOw.
        boolean isChannelOW = false;
        if (topSid == this.topSid) {
            isChannelOW =  ChannelRoleChecker.isChannelOw(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelOW :role is not find ");
        }
        return isChannelOW;
    }

    /**
     * 检查频道用户是否为vp身份
     * @param topSid 频道号
     * @param userId 用户id
     * @return true=是 false=不是
     */
    public boolean isChannelVP(long topSid, long userId) {
        // The VP check has the same guard and defaults to false, and calls
        // ChannelRoleChecker.isChannelVp.
        boolean isChannelVp = false;
        if (topSid == this.topSid) {
            isChannelVp =  ChannelRoleChecker.isChannelVp(topSid, userId, channelRolerMap, TAG);
        } else {
            LogFacade.debug(TAG,"isChannelvp :role is not find ");
        }
        return isChannelVp;
    }
}
