package com.duowan.makefriends.redpackets.data

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief
import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData

/**
 * 协议数据类转换为跨模块通信的普通数据类
 *
 * @return StealMoneyNotifyData
 */
fun KxdMoneyThief.StealMoneyNotify.toStealMoneyNotifyData(): StealMoneyNotifyData =
    StealMoneyNotifyData(stealerUid, victimUid, stolenMoney, stealType, timestamp)
