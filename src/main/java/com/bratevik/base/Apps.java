/*
 * Process-wide registry from AppType to AppSlot, lazily created by getInstance() and used by
 * AppResponseHandler. addApp stores whatever create() builds, and getApp and removeApp read and
 * drop entries. AppType converts protocol numbers to constants; Change names app event kinds.
 */
package com.bratevik.base;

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
     * Only APP_FLOWER and APP_JOB produce slots; all other types give null.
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
     * Lazy singleton; synchronization keeps concurrent first calls from creating two registries.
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
            return type == null ? APP_INVALID.value : type.value;
        }

        /**
         * Example: 50014 returns APP_JOB, and 5 matches nothing, so it returns APP_INVALID.
         * Unknown numbers never produce null.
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
     * Null means either never added or added as a type create() does not build.
     */
    public AppSlot getApp(AppType type) {
    	return mApps.get(type);
    }
    
    /**
     * Each call replaces the previous slot, so a FlowerApp's fields reset to their defaults.
     * Returns this for chaining, as in addApp(type).getApp(type).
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
