/*
 * Builds Effect trees from effect definitions read from a file path, a stream or a raw resource,
 * using the parsing in ObjectBuilder. Node creation is delegated to EffectFactory, and attributes
 * are passed through to each node unchanged.
 */
package com.duowan.makefriends.animplayer.effect;

import android.content.res.Resources;

import com.duowan.makefriends.animplayer.objectbuilder.ObjectBuilder;
import com.duowan.makefriends.animplayer.objectbuilder.ObjectNode;

import java.io.File;
import java.io.InputStream;

public class EffectBuilder extends ObjectBuilder {
    private static final String TAG = "EffectBuilder" ;

	private static EffectBuilder instance = null ;
	/**
	 * Created lazily on the first call; the constructor stays public, so separate instances can
	 * also exist.
	 */
	public static EffectBuilder getInstance()
	{
		if(instance == null)
			instance = new EffectBuilder();
		return instance;
	}
	

	public EffectBuilder() {
		super();
	}

    public Effect createEffect(String path,OnCreateChildNode onCreateNode )
    {
		return createEffect(path, null,onCreateNode);
    }
	
	public Effect createEffect(String path, String dir,OnCreateChildNode onCreateNode )
	{
		File file = new File(path);
		// Only when the path names an existing regular file does the factory get its parent as the
		// current directory, so EffectFactory.getFile resolves relative paths there first; it is
		// reset to null afterwards so later builds don't inherit it.
		if(file.exists() && file.isFile())
			EffectFactory.getInstance().setCurDirectory(file.getParent());
		Effect obj = (Effect) createObject(path, dir, onCreateNode);
		EffectFactory.getInstance().setCurDirectory(null);
		return obj;
    }
	
	
    public Effect createEffect(InputStream fileContent,String dir,OnCreateChildNode onCreateNode )
    {
		return (Effect) createObject(fileContent, dir, onCreateNode);
    }


    public Effect createEffect(Resources resources,int resId, OnCreateChildNode onCreateNode)
    {
		// The raw resource stream is opened here and handed to createObject, with no directory
		// set.
		return  (Effect) createObject(resources.openRawResource(resId),null,onCreateNode);
    }
    public Effect createEffect(Resources resources,int resId, String dir, OnCreateChildNode onCreateNode)
    {
		return  (Effect) createObject(resources.openRawResource(resId),dir,onCreateNode);
    }


	@Override
	public ObjectNode createChildNode(String name) {
		// Element names map through EffectFactory.createChildNode, which returns null for names it
		// doesn't know.
		return EffectFactory.getInstance().createChildNode(name);
	}

	@Override
	protected void onSetAttribute(ObjectNode object, String name, String value) {
		object.setAttribute(name, value);
	}
}
