package com.garvato.core.user;

/**
 * 
 * <b>用户角色身份</b>
 *
 */
public class ChannelRoleInfo {
	/**
	 * 用户的角色
	 *
	 */
	public static enum Role{
		/** 0x00 普通用户*/
		Normal,
		/** 0x01 白名单用户*/
		White,
		/** 0x02 黄名单用户*/
		Yellow,
		/** 0x03 紫名单用户*/
		Purple
	};

	/**
	 * 频道Sid
	 */
	public long topSid;

	/**
	 * 子频道Sid
	 */
	public long subSid;
	
	/**
	 * 频道Uid
	 */
	public long uid;
	
	/**
	 * 角色<br/>
	 * 0x00 普通用户<br/>
	 * 0x01 白名单用户<br/>
	 * 0x02 黄名单用户<br/>
	 * 0x03 紫名单用户<br/>
	 */
	public Role role = Role.Normal;
}
