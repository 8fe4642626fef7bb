/*
 * Holds a theme description as a tree of plain getter/setter beans. A root holds a main-page
 * section and a title-bar section. The main page's bottom tab bar carries text colours, a
 * background string and a list of icon pairs. The title bar has its own background and three text
 * colours. Nothing here validates values or fills defaults, so any level left unset reads back as
 * null, and callers must check each level before going deeper.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class AppThemeBean {

    private MainPageBean mainPage;

    private TitleBean titlebar;

    public MainPageBean getMainPage() {
        return mainPage;
    }

    public void setMainPage(MainPageBean mainPage) {
        this.mainPage = mainPage;
    }

    public TitleBean getTitlebar() {
        return titlebar;
    }

    public void setTitlebar(TitleBean titlebar) {
        this.titlebar = titlebar;
    }

    public static class MainPageBean {

        /**
         * Reached from the root as mainPage.tabbar; it is null until set.
         */
        private BottomTabBarBean tabbar;

        public BottomTabBarBean getTabbar() {
            return tabbar;
        }

        public void setTabbar(BottomTabBarBean tabbar) {
            this.tabbar = tabbar;
        }
    }

    /**
     * Normal and selected colours for tab labels, kept as raw strings with no format check here.
     */
    public static class TabTextColorsBean {

        private String normal;
        private String selected;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    /**
     * Normal and selected pair for one tab's icon; BottomTabBarBean holds one of these per entry
     * of its icons list.
     */
    public static class TabIconBean {

        private String normal;
        private String selected;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public static class BottomTabBarBean {
        private TabTextColorsBean textColors;
        private String bg;
        /**
         * Icon pairs in list order; the setter stores the list reference it is given, so later
         * changes to that list show through.
         */
        private List<TabIconBean> icons;

        public TabTextColorsBean getTextColors() {
            return textColors;
        }

        public void setTextColors(TabTextColorsBean textColors) {
            this.textColors = textColors;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public List<TabIconBean> getIcons() {
            return icons;
        }

        public void setIcons(List<TabIconBean> icons) {
            this.icons = icons;
        }
    }

    public static class TitleBean {
        private String bg;
        private TitleTextColorsBean textColors;

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public TitleTextColorsBean getTextColors() {
            return textColors;
        }

        public void setTextColors(TitleTextColorsBean textColors) {
            this.textColors = textColors;
        }
    }

    /**
     * Differs from TabTextColorsBean by an extra subtext colour, so the two types are not
     * interchangeable.
     */
    public static class TitleTextColorsBean {

        private String normal;
        private String selected;
        private String subtext;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getSubtext() {
            return subtext;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }
    }
}
