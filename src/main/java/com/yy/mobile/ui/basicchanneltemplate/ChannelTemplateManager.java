/*
 * Keeps a process-wide registry that maps template ids to ChannelTemplate objects in a
 * LongSparseArray. The registry is reached through a lazily created singleton. Templates are added
 * directly or built from an id and a ComponentHost class. getTemplate looks them up by id and
 * returns null for ids never added.
 */
package com.yy.mobile.ui.basicchanneltemplate;

import android.support.v4.util.LongSparseArray;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentHost;

/**
 * 直播间模板管理
 *
 */
public class ChannelTemplateManager {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;


    private static ChannelTemplateManager sInstance;
    LongSparseArray<ChannelTemplate> templates = new LongSparseArray<>();

    private ChannelTemplateManager() {

    }

    public static ChannelTemplateManager getInstance() {
        // The instance is created on the first call; the lock is taken only while it is still
        // null.
        if (sInstance == null) {
            synchronized (ChannelTemplateManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelTemplateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加模板
     */
    public void addTemplate(ChannelTemplate template) {
        // Adding a template whose id is already present replaces the earlier entry.
        templates.put(template.getId(), template);
    }

    public void registerTemplate(long id, Class<? extends ComponentHost> componentHostClass) {
        addTemplate(new ChannelTemplate(id, componentHostClass));
    }

    public ChannelTemplate getTemplate(long id) {
        return templates.get(id);
    }

    /**
     * Builds a template with id TYPE_3 without storing it, so getTemplate cannot find it unless it
     * is added afterwards.
     */
    public ChannelTemplate createTemplate(Class<? extends ComponentHost> componentHostClass) {
        return new ChannelTemplate(TYPE_3, componentHostClass);
    }


}
