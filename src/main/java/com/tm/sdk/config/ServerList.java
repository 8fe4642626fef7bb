package com.tm.sdk.config;

import java.util.List;

public final class ServerList {
	private static int LIST_STEP;
	private static int DEFAULT_LIST_SIZE = 1;
	
	/** The host list. */
	public List<String> hostList;
	
	/** The backup host list. */
	public List<String> backupHostList;
	
	/** The index. */
	public int index = 0;
	
	/**
	 * Reset index.
	 */
	public final void resetIndex() {
		// Returns index to 0; hostList and backupHostList are left unchanged.
		this.index = 0;
	}
}
