package com.duowan.makefriends.vl;

import android.app.Application;
import android.os.Handler;

/**
 * Base of the app-wide models. VLModelManager builds one instance per class and then calls
 * onCreate once; a model reaches the application and the other models through this class, and
 * hears the app-wide messages it registers for (VLMessageManager).
 */
public class VLModel implements VLMessageManager.VLMessageHandler {

    protected void onCreate() {
    }

    protected void onAfterCreate() {
    }

    /** The application (static: models and others reach it through VLModel.getApplication()). */
    public static Application getApplication() {
        return VLApplication.getApplication();
    }

    /** The application as its own class (PreLoginModel, PushModel use its resources). */
    public static VLApplication getConcretApplication() {
        return (VLApplication) VLApplication.getApplication();
    }

    public Handler getMainHandler() {
        return VLApplication.instance().getMainHandler();
    }

    public <T extends VLModel> T getModel(Class<T> clazz) {
        return VLApplication.instance().getModel(clazz);
    }

    /** Registers this model for the given message types. */
    protected void registerMessageIds(int... msgTypes) {
        VLMessageManager manager = VLApplication.instance().getMessageManager();
        if (manager == null) {
            return;
        }
        for (int msgType : msgTypes) {
            manager.registerMessageHandler(msgType, this);
        }
    }

    /** Sends a message to every registered handler, then reports success to resHandler. */
    protected void broadcastMessage(int msgType, Object param, VLResHandler resHandler) {
        VLMessageManager manager = VLApplication.instance().getMessageManager();
        if (manager != null) {
            manager.broadcastMessage(msgType, param);
        }
        if (resHandler != null) {
            resHandler.handlerSuccess();
        }
    }

    @Override
    public void onMessage(int msgType, Object param) {
    }
}
