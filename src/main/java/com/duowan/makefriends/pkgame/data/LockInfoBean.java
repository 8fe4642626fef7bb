/*
 * Plain holder for one grade's id, level, text, lock state and showLimit flag, all public and set
 * by a constructor that takes showLimit before gradeText.
 */
package com.duowan.makefriends.pkgame.data;

public class LockInfoBean {
    public int gradeId;
    public int gradeLevel;
    public boolean isLock;
    public String gradeText;
    public boolean showLimit;

    public LockInfoBean(int gradeId, int gradeLevel, boolean isLock, boolean showLimit, String gradeText) {
        this.gradeId = gradeId;
        this.gradeLevel = gradeLevel;
        this.isLock = isLock;
        this.gradeText = gradeText;
        this.showLimit = showLimit;
    }
}
