package com.duowan.makefriends.werewolf.gift;

import java.util.List;

/**
 * Holds the gift data types of the game rooms and PK games (their fields are what the gift
 * protocol and the parcelable copies of pkgame/pksingleprocess/data/gift carry).
 */
public class WerewolfGiftModel {

    /** A gift or prop as the gift list gives it. */
    public static class WerewolfEmotionInfo {
        public int propsId;
        public String name;
        public int type;
        public GiftDesc desc;
        public String visible;
        public List<GiftPriceInfo> pricingList;
    }

    /** Display part of a gift. */
    public static class GiftDesc {
        public String staticUrl;
        public String actionUrl;
        public int buyTimeLimit;
        public int maxRemainCnt;
        public String description;
        public String packagePriority;
        public String priority;
        public boolean isHighValue;
        public String usetype;
        public boolean unPurchasable;
        public boolean showRemain;
        public GiftAnimRandom animRandom;
    }

    /** One price of a gift. */
    public static class GiftPriceInfo {
        public int currencyAmount;// amount
        public int currencyType;// 1 diamonds, 2 coins
        public int popularValue;
        public int diamondBonus;
    }

    /** Random placement box of a gift animation. */
    public static class GiftAnimRandom {
        public float w;
        public float h;
    }

    /** Combo state of a sent gift. */
    public static class ComboInfo {
        public boolean isFinishCombo;
        public int comboHits = 1;
        public int intervalTime = -1;
    }

    /** A gift that was sent: who to whom, how many, and its combo. */
    public static class ReceiveGift {
        public long fromUid;
        public long toUid;
        public String fromName;
        public String toName;
        public int num;
        public int nowCombo;
        public int level;
        public int shortChannel;
        public long ssid;
        public String broadcastGiftUrl;
        public int bcType;
        public int nextCombo;
        public int type;
        public int noble;
        public ComboInfo comboInfo;
        public int diamondBonus;
        public int remainComboHits;
        public long propUsedTime;
        public int channel;
    }

    /** The gifts a user has received, for the gift wall: totals and one row per prop. */
    public static class UserPropsDetail {
        public int popularValue;
        public int expirePopValue;
        public int allPropSum;
        public List<PropRecvDataListBean> propRecvDataList;

        public static class PropRecvDataListBean {
            public long propId;
            public int propCount;
            public String propIcon;
            public String propName;
        }
    }

    /** Answer to the gift-wall query of uid (result 1 is success). */
    public static class UserPropsDetailAck {
        public int result;
        public long uid;
        public UserPropsDetail userPropsDetail;
    }

    /** A user's gift summary (popularity). */
    public static class UserPropsGeneral {
        public int popularValue;
    }

    public static class UserPropsGeneralAck {
        public int result;
        public long uid;
        public UserPropsGeneral userPropsGeneral;
    }

    /** One received gift of the detail list: who sent it, what and when (ms), and what it brought. */
    public static class UserGameGiftDetail {
        public long id;
        public long senderuid;
        public String nickname;
        public String image;
        public String propName;
        public String propUrl;
        public int popularValue;
        public int diamondBonus;
        public long usedTime;
    }

    /** A page of the gift detail list of uid; the next page starts after the last row's id. */
    public static class UserGameGiftDetailAck {
        public int result;
        public long uid;
        public boolean hasMore;
        public List<UserGameGiftDetail> propsUsedInfoList;
    }

    /** Whether the user still has the new-user gift bag, until when (seconds) and the server time. */
    public static class NewUserGiftBagPrivilegeAck {
        public boolean newUser;
        public long newUserEndTime;
        public long currentTime;
    }

    /** One recharge offer: price, diamonds got, and the bonus rate and kind. */
    public static class WerewolfChargeInfo {
        public int cid;
        public double srcAmount;
        public int destAmount;
        public int offersRate;
        public int offersType;
    }
}
