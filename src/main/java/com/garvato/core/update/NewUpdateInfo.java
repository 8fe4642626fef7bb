/*
 * Holds one update description and builds download addresses by prefixing the first CDN host in
 * cdnList to the stored paths. getUpdateInfoUrl and getApkUrl both go through getFirstCdn, so an
 * empty or missing CDN list makes both return null. Silent-download progress is tracked separately
 * in the public downloadState field, which callers update directly. randomPositive is a static
 * helper that uses none of the instance state.
 */
package com.garvato.core.update;

import android.os.SystemClock;

import java.util.List;
import java.util.Random;

public class NewUpdateInfo {
    private String name;
    private List<String> cdnList;
    private int ruleId;
    private String md5;
    private String ver;
    private String updateInfo;
    private String link;
    private String note;
    /**
     * Defaults to false until a caller sets it. Read back through isSilentDownload and printed by
     * toString.
     */
    private boolean silentDownload = false;

    /**
     * Public and mutable, starting at NONE. toString calls name() on it, so assigning null would
     * make toString throw a NullPointerException.
     */
    public SilentDownloadState downloadState = SilentDownloadState.NONE;

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public void setSilentDownload(boolean isSilentDownload) {
        this.silentDownload = isSilentDownload;
    }

    public static enum SilentDownloadState {
        NONE,
        START,
        DOWNLOADING,
        DONE,
        DOWNLOAD_ERROR,
        NETWORK_ERROR
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCdnList() {
        return cdnList;
    }

    public void setCdnList(List<String> cdnList) {
        this.cdnList = cdnList;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isLaterInstall() {
        return this.laterInstall;
    }

    public void setLaterInstall(boolean laterInstall) {
        this.laterInstall = laterInstall;
    }

    /**
     * Returns element 0 of cdnList, or null when the list is null or empty. Both URL getters use
     * this result to decide whether they return null.
     */
    public String getFirstCdn() {
        if (getCdnList() != null && getCdnList().size() > 0) {
            return getCdnList().get(0);
        } else {
            return null;
        }
    }

    /**
     * Defaults to false. It changes only through setLaterInstall.
     */
    private boolean laterInstall = false;

    /**
     * Seeds a new Random from SystemClock.uptimeMillis on every call, so two calls in the same
     * millisecond return the same value. The result is the absolute value of nextInt.
     */
    public static int randomPositive() {
        Random random = new Random(SystemClock.uptimeMillis());
        return Math.abs(random.nextInt());
    }

    public String getUpdateInfoUrl() {
        String cdn = getFirstCdn();
        if (getUpdateInfo() != null && cdn != null) {
            return "http://" + cdn + getUpdateInfo();
        } else {
            return null;
        }
    }

    /**
     * Stores only the path part. The getter below never returns this raw value.
     */
    private String apkUrl;

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkUrl() {
        String cdn = getFirstCdn();
        if (cdn != null && getUpdateInfo() != null && apkUrl != null) {
            return "https://" + cdn + apkUrl;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "NewUpdateInfo{" +
                "n='" + name + '\'' +
                ", cdnList=" + cdnList +
                ", ruleId=" + ruleId +
                ", md5='" + md5 + '\'' +
                ", ver='" + ver + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", link='" + link + '\'' +
                ", note='" + note + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", isSilentDownload='" + silentDownload + '\'' +
                ", downloadState='" + downloadState.name() + '\'' +
                '}';
    }

}
