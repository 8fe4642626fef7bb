package com.garvato.core.social.data;

/**
 * One row of the nearby live list: up to three lives side by side, left to right (the middle and
 * right ones may be null on the last row).
 */
public class SocialLiveData {
    public LiveItemInfo leftInfo;
    public LiveItemInfo middleInfo;
    public LiveItemInfo rightInfo;
}
