/*
 * Declares the application-wide contract that VL code relies on: app identity, screen metrics,
 * contexts and resources, activity-stack queries and teardown, model and message managers, an HTTP
 * client, initialization and per-activity lifecycle hooks. Every member is abstract, so all
 * behaviour comes from the implementing class.
 */
package com.duowan.makefriends.vl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

public interface IVLApplication {

	/**
	 * 应用名称｡eg. MT, MF...
	 */
	public String appName();

	/**
	 * 应用版本显示字符串｡eg. 1.0.0, 3.1.3...
	 */
	public String appVersionName();

	/**
	 * Density is a float, unlike the integer height and width declared below.
	 */
	public float screenDensity();

	public int screenHeight();

	public int screenWidth();

    /** 返回一个总是存在的 "Context" */
	public Activity getActivityForDialog();


	/** 返回当前顶部Activity */
	public VLActivity getCurrentActivity();

	/** 返回指定类型的Activity栈中实例 */
	public VLActivity getActivityInstance(Class cls);

	/** 返回是否存在指定Activity栈中实例 */
	public boolean hasActivityInStack(Class cls);

	public Handler getMainHandler();

	/** The application's Context members, which callers reach through instance(). */
	public Context getApplicationContext();

	public Context getBaseContext();

	public Resources getResources();

    public void exit();

    /** 关闭除指定类型外的其他所有(SdkActivity)Activity */
    public void finishAllActivities(Class expectClass);

    /** 关闭所有打开着的(SdkActivity)Activity */
    public void finishAllActivities();

    public void popToRootActivity();

	/**
	 * The class token fixes the return type T, a subtype of VLModel, so callers need no cast.
	 */
	public <T extends VLModel> T getModel(Class<T> clazz);

	public void dumpActivities();

	public boolean dumpDatabase();

	public VLMessageManager getMessageManager();

	public VLModelManager getModelManager();

	public boolean isInit();

	public String getDeviceId_2();

	public VLHttpClient getHttpClient();

	public void init();

	public String werewolfStatName();

	/**
	 * These three hooks take a VLActivity, the same type the stack queries above return.
	 */
	public void onActivityCreate(VLActivity activity);

	public void onActivityResume(VLActivity activity);

	public void onActivityDestroy(VLActivity activity);
}
