/*
 * Builds a revenge entry from a protocol RevengeInfo, turning each protocol steal record into
 * display strings for time and money. fillFrom appends to stealRecords without clearing it, so
 * calling it twice on one entity duplicates the records.
 */
package com.duowan.makefriends.redpackets.data

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.TimeUtil
import java.text.DecimalFormat

/**
 * 可以复仇的用户实体
 *
 */
class RevengeEntity{
    var uid: Long = 0
        private set
    val stealRecords = ArrayList<StealRecord>()

    fun fillFrom(info: KxdMoneyThief.RevengeInfo) {
        uid = info.totalMoney
        for (record in info.records) {
            val stealRecord = StealRecord()
            stealRecord.fillFrom(record)
            stealRecords.add(stealRecord)
        }
    }

    class StealRecord {
        private val TAG = "Revenge_Entity"
        var timeText: String = ""
            private set
        /**
         * Stays null until fillFrom runs, unlike timeText, which starts empty.
         */
        var moneyText: String? = null
            private set

        fun fillFrom(record: KxdMoneyThief.StealRecord) {
            timeText =  TimeUtil.milliseconds2DateString5(record.time)
            val format = DecimalFormat("0.00")
            // Money is divided by 100 and shown with two decimals, so 1234 becomes "12.34" and 5
            // becomes "0.05".
            moneyText = format.format((record.money / 100.toDouble()))
            SLog.info(TAG, "money:${moneyText},time${timeText}")
        }
    }
}
