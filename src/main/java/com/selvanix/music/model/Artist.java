/*
 * Artist model readable by both Gson and fastjson. name, id, albumsCount and playCount carry
 * snake_case JSON keys for both libraries. The id and name accessors repeat the fastjson keys so
 * bean-style access uses the same names. The image name is built from id, and set copies another
 * artist's fields into this one.
 */
package com.selvanix.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Artist implements Image, Serializable {
    private static final long serialVersionUID = -2589758752317851424L;
    private String logo;
    @JSONField(name = "artist_name")
    @SerializedName("artist_name")
    private String name;
    private String description;
    @JSONField(name = "artist_id")
    @SerializedName("artist_id")
    private long id;
    private String recNote;
    @JSONField(name = "albums_count")
    @SerializedName("albums_count")
    private int albumsCount;
    @JSONField(name = "play_count")
    @SerializedName("play_count")
    private int playCount;
    private String gender;
    private String area;
    private int recommends;

    protected int getAlbumsCount() {
        return albumsCount;
    }

    protected String getArea() {
        return area;
    }

    protected String getDescription() {
        return description;
    }

    protected String getGender() {
        return gender;
    }

    /**
     * Keeps fastjson's getter-based mapping on artist_id, the same key the field uses.
     */
    @JSONField(name = "artist_id")
    protected long getId() {
        return id;
    }

    @Override
    public String getImageName() {
        // For example id 7 gives "Artist_7".
        return "Artist_" + id;
    }

    @Override
    public String getImageUrl() {
        return logo;
    }

    protected String getLogo() {
        return logo;
    }

    @JSONField(name = "artist_name")
    protected String getName() {
        return name;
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

    /**
     * Copies every field except recNote and returns this. There is no equals or hashCode override,
     * so two artists with the same id are still distinct objects.
     */
    public Artist set(Artist artist) {
        this.id = artist.id;
        this.name = artist.name;
        this.logo = artist.logo;
        this.description = artist.description;
        this.albumsCount = artist.albumsCount;
        this.playCount = artist.playCount;
        this.gender = artist.gender;
        this.area = artist.area;
        this.recommends = artist.recommends;
        return this;
    }

    protected void setAlbumsCount(int COUNT) {
        this.albumsCount = COUNT;
    }

    protected void setArea(String area) {
        this.area = area;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setGender(String gender) {
        this.gender = gender;
    }

    @JSONField(name = "artist_id")
    protected void setId(long id) {
        this.id = id;
    }

    protected void setLogo(String logo) {
        this.logo = logo;
    }

    @JSONField(name = "artist_name")
    protected void setName(String name) {
        this.name = name;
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

    @Override
    public String toString() {
        return name;
    }
}
