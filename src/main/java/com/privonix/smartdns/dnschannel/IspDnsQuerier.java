/*
 * Resolves domains with the system resolver via InetAddress.getAllByName, adds the results to the
 * DNS cache and reports status and timing to the request tracker. queryByName does one lookup on
 * the calling thread and, on success, wakes threads waiting on the request's waitLock;
 * scheduleQueryByName runs the same lookup on the task executor. checkSwitchIspDns counts errors
 * per request id and triggers that lookup on the second error, and clearErrorRecords prunes those
 * counts after 30 seconds.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.RequestTracker.RequestInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class IspDnsQuerier {

	private DnsRequestManager manager;

	// ISPDNS系统错误次数-比普通DNS失败更快速
	public HashMap<Integer, IspErrorRecord> ridErrors;

	public IspDnsQuerier(DnsRequestManager manager) {
		this.manager = null;
		this.ridErrors = new HashMap<Integer, IspErrorRecord>();
		this.manager = manager;
	}

	/**
	 * Fills requestInfo in place: res_success with the cache's count and elapsed time, or res_fail
	 * with elapsed time; an unresolvable host also sets resultInfo to "exception".
	 */
	private boolean resolveByName(String host,
			RequestInfo requestInfo) {
		long begin = System.currentTimeMillis();
		boolean ok = false;
		try {
			// 使用ISP DNS请求
			InetAddress[] addresses = InetAddress.getAllByName(host);

			if (addresses.length > 0) {
				ArrayList<String> ipAddresses = new ArrayList<String>();
				for (InetAddress addr : addresses) {
					ipAddresses.add(addr.getHostAddress());
				}
				// 更新DnsCache
				String vendor = "ISP_UNKOWN";
				// Addresses go in with a fixed vendor label and no TTL map, unlike the CDN paths.
				int count = this.manager.smartDns.getHostCache().getDnsCache()
						.addIpAddresses(host, ipAddresses, false, vendor);

				ok = true;
				requestInfo.resultStatus = "res_success";
				requestInfo.resultInfo = "" + count;

				requestInfo.costMillis = System.currentTimeMillis() - begin;
				

			}
		} catch (UnknownHostException e) {
			Log.i(DnsConstants.libName,
					"InetAddress.getByName exception, name=" + host);
			e.printStackTrace();
			requestInfo.resultInfo = "exception";
		}

		if (!ok) { // failed
			requestInfo.resultStatus = "res_fail";
			requestInfo.costMillis = System.currentTimeMillis() - begin;
		}

		return ok;
	}

	// ISPDNS 请求域名
	void queryByName(String host, int requestId, Integer waitLock) {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.queryType = "ispdns";

		long begin = System.currentTimeMillis();
		if (this.resolveByName(host, requestInfo)) {

			// A lookup that finishes within the same millisecond records no timing entry.
			if (requestInfo.costMillis != 0) {

				this.manager.smartDns.getRequestTracker().recordTiming(
						requestId, requestInfo.queryType,
						requestInfo.costMillis, "ispdns", 3);
				
				
			}
			// Waiters are woken only on success; a failed lookup notifies no one here.
			synchronized (waitLock) {
				Log.i(DnsConstants.libName,
						"ISPDnsRequest.run notify , time="
								+ System.currentTimeMillis());
				waitLock.notifyAll();
			}

		}

		// The result is recorded whether or not the lookup succeeded.
		this.manager.smartDns.getRequestTracker().recordResult(requestId,
				requestInfo);
	}

	void scheduleQueryByName(final String domain, final int requestId,
			final Integer waitLock, long delayMillis) {
		if (delayMillis == 0) {

			// If the executor rejects the task, it is logged with the pool status and the lookup
			// is dropped.
			try {
				this.manager.smartDns.getTaskExecutor().submitTask(
						new Runnable() {
							@Override
							public void run() {
								Log.i("smartdns",
										"ISPDns scheudleQueryByName, delay ==0");
								queryByName(domain, requestId, waitLock);
							}
						});
			} catch (RejectedExecutionException e) {
				e.printStackTrace();
				Log.i(DnsConstants.libName,
						"scheudleQueryByName, thread pool reject, "
								+ this.manager.smartDns.getTaskExecutor()
										.getPoolStatus());
			}
		}

	}

	// 记录异常返回，超过2次，切换ISPDNS
	void checkSwitchIspDns(String host, int requestId, Integer waitLock,
			boolean byTimer) {
		boolean shouldSwitch = false;
		synchronized (this.ridErrors) {
			IspErrorRecord record = this.ridErrors.get(requestId);

			if (record == null) {
				record = new IspErrorRecord();
				this.ridErrors.put(requestId, record);
			}

			++record.errorCount;
			// The limit test is errorCount == 2, so only the second error triggers a lookup; the
			// first and third do not.
			shouldSwitch = record.isErrorLimitReached();
		}

		Log.i("smartdns", "ISPDns checkSwitchISPDns, begin");
		if (shouldSwitch) {
			// byTimer runs the lookup on the executor so the timer thread is not blocked;
			// otherwise it runs on the caller's thread.
			if (byTimer) {
				Log.i("smartdns",
						"ISPDns checkSwitchISPDns, schdeuleQueryByName");
				this.scheduleQueryByName(host, requestId, waitLock, 0);
			} else {
				Log.i("smartdns", "ISPDns checkSwitchISPDns, queryByName");
				this.queryByName(host, requestId, waitLock);
			}
		}
	}

	public void clearErrorRecords() {
		long now = System.currentTimeMillis();
		synchronized (this.ridErrors) {
			Iterator<Map.Entry<Integer, IspErrorRecord>> i = this.ridErrors
					.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry<Integer, IspErrorRecord> entry = i.next();

				if (entry.getValue().isExpired(now)) {
					Log.i("smartdns",
							"ISPDns clear the rid2ResError, rid="
									+ entry.getKey());
					i.remove();
				} else {
					// Stops at the first unexpired entry in the map's iteration order, which for a
					// HashMap is not insertion order.
					break;
				}
			}
		}
	}

	public static class IspErrorRecord {
		public int errorCount;
		public long errorTime;

		public IspErrorRecord() {
			this.errorCount = 0;
			// Fixed at the first error and never moved by later ones, so expiry counts from the
			// first error.
			this.errorTime = System.currentTimeMillis();
		}

		public boolean isErrorLimitReached() {

			return this.errorCount == 2;
		}

		public boolean isExpired(long now) {

			return (now - this.errorTime > 30 * 1000);
		}
	}
}
