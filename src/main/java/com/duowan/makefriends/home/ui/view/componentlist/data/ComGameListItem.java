/*
 * Represents one game entry on the home page, which CustomVerticalList and CustomGameLabelGroup
 * both render through the two value-set interfaces. The static converters build items from server
 * game records that carry only the id, subtitle, subtitle mode and token. The game details arrive
 * later through setGameInfo, and until then every getter that reads gameInfo returns null or
 * false. The two interfaces pick different pictures: the vertical list shows gameIconUrl, while
 * the label group shows mainPageIcon. Display-only fields and all getters are excluded from
 * fastjson serialization, so the output keeps just gameId, subtitle, subtitleShowType and token.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup;
import com.duowan.makefriends.framework.ui.widget.customview.CustomVerticalList;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表item
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComGameListItem implements BaseAdapterData,
        CustomGameLabelGroup.GameLabelItemValueSet,
        CustomVerticalList.ListItemValueSet{

    public String gameId;
    public String subtitle;
    /**
     * Chooses the second label: SubTitle shows the subtitle field, GameDesc shows the game's
     * recommendText, and Null, the default, shows nothing.
     */
    public ComponentItem.SubTitleShowType subtitleShowType = ComponentItem.SubTitleShowType.Null;
    public String token;

    /**
     * Filled by setGameInfo, and null until the game details are known.
     */
    @JSONField(serialize = false)
    public GameEntity gameInfo;

    /**
     * When false, getTipsImageOneUrl returns null, so the game's tag image is hidden.
     */
    @JSONField(serialize = false)
    public boolean isShowTag = true;
    @JSONField(serialize = false)
    public boolean isShowProcess = false;
    @JSONField(serialize = false)
    public int progress = 0;

    public ComGameListItem(){}
    public ComGameListItem(String gameId, String subtitle, ComponentItem.SubTitleShowType subtitleShowType, String token){
        this.gameId = gameId;
        this.subtitle = subtitle;
        this.subtitleShowType = subtitleShowType;
        this.token = token;
    }

    @Override
    @JSONField(serialize = false)
    public int getItemViewId() {
        return R.layout.home_game_list_item_2;
    }

    @Override
    @JSONField(serialize = false)
    public String getVerticalListBigImageUrl() {
        if(gameInfo != null) {
            return gameInfo.gameIconUrl;
        } else {
            return null;
        }
    }
    @Override
    @JSONField(serialize = false)
    public String getVerticalListTipsImageUrl() {
        return null;
    }
    @Override
    @JSONField(serialize = false)
    public String getVerticalListMainLabel() {
        if(gameInfo != null) {
            return gameInfo.gameName;
        } else {
            return null;
        }
    }
    @Override
    @JSONField(serialize = false)
    public String getVerticalList2ndLabel() {
        // Follows the same rule as get2ndLabel below. GameDesc with no gameInfo yet gives null
        // rather than falling back to the subtitle.
        if(subtitleShowType == ComponentItem.SubTitleShowType.GameDesc) {
            if(gameInfo != null) {
                return gameInfo.recommendText;
            } else {
                return null;
            }
        } else if(subtitleShowType == ComponentItem.SubTitleShowType.SubTitle) {
            return subtitle;
        }
        return null;
    }
    @Override
    @JSONField(serialize = false)
    public String getVerticalListButtonText() {
        return "GO";
    }
    @Override
    @JSONField(serialize = false)
    public boolean isVerticalListMaintain() {
        if(gameInfo != null) {
            return gameInfo.fullPeople;
        } else {
            return false;
        }
    }
    @Override
    @JSONField(serialize = false)
    public boolean isShowIndex() {
        return false;
    }

    @Override
    @JSONField(serialize = false)
    public String getTipsImageOneUrl() {
        if(isShowTag) {
            if(gameInfo != null) {
                return gameInfo.tagImgUrl;
            } else {
                return null;
            }
        }
        return null;
    }
    @Override
    @JSONField(serialize = false)
    public String getBigImageUrl() {
        if(gameInfo != null) {
            return gameInfo.mainPageIcon;
        } else {
            return null;
        }
    }
    @Override
    @JSONField(serialize = false)
    public String getMainLabel() {
        if(gameInfo != null) {
            return gameInfo.gameName;
        } else {
            return null;
        }
    }
    @Override
    @JSONField(serialize = false)
    public String get2ndLabel() {
        if(subtitleShowType == ComponentItem.SubTitleShowType.GameDesc) {
            if(gameInfo != null) {
                return gameInfo.recommendText;
            } else {
                return null;
            }
        } else if(subtitleShowType == ComponentItem.SubTitleShowType.SubTitle) {
            return subtitle;
        }
        return null;
    }
    @Override
    @JSONField(serialize = false)
    public boolean isMaintain() {
        if(gameInfo != null) {
            return gameInfo.fullPeople;
        } else {
            return false;
        }
    }

    /**
     * Converts each record in order through the single-record overload, so the subtitle mode comes
     * from the server code.
     */
    public static List<ComGameListItem> convertGameInfoData(List<KxdHome.KxdHomeGameInfo> data){
        List<ComGameListItem> comGameListItems = new ArrayList<>();
        for(int i = 0; i < data.size(); i++) {
            comGameListItems.add(convertGameInfoData(data.get(i)));
        }
        return comGameListItems;
    }

    public static ComGameListItem convertGameInfoData(KxdHome.KxdHomeGameInfo data){
        // For example, a subtitle show type code of 2 maps to GameDesc, so the second label
        // becomes the game's recommendText once gameInfo is set. Codes outside 1 to 3 map to Null.
        ComGameListItem item = new ComGameListItem(data.gameId, data.getSubtitle(), ComponentItem.SubTitleShowType.getSubTitleShowType(data.getSubtitleShowType()), data.getToken());
        return item;
    }

    public static ComGameListItem convertHotAndNewsInfoData(KxdHome.KxdHomeGameInfo data){
        // Ignores the server's subtitle mode and always uses GameDesc, so new and hot entries show
        // the game's recommendText.
        ComGameListItem item = new ComGameListItem(data.gameId, data.getSubtitle(), ComponentItem.SubTitleShowType.GameDesc, data.getToken());
        return item;
    }

    /**
     * Returns true when the first details arrive, or when any of activityImgUrl, mainPageIcon,
     * gameName, recommendText, fullPeople or gameIconUrl differs by FP.equal from the current
     * value. A false result therefore means none of those six fields changed. The new object
     * replaces the old one in every case, so fields outside the comparison, such as tagImgUrl,
     * still change even when false is returned.
     */
    public boolean setGameInfo(GameEntity updateInfo) {
        boolean isChange = false;
        if(gameInfo == null || !FP.equal(gameInfo.activityImgUrl, updateInfo.activityImgUrl)
                || !FP.equal(gameInfo.mainPageIcon, updateInfo.mainPageIcon)
                || !FP.equal(gameInfo.gameName, updateInfo.gameName)
                || !FP.equal(gameInfo.recommendText, updateInfo.recommendText)
                || !FP.equal(gameInfo.fullPeople, updateInfo.fullPeople)
                || !FP.equal(gameInfo.gameIconUrl, updateInfo.gameIconUrl)){
            isChange = true;
        }
        gameInfo = updateInfo;
        return isChange;
    }

    @Override
    public String toString() {
        // Writes only gameId, subtitle and subtitleShowType. Values are inserted without escaping,
        // so a null field shows as the text null inside quotes.
        return "{"
                + "\"" + "game_id"+"\"" + ":" + "\"" + gameId + "\""
                + ","
                + "\"" + "subtitle"+"\"" + ":" + "\"" + subtitle + "\""
                + ","
                + "\"" + "subtitle_show_type"+"\"" + ":" + "\"" + subtitleShowType + "\""
                + "}";
    }
}
