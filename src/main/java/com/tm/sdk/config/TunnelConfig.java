package com.tm.sdk.config;

import android.util.Log;

import com.albetor.android.matoid.service.mtunnel.WsgFormat.Protocol;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TunnelConfig.
 */
public class TunnelConfig {
	
	/** The type. */
	private int type;
	
	/** The state. */
	private int state;
	
	/** The host. */
	private String host;
	
	/** The host list. */
	private List<String> hostList;
	
	/** The host index. */
	private int hostIndex;
	
	/** The port. */
	private int port;
	
	/** The backup host. */
	private String backupHost;
	
	/** The backup host list. */
	private List<String> backupHostList;
	
	/** The backup host index. */
	private int backupHostIndex;
	
	/** The backup port. */
	private int backupPort;
	
	/** The connected. */
	private boolean connected;
	
	/** The enabled. */
	private boolean enabled;
	
	/** The verified. */
	private boolean verified;

	/** The ready. */
	private boolean ready;
	
	/** The secure. */
	private boolean secure;
	
	/** The protocol. */
	private Protocol protocol;
	
	/** The buffer size. */
	private int bufferSize;
	
	/** The state one. */
	private static int STATE_ONE = 1;
	
	/** The state two. */
	private static int STATE_TWO = 2;
	
	/** The state three. */
	private static int STATE_THREE = 3;
	
	/** The default state. */
	private static int DEFAULT_STATE;
	
	/** The mode one. */
	private static int MODE_ONE = 1;
	
	/** The mode two. */
	private static int MODE_TWO = 2;
	
	/** The mode three. */
	private static int MODE_THREE = 3;

	/** The default mode. */
	private static int DEFAULT_MODE;

	/** The id. */
	private int id;

	/**
	 * Instantiates a new tunnel config.
	 */
	private TunnelConfig() {
	}

	/**
	 * Instantiates a new tunnel config with id.
	 */
	public TunnelConfig(int id) {
		this.id = id;

		type = MODE_TWO;
		state = 0;
		protocol = Protocol.DEFAULT;
		// Primary and backup both start at the same primary host, on ports 39900 and 39901. The
		// host lists start empty, so advancing falls back to that host.
		host = ProxyManager.getPrimaryHost();
		hostList = new ArrayList<String>();
		hostIndex = 0;
		port = 39900;
		backupHostList = new ArrayList<String>();
		backupHostIndex = 0;
		backupHost = ProxyManager.getPrimaryHost();
		backupPort = 39901;

		connected = false;
		enabled = false;
		verified = false;
		ready = false;
		secure = false;
		bufferSize = 16;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Log debug.
	 *
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 */
	public static void logDebug(String name, String message) {
		// Every logging helper writes only while SdkConfig.debugEnabled is set, and each tag
		// carries the prefix added by buildLogTag.
		if (SdkConfig.debugEnabled) {
			Log.d(buildLogTag(name), message);
		}
	}
	
	/**
	 * Log error.
	 * 
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 */
	public static void logError(String name, String message) {
		if (SdkConfig.debugEnabled) {
			Log.e(buildLogTag(name), message);
		}
	}
	
	/**
	 * Log error with Throwable.
	 * 
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 * @param Throwable
	 *            the Throwable
	 */
	public static void logErrorWithThrowable(String name, String message, Throwable Throwable) {
		if (SdkConfig.debugEnabled) {
			Log.e(buildLogTag(name), message, Throwable);
		}
	}
	
	/**
	 * Log info.
	 * 
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 */
	public static void logInfo(String name, String message) {
		if (SdkConfig.debugEnabled) {
			Log.i(buildLogTag(name), message);
		}
	}

	/**
	 * Log warn.
	 *
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 */
	public static void logWarn(String name, String message) {
		if (SdkConfig.debugEnabled) {
			Log.w(buildLogTag(name), message);
		}
	}

	/**
	 * Log warn with Throwable
	 *
	 * @param name
	 *            the name
	 * @param message
	 *            the message
	 * @param throwable
	 *			  the throwable
	 */
	public static void logWarnWithThrowable(String name, String message, Throwable throwable) {
		if (SdkConfig.debugEnabled)
			Log.w(buildLogTag(name), message, throwable);

	}

	/**
	 * Log exception.
	 *
	 * @param e
	 *            the e
	 * @param name
	 *            the name
	 */
	public static void logException(Exception e, String name) {
		if (!SdkConfig.debugEnabled)
			return;
		Log.e(null, e.toString());
		// Each stack frame is written as its own log line under the tagged name.
		for (StackTraceElement ste : e.getStackTrace()) {
			Log.e(buildLogTag(name), ste.toString());
		}
	}

	/**
	 * advance host.
	 */
	private void advanceHost() {
		// A null or empty list falls back to the primary host from ProxyManager and leaves
		// hostIndex unchanged.
		if (this.hostList == null || this.hostList.size() <= 0) {
			this.host = ProxyManager.getPrimaryHost();
			return;
		}
		
		// An index past the end of the list, or a negative one, wraps back to the first entry, so
		// repeated calls cycle through the list.
		if (hostIndex >= this.hostList.size() || hostIndex < 0) {
			hostIndex = 0;
		}
		// The index is incremented after use, so it always names the next entry. With three hosts
		// and index 2, host becomes entry 2, the index becomes 3, and the next call wraps to entry
		// 0.
		this.host = hostList.get(hostIndex);
		hostIndex ++;
	}
	
	/**
	 * set backup host.
	 * 
	 * @param host
	 *            the host
	 */
	private void setBackupHost(String host) {
		this.backupHost = host;
	}
	
	/**
	 * advance backup host.
	 */
	private void advanceBackupHost() {
		// Mirrors advanceHost for the backup list, using its own separate index.
		if (this.backupHostList == null || this.backupHostList.size() <= 0) {
			this.backupHost = ProxyManager.getPrimaryHost();
			return;
		}
		
		if (this.backupHostIndex >= this.backupHostList.size() || this.backupHostIndex < 0) {
			this.backupHostIndex = 0;
		}
		this.backupHost = this.backupHostList.get(this.backupHostIndex);
		this.backupHostIndex ++;
	}

	/**
	 * Builds the log tag.
	 *
	 * @param name
	 *            the name
	 * @return the string
	 */
	private static String buildLogTag(String name) {
		// For example, the name "Tunnel" gives the tag "MAA.Tunnel".
		return "MAA." + name;
	}

	/**
	 * Checks if is ready.
	 *
	 * @return true, if is ready
	 */
	public final boolean isReady() {
		return ready;
	}

	/**
	 * Sets the ready flag.
	 *
	 * @param ready            the ready
	 */
	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Checks if is enabled.
	 *
	 * @return true, if is enabled
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the enabled.
	 *
	 * @param enabled
	 *            the new enabled
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public final int getState() {
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param state
	 *            the new state
	 */
	public final void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Gets the value mapped from the state.
	 * 
	 * @return the value
	 */
	public final int getStateValue() {
		// Maps state 1, 2 and 3 to 1, 3 and 5. Any other state, including the initial 0, gives 0.
		int eventType = 0;
		switch (this.state) {
		case 1:
			eventType = 1;
			break;
		case 2:
			eventType = 3;
			break;
		case 3:
			eventType = 5;
			break;
		default:
			eventType = 0;
			break;
		}
		
		return eventType;
	}
	
	/**
	 * Is the state one of the active states
	 * @return true if active
	 */
	public final boolean isActive() {
		// Only states 1 to 3 count as active; the initial state 0 does not.
		switch (state) {
		case 1:
		case 2:
		case 3:
			return true;
		default:
		}
		return false;
	}

	/**
	 * Gets the protocol.
	 *
	 * @return the protocol
	 */
	public final Protocol getProtocol() {
		return protocol;
	}

	/**
	 * Sets the protocol.
	 *
	 * @param protocol
	 *            the new protocol
	 */
	public final void setProtocolFromCode(int protocol) {
		this.protocol = Protocol.fromCode(protocol);
	}
	
	/**
	 * Sets the protocol.
	 *
	 * @param protocol
	 *            the new protocol
	 */
	public final void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * Gets the host.
	 *
	 * @return the host
	 */
	public final String getHost() {
		return host;
	}

	/**
	 * Sets the host.
	 *
	 * @param host
	 *            the new host
	 */
	public final void setHost(String host) {
		this.host = host;
	}
	
	/**
	 * The list is stored by reference, not copied, so later changes the caller makes to it alter
	 * the rotation. Resetting the index before advancing makes host the first entry at once and
	 * leaves hostIndex at 1.
	 */
	public final void setHostList(List<String> hostList) {
		this.hostList = hostList;
		this.hostIndex = 0;
		this.advanceHost();
	}

	/**
	 * Gets the port.
	 *
	 * @return the port
	 */
	public final int getPort() {
		return port;
	}

	/**
	 * Sets the port.
	 *
	 * @param port
	 *            the new port
	 */
	public final void setPort(int port) {
		this.port = port;
	}

	/**
	 * Gets the backup host.
	 *
	 * @return the backup host
	 */
	public final String getBackupHost() {
		return backupHost;
	}
	
	/**
	 * Works like setHostList for the backup side. The list is stored by reference, backupHost
	 * becomes its first entry and the index is left at 1. A null or empty list gives the primary
	 * host.
	 */
	public final void setBackupHostList(List<String> backupHostList) {
		this.backupHostList = backupHostList;
		this.backupHostIndex = 0;
		this.advanceBackupHost();
	}

	/**
	 * Gets the backup port.
	 *
	 * @return the backup port
	 */
	public final int getBackupPort() {
		return backupPort;
	}

	/**
	 * Sets the backup port.
	 *
	 * @param backupPort
	 *            the new backup port
	 */
	public final void setBackupPort(int backupPort) {
		this.backupPort = backupPort;
	}

	/**
	 * Checks if is connected.
	 *
	 * @return true, if is connected
	 */
	public final boolean isConnected() {
		return connected;
	}

	/**
	 * Sets the connected.
	 *
	 * @param connected
	 *            the new connected
	 */
	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public final int getType() {
		return type;
	}

	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 */
	public final void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Sets the verified flag
	 * 
	 * @param verified
	 *            the verified flag
	 */
	public final void setVerified(boolean verified) {
		this.verified = verified;
	}
	
	/**
	 * Gets the verified flag
	 * 
	 * @return the verified flag
	 */
	public final boolean isVerified() {
		return this.verified;
	}

	/**
	 * Is the secure flag set
	 * @return true if the tunnel is secure
	 */
	public final boolean isSecure() {
		return secure;
	}

	/**
	 * Set the secure flag
	 * @param secure
	 *            the new value for the secure flag
	 */
	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	/**
	 *
	 * @return the buffer size for this tunnel
	 */
	public final int getBufferSize() {
		return bufferSize;
	}

	/**
	 * Set the buffer size for this tunnel
	 * @param bufferSize
	 *            the new buffer size for this tunnel
	 */
	public final void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}
}
