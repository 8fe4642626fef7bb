/*
 * Process-wide registry that maps a channel type to its list of component configs. Keys are always
 * strings, so the long and String overloads share one map. Registering the same type again
 * replaces the earlier list, and asking for a type that was never registered returns null.
 */
package com.yy.mobile.ui.basicchanneltemplate;

import android.support.v4.util.ArrayMap;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponetConfig;

import java.util.List;
import java.util.Map;

/**
 * 组件管理器
 */
public class ComponentManager {

    /**
     * Created lazily by getInstance, with a lock on the class so that only one instance is made.
     */
    private static ComponentManager sInstance;
    private Map<String, List<ComponetConfig>> mComponent;

    private ComponentManager() {
        mComponent = new ArrayMap<>();
    }

    public static ComponentManager getInstance() {
        if (sInstance == null) {
            synchronized (ComponentManager.class) {
                if (sInstance == null) {
                    sInstance = new ComponentManager();
                }
            }
        }
        return sInstance;
    }

    public void registerComponent(long channelType, List<ComponetConfig> componetConfigs) {
        // The long becomes its decimal text, so registering 12L and then looking up "12" finds the
        // same list.
        mComponent.put(channelType + "", componetConfigs);
    }

    public void registerComponent(String channelType, List<ComponetConfig> componetConfigs) {
        mComponent.put(channelType, componetConfigs);
    }

    public List<ComponetConfig> getComponentConfigList(long channelType) {
        return mComponent.get(channelType + "");
    }

    public List<ComponetConfig> getComponentConfigList(String channelType) {
        return mComponent.get(channelType);
    }
}
