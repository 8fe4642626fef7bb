/*
 * Singleton registry from string keys to TimeElapseItemViewFactory instances, accepting only keys
 * whitelisted in its constructor.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import java.util.HashMap;
import java.util.Map;

/**
 * 时间逐渐减少的View Holder 方法映射类，使用数据模型中的key值，可以通过key获取到对应的TimeElapseItemViewFactory
 */
public enum TimeElapseViewHolderMapper {

    INSTANCE;

    /**
     * The only key that put accepts.
     */
    public static final String PLAY_TOGETHER_PUSH = "play_together_push";

    /**
     * key string / value TimeElapseItemViewFactory
     */
    private Map<String, TimeElapseItemViewFactory> viewHolderMapper = new HashMap<>();

    /**
     * 存放允许的处理模型
     */
    private Map<String, Boolean> keys = new HashMap<>();

    private TimeElapseViewHolderMapper() {
        /**
         * 增加需要处理的viewholder类型
         */
        keys.put(PLAY_TOGETHER_PUSH, true);
    }

    /**
     * 放入view holder方法映射,只接受允许的key
     */
    public void put(String key, TimeElapseItemViewFactory timeItemView) {

        // A factory under any key not added in the constructor is ignored silently, so get for
        // that key returns null.
        if (keys.containsKey(key)) {
            viewHolderMapper.put(key, timeItemView);
        }
    }

    /**
     * 通过key获取到对应的view holder创建方法和绑定数据的方法
     */
    public TimeElapseItemViewFactory get(String key) {

        // Returns null when nothing was put under the key, or it was removed or cleared.
        return viewHolderMapper.get(key);
    }

    public void remove(String key) {
        viewHolderMapper.remove(key);
    }

    public void clear() {
        viewHolderMapper.clear();
    }

}
