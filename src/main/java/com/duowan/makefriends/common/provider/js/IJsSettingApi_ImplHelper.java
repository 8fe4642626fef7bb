/*
 * Connects the IJsSettingApi name with JsSettingApiImpl; getApis returns the single registered
 * name and newImplInstance makes the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.settings.web.JsSettingApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsSettingApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsSettingApi");
	}

	@Override
	public JsSettingApiImpl newImplInstance() {
		// No caching: each call constructs a separate JsSettingApiImpl.
		return new JsSettingApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
