package com.duowan.makefriends.home.data;

import java.util.List;

/**
 * The home skin read from the theme package's config.json: the file names of the tab icons, in
 * tab order.
 */
public class HomeThemeBean {

    private List<String> icons;

    public List<String> getIcons() {
        return icons;
    }
}
