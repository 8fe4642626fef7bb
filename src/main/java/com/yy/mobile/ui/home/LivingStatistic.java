/*
 * Reports home-page browsing events to the statistics service. Each method packs its arguments
 * into a Property of keyN strings and sends it with the current user id from IAuthCore. The two
 * navigation overloads build key1 from the first-level and second-level nav biz values, and the
 * duration overload reads the selected tab from LiveNavCore. All methods are static and keep no
 * state, and every call looks up its cores through CoreManager.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.CoreManager;
import android.net.Uri;

import com.yy.hiidostatis.defs.obj.Property;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livenav.LiveNavTab;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticCore;

/**
 * 首页随心看的统计接口封装
 */
public class LivingStatistic {

	/**
	 * 上报导航统计, key1 为一级导航与二级导航的 biz 组合
	 */
	public static void sendIHiidoStatistic(LiveNavTarget info, SubLiveNavItem subinfo, int eventId, int index,
			String event, int position, long durationStart, long durationEnd,
			String animateId, String jump) {
		// Without both nav levels no key1 can be built, so nothing is reported.
		if (info == null || subinfo == null) {
			return;
		}
		// key1 stays empty when the sub-item has no biz. For biz values a and b it becomes a_b,
		// and for a sub-item biz of idx it is just a.
		String first = "";
		String second = subinfo.biz;
		if (second != null) {
			if (second.equals("idx")) { // 首页
				first = info.biz;
			} else {
				first = info.biz + "_" + second;
			}
		}
		String fifth = "";
		// A position of -1 means no position, and key5 is sent empty instead of as the string -1.
		if (position != -1) {
			fifth = String.valueOf(position);
		}
		String sixth = "";
		// key6 is filled only for event id 1114, as key1 plus the index; for example, a_b_3 for
		// index 3.
		if (eventId == 1114) {
			sixth = first + "_" + index;
		}
		String seven = "";
		// A zero timestamp is treated as absent and sent as an empty string, and the end time
		// below follows the same rule.
		if (durationStart != 0) {
			seven = String.valueOf(durationStart);
		}
		String eight = "";
		if (durationEnd != 0) {
			eight = String.valueOf(durationEnd);
		}
		Property property = new Property();
		property.putString("key1", first);
		property.putString("key2", String.valueOf(eventId));
		property.putString("key3", String.valueOf(index));
		property.putString("key4", event);
		property.putString("key5", fifth);

		property.putString("key6", sixth);
		property.putString("key7", seven);
		property.putString("key8", eight);
		property.putString("key9", animateId);
		property.putString("key10", jump);
		// The record is sent under the fixed codes 50002 and 0001, with the current user id as the
		// first argument.
		CoreManager.getCore(StatisticCore.class).sendStatistic(CoreManager.getCore(IAuthCore.class).getUserId(),
				"50002", "0001", property);
	}

	/**
	 * 上报导航统计, key1 为一级导航与二级导航的 biz 组合
	 */
	public static void sendIHiidoStatistic(LiveNavTarget info, SubLiveNavItem subinfo, int eventId, int index, String jumpId) {
		// This uses the same guard and key1 rule as the longer overload, but sends only key1 to
		// key3, and the caller supplies the second code as jumpId.
		if (info == null || subinfo == null) {
			return;
		}
		String first = "";
		String second = subinfo.biz;
		if (second != null) {
			if (second.equals("idx")) { // 首页
				first = info.biz;
			} else {
				first = info.biz + "_" + second;
			}
		}
		Property property = new Property();
		property.putString("key1", first);
		property.putString("key2", String.valueOf(eventId));
		property.putString("key3", String.valueOf(index));
		CoreManager.getCore(StatisticCore.class).sendStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50002", jumpId, property);

	}

	/**
	 * 
	 * @param index
	 *            ：位置
	 * @param durationStart
	 *            ：开始时间
	 * @param durationEnd
	 *            ：结束时间
	 */
	public static void sendIHiidoStatistic(int index, long durationStart,
			long durationEnd) {
        // Nothing is sent when no tab is currently selected.
        LiveNavTab selectedLabel = CoreManager.getCore(LiveNavCore.class).getCurrentNavInfo();
        if (selectedLabel != null) {
            String seven = "";
            if (durationStart != 0) {
                seven = String.valueOf(durationStart);
            }
            String eight = "";
            if (durationEnd != 0) {
                eight = String.valueOf(durationEnd);
            }
            Property property = new Property();
            // The tab label is URI-encoded before sending, while the from value is sent unchanged.
            property.putString("key1", Uri.encode(selectedLabel.label));
            property.putString("key2", selectedLabel.from);
            property.putString("key3", String.valueOf(index));
            property.putString("key4", seven);
            property.putString("key5", eight);

            CoreManager.getCore(StatisticCore.class).sendStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "52201",
                    "0002", property);
        }
	}

	/**
	 * 随心看滑动的统计接口封装
	 * 
	 * @param event
	 *            点击的每一个事件
	 * @param firstComeIn
	 *            初次进入的状态
	 * @param scroll
	 *            滑动的次数
	 */
	public static void sendScrollStatics(String event, boolean firstComeIn,
			int scroll) {
		// A null event is sent as an empty key1 rather than skipping the report.
		if (event == null) {
			event = "";
		}
		// The two records are independent: a first entry with scroll 3 sends both 0001 and 0002
		// under 50011, while a later entry with scroll 0 sends neither.
		if (firstComeIn) {
			Property property = new Property();
			property.putString("key1", event);
			CoreManager.getCore(StatisticCore.class).sendStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50011", "0001",
					property);
		}
		if (scroll != 0) {
			Property property = new Property();
			property.putString("key1", event);
			property.putString("key2", String.valueOf(scroll));
			CoreManager.getCore(StatisticCore.class).sendStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50011",
					"0002", property);
		}

	}

}
