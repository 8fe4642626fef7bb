package com.duowan.makefriends.config.pojo;

import java.util.List;

/**
 * The "WW_Activity_Gift" app config (JSON): the activity gift-bag entrances of the personal
 * centre, the plugin dialog and the pay card, each with its icon, link and on/off switch.
 */
public class WWActivityGift {
    /** Entrance keys, in the order the screens ask for them: pay card, plugin dialog, personal centre. */
    public static final String[] ENTRANCE = {"payCard", "pluginDialog", "personalCenter"};

    /** Set once the user has bought the bag in this run; the entrances are hidden then. */
    public static boolean hadBuy = false;

    private List<EntrancesBean> entrances;

    public List<EntrancesBean> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<EntrancesBean> entrances) {
        this.entrances = entrances;
    }

    /** The entrance with the given key, or null. */
    public EntrancesBean getEntrancesConfig(String entrance) {
        if (entrances == null || entrance == null) {
            return null;
        }
        for (EntrancesBean bean : entrances) {
            if (entrance.equals(bean.getEntrance())) {
                return bean;
            }
        }
        return null;
    }

    public static class EntrancesBean {
        private String entrance;
        private boolean show;
        private String iconUrl;
        private String newUserLinkUrl;

        public String getEntrance() {
            return entrance;
        }

        public boolean isShow() {
            return show;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getNewUserLinkUrl() {
            return newUserLinkUrl;
        }
    }
}
