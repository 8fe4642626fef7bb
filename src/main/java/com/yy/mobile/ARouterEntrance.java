/*
 * Singleton that registers plugin routes: init has ARouter inject the static initializer, then
 * hands that initializer to addPluginRouteMap, so injection must come first.
 */
package com.yy.mobile;

import com.alibaba.android.arouter.facade.annotation.PluginInitalizer;
import com.alibaba.android.arouter.facade.template.IPluginInitalizer;
import com.alibaba.android.arouter.launcher.ARouter;

public enum ARouterEntrance {

    INSTANCE;

    @PluginInitalizer
    public static IPluginInitalizer initializer;

    public void init() {
        ARouter.getInstance().inject(this);
        ARouter.getInstance().addPluginRouteMap(initializer);
    }
}
