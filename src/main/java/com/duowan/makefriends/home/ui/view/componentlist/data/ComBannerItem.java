/*
 * Holds one banner slot from the home response. convertData copies each server banner into a
 * ComBannerItem, and the CustomBanner widget then reads it through the BannerItemValueSet getters.
 * Only the big image and the maintain flag carry data; the other getters return null. The getters
 * are marked serialize = false, so fastjson writes the public fields rather than these derived
 * values.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.customview.CustomBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComBannerItem implements CustomBanner.BannerItemValueSet{

    public String imageurl;
    public String iconurl;
    /**
     * Starts as EUNKNOW, so an item built without convertData never counts as a game jump in
     * isMaintain.
     */
    public ComponentItem.JumpType jumpType = ComponentItem.JumpType.EUNKNOW;
    public String jumpUrl;

    /**
     * Builds one item per input banner, in the same order, and an empty list gives an empty list.
     * Jump codes go through JumpType.convertJumpType, so for example 3 becomes EGAME and an
     * unlisted code becomes EUNKNOW.
     */
    public static List<ComBannerItem> convertData(List<KxdHome.KxdHomeBanner> data) {
        List<ComBannerItem> comBannerItems = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            ComBannerItem item = new ComBannerItem();
            item.imageurl = data.get(i).imageUrl;
            item.iconurl = data.get(i).getIconUrl();
            item.jumpType = ComponentItem.JumpType.convertJumpType(data.get(i).getJumpType());
            item.jumpUrl= data.get(i).getJumpUrl();
            comBannerItems.add(item);
        }
        return comBannerItems;
    }

    @Override
    @JSONField(serialize = false)
    public String getTipsImageUrl() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public String getBigImageUrl() {
        return imageurl;
    }

    @Override
    @JSONField(serialize = false)
    public String getSecondImageUrl() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public String getMainLabel() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public String get2ndLabel() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public boolean isMaintain() {
        // Only a game jump is checked: jumpUrl is then used as the game id for the IPKGameData
        // lookup, and the game's fullPeople flag is returned. An unknown game or any other jump
        // type gives false.
        if(jumpType == ComponentItem.JumpType.EGAME) {
            GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(jumpUrl);
            if (gameEntity != null) {
                return gameEntity.fullPeople;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "{"
                + "\"" + "imageurl"+"\"" + ":" + "\"" + imageurl + "\""
                + ","
                + "\"" + "iconurl"+"\"" + ":" + "\"" + iconurl + "\""
                + ","
                + "\"" + "jumpType"+"\"" + ":" + "\"" + jumpType + "\""
                + ","
                + "\"" + "jumpUrl"+"\"" + ":" + "\"" + jumpUrl + "\""
                + "}";
    }
}
