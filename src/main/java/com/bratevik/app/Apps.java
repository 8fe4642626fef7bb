/*
 * Keeps a process-wide registry that maps each AppType to an AppSlot object, reached through the
 * lazily created getInstance(). addApp builds a slot through create() and stores it. getApp and
 * removeApp read and drop entries. AppType maps protocol numbers to enum constants, and Change
 * lists kinds of app events.
 */
package com.bratevik.app;

import java.util.EnumMap;
import java.util.EnumSet;

public class Apps {
	
	private EnumMap<AppType, AppSlot> mApps;
	
	private static Apps sInst;
	
	/**
	 * 在代码中固定安装的APP的列表
	 */
    public static EnumSet<AppType> defaultAppTypes = EnumSet.of(
    		AppType.APP_FLOWER, 
    		AppType.APP_JOB);
    
    private Apps() {
    	mApps = new EnumMap<AppType, AppSlot>(AppType.class);
    }
    
    /**
     * Returns null for every type other than APP_FLOWER and APP_JOB.
     */
    private AppSlot create(AppType type) {
    	if (type == AppType.APP_FLOWER) {
    		return new FlowerApp();
    	} else if (type == AppType.APP_JOB) {
    		return new JobApp();
    	}
    	return null;
    }
    
    /**
     * Synchronized, so concurrent first calls still build a single instance.
     */
    public static synchronized Apps getInstance() {
    	if (sInst == null) {
    		sInst = new Apps();
    	}
    	
    	return sInst;
    }

    /**
     * APP类型枚举
     */
    public enum AppType {
        APP_INVALID(0), APP_FLOWER(1), APP_CARD(2), APP_COMBO(3), APP_EDUCATION(4), APP_VIDEO(6), APP_JOB(50014);

        public int value;

        AppType(int v) {
            value = v;
        }

        public static int getNumber(AppType type) {
            // A null type maps to 0, the value of APP_INVALID.
            return type == null ? APP_INVALID.value : type.value;
        }

        /**
         * Linear scan over all constants. A number with no match, such as 5, returns APP_INVALID
         * rather than throwing, unlike the inherited valueOf(String).
         */
        public static AppType valueOf(int value) {
            for (AppType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return APP_INVALID;
        }
    }

    public Apps clearApps() {
    	mApps.clear();
    	return this;
    }
    
    /**
     * Returns null both for a type never added and for one added without a slot class.
     */
    public AppSlot getApp(AppType type) {
    	return mApps.get(type);
    }
    
    /**
     * Overwrites any earlier slot for the type. For types create() cannot build, a null value is
     * stored, which EnumMap permits. Returns this so calls can be chained.
     */
    public Apps addApp(AppType type) {
    	AppSlot slot = create(type);
    	mApps.put(type, slot);
    	return this;
    }
    
    public AppSlot removeApp(AppType type) {
    	return mApps.remove(type);
    }
    
    public interface AppSlot {
    	public AppType getAppType();
    }    
    
    /**
     * Plain mutable fields with no checks; they start at 0 and false.
     */
    public static class FlowerApp implements AppSlot {
    	public int count;
    	
    	public int level;
    	
    	public boolean enabled;
    	
    	public long lastUpdate;
    	
    	public long expireTime;
    	
		@Override
		public AppType getAppType() {
			return AppType.APP_FLOWER;
		}
    }

    public static class JobApp implements AppSlot {
        @Override
        public AppType getAppType() {
            return AppType.APP_JOB;
        }
    }

    public enum Change {
    	REMOVE,
        MIC_FLOWER_COUNT_CHANGED,
    	FLOWER_CONFIG_CHANGED, 
    	MY_FLOWER_COUNT_CHANGED,
    	ADD, 
    	CARD_PUSH
    }
}
