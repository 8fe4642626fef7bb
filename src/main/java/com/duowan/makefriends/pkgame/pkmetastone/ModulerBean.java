/*
 * Describes a downloadable game package: where to fetch it, its MD5 and version, how it updates,
 * and whether it runs as H5 or Cocos2d-x. A bean is filled either through its setters or from a
 * protocol GameInfo by convertModulerBean. gameId is inherited from GameEntity, and toString
 * prints everything but the type.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.common.protocol.game.GameProto;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;

@DontProguard
public class ModulerBean extends GameEntity {
    /**
     * These are the two values type is meant to hold; it starts as H5, and the setter accepts any
     * string without checking it.
     */
    public static final String H5 = "h5";
    public static final String COCOS2DX = "cocos2dx";
    public static final String UPDATE_TYPE_AUTO_DOWNLOAD = "auto_download";//自动下载更新

    /**
     * 游戏的类型 默认为H5
     */
    String type = H5;

    String modulerUrl;

    String pkgMd5;

    String pkgVersion;

    String updateType; //更新类型

    public ModulerBean() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * gameId is declared in GameEntity, not here; these accessors only expose it.
     */
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getModulerUrl() {
        return modulerUrl;
    }

    public void setModulerUrl(String modulerUrl) {
        this.modulerUrl = modulerUrl;
    }

    public String getPkgMd5() {
        return pkgMd5;
    }

    public void setPkgMd5(String pkgMd5) {
        this.pkgMd5 = pkgMd5;
    }

    public String getPkgVersion() {
        return pkgVersion;
    }

    public void setPkgVersion(String pkgVersion) {
        this.pkgVersion = pkgVersion;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    @Override
    public String toString() {
        // type is left out, so two beans that differ only in type print the same text.
        return "ModulerBean{" +
                "gameId='" + gameId + '\'' +
                ", modulerUrl='" + modulerUrl + '\'' +
                ", pkgMd5='" + pkgMd5 + '\'' +
                ", pkgVersion='" + pkgVersion + '\'' +
                ", updateType='" + updateType + '\'' +
                '}';
    }

    /**
     * 转换成ModulerBean
     * @param gameInfo GameInfo
     * @return ModulerBean
     */
    public static ModulerBean convertModulerBean(GameProto.GameInfo gameInfo) {
        // Only the five package fields are copied, so type keeps its default H5 whatever the game
        // is. A null gameInfo throws NullPointerException on the next line.
        ModulerBean modulerBean = new ModulerBean();
        // gameId is read as a public field, while the other values come through getters.
        modulerBean.setGameId(gameInfo.gameId);
        modulerBean.setPkgMd5(gameInfo.getPkgMd5());
        modulerBean.setModulerUrl(gameInfo.getModulerUrl());
        modulerBean.setPkgVersion(gameInfo.getPkgVersion());
        modulerBean.setUpdateType(gameInfo.getUpdateType());
        return modulerBean;
    }
}
