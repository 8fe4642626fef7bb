/*
 * Stores one gold-diamond exchange record for a gift, received or sent, as an ORMLite table row,
 * and prepares it for list display. The constructor copies a native SExchangePropsInfo and picks
 * which counterpart uid to persist. inflateListData then looks the Gift up through GiftModel and
 * fills the in-memory fields diamondValue, gift and dateStr. Records whose gift is missing, or is
 * not price type 20, are logged and dropped, so a list that has been inflated holds only type-20
 * records.
 */
package com.duowan.makefriends.gift.bean;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.GiftModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.List;

import nativemap.java.Types;

/**
 * 用户-礼物-金钻兑换
 */
@DatabaseTable
public class ExchangeGiftInfo {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public long uid;//如果是领取，指的是发送者的uid，如果是赠送指的叫受益者的uid
    @DatabaseField
    public long giftId;//礼物Id
    @DatabaseField
    public int count;//兑换的次数
    @DatabaseField(index = true)
    public boolean isRecved;//标记是否是领取的记录
    @DatabaseField(index = true)
    public long usedTime;//使用的时间
    //以下字段为中间变量，不存数据库
    public int diamondValue;//金钻的价值
    public long recverUid;//收礼者Id
    public long senderUid;//发送者的uid
    public Gift gift;//礼物实例
    public String dateStr;//显示的时间字符串

    public ExchangeGiftInfo() {
    }

    public ExchangeGiftInfo(Types.SExchangePropsInfo propsInfo, boolean recv) {
        usedTime = propsInfo.usedTime;
        senderUid = propsInfo.senderUid;
        recverUid = propsInfo.recverUid;
        giftId = propsInfo.propsId;
        count = propsInfo.count;
        isRecved = recv;
        // senderUid and recverUid are both kept in memory, but only uid is persisted, so a stored
        // record keeps just the other party together with the isRecved flag.
        if (recv) {
            uid = senderUid;//标记为记录对象为发送者
        } else {
            uid = recverUid;//赠送记录，本地作为存储依据
        }
    }

    /**
     * Fills the display fields in place and returns the same object. It returns null when the
     * input is null or the gift cannot be shown.
     */
    public static ExchangeGiftInfo inflateListData(ExchangeGiftInfo recordInfo) {
        //检查不合法的礼物
        if (recordInfo == null) {
            return null;
        }
        GiftModel giftModel = MakeFriendsApplication.instance().getModel(GiftModel.class);
        recordInfo.gift = giftModel.queryGiftById(recordInfo.giftId);
        if (recordInfo.gift != null && recordInfo.gift.getPriceType() == 20) {
            // Count times unit price in int, e.g. 3 exchanges of a gift priced 20 give 60.
            recordInfo.diamondValue = recordInfo.count * recordInfo.gift.getPrice();
            // A new formatter is built on each call. usedTime is treated as milliseconds since the
            // epoch and formatted in the device's time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm:ss");
            recordInfo.dateStr = sdf.format(recordInfo.usedTime);
        } else {
            //暂时不支持的礼物
            if (recordInfo.gift == null) {
                LogFacade.error("createListInstance", "create failure for null gift,exchangeInfo:%s", recordInfo.toString());
            } else {
                LogFacade.error("createListInstance", "create failure for wrong price type:%d,exchangeInfo:%s", recordInfo.gift.getPriceType(), recordInfo.toString());
            }
            return null;
        }
        return recordInfo;
    }

    public static List<ExchangeGiftInfo> inflateListData(List<ExchangeGiftInfo> list) {
        //过滤无效的列表数据
        if (!FP.empty(list)) {
            // The loop walks backwards so that removing index i does not shift the items still to
            // be visited. The list is changed in place, so it must support remove. A null or empty
            // list is returned untouched.
            for (int i = list.size() - 1; i > -1; i--) {
                ExchangeGiftInfo info = inflateListData(list.get(i));
                if (info == null) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // Used in the error logs above when a record is rejected.
        return String.format("usedTime:%d,senderUid:%d,recverUid:%d,giftId:%d,count:%d", usedTime, senderUid, recverUid, giftId, count);
    }
}
