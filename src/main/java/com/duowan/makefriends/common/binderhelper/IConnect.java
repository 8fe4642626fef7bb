/*
 * Pairs a service-side binder provider with a client-side converter, matched across processes by
 * class name.
 */
package com.duowan.makefriends.common.binderhelper;

import android.os.IBinder;
import android.os.IInterface;

public interface IConnect {
    /**
     * 服务端返回一个binder
     */
    IBinder bind();

    /**
     * 客户端将binder转接为interface
     */
    IInterface connect(IBinder iBinder);

}
