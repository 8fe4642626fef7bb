/*
 * Base event handler that pushes events to its ImImplBase's watchers.
 */
package com.im.base;

public abstract class EventHandler implements IEventHandler {
	ImImplBase mImImpl;
	public EventHandler(ImImplBase imImpl) {
		mImImpl = imImpl;
	}
	
	public void sendEvnt(ProtoEvent evt) {
		mImImpl.sendEvnt(evt);
	}

}
