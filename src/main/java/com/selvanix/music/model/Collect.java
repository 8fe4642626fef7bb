/*
 * Song-list model with sync state codes. A new instance starts in STATE_CACHE, and the state then
 * changes only through setState. getAuthorAvatar hides the avatar when the author uses the default
 * one, and getIsVip turns the int flag into a boolean. set copies content fields from another list
 * but leaves state and several flags untouched.
 */
package com.selvanix.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Collect implements Image, Serializable {

    private static final long serialVersionUID = 809774821167858330L;

    /**
     * State codes kept in the state field. No code has the value 4.
     */
    public static final int STATE_CACHE = 1;

    public static final int STATE_CREATED = 2;

    public static final int STATE_MODIFIED = 3;

    public static final int STATE_REMOVED = 5;

    public static final int STATE_SYNCED = 6;

    public static final int STATE_SYNCING = 7;

    /**
     * Non-final static limit on list name length; nothing in this class applies it.
     */
    public static int COLLECT_NAME_LENGTH_LIMIT = 60;

    public static final int STATE_NEED_DETAIL = 8;

    private long listId;

    private long tempId;

    private String logo;

    /**
     * Starts false and changes only through setLogoDefault; set does not copy it.
     */
    private boolean logoDefault = false;

    private String collectName;

    private long userId;

    private String userName;

    /**
     * Read from the avatar_default key. There is no setter, so only deserialisation sets it.
     */
    @SerializedName("avatar_default")
    private boolean isAvatarDefault;

    private String authorAvatar;

    private String description;

    private String recNote;

    private int songsCount;

    private int views;

    private int downloads;

    private int favorites;

    private int comments;

    private int gmtCreate;

    private int isVip;

    private int playCount;

    private int recommends;

    private int state;

    public Collect() {
        // Gson uses this no-arg constructor when it exists, so parsed lists also start in
        // STATE_CACHE unless the JSON carries a state.
        this.state = STATE_CACHE;
    }

    protected String getAuthorAvatar() {
        // This getter overwrites the field. Once it runs with isAvatarDefault true, the stored
        // avatar is gone for good and later calls keep returning null.
        authorAvatar = isAvatarDefault ? null : authorAvatar;
        return authorAvatar;
    }

    protected String getCollectName() {
        return collectName;
    }

    protected int getComments() {
        return comments;
    }

    protected int getCreateTime() {
        return gmtCreate;
    }

    protected String getDescription() {
        return description;
    }

    protected int getDownloads() {
        return downloads;
    }

    protected int getFavorites() {
        return favorites;
    }

    @Override
    public String getImageName() {
        // For example listId 15 gives "Collect_15".
        return "Collect_" + listId;
    }

    @Override
    public String getImageUrl() {
        return logo;
    }

    protected boolean getIsVip() {
        // Only the value 1 means VIP; 0, 2 or anything else is false.
        return isVip == 1;
    }

    protected long getListId() {
        return listId;
    }

    protected String getLogo() {
        return logo;
    }

    protected int getPlayCount() {
        return playCount;
    }

    protected String getRecNote() {
        return recNote;
    }

    protected int getRecommends() {
        return recommends;
    }

    protected int getSongsCount() {
        return songsCount;
    }

    protected int getState() {
        return state;
    }

    protected long getTempId() {
        return tempId;
    }

    protected long getUserId() {
        return userId;
    }

    protected String getUserName() {
        return userName;
    }

    protected int getViews() {
        return views;
    }

    protected boolean isLogoDefault() {
        return logoDefault;
    }

    /**
     * Copies 16 fields and returns this. It leaves state, logoDefault, isAvatarDefault, isVip and
     * recNote unchanged. authorAvatar is copied straight from the field, so the default-avatar
     * check in the getter does not apply.
     */
    public Collect set(Collect collect) {
        this.listId = collect.listId;
        this.tempId = collect.tempId;
        this.collectName = collect.collectName;
        this.userId = collect.userId;
        this.userName = collect.userName;
        this.authorAvatar = collect.authorAvatar;
        this.logo = collect.logo;
        this.description = collect.description;
        this.songsCount = collect.songsCount;
        this.playCount = collect.playCount;
        this.views = collect.views;
        this.downloads = collect.downloads;
        this.favorites = collect.favorites;
        this.comments = collect.comments;
        this.recommends = collect.recommends;
        this.gmtCreate = collect.gmtCreate;
        return this;
    }

    protected void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    protected void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    protected void setComments(int comments) {
        this.comments = comments;
    }

    protected void setCreateTime(int time) {
        this.gmtCreate = time;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    protected void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    protected void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    protected void setListId(long listId) {
        this.listId = listId;
    }

    protected void setLogo(String logo) {
        this.logo = logo;
    }

    protected void setLogoDefault(boolean logoDefault) {
        this.logoDefault = logoDefault;
    }

    protected void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    protected void setRecNote(String recNote) {
        this.recNote = recNote;
    }

    protected void setRecommends(int recommends) {
        this.recommends = recommends;
    }

    protected void setSongsCount(int songsCount) {
        this.songsCount = songsCount;
    }

    protected void setState(int state) {
        this.state = state;
    }

    protected void setTempId(long tempId) {
        this.tempId = tempId;
    }

    protected void setUserId(long userId) {
        this.userId = userId;
    }

    protected void setUserName(String userName) {
        this.userName = userName;
    }

    protected void setViews(int views) {
        this.views = views;
    }

    @Override
    public String toString() {
        return collectName;
    }
}
