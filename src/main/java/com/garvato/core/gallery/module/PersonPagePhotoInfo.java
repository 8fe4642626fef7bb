package com.garvato.core.gallery.module;

import java.util.ArrayList;
import java.util.List;

/** The photos a person page shows and how many the person has in all. */
public class PersonPagePhotoInfo {
    private int totalNum;
    private List<PhotoInfo> photos = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }
}
