/*
 * Model of one radio station, filled by Gson (radioId from "id", objectId from "object_id") or
 * built from a Radio's id and name. The TYPE constants classify stations through the type field.
 * isGuessRadio and isRoamRadio test type and id together. Both image name and image URL return the
 * logo.
 */
package com.selvanix.music.model;

import com.google.gson.annotations.SerializedName;

public class RadioInfo implements Image {
    /**
     * An id value compared with radioId, not a type value.
     */
    public static final int GUESS_RADIO_ID = 2;

    public static final int TYPE_ARTIST = 1;

    public static final int TYPE_GENIUS = 3;

    public static final int TYPE_MY_RADIO = 4;

    public static final int TYPE_ROAM_RADIO = 5;

    public static final int TYPE_MUSIC_PACKAGE = 6;

    /**
     * 电台id
     */
    @SerializedName("id")
    private long radioId;


    /**
     * 电台名称
     */
    private String name;

    /**
     * 图片
     */
    private String logo;

    /**
     * 类型名称
     */
    private String category;

    /**
     * 电台类型
     */
    private int type = 0;

    /**
     * 关联id
     */
    @SerializedName("object_id")
    private long objectId;

    /**
     * 排序值
     */
    private int rankValue;

    /**
     * 播放数
     */
    private int playCount;

    /**
     * 上次听过时间
     */
    private long lastPlayTime;

    /**
     * 漫游时播放歌曲
     */
    private Song roamSong;

    /**
     * 标题
     */
    private String title;

    /**
     * 扩展数据
     */
    private String extraData;

    public String getCategory() {
        return category;
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public String getImageName() {
        // Unlike the other models, the image name here is the logo string itself, with no prefix
        // and no id. It is null when no logo is set.
        return logo;
    }

    @Override
    public String getImageUrl() {
        return logo;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getRadioId() {
        return radioId;
    }

    public int getRankValue() {
        return rankValue;
    }

    public Song getRoamSong() {
        return roamSong;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isGuessRadio() {
        // True only for type 0 with id 2. For example type 1 with id 2 is false.
        return type == 0 && radioId == GUESS_RADIO_ID;
    }

    public boolean isRoamRadio() {
        // Needs type -2, the same value as RadioCategory.ROAM_RADIO_TYPE_ID, and radioId 5, the
        // value of TYPE_ROAM_RADIO. Type 5 alone does not match.
        return type == -2 && radioId == TYPE_ROAM_RADIO;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public void setRankValue(int rankValue) {
        this.rankValue = rankValue;
    }

    public void setRoamSong(Song roamSong) {
        this.roamSong = roamSong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Copies only id and name; every other field keeps its default, with type 0. So a Radio with
     * id 2 becomes a station for which isGuessRadio is true. A null radio throws
     * NullPointerException.
     */
    public RadioInfo(Radio radio) {
        radioId = radio.getId();
        name = radio.getName();
    }

    /**
     * No-arg constructor for deserialisation; type starts at 0.
     */
    public RadioInfo() {

    }

    @Override
    public String toString() {
        return name;
    }
}
