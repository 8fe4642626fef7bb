/*
 * Holds a user's nickname, portrait URL and gender for the bind-info interface. getName and
 * getNick both return the same nickname, and getSnsId always returns null.
 */
package com.yy.android.sharesdk.qzone;

import com.yy.android.sharesdk.impl.BindInfo;

public class QZoneInfo implements BindInfo {

	private String nick; // 昵称
	private String figureUrl; // 头像url
	private int gender; // 性别

	public void setGender(int gender) {
		this.gender = gender;
	}

	@Override
	public String getName() {
		return nick;
	}

	@Override
	public String getNick() {
		return nick;
	}

	@Override
	public String getPortraitUrl() {
		return figureUrl;
	}

	@Override
	public int getGender() {
		return gender;
	}

	@Override
	public String getSnsId() {
		return null;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getFigureUrl() {
		return figureUrl;
	}

	public void setFigureUrl(String figureUrl) {
		this.figureUrl = figureUrl;
	}
}
