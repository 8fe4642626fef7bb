/*
 * Keeps one lazily created VLModel per class, keyed by class name; registerModel only calls
 * getModel, which builds, stores and calls onCreate on the instance the first time it is asked
 * for.
 */
package com.duowan.makefriends.vl;

public class VLModelManager {
    private static VLListMap<String, VLModel> mModels =
            new VLListMap<>();

    public static <T extends VLModel> void registerModel(Class<T> clazz) {
         getModel(clazz);
    }

    public synchronized static <T extends VLModel> T getModel(Class<T> clazz) {
        String key = clazz.getName();
        VLModel model = mModels.get(key);
        // A missing entry is null, so isInstance is false and a model is built with the no-arg
        // constructor; any exception makes the result null.
        if (!clazz.isInstance(model)) {
            do {
                try {
                    model = clazz.newInstance();
                    mModels.addTail(key, model);
                    model.onCreate();
                } catch (Exception e) {
                    model = null;
                }
             } while(false);
        }

        return (T)model;
    }
}
