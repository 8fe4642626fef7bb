/*
 * Data response that carries a list of banners; the list stays null when unset.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class BannerData extends Data {

    public List<Banner> bannerList_1_2;
}
