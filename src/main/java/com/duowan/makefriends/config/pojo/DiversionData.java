/*
 * Plain mutable data holder for a diversion setting: a boolean switch, an app URL and a list of
 * entrances, each pairing a page string with an image string, with no logic or validation.
 */
package com.duowan.makefriends.config.pojo;

import java.util.List;

public class DiversionData {

    private boolean diversionOn;

    private String appUrl;

    /**
     * Stored and returned as the same reference, with no copy and no null check, so callers share
     * the list and get null if it was never set.
     */
    private List<EntrancesEntity> entrances;

    public void setDiversionOn(boolean diversionOn) {
        this.diversionOn = diversionOn;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setEntrances(List<EntrancesEntity> entrances) {
        this.entrances = entrances;
    }

    public boolean getDiversionOn() {
        return diversionOn;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public List<EntrancesEntity> getEntrances() {
        return entrances;
    }

    public static class EntrancesEntity {
        private String page;

        private String img;

        public void setPage(String page) {
            this.page = page;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPage() {
            return page;
        }

        public String getImg() {
            return img;
        }
    }
}
