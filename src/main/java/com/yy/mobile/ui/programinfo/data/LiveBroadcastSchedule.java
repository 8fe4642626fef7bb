package com.yy.mobile.ui.programinfo.data;

/** When the anchor of a program goes live next. */
public class LiveBroadcastSchedule {
}
