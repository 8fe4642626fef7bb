package com.yy.mobile.ui.basicchanneltemplate;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentHost;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel template: its id (ChannelTemplateManager.TYPE_*), the ComponentHost class that lays
 * out its components, and the behaviours the components look up by interface.
 */
public class ChannelTemplate {
    private final long mId;
    private final Class<? extends ComponentHost> mComponentHostClass;
    private final Map<Class<?>, Object> mBehaviors = new HashMap<>();

    public ChannelTemplate(long id, Class<? extends ComponentHost> componentHostClass) {
        mId = id;
        mComponentHostClass = componentHostClass;
    }

    public long getId() {
        return mId;
    }

    public Class<? extends ComponentHost> getComponentHostClass() {
        return mComponentHostClass;
    }

    public <T> void putBehavior(Class<T> type, T behavior) {
        mBehaviors.put(type, behavior);
    }

    /** The behaviour registered for type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getBehavior(Class<T> type) {
        return (T) mBehaviors.get(type);
    }
}
