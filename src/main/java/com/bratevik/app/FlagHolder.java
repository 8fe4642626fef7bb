package com.bratevik.app;

/**
 * Holds one Boolean flag that starts false; the getter and setter both synchronize on the holder,
 * so threads see the latest value.
 */
public class FlagHolder {

	AppSessionManager manager;
	
	Boolean flag;
	
	public FlagHolder(AppSessionManager manager) {
		this.manager = manager;
		this.flag = false;
	}
	
	public synchronized Boolean getFlag() {
		return this.flag;
	}
	
	public synchronized void setFlag(Boolean flag) {
		this.flag = flag;
	}
}
