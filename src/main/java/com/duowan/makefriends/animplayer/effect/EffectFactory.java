/*
 * A process-wide singleton that maps element names from effect definitions to new Effect instances
 * and resolves relative file paths. getFile looks first in the current directory that
 * EffectBuilder sets while a file is being built, then in each registered search path in the order
 * it was added. The Context given to getInstance(Context) is kept for effects that need one and is
 * also copied to EffectHelper.appContext.
 */
package com.duowan.makefriends.animplayer.effect;

import android.content.Context;
import android.util.Log;

import com.duowan.makefriends.animplayer.objectbuilder.ObjectBuilder;

import java.io.File;
import java.util.ArrayList;

public class EffectFactory implements ObjectBuilder.OnCreateChildNode {

	private static String TAG = "EffectFactory";
	private static EffectFactory instance;
	
	/**
	 * Has to be called with a context before frames elements are parsed; otherwise createChildNode
	 * returns null for them.
	 */
	public static EffectFactory getInstance(Context applicationContext) {
		EffectFactory instance = getInstance();
		instance.mContext = applicationContext ;
		EffectHelper.appContext = applicationContext;
		return instance;
	}
	public static EffectFactory getInstance()
	{
        if (instance == null) {
            instance = new EffectFactory();
        }
		return instance;
	}
	
	public static Context getContext() {
		return getInstance().mContext;
	}
	
	protected Context mContext;
    private ArrayList<String> mSearchPath = new ArrayList<String>();
	
	public void addSearchPath(String path) {
		// A separator is appended so every stored path ends with one.
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}
		mSearchPath.add(path);
	}
	public File getFile(String relPath) {
		File file;
		// A null or empty current directory skips straight to the search paths; null is returned
		// when no file is found.
		if (mCurDirectory != null && !mCurDirectory.isEmpty()) {
			file = new File(mCurDirectory, relPath);
			if (file.exists() && file.isFile()) {
				return file;
			}
		}
		for (String dir : mSearchPath) {
			file = new File(dir, relPath);
			if (file.exists() && file.isFile()) {
				return file;
			}
		}
		return null;
	}
	
	private String mCurDirectory ;
	
	public void setCurDirectory(String curDirectory) {
		if (curDirectory != null && !curDirectory.endsWith(File.separator)) {
			curDirectory += File.separator;
		}
		mCurDirectory = curDirectory;
	}


	@Override
	public Effect	createChildNode(String parseChildTitle)
	{
		// Unknown names return null. frames yields null when no context is set, while viewstatus
		// is still created with a null context after logging.
		if(parseChildTitle.equals("alpha"))
		{
			return new EffectAlpha();
		}
		else if(parseChildTitle.equals("parallel"))
		{
			return new EffectParallel();
		}else if(parseChildTitle.equals("frames"))
		{
			if(mContext != null)
				return new EffectFrames(mContext);
			else
				Log.e(TAG,"context is null");
			return null;
		}else if(parseChildTitle.equals("serial"))
		{
			return new EffectSerial();
		}else if(parseChildTitle.equals("translationx"))
		{
			return new EffectTranslationX();
		}else if(parseChildTitle.equals("translationy"))
		{
			return new EffectTranslationY();
		}else if(parseChildTitle.equals("scalex"))
		{
			return new EffectScaleX();
		}else if(parseChildTitle.equals("scaley"))
		{
			return new EffectScaleY();
		}else if(parseChildTitle.equals("rotationy"))
		{
			return new EffectRotationY();
		}else if(parseChildTitle.equals("viewstatus"))
		{
			if(mContext == null)
				Log.e(TAG,"context is null");
			return new EffectViewStatus(mContext);
		}else if(parseChildTitle.equals("bullettime"))
		{
			return new EffectBulletTime();
		}else if(parseChildTitle.equals("snapshoot"))
		{
			return new EffectSnapShoot();
		}

		return null;
	}
}
