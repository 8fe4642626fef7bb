/*
 * Keeps one shared instance per model class and turns the registered models into a list in which
 * each model comes after the models it subscribes to. addModel and removeModel change the
 * registered set and mark the cached list dirty. The next getModelList call rebuilds the list by
 * walking each model's subscribed classes depth first, building missing instances through
 * createBizModel. Between changes, callers get copies of the cached list.
 */
package com.duowan.mobile.service;

import com.duowan.mobile.utils.ListUtils;
import com.duowan.mobile.utils.CameraLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * model manager
 */
public class ModelManager {

    /**
     * all biz models, each one placed after the models it depends on
     */
    private AtomicReference<List<EventSubscriber>> mModelList = new AtomicReference<List<EventSubscriber>>();

    /**
     * Dirty flag for mModelList; it starts true so the first getModelList call builds the list.
     */
    private AtomicBoolean mChange = new AtomicBoolean(true);

    /**
     * Holds only models registered through addModel; dependency models pulled in during a rebuild
     * appear in the list but never here.
     */
    private CopyOnWriteArraySet<EventSubscriber> mModels = new CopyOnWriteArraySet<EventSubscriber>();

    private ConcurrentHashMap<Class<?>, EventSubscriber> mModelMap = new ConcurrentHashMap<Class<?>, EventSubscriber>();

    /**
     * add biz model to manager
     *
     * @param modelClass
     * @return true : add successfully false : else
     */
    public boolean addModel(Class<?> modelClass) {
        // Resolves the instance first, so adding a class already built as a dependency registers
        // that same object.
        EventSubscriber model = getModel(modelClass);
        if (model != null) {
            if (mModels.add(model)) {
                mChange.compareAndSet(false, true);
                return true;
            }
        }

        return false;
    }

    /**
     * remove model from manager
     *
     * @param model biz model
     * @return true : removed successfully false : else
     */
    public boolean removeModel(EventSubscriber model) {
        if (model != null) {
            // A removed model stays in mModelMap, so it reappears after a rebuild if another
            // registered model subscribes to its class.
            if (mModels.remove(model)) {
                mChange.compareAndSet(false, true);
                return true;
            }
        }

        return false;
    }

    /**
     * clear all models in manager
     */
    public void clear() {
        mModelMap.clear();
        mModels.clear();
        mChange.set(true);
    }

    /**
     * Get model by class, create new model if not exist
     *
     * @param modelClass class of model
     * @return biz model
     */
    public EventSubscriber getModel(Class<?> modelClass) {

        Iterator<EventSubscriber> iterator = getModelList().iterator();
        while (iterator.hasNext()) {
            EventSubscriber e = iterator.next();
            // Matches the exact runtime class, so a subclass instance does not answer a request
            // for its parent class.
            if (e.getClass().equals(modelClass)) {
                return e;
            }
        }

        // Returns the cached or newly built instance without registering it, so it stays out of
        // getModelList until added.
        return createBizModel(modelClass);
    }

    /**
     * get a list of models in mgr.
     *
     */
    public List<EventSubscriber> getModelList() {
        // Only the caller that flips the flag rebuilds; a concurrent caller reads the previous
        // list until the new one is stored.
        if (mChange.compareAndSet(true, false)) {
            return buildModelList();

        } else {
            return ListUtils.safeCopy(mModelList.get());
        }
    }

    private List<EventSubscriber> buildModelList() {
        List<EventSubscriber> models = new ArrayList<EventSubscriber>();
        if (mModels.size() > 0) {
            for (EventSubscriber model : mModels) {
                if (model != null) {
                    // Caching each registered model under its class lets createBizModel return it
                    // when another model depends on it.
                    mModelMap.put(model.getClass(), model);
                    addModelTreeToList(model, models);
                }
            }
        }

        mModelList.set(models);
        return models;
    }

    /**
     * Depth first: if A subscribes to B and B to C, the list gets C, B, A. A model already in the
     * list is skipped along with its subtree.
     */
    private void addModelTreeToList(EventSubscriber model, List<EventSubscriber> list) {
        if (!list.contains(model)) {
            List<Class<?>> classes = model.getSubscribedClasses();
            if (!ListUtils.isEmpty(classes)) {
                for (Class<?> clz : classes) {
                    EventSubscriber m = createBizModel(clz);
                    if (m != null) {
                        CameraLog.verbose(this, "try to add based model %s for model %s", m, model);
                        addModelTreeToList(m, list);
                    }
                }
            }

            if (!list.contains(model)) {
                CameraLog.verbose(this, "succ to add biz model %s", model);
                list.add(model);
            }
        }
    }

    /**
     * Returns the cached instance, or builds one with the no-argument constructor; null when
     * construction or the cast fails.
     */
    private EventSubscriber createBizModel(Class<?> modelClass) {
        EventSubscriber model = mModelMap.get(modelClass);
        if (model == null) {
            // Checked again under the manager's lock so two threads asking for one class get a
            // single instance.
            synchronized (this) {
                model = mModelMap.get(modelClass);
                if (model == null) {
                    try {
                        model = (EventSubscriber) modelClass.newInstance();
                        mModelMap.put(modelClass, model);

                    } catch (Exception e) {
                        CameraLog.error(this, "can not create biz model %s", modelClass.getName());
                        model = null;
                    }
                }
            }
        }

        return model;
    }
}
