/*
 * Hands out increasing ids from 1 via an atomic counter; reset starts again at 1.
 */
package com.privonix.smartdns.dnschannel;

import java.util.concurrent.atomic.AtomicLong;

public class RequestIdGenerator
{
	public static AtomicLong idCounter = new AtomicLong(1);

	public static long nextId()
	{
		return idCounter.getAndAdd(1);
	}

	public static void reset()
	{
		idCounter.set(1);
	}
}
