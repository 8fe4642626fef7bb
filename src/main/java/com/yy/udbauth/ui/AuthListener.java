/*
 * Callback contract for auth client events: kick-off, access point login failure, and auth
 * responses.
 */
package com.yy.udbauth.ui;

import com.yy.udbauth.AuthEvent;

public interface AuthListener {
	public void onKickOff(final int clientType, final String message);

	public void onLoginAPFalied(final int errorCode);

	public void onAuthRes(final AuthEvent.AuthBaseEvent event);
}
