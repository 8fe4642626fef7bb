package com.yy.android.annotation.inject.auxiliary;

/**
 * 事件接收器
 */

public interface EventReceiver {

    /*实现这个方法才可以接收事件*/
    void onEvent(Object event);

}
