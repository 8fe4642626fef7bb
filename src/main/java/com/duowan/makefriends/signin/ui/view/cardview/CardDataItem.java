/*
 * Mutable state for one red-packet card; CardItemView chooses which views to show from the stolen
 * and ready flags.
 */
package com.duowan.makefriends.signin.ui.view.cardview;

public class CardDataItem extends BaseCardDataItem {
    public String avatarUrl;
    public String name;
    public String subTitle;
    public String money;
    public long redpackId;
    public boolean stolen = false;
    public boolean ready = true;
}
