package com.yy.android.small.launcher;

import android.app.Application;
import android.content.Context;

import com.yy.android.small.plugin.PluginRecord;

/**
 * Every hook is a no-op here, so subclasses override only the steps they need.
 */
public abstract class PluginLauncher {
    public void preSetUp(Application app) {
    }

    public void setUp(Context context) {
    }

    public void postSetUp() {
    }

    /**
     * 解析插件
     *
     * @param record 插件记录
     * @return true 预加载成功并已加载插件
     */
    public boolean resolvePlugin(PluginRecord record) {
        // loadPlugin runs only when preloadPlugin accepts. The default preloadPlugin always
        // accepts, so by default every record is loaded.
        if (!preloadPlugin(record)) {
            return false;
        }

        loadPlugin(record);

        return true;
    }

    /**
     * 预加载插件
     *
     * @param record 插件记录
     * @return true 预加载成功或不需要预加载
     */
    public boolean preloadPlugin(PluginRecord record) {
        return true;
    }

    /**
     * 加载插件
     *
     * @param record 插件记录
     */
    public void loadPlugin(PluginRecord record) {
    }
}
