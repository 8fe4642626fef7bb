/*
 * Opens the mall page and the happy-beans page from a fragment host. It extends IJBridgeMall, so
 * one implementation also serves that bridge interface.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeMall;

/**
 * 金币和福豆的跳转页
 */
public interface ITaskPage extends ICoreApi, IJBridgeMall {

    /**
     * Takes the host fragment and the request code for the page being opened.
     */
    void startMallPageWithPop(IFragmentSupport fragment, int requestCode);

    void startMallPage(IFragmentSupport fragment, int requestCode);

    void startHappyBeansPage(IFragmentSupport fragment, int requestCode);

    /**
     * The overloads differ in whether they take a needPop flag, a request code or both.
     */
    void startHappyBeansPage(IFragmentSupport fragment, boolean needPop, int requestCode);


    /**
     * This overload takes no request code.
     */
    void startHappyBeansPage(IFragmentSupport fragment, boolean needPop);
}
