/*
 * Room entity for the ModulerData table. Each row holds one game's downloadable package record for
 * one engine type. convertModulerBean fills a bean from a PKMetaModulerInfo message and stamps it
 * with the current time. The path helpers join a caller's root directory with pkgMd5, modulerUrl
 * or gameId to give the unzip directory, the archive path and the download directory. The type
 * field is part of the key and defaults to "h5".
 */
package com.duowan.makefriends.common.provider.game.bean;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;

import java.io.File;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
@Entity(tableName = "ModulerData", primaryKeys = {"gameId", "type"})
public class ModulerBean {
    @NonNull
    public String gameId;
    public String modulerUrl;
    public String pkgMd5;
    public String pkgVersion;
    public String updateType;
    @NonNull
    public String type = H5;

    // The field is package-private, so other packages reach it through getRequestDate and
    // setRequestDate. convertModulerBean sets it to System.currentTimeMillis().
    long requestDate;

    public ModulerBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    @Override
    public String toString() {
        return "ModulerBean{" +
                "gameId='" + gameId + '\'' +
                ", modulerUrl='" + modulerUrl + '\'' +
                ", pkgMd5='" + pkgMd5 + '\'' +
                ", pkgVersion='" + pkgVersion + '\'' +
                ", updateType='" + updateType + '\'' +
                ", type='" + type + '\'' +
                ", requestDate='" + requestDate + '\'' +
                '}';
    }

    // The argument must be non-null, because moduleName is read directly. Each call stamps a new
    // requestDate, so two conversions of the same message differ in that field.
    public static ModulerBean convertModulerBean(XhPkMetastore.PKMetaModulerInfo pkMetaModulerInfo) {
        ModulerBean modulerBean = new ModulerBean();
        modulerBean.setGameId(pkMetaModulerInfo.moduleName);
        modulerBean.setPkgMd5(pkMetaModulerInfo.getDownloadUrl());

        String version = pkMetaModulerInfo.getVersion();
        // The null check avoids a NullPointerException on trim. A null version is stored as a null
        // modulerUrl.
        if(version != null){
            version = version.trim();
        }
        modulerBean.setModulerUrl(version);

        modulerBean.setPkgVersion(pkMetaModulerInfo.getMd5());
        modulerBean.setUpdateType(pkMetaModulerInfo.getEntryPoint());
        modulerBean.setRequestDate(System.currentTimeMillis());
        return modulerBean;
    }

    public static final String UPDATE_TYPE_AUTO_DOWNLOAD = "auto_download";

    // These are the values type can hold. H5 is the field's default.
    public static final String H5 = "h5";
    public static final String COCOS2DX = "cocos2dx";
    public static final String G_ENGINE = "GEngine";

    @NonNull
    public String getUnzipDir(String rootDir){return rootDir + pkgMd5;}

    @NonNull
    public String getZipFile(String rootDir){
        String suffix =".zip";
        if (!TextUtils.isEmpty(modulerUrl)) {
            int lastDot = modulerUrl.lastIndexOf(".");
            if (lastDot > 0) {
                suffix = modulerUrl.substring(lastDot, modulerUrl.length());
            }
        }
        return rootDir + pkgMd5 + suffix;}

    @NonNull
    public String getDownloadDir(String rootDir){
        // Unlike getUnzipDir, this method adds a trailing separator after gameId. rootDir still
        // needs its own separator.
        return rootDir + gameId + File.separator;}

}
