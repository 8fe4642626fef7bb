/*
 * A singleton broadcast receiver that turns connectivity-change broadcasts into callbacks on
 * registered listeners. Listeners are held through weak references in a concurrent queue, so a
 * collected listener is skipped and the queue can be iterated while other threads add or remove.
 * onReceive reads the active network from ConnectivityManager and picks connected, connecting or
 * disconnected, passing the network type, or NO_NETWORK when no network is active.
 */
package com.duowan.mobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkMonitor extends BroadcastReceiver {

	private static NetworkMonitor mInstance;
	
	private ConcurrentLinkedQueue<WeakReference<NetworkStateListener>> mListener 
		= new ConcurrentLinkedQueue<WeakReference<NetworkStateListener>>();

	/**
	 * The network type passed to onDisconnected when there is no active network at all.
	 */
	public static final int NO_NETWORK = -1;
	
	private NetworkMonitor() {
	}
	
	/**
	 * Double-checked lazy creation; the second null check inside the class lock stops two threads
	 * from each creating an instance.
	 */
	public static NetworkMonitor getInstance() {
		if (mInstance == null) {
			synchronized (NetworkMonitor.class) {
				if (mInstance == null)
					mInstance = new NetworkMonitor();
			}
		}
		
		return mInstance;
	}
	
	public void addListener(NetworkStateListener listener) {
		mListener.add(new WeakReference<NetworkStateListener>(listener));
	}
	
	/**
	 * Matches by identity and removes only the first matching entry, so a listener added twice
	 * stays registered once.
	 */
	public void removeListener(NetworkStateListener listener) {
		for (WeakReference<NetworkStateListener> l : mListener) {
			if (l != null && l.get() == listener) {
				mListener.remove(l);
				break;
			}
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Skips logging and the system-service lookup when nobody is listening.
		if (mListener.isEmpty()) {
			return;
		}
		
		Log.i("nettrace", "NetworkMonitor.onReceive, intent = " + intent);
		
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager 
			= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    //获取ConnectivityManager对象对应的NetworkInfo对象
		    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo(); 
		    if (networkInfo == null) {
		    	for (WeakReference<NetworkStateListener> l : mListener) {
					NetworkStateListener listener = l.get();
					if (listener != null) {
						listener.onDisconnected(NO_NETWORK);
					}
				}
		    } else if (networkInfo.isConnected()) {
		    	CameraLog.info(this, "NetworkMonitor.onReceive, onConnect");
		    	for (WeakReference<NetworkStateListener> l : mListener) {
					NetworkStateListener listener = l.get();
					if (listener != null) {
						listener.onConnected(networkInfo.getType());
					}
				}
		    } else if (networkInfo.isConnectedOrConnecting()) {
		    	for (WeakReference<NetworkStateListener> l : mListener) {
					NetworkStateListener listener = l.get();
					if (listener != null) {
						listener.onConnecting(networkInfo.getType());
					}
				}
		    } else {
		    	for (WeakReference<NetworkStateListener> l : mListener) {
					NetworkStateListener listener = l.get();
					if (listener != null) {
						listener.onDisconnected(networkInfo.getType());
					}
				}
		    }
		}
	}

	public interface NetworkStateListener {
		
		void onConnected(int networkType);
		
		void onDisconnected(int networkType);
		
		void onConnecting(int networkType);
	}
}
