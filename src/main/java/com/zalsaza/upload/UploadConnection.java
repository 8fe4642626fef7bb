/*
 * Keeps a keep-alive socket to port 80 at an address resolved from host, and caches that address
 * between connects. connect gets the address from getServerIp, which reuses the cached one for 50
 * seconds, and tries up to three times. disconnect closes the socket and releases the HostResolver
 * that the constructor initialised.
 */
package com.zalsaza.upload;

import android.text.TextUtils;
import android.util.Log;

import com.zalsaza.bs2.util.HostResolver;
import com.zalsaza.bs2.util.HttpHelper;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UploadConnection {
	protected UploadConfig config;
	protected String cachedIp;
	protected String host;
	protected Socket socket;
	

	long lastResolveTime=0;
	
	/**
	 * Locale.US keeps the day and month names in English whatever the device locale.
	 */
	public SimpleDateFormat dateFormat=new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
	
	public HttpHelper  request =new HttpHelper();
	
	public UploadConnection(UploadConfig config) {
		super();
		this.config = config;
		
		HostResolver.init();
	}
	
	protected String resolveIp() throws UnknownHostException {
		lastResolveTime=System.currentTimeMillis();
		return HostResolver.resolve("http://www."+host);
	}

	
	protected String getServerIp() throws UnknownHostException {
		String ip;
		
		// 缓存的IP超过50秒后重新解析，解析失败时沿用缓存的IP
		if(!TextUtils.isEmpty(cachedIp)){
			if(System.currentTimeMillis() - lastResolveTime > 50000) {
				try {
					 ip = resolveIp();
				} catch (Exception e) {
					 ip = cachedIp;
				}
			} else {
				 ip = cachedIp;
			}
		} else {
			 // With nothing cached, a lookup failure goes straight up to connect.
			 ip = resolveIp();
		 }
		return ip;
	}
	
	public void connect() throws Exception {
		if(socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
				
			}
		}

		// 最多尝试3次，只有出现异常时才重试
		String ip = "";
		for(int idx = 0; idx < 3; ++ idx) {
			try {
				
				ip = getServerIp();
				Log.i("YYTest","-----ip:"+ip);
				
				if(!TextUtils.isEmpty(ip)) {
					socket = new Socket(ip, 80);
					socket.setKeepAlive(true);
				}
				
				// The loop also ends when the address is empty, and then no new socket is opened.
				break;
			} catch (Exception e) {
				if(idx == 2){
					throw e;
				}
			}
		}
		
		// The cache is updated only here, so a fresh address from getServerIp is not cached until
		// connect finishes.
		cachedIp = ip;
	}

	public void connectIfNeeded() throws Exception {
		if(socket == null || !socket.isConnected()) {
			connect();
		}
	}
	
	public void disconnect(){
		if(socket != null) {
			try {
				socket.close();
				HostResolver.release();
			} catch (IOException e) {
				
			}
			
			socket = null;
		}
	}
	

	

	
}
