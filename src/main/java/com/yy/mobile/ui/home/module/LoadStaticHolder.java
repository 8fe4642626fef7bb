/*
 * Holds visit data for one page in a pager: whether it is the current page, its position, and the
 * times it was entered and left.
 */
package com.yy.mobile.ui.home.module;

public class LoadStaticHolder {
    boolean isCurrentPager;
    long comeTime;
    long leaveTime;
    long keepTime;
    int position;

    /**
     * Computed live from comeTime to now, so setComeTime must run first; the leaveTime and
     * keepTime fields are not used here.
     */
    public long getKeepTime() {
        return System.currentTimeMillis() - comeTime;
    }

    public boolean isCurrentPager() {
        return isCurrentPager;
    }

    public void setCurrentPager(boolean currentPager) {
        isCurrentPager = currentPager;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setComeTime(long comeTime) {
        this.comeTime = comeTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public long getComeTime() {
        return comeTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }
}
