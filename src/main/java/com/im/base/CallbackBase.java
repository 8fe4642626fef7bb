/*
 * Reflection-based callback base. The constructor calls init, which records the runtime class's
 * only declared method as mCallbackMethod and sets the init status. With zero or several declared
 * methods, the method stays null and the status false. getNewMethod returns the entries of one
 * method array that are absent from another.
 */
package com.im.base;

import com.dalremex.utils.IMLogHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CallbackBase
{
	// api回调
	protected Method mCallbackMethod; 
	
	protected boolean mInit = false;
	
	
	public CallbackBase()
	{
		init();
	}
	
	public Method getMethod()
	{
		return mCallbackMethod;
	}
	
	public boolean isInitSuccess()
	{
		return mInit;
		
	}
	
	protected void setInitRes(boolean res)
	{
		mInit = res;
	}
	
	/**
	 * Takes the single declared method of the subclass as the callback method.
	 */
	public boolean init()
	{
		boolean ret = true;
		// getClass() is the runtime subclass, so only methods declared directly on it are counted,
		// not inherited ones.
		Method[] interface_class_methods = this.getClass().getDeclaredMethods();
		
		for (Method method : interface_class_methods) {
			IMLogHelper.info("method=%s", method.getName().toString());
		}
		if(interface_class_methods != null && interface_class_methods.length == 1)
		{
			mCallbackMethod = interface_class_methods[0];
			this.setInitRes(true);
		}
		else
		{
			ret =  false;
		}
		
		return ret;
	}
	
	protected ArrayList<Method> getNewMethod(Method[] oldMethods,Method[] newMethods)
	{
		List<Method> oldMethodList = Arrays.asList(oldMethods);
		
		ArrayList<Method> diffs = new ArrayList<Method>();
		for (Method method : newMethods) {
			// Method.equals compares declaring class, name, parameter types and return type, so an
			// identical method redeclared in another class counts as new.
			if(!oldMethodList.contains(method)){
				diffs.add(method);
			}
		}
		return diffs;
	}
}
