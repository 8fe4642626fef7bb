/*
 * Client-side model of one game. Four static converters fill it from different XhPkMetastore
 * messages: the full list, the older game info, single games and room games. Each converter copies
 * its own subset of fields and leaves the rest at their defaults, so which fields hold data
 * depends on the converter that built the entity. Two nested enums turn the protocol's int codes
 * into a room template and a screen orientation. Any code outside 1–4 or 1–2 falls back to the
 * default constant. The int constants and IntDef annotations list the allowed game types and
 * download file types.
 */
package com.duowan.makefriends.common.provider.game.bean;

import android.support.annotation.IntDef;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GameEntity {

    public String gameId;
    public String gameChannel;
    public String gameName;
    public String gameIconUrl;

    //推荐列表菜单展示栏背景图片链接
    public String backgroundImgUrl;
    /**
     * Only convertGameEntityOld sets this field, and the other converters leave it null. That list
     * is a fixed-size Arrays.asList view over the proto's tags array, so add and remove throw
     * UnsupportedOperationException.
     */
    public List<String> gameRule;

    /**
     * isMultiPeopleGame reads this value: modes 3 and 8 count as multi-person games.
     */
    public int gameMode;//游戏人数
    /**
     * This field and playerCount come from modeConfig's min and max players. They are 0 when
     * modeConfig is absent, and also for single games, which never set them.
     */
    public int nvnPeopleCount; //多人游戏的时候是几n几
    public int playerCount;//多人游戏1v1玩家数
    public int gameType;//游戏类型
    public boolean fullPeople;
    public boolean showInIm;

    public String tagImgUrl;  // 徽标

    public String activityImgUrl;
    public String pkImgUrl; //pk码背景图链接

    public String invalidPkImage;
    public String gamePkgUrl;

    public int showType;

    public String gameUrl;

    /**
     * The default keeps this field non-null for entities built by the constructor or by
     * convertGameEntityFromSingleGame, which never assigns it.
     */
    public EPKRoomTemplate roomTemplate = EPKRoomTemplate.PKMetaRoomTemplateDefault;

    public String recommendText;//推荐理由标语

    public String h5EntranceUrl;//h5游戏入口

    public boolean needLock;

    public String mainPageIcon;//主页显示图标

    /**
     * Only convertGameEntityFromSingleGame sets this field, from the proto's sort order. It is 0
     * otherwise.
     */
    public int singleGameType;

    /**
     * Only convertGameEntity and convertGameEntityFromRoomGame overwrite this default.
     */
    public PKMetaScreenType screenType = PKMetaScreenType.PKMetaScreenTypeVertical; // 横屏或者竖屏

    public boolean needRealName; //是否需要开启实人认证

    public boolean showInVoiceRoom; //语音房里面是否显示

    /**
     * The result depends only on gameMode. For example, gameMode 8 gives true and gameMode 2 gives
     * false.
     */
    public boolean isMultiPeopleGame(){
        return this.gameMode == 3 || gameMode == 8;
    }

    public GameEntity() {

    }

    /**
     * Builds an entity from a full-list entry. The argument must be non-null, because gameId is
     * read directly. This converter alone sets mainPageIcon, needRealName and showInVoiceRoom. It
     * leaves gameRule, gamePkgUrl, needLock and singleGameType at their defaults. pkImgUrl and
     * activityImgUrl are both read from getBadgeText, so they hold the same string.
     */
    public static GameEntity convertGameEntity(XhPkMetastore.PKMetaAllGameInfo pkMetaAllGameInfo) {
        GameEntity gameEntity = new GameEntity();
        gameEntity.gameId = pkMetaAllGameInfo.gameId ;
        gameEntity.gameUrl = pkMetaAllGameInfo.getTag();
        gameEntity.gameName = pkMetaAllGameInfo.getIconUrl();
        gameEntity.gameChannel = pkMetaAllGameInfo.getTitle();
        gameEntity.gameIconUrl = pkMetaAllGameInfo.getDescription();

        gameEntity.tagImgUrl = pkMetaAllGameInfo.getDetailUrl();
        gameEntity.pkImgUrl = pkMetaAllGameInfo.getBadgeText();
        gameEntity.invalidPkImage = pkMetaAllGameInfo.getBadgeColor();
        gameEntity.activityImgUrl = pkMetaAllGameInfo.getBadgeText();

        gameEntity.backgroundImgUrl = pkMetaAllGameInfo.getSortKey();
        gameEntity.gameMode = pkMetaAllGameInfo.getPlayerLimit();
        gameEntity.fullPeople = pkMetaAllGameInfo.isEnabled();
        gameEntity.gameType = pkMetaAllGameInfo.getMinLevel();
        gameEntity.showType = pkMetaAllGameInfo.getStatus();

        // Flags 4 becomes PKMetaRoomTemplateCustom and any unknown value becomes
        // PKMetaRoomTemplateDefault, as EPKRoomTemplate.valueOf shows.
        gameEntity.roomTemplate = EPKRoomTemplate.valueOf(pkMetaAllGameInfo.getFlags());
        gameEntity.recommendText = pkMetaAllGameInfo.getCoverUrl();
        gameEntity.h5EntranceUrl = pkMetaAllGameInfo.getExtra();
        // A missing modeConfig sub-message gives counts of 0 instead of a NullPointerException.
        gameEntity.nvnPeopleCount = pkMetaAllGameInfo.modeConfig == null ? 0 :pkMetaAllGameInfo.modeConfig.getMinPlayers();
        gameEntity.playerCount = pkMetaAllGameInfo.modeConfig == null ? 0 : pkMetaAllGameInfo.modeConfig.getMaxPlayers();
        gameEntity.showInIm = pkMetaAllGameInfo.isFeatured();
        gameEntity.mainPageIcon = pkMetaAllGameInfo.getRuleText();
        // A priority of 2 gives Horizontal. Every other value, 0 included, gives Vertical.
        gameEntity.screenType = PKMetaScreenType.valueOf(pkMetaAllGameInfo.getPriority());
        gameEntity.needRealName = (pkMetaAllGameInfo.isHidden() );
        gameEntity.showInVoiceRoom = (pkMetaAllGameInfo.isPinned());
        return gameEntity;
    }

    /**
     * Builds an entity from the older game-info message. This converter alone fills gameRule,
     * gamePkgUrl and needLock. It leaves showInIm, mainPageIcon, screenType, needRealName and
     * showInVoiceRoom at their defaults. The room template comes from getStatus here, not from
     * getFlags.
     */
    public static GameEntity convertGameEntityOld(XhPkMetastore.PKMetaGameInfo pkMetaGameInfo) {
        GameEntity gameEntity = new GameEntity();
        gameEntity.gameId = pkMetaGameInfo.gameId ;
        gameEntity.gameUrl = pkMetaGameInfo.getBadgeColor();
        gameEntity.gameName = pkMetaGameInfo.getIconUrl();
        gameEntity.gameChannel = pkMetaGameInfo.getTitle();
        gameEntity.gameIconUrl = pkMetaGameInfo.getCoverUrl();


        gameEntity.tagImgUrl = pkMetaGameInfo.getRuleText();
        gameEntity.pkImgUrl = pkMetaGameInfo.getSubtitle();
        gameEntity.invalidPkImage = pkMetaGameInfo.getDetailUrl();
        gameEntity.backgroundImgUrl = pkMetaGameInfo.getDescription();

        gameEntity.gameRule = Arrays.asList(pkMetaGameInfo.tags);

        gameEntity.gameMode = pkMetaGameInfo.getPlayerLimit();

        gameEntity.fullPeople = pkMetaGameInfo.isEnabled();
        gameEntity.activityImgUrl = pkMetaGameInfo.getExtra();

        gameEntity.gameType = pkMetaGameInfo.getMinLevel();
        gameEntity.gamePkgUrl = pkMetaGameInfo.getBadgeText();
        gameEntity.showType = pkMetaGameInfo.getSortOrder();

        gameEntity.roomTemplate = EPKRoomTemplate.valueOf(pkMetaGameInfo.getStatus());
        gameEntity.recommendText = pkMetaGameInfo.getFlagText();
        gameEntity.h5EntranceUrl = pkMetaGameInfo.getTag();
        gameEntity.needLock = pkMetaGameInfo.isFeatured();
        gameEntity.nvnPeopleCount = pkMetaGameInfo.modeConfig == null ? 0 :pkMetaGameInfo.modeConfig.getMinPlayers();
        gameEntity.playerCount = pkMetaGameInfo.modeConfig == null ? 0 : pkMetaGameInfo.modeConfig.getMaxPlayers();
        return gameEntity;
    }

    /**
     * Fills only the id, the name, channel and icon fields, the mode, type and show type, the
     * entry URL and singleGameType. Everything else keeps its default: roomTemplate Default,
     * screenType Vertical and player counts 0.
     */
    public static GameEntity convertGameEntityFromSingleGame(XhPkMetastore.PKMetaSingleGameInfo pkMetaSingleGameInfo) {
        GameEntity gameEntity = new GameEntity();
        gameEntity.gameId = pkMetaSingleGameInfo.gameId ;
        gameEntity.gameName = pkMetaSingleGameInfo.getIconUrl();
        gameEntity.gameChannel = pkMetaSingleGameInfo.getTitle();
        gameEntity.gameIconUrl = pkMetaSingleGameInfo.getDescription();

        gameEntity.gameMode = pkMetaSingleGameInfo.getPlayerLimit();

        gameEntity.gameType = pkMetaSingleGameInfo.getMinLevel();
        gameEntity.showType = pkMetaSingleGameInfo.getStatus();
        gameEntity.h5EntranceUrl = pkMetaSingleGameInfo.getExtra();
        gameEntity.singleGameType = pkMetaSingleGameInfo.getSortOrder();
        return gameEntity;
    }

    /**
     * Builds an entity from a room-game message. The room template comes from getStatus and the
     * screen type from getFlags. The show type comes from getSortOrder and the background from
     * getRuleText. showInIm, mainPageIcon, gameRule and the other flags stay at their defaults.
     */
    public static GameEntity convertGameEntityFromRoomGame(XhPkMetastore.PKMetaRoomGameInfo pkMetaRoomGameInfo) {
        GameEntity gameEntity = new GameEntity();
        gameEntity.gameId = pkMetaRoomGameInfo.gameId ;
        gameEntity.gameUrl = pkMetaRoomGameInfo.getTag();
        gameEntity.gameName = pkMetaRoomGameInfo.getIconUrl();
        gameEntity.gameChannel = pkMetaRoomGameInfo.getTitle();
        gameEntity.gameIconUrl = pkMetaRoomGameInfo.getDescription();

        gameEntity.backgroundImgUrl = pkMetaRoomGameInfo.getRuleText();
        gameEntity.gameMode = pkMetaRoomGameInfo.getPlayerLimit();
        gameEntity.fullPeople = pkMetaRoomGameInfo.isEnabled();
        gameEntity.gameType = pkMetaRoomGameInfo.getMinLevel();
        gameEntity.showType = pkMetaRoomGameInfo.getSortOrder();

        gameEntity.roomTemplate = EPKRoomTemplate.valueOf(pkMetaRoomGameInfo.getStatus());
        gameEntity.recommendText = pkMetaRoomGameInfo.getCoverUrl();
        gameEntity.h5EntranceUrl = pkMetaRoomGameInfo.getExtra();
        gameEntity.nvnPeopleCount = pkMetaRoomGameInfo.modeConfig == null ? 0 :pkMetaRoomGameInfo.modeConfig.getMinPlayers();
        gameEntity.playerCount = pkMetaRoomGameInfo.modeConfig == null ? 0 : pkMetaRoomGameInfo.modeConfig.getMaxPlayers();
        // Flags of 2 give Horizontal, and any other value gives Vertical.
        gameEntity.screenType = PKMetaScreenType.valueOf(pkMetaRoomGameInfo.getFlags());
        return gameEntity;
    }


    public static final int PK_META_GAME_TYPE_H5 = 1;
    public static final int PK_META_GAME_TYPE_NATIVE = 2;
    public static final int PK_META_GAME_TYPE_MODULER = 3;
    public static final int PK_META_GAME_TYPE_H5ANDMODULER = 4;
    public static final int PK_DOWNLOAD_TYPE_H5 = 0;
    public static final int PK_DOWNLOAD_TYPE_MODULER = 1;

    /**
     * SOURCE retention drops the annotation when the code is compiled. Only lint checks the listed
     * values, and nothing checks them at run time.
     */
    @IntDef(value = {PK_META_GAME_TYPE_H5, PK_META_GAME_TYPE_NATIVE, PK_META_GAME_TYPE_MODULER, PK_META_GAME_TYPE_H5ANDMODULER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKMetaGameType{}

    @IntDef(value = {PK_DOWNLOAD_TYPE_H5, PK_DOWNLOAD_TYPE_MODULER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface  PKDownloadFileType{}

    /**
     * Each constant carries its protocol int from 1 to 4. getValue gives that int back, and
     * valueOf(int) maps it to the constant.
     */
    public enum EPKRoomTemplate {
        PKMetaRoomTemplateDefault(1),
        PKMetaRoomTemplateEmoji(2),
        PKMetaRoomTemplateProp(3),
        PKMetaRoomTemplateCustom(4);

        private int value;

        EPKRoomTemplate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads, not replaces, the implicit valueOf(String). Only 1–4 map to their own
         * constants. Every other int, 0 included, returns PKMetaRoomTemplateDefault.
         */
        public static EPKRoomTemplate valueOf(int flags) {
            switch (flags) {
                case 1: {
                    return PKMetaRoomTemplateDefault;
                }
                case 2: {
                    return PKMetaRoomTemplateEmoji;
                }
                case 3: {
                    return PKMetaRoomTemplateProp;
                }
                case 4: {
                    return PKMetaRoomTemplateCustom;
                }
                default: {
                    return PKMetaRoomTemplateDefault;
                }
            }
        }
    }

    /**
     * Carries protocol codes 1 and 2. Like EPKRoomTemplate, valueOf(int) adds to the implicit
     * valueOf(String) rather than replacing it.
     */
    public enum PKMetaScreenType{
        PKMetaScreenTypeVertical(1), //竖屏
        PKMetaScreenTypeHorizontal(2); // 横屏

        private int value;

        PKMetaScreenType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 2 maps to Horizontal. The values 1, 0, 3 and any other int give Vertical, so an
         * unknown code never throws.
         */
        public static PKMetaScreenType valueOf(int flags){
            switch (flags){
                case 1 :{
                    return PKMetaScreenTypeVertical;
                }
                case 2 :{
                    return PKMetaScreenTypeHorizontal;
                }
                default:{
                    return PKMetaScreenTypeVertical;
                }
            }
        }
    }

    /**
     * Lists every field except playerCount. Null Strings print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GameEntity{" +
                "gameId='" + gameId + '\'' +
                ", gameChannel='" + gameChannel + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameIconUrl='" + gameIconUrl + '\'' +
                ", backgroundImgUrl='" + backgroundImgUrl + '\'' +
                ", gameRule=" + gameRule +
                ", gameMode=" + gameMode +
                ", nvnPeopleCount=" + nvnPeopleCount +
                ", gameType=" + gameType +
                ", fullPeople=" + fullPeople +
                ", showInIm=" + showInIm +
                ", tagImgUrl='" + tagImgUrl + '\'' +
                ", activityImgUrl='" + activityImgUrl + '\'' +
                ", pkImgUrl='" + pkImgUrl + '\'' +
                ", invalidPkImage='" + invalidPkImage + '\'' +
                ", gamePkgUrl='" + gamePkgUrl + '\'' +
                ", showType=" + showType +
                ", gameUrl='" + gameUrl + '\'' +
                ", roomTemplate=" + roomTemplate +
                ", recommendText='" + recommendText + '\'' +
                ", h5EntranceUrl='" + h5EntranceUrl + '\'' +
                ", needLock=" + needLock +
                ", mainPageIcon='" + mainPageIcon + '\'' +
                ", singleGameType=" + singleGameType +
                ", screenType=" + screenType +
                ", needRealName=" + needRealName +
                ", showInVoiceRoom=" + showInVoiceRoom +
                '}';
    }
}
