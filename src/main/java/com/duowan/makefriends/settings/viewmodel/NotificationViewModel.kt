/*
 * Builds the notification settings list from stored preferences and rebuilds it whenever the
 * message reminder switch changes. onCreate must run first: it attaches a permanent observer to
 * receiveMsg and then seeds it from the preference, which triggers the first refreshItems.
 * Toggling the first item posts the new value to receiveMsg, which runs refreshItems again and
 * adds or drops the second item.
 */
package com.duowan.makefriends.settings.viewmodel

import android.arch.lifecycle.Observer

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.settings.callback.NotificationItemClickAction
import com.duowan.makefriends.settings.config.NotificationPref
import com.duowan.makefriends.settings.data.NotificationItemData

class NotificationViewModel : BaseViewModel() {

    val itemDataList: SafeLiveData<List<NotificationItemData>> by lazy {
        SafeLiveData<List<NotificationItemData>>()
    }
    /**
     * Returns the same instance as itemDataList; it is not a separate or read-only copy.
     */
    val itemDataListLiveData: SafeLiveData<List<NotificationItemData>>
        get() = itemDataList

    val receiveMsg: SafeLiveData<Boolean> by lazy {
        SafeLiveData<Boolean>()
    }
    /**
     * Runs on every value receiveMsg gets, so each switch change rebuilds the whole list.
     */
    private val receiveMsgObserver = Observer<Boolean> {
        refreshItems()
    }

    private var notificationPref: NotificationPref = SharedPreferenceHelper.getPref(NotificationPref::class.java)

    override fun onCreate() {
        // The observer is attached before the value is set so that this initial value already
        // produces the first list.
        receiveMsg.observeForever(receiveMsgObserver)
        // With nothing saved yet the switch defaults to on, so the first list has both items.
        receiveMsg.value = notificationPref.getMsgSwitchChecked(true)
    }

    fun refreshItems() {
        val list = ArrayList<NotificationItemData>()
        list.add(NotificationItemData("接收消息提醒", NotificationItemClickAction {
            _, b ->
            receiveMsg.postValue(b)
            notificationPref.setMsgSwitchChecked(b)
        }, notificationPref.getMsgSwitchChecked(true)))
        // The sign-in reminder is only offered while message reminders are on
        if (receiveMsg.value == true) {
            list.add(NotificationItemData("签到提醒", NotificationItemClickAction {
                _, b ->
                notificationPref.setMsgSign(b)
            }, notificationPref.getMsgSign(true)))
        }
        // The whole list is replaced on each call rather than updated item by item.
        itemDataList.value = list
    }

    override fun onCleared() {
        // observeForever is not tied to any lifecycle, so without this removal the observer would
        // outlive the view model.
        receiveMsg.removeObserver(receiveMsgObserver)
        super.onCleared()
    }
}
