package com.duowan.mobile.service;

import java.util.List;

public abstract class EventSubscriber {
	public void onStart() {}
	public void onStop() {}

    public abstract void onRelease();

    public abstract void onHandle();
    
    /**
     * 发送消息通知
     * @param msgId 消息ID
     * @param args  传递的参数
     */
    public void notifyEvent(int msgId, Object... args){
        // Sender is this, so dispatch is keyed by the subclass's runtime class.
        EventNotifyCenter.post(this, msgId, args);
    }
    
    /**
     * @return null by default; subclasses may override.
     */
    public List<Class<?>> getSubscribedClasses(){
    	return null;
    }
}
