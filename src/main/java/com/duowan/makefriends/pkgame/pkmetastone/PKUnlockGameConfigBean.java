/*
 * Holds one grade's unlock-game configuration, copied from an XhPkInfo.GradeUnlockGameConfig
 * message, with getters for every field apart from the public isNextUnlock flag.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PKUnlockGameConfigBean extends GameEntity {
    int gradeId;
    int level;
    /**
     * Not set by convertUnlockGameConfig, so it stays false until a caller sets it.
     */
    public boolean isNextUnlock;
    String[] unlockGameList;
    String gradeText; //段位描述
    XhPkInfo.GradeUnlockGameItem[] gameItem;  //级别解锁详情

    /**
     * Both arrays are assigned by reference, so changes to the message's arrays show through this
     * bean; a null argument throws.
     */
    public static PKUnlockGameConfigBean convertUnlockGameConfig(XhPkInfo.GradeUnlockGameConfig gradeUnlockGameConfig) {
        PKUnlockGameConfigBean ugcb = new PKUnlockGameConfigBean();
        ugcb.gameItem = gradeUnlockGameConfig.gameItem;
        ugcb.gradeId = gradeUnlockGameConfig.getGradeId();
        ugcb.level = gradeUnlockGameConfig.getLevel();
        ugcb.unlockGameList = gradeUnlockGameConfig.unlockGameList;
        ugcb.gradeText = gradeUnlockGameConfig.getGradeText();
        return ugcb;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getLevel() {
        return level;
    }

    public String[] getUnlockGameList() {
        return unlockGameList;
    }

    public String getGradeText() {
        return gradeText;
    }

    public XhPkInfo.GradeUnlockGameItem[] getGameItem() {
        return gameItem;
    }
}
