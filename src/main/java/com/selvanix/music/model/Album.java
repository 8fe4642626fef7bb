/*
 * Album model filled by Gson, with protected accessors and two fields mapped to other JSON keys.
 * Identity rests only on albumId: equals and hashCode use nothing else, and getImageName builds
 * the image name from it. set copies another album's fields into this one. getSourceType maps
 * isCheck to OFF_SELF or ORDINARY.
 */
package com.selvanix.music.model;

import com.google.gson.annotations.SerializedName;

public class Album implements Image, SourceClassify {

    private String logo;
    private float grade;
    private String description;
    private String company;
    private String language;
    private long albumId;
    private String albumName;
    private String artistLogo;
    private long artistId;
    private String artistName;
    private int isExclusive;
    @SerializedName("gmt_publish")
    private long publishTime;
    private int songCount;
    private int playCount;
    private int comments;
    @SerializedName("category")
    private String albumCategory;
    private String recNote;
    private int isCheck;

    public Album() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals an Album, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;
        Album album = (Album) o;
        // Only the id counts: two albums with id 42 but different names are equal.
        return album.getAlbumId() == albumId;
    }

    protected String getAlbumCategory() {
        return albumCategory;
    }

    protected long getAlbumId() {
        return albumId;
    }

    protected String getAlbumName() {
        return albumName;
    }

    protected long getArtistId() {
        return artistId;
    }

    protected String getArtistLogo() {
        return artistLogo;
    }

    protected String getArtistName() {
        return artistName;
    }

    protected int getComments() {
        return comments;
    }

    protected String getCompany() {
        return company;
    }

    protected String getDescription() {
        return description;
    }

    protected float getGrade() {
        return grade;
    }

    @Override
    public String getImageName() {
        // For example albumId 42 gives "Album_42", so albums sharing an id share the image name.
        return "Album_" + albumId;
    }

    @Override
    public String getImageUrl() {
        return logo;
    }

    protected int getIsCheck() {
        return isCheck;
    }

    protected int getIsExclusive() {
        return isExclusive;
    }

    protected String getLanguage() {
        return language;
    }

    protected String getLogo() {
        return logo;
    }

    protected int getPlayCount() {
        return playCount;
    }

    protected long getPublishTime() {
        return publishTime;
    }

    protected String getRecNote() {
        return recNote;
    }

    protected int getSongCount() {
        return songCount;
    }

    @Override
    public SourceType getSourceType() {
        // Only isCheck 3 gives OFF_SELF; any other value, including the default 0, gives ORDINARY.
        return isCheck == 3 ? SourceType.OFF_SELF : SourceType.ORDINARY;
    }

    @Override
    public int hashCode() {
        // Hashes the long the way Long does, by xoring its upper and lower 32 bits, which matches
        // equals on albumId. For example id 42 hashes to 42.
        return new Long(albumId).hashCode();
    }

    /**
     * Copies every field except recNote and returns this for chaining. Strings are shared, not
     * cloned, and a null argument throws NullPointerException.
     */
    public Album set(Album album) {
        this.albumId = album.albumId;
        this.albumName = album.albumName;
        this.artistId = album.artistId;
        this.artistName = album.artistName;
        this.artistLogo = album.artistLogo;
        this.description = album.description;
        this.language = album.language;
        this.logo = album.logo;
        this.grade = album.grade;
        this.songCount = album.songCount;
        this.publishTime = album.publishTime;
        this.playCount = album.playCount;
        this.comments = album.comments;
        this.albumCategory = album.albumCategory;
        this.isExclusive = album.isExclusive;
        this.isCheck = album.isCheck;
        this.company = album.company;
        return this;
    }

    protected void setAlbumCategory(String category) {
        this.albumCategory = category;
    }

    protected void setAlbumId(long id) {
        this.albumId = id;
    }

    protected void setAlbumName(String name) {
        this.albumName = name;
    }

    protected void setArtistId(long id) {
        this.artistId = id;
    }

    protected void setArtistLogo(String artistLogo) {
        this.artistLogo = artistLogo;
    }

    protected void setArtistName(String name) {
        this.artistName = name;
    }

    protected void setComments(int comments) {
        this.comments = comments;
    }

    protected void setCompany(String company) {
        this.company = company;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setGrade(float grade) {
        this.grade = grade;
    }

    protected void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    protected void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    protected void setLanguage(String language) {
        this.language = language;
    }

    protected void setLogo(String logo) {
        this.logo = logo;
    }

    protected void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    protected void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    protected void setRecNote(String recNote) {
        this.recNote = recNote;
    }

    protected void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    @Override
    public String toString() {
        // Returns albumName as is, which may be null.
        return albumName;
    }
}
