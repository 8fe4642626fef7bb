/*
 * Holds a random generator seeded with the current time and a private one-entry key enum.
 */
package com.melvirex.duowan.mobile.framework;

import java.util.Random;

public class ServerAddrManager {
	private static final Random random = new Random(System.currentTimeMillis());

	private enum ENTRY {
		NET_ADDRESS_CACHE
	}

}
