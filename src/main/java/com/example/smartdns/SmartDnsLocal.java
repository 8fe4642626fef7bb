/*
 * Resolves host names through the platform resolver on a small background pool and keeps the last
 * non-empty address list per host. resolveAsync queues a lookup, and getHostAddresses later
 * returns a copy of whatever has been stored, so a caller reads only results that finished before
 * its call.
 */
package com.example.smartdns;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmartDnsLocal
{
	private HashMap<String, ArrayList<String> > hostMap;
	private ExecutorService mExecutor;
	
	public SmartDnsLocal()
	{
		this.hostMap = new HashMap<String, ArrayList<String> >();
		// One core thread and at most 3, idle extras end after 10 s; with 3 busy and 3 queued, a
		// new lookup pushes out the oldest queued one.
		this.mExecutor = 
				new ThreadPoolExecutor(1,
						3,
						10L, 
						TimeUnit.SECONDS,
						new ArrayBlockingQueue<Runnable>(3),
						new ThreadPoolExecutor.DiscardOldestPolicy());
	}
	
	public void resolveAsync(final String host)
	{
		this.mExecutor.execute(new Runnable()
		{
			@Override
			public void run() 
			{
				Log.i(DnsConstants.libName, "SmartDnsLocal.queryHostByName, host=" + 
						host);
				ArrayList<String> ipList = new ArrayList<String>();
				try
				{
					InetAddress[] hostNames = InetAddress.getAllByName(host);
					if(hostNames != null && hostNames.length > 0)
					{
						for(InetAddress addr : hostNames)
						{
							ipList.add(addr.getHostAddress());
						}
					}
				} catch (UnknownHostException e) 
				{
					Log.i(DnsConstants.libName, "SmartDnsLocal.queryHostByName, InetAddress.getByName exception, name=" + 
							host);
					e.printStackTrace();
				}
				
				// Failed or empty lookups are not stored, so a host keeps its earlier addresses.
				synchronized(hostMap)
				{
					if(!ipList.isEmpty())
					{
						hostMap.put(host, ipList);
					}
				}
			}
		});
	}
	
	/**
	 * Returns a new list, empty rather than null for an unknown host, so callers may change it
	 * without touching the map.
	 */
	public ArrayList<String> getHostAddresses(String host)
	{
		ArrayList<String> ipList = new ArrayList<String>();
		synchronized(this.hostMap)
		{
			if(this.hostMap.containsKey(host))
			{
				ipList.addAll(this.hostMap.get(host));
			}
		}
		Log.i(DnsConstants.libName, "SmartDnsLocal.getHostByName, host=" + host + 
				", size=" + ipList.size());
		
		return ipList;
	}
}
