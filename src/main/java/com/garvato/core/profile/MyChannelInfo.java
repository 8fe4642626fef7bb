/*
 * Serializable holder for one channel's display data: logo, name, online count, role, live flag
 * and three channel ids. Every field is private and reached only through a plain getter and
 * setter, with no checks or links between fields. toString prints all nine fields, which is useful
 * for logging.
 */
package com.garvato.core.profile;

import java.io.Serializable;

public class MyChannelInfo implements Serializable {
    private String channelLogo;
    private String channelName;

	/**
	 * Primitive fields default to 0 or false until a setter is called, so an unset count reads as
	 * zero people online.
	 */
	private int onlineCount;
	private long topSid;
	private long topAsid;
	private long subSid;
	private String templateid;
	private int role;
	private boolean isLiving;


    public long getTopSid() {
        return topSid;
    }

    public void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public long getTopAsid() {
        return topAsid;
    }

    public void setTopAsid(long topAsid) {
        this.topAsid = topAsid;
    }

    public long getSubSid() {
        return subSid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }

	/**
	 * The getter and setter for the boolean use the names isLiving and setLiving rather than a get
	 * prefix.
	 */
	public boolean isLiving() {
		return this.isLiving;
	}

	public void setLiving(boolean isLiving) {
		this.isLiving = isLiving;
	}

	public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

	public int getOnlineCount() {
		return this.onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

	public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

	public int getRole() {
		return this.role;
	}

	public void setRole(int role) {
		this.role = role;
	}

    /**
     * Any field added to the class must be added here as well, or it will be left out of logs.
     */
    @Override
    public String toString() {
        return "MyChannelInfo{" +
                "channelLogo='" + channelLogo + '\'' +
                ", channelName='" + channelName + '\'' +
                ", onlineCount=" + onlineCount +
                ", topSid=" + topSid +
                ", topAsid=" + topAsid +
                ", subSid=" + subSid +
                ", templateid='" + templateid + '\'' +
                ", role=" + role +
                ", isLiving=" + isLiving +
                '}';
    }
}
