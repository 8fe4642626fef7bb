/*
 * Keeps a static registry that maps a module type to a ListTypeView class, and builds a fresh
 * instance on request through reflection. Callers register a class for each module id first.
 * getListTypeView then looks the id up and calls the class's no-argument constructor. It logs and
 * returns null when the id is null, when nothing is registered for it, or when instantiation
 * throws. The map is a ConcurrentHashMap, so registration and lookup may run on different threads.
 */
package com.yy.mobile.ui.common.baselist;

import com.yy.mobile.util.log.LogFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 将每个module的ViewCreator注册
 */
public class ListTypeFactory {
    private static final String TAG = "ListTypeFactory";

    private static final Map<Integer, Class<? extends ListTypeView>> listTypeViews = new ConcurrentHashMap<>();

    public static void registerListTypeViewClass(Integer moudleType, Class<? extends ListTypeView> iClass) {
        // ConcurrentHashMap throws NullPointerException for a null key or value, so a null id or
        // class is logged and dropped here instead.
        if (listTypeViews == null || iClass == null || moudleType == null) {
            LogFacade.error(TAG, "registerListTypeViewClass class  listTypeViews == null || iListTypeView == null || id == null");
            return;
        }

        // Registering the same id a second time replaces the previous class.
        listTypeViews.put(moudleType, iClass);
        LogFacade.debug(TAG, "registerListTypeViewClass class " + iClass.getName());
    }

    public static <T extends ListTypeView> T getListTypeView(Integer moudleType) {
        T typeView = null;
        if (moudleType != null && listTypeViews != null) {
            try {
                Class<? extends ListTypeView> iClass = listTypeViews.get(moudleType);
                if (iClass != null) {
                    synchronized (ListTypeFactory.class) {
                        // The class needs an accessible no-argument constructor; any failure is
                        // caught below and null is returned. The cast to T is unchecked, so a type
                        // mismatch appears only where the caller assigns the result.
                        typeView = (T)iClass.newInstance();
                    }
                } else {
                    LogFacade.error(TAG, "No registerListTypeViewClass for: " + moudleType);
                }

            } catch (Throwable e) {
                LogFacade.error(TAG, "getListTypeView error == " + e);
            }
        } else {
            LogFacade.error(TAG, "getListTypeView id == null || listTypeViews == null ");
        }

        return typeView;
    }

    private static void removeListTypeViews() {
        if (listTypeViews != null) {
            listTypeViews.clear();
            LogFacade.info(TAG, "removeListTypeViews call");
        }
    }

    /**
     * ConcurrentHashMap.remove throws NullPointerException for a null id, so callers must pass a
     * real id.
     */
    public static synchronized void removeTypeViewById(Integer id) {
        if (listTypeViews != null) {
            listTypeViews.remove(id);
            LogFacade.info(TAG, "removeTypeViewById call id ==" + id);
        }
    }

    public static int getListTypeViewsSize() {
        return listTypeViews.size();
    }
}
