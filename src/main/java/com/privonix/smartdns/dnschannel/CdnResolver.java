/*
 * Resolves a host through a CDN vendor's HTTP lookup service and stores the returned IPs in the
 * shared DNS cache. resolveCdn picks the vendor from the domain and calls acquireQuerySlot, so
 * calls that share a request id are spaced apart and merged. It then runs the CNC or GLB resolver,
 * which parses the reply, adds IPs with TTLs to the cache reached through smartDns and, on
 * success, calls markFinished. All the static methods share the per-id records in cdnRecords under
 * the CdnResolver.class lock. setSmartDns must be called before any resolve.
 */
package com.privonix.smartdns.dnschannel;

import android.annotation.SuppressLint;
import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.SmartDnsImpl;
import com.privonix.smartdns.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CdnResolver {

	private static final String VENDOR_WANGSU = "wangsu";
	private static final String VENDOR_KUAIWANG = "kuaiwang";

	public static final int MAX_SWITCH_COUNT = 2;
	/**
	 * Minimum spacing between queries for the same request id: a second call arriving 300 ms after
	 * the first sleeps the remaining 700 ms.
	 */
	public static final long MIN_INTERVAL_MS = 1 * 1000;
	/**
	 * Age after which cleanExpiredRecords drops a record, counted from its createdTime.
	 */
	public static final long EXPIRE_MS = 60 * 1000;

	private static SmartDnsImpl smartDns = null;

	/**
	 * Request id to its record; read and written only inside synchronized (CdnResolver.class)
	 * blocks.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, CdnRequestRecord> cdnRecords = new HashMap<Integer, CdnRequestRecord>();
	/**
	 * cleanExpiredRecords sweeps only when this is a nonzero multiple of 11, and sets it to the
	 * map size after each sweep.
	 */
	public static AtomicInteger recordCount = new AtomicInteger(0);

	/**
	 * State of one request id: when it was first seen, whether a resolver has already cached IPs
	 * for it, and the times used to space later calls.
	 */
	public static class CdnRequestRecord {

		public long createdTime = 0;
		/**
		 * Set by markFinished after a successful CDN answer; a caller that was sleeping in
		 * acquireQuerySlot then skips its own request.
		 */
		public boolean finished = false;

		// 有效请求时间
		HashSet<Long> timestamps = null;

		CdnRequestRecord(long time) {
			createdTime = time;
			timestamps = new HashSet<Long>();
		}
	}

	/**
	 * Outcome handed back to the caller: resultJson is the JSON text of the status fields, and
	 * validIpCount is the count the cache reported on success.
	 */
	public static class CdnResult {
		public boolean success;
		public String resultJson;
		public int validIpCount;

		public CdnResult(boolean success, String resultJson) {
			this.success = success;
			this.resultJson = resultJson;
			this.validIpCount = 0;
		}
	}

	/*******************************************************************************************/
	/** 供应商判定 **/
	public static String getVendor(String domain) {
		String vendor = "unknown";

		// matches() anchors the whole string, so the leading and trailing any-character runs turn
		// this into a substring test: a domain containing one of the listed names anywhere counts.
		// The first list wins if both could match, and anything else stays unknown.
		if (domain
				.matches("[\\s|\\S]{0,}(wscdns\\.com|lxdns\\.com|cdn20\\.com|cdn30\\.com|ourplat\\.net|wsdvs\\.com|wsglb0\\.com|wswebcdn\\.com|wswebpic\\.com)[\\s|\\S]{0,}")) {
			vendor = VENDOR_WANGSU;
		} else if (domain.matches("[\\s|\\S]{0,}(cloudcdn\\.net)[\\s|\\S]{0,}")) {
			vendor = VENDOR_KUAIWANG;
		}

		return vendor;
	}

	/*******************************************************************************************/
	/** 网络请求控制 **/
	// 进入查询流程，根据请求次数发起请求
	public static boolean acquireQuerySlot(int rid) {
		long elapsed;

		// The record lookup and update happen under the class lock, but the sleep below happens
		// outside it, so callers for other ids are not held up.
		synchronized (CdnResolver.class) {
			long nowTime = System.currentTimeMillis();

			CdnRequestRecord record = cdnRecords.get(rid);
			// First call for this id: elapsed is set to the full interval, so the caller proceeds
			// at once without sleeping.
			if (record == null) {
				// no record yet, create one
				CdnRequestRecord newRecord = new CdnRequestRecord(nowTime);
				newRecord.timestamps.add(nowTime);

				cdnRecords.put(rid, newRecord);// 加入Map<rid, record>
				elapsed = MIN_INTERVAL_MS;
			} else {
				// Takes whichever timestamp the set's iterator yields first, which is not
				// necessarily the latest one.
				long lastTime = record.timestamps.iterator().next();
				elapsed = nowTime - lastTime;

				// A call inside the interval reserves the next slot, one interval after lastTime.
				if (elapsed < MIN_INTERVAL_MS && elapsed > 0) {
					record.timestamps.add(lastTime + MIN_INTERVAL_MS);
				}
			}
		}

		// Example: an elapsed time of 300 ms sleeps 700 ms. The call then goes ahead only if no
		// caller with this id has finished meanwhile, which merges duplicate lookups.
		if (elapsed < MIN_INTERVAL_MS) {
			try {
				Thread.sleep(MIN_INTERVAL_MS - elapsed);
			} catch (InterruptedException e) {
				// An interrupted sleep is only logged; the done check below still runs.
				Log.i("smartdns", "SmartdnsCdn sleep exception:" + e.toString());
				e.printStackTrace();
			}

			// 等待期间请求可能已经完成
			return !isRequestDone(rid);
		}

		return true;
	}

	// 注册请求完成（标识该域名已经解析完成）
	public static void markFinished(int rid) {
		synchronized (CdnResolver.class) {
			// Unknown ids are ignored, so marking an id after cleanExpiredRecords removed its
			// record has no effect.
			CdnRequestRecord record = cdnRecords.get(rid);
			if (record != null) {
				record.finished = true;
			}
		}
	}

	// 请求是否完成
	public static boolean isRequestDone(int rid) {
		synchronized (CdnResolver.class) {
			CdnRequestRecord record = cdnRecords.get(rid);
			// A missing record counts as done, so a caller whose record expired while it slept is
			// told not to send.
			if (record == null || record.finished) {
				return true;
			}

			return false;
		}
	}

	// cdn 清除无用记录
	public static void cleanExpiredRecords() {

		long now = System.currentTimeMillis();
		int count = recordCount.get();
		// Example: a count of 22 sweeps, while a count of 0 or 10 returns without touching the
		// map.
		if (count % 11 == 0 && count != 0) {
			synchronized (CdnResolver.class) {
				Iterator<Map.Entry<Integer, CdnRequestRecord>> itor = cdnRecords
						.entrySet().iterator();
				while (itor.hasNext()) {
					Map.Entry<Integer, CdnRequestRecord> entry = itor.next();

					// Expiry is measured from creation, not from the last request, so a record
					// goes after one minute regardless of later calls.
					if (now - entry.getValue().createdTime > EXPIRE_MS) {
						itor.remove();
						Log.i("smartdns", "SmartdnsCdn clear out of data");
					}
				}
				recordCount.set(cdnRecords.size());
			}
		}
	}

	/*******************************************************************************************/
	/** cdn 综合查询 **/
	// 处理CDN请求
	public static CdnResult resolveCdn(int rid, String vendorName, String host) {
		Log.i(DnsConstants.libName, "CDN process, domain=" + vendorName
				+ " host =" + host);
		CdnResult result = new CdnResult(false, "unknown");
		String vendor = CdnResolver.getVendor(vendorName);
		// Identity comparison works here because getVendor returns one of the constant strings
		// themselves.
		if (vendor == VENDOR_WANGSU) {
			// 网络请求频率控制，若时间太频繁就停止请求，执行id相同的cnc请求，属于一种合并处理策略
			boolean shouldSendRequest = CdnResolver.acquireQuerySlot(rid);
			// 超过频次，直接返回
			if (!shouldSendRequest) {
				result.success = true;
				try {
					result.resultJson = new JSONObject().put("msg", "CSO")
							.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("smartdns",
						"already query ip info of host(" + host
								+ ") from cdn for request id(" + rid
								+ "), so do nothing now");
				return result;
			}

			// send cnc request
			result = CdnResolver.CncCdnResolver.resolveCnc(rid, host);
		} else if (vendor == VENDOR_KUAIWANG) {
			// 网络请求频率控制，若时间太频繁就停止请求，执行id相同的GLB请求，属于一种合并处理策略
			boolean shouldSendRequest = CdnResolver.acquireQuerySlot(rid);
			// 超过频次，直接返回
			if (!shouldSendRequest) {
				result.success = true;
				try {
					result.resultJson = new JSONObject().put("msg", "CSO")
							.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("smartdns",
						"already query ip info of host(" + host
								+ ") from cdn for request id(" + rid
								+ "), so do nothing now");
				return result;
			}

			result = CdnResolver.GlbCdnResolver.resolveGlb(rid, host);
		} else {
			Log.i(DnsConstants.libName, "CDN process, unknow CDN Vendor="
					+ vendorName + " host=" + host);
		}

		return result;
	}

	/*******************************************************************************************/
	/** CNC 网宿请求 **/
	@SuppressLint("NewApi")
	public static class CncCdnResolver {
		public static final String CNC_URL_FORMAT = "http://58.215.139.22?ws_domain=%@&ws_cli_IP=%@";

		/**
		 * Puts the host and a fixed client address into the query string; resolveCnc sends the
		 * same host in the Host header.
		 */
		public static String buildCncUrl(String host) {

			String url = "http://58.215.139.22" + "?ws_domain=" + host
					+ "&ws_cli_IP=192.168.0.1";
			return url;
		}

		public static CdnResult resolveCnc(final int rid, final String host) {
			Log.i(DnsConstants.libName, "CDN process, CNC reslove start");

			CdnResult result = new CdnResult(false, "unknown");

			// http结果返回
			JSONObject json = new JSONObject();
			long httpCost = 0;
			// 执行请求
			httpCost = System.currentTimeMillis();
			String url = buildCncUrl(host);
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("Host", host);
			// A null reply is treated as a timeout; httpCost becomes a duration only on the reply
			// path.
			String temp = HttpUtils.httpGet(url, "", headers);

			try {
				if (temp == null) {
					// 超时
					json.put("httpRes", "unres_timeout");
					json.put("cdnType", "CNC");

					Log.i(DnsConstants.libName, "CDN process, CNC timeout");

				} else {
					// 更新有效DNS信息
					Log.i(DnsConstants.libName, "CDN process for rid " + rid
							+ " CNC res=" + temp);
					json.put("cdnType", "CNC");
					httpCost = System.currentTimeMillis() - httpCost;
					json.put("httpCost", httpCost);

					// Each reply line is an IP followed by a TTL in seconds, separated by one or
					// more spaces, and empty tokens from repeated spaces are dropped. Example:
					// "ipA 60" stores ipA with 60000 ms. A line with a zero TTL or only one token
					// is skipped, and a later line for the same IP overwrites the earlier TTL.
					String[] ips = temp.trim().split("\n");
					HashMap<String, Integer> lines = new HashMap<String, Integer>();

					for (String str : ips) {

						String[] ipStrs = str.split(" ");
						ArrayList<String> validIps = new ArrayList<String>();
						for (String ipStr : ipStrs) {
							if (!ipStr.isEmpty()) {
								validIps.add(ipStr);
							}
						}

						// A non-numeric TTL throws NumberFormatException, which the outer catch
						// turns into a res_fail result carrying the exception text.
						if (validIps.size() >= 2
								&& Integer.valueOf(validIps.get(1)) != 0) {
							lines.put(validIps.get(0),
									Integer.valueOf(validIps.get(1)) * 1000);
						}
					}

					// Needs smartDns to have been set; a null one throws here and ends in the
					// catch below as res_fail.
					int changedCount = CdnResolver.smartDns.getHostCache().getDnsCache()
							.addIpAddressesWithTtl(host, lines, 8);

					// 无效IP处理
					if (changedCount > 0) {
						json.put("httpRes", "res_success");
						json.put("msg", changedCount);
						result.success = true;
						result.resultJson = json.toString();
						result.validIpCount = changedCount;

						// 合并请求时，必须注册成功状态才能生效
						CdnResolver.markFinished(rid);
					} else {
						json.put("httpRes", "res_fail");
						json.put("msg", "no valid ip");
						result.success = false;
						result.resultJson = json.toString();
					}
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
					json.put("httpRes", "res_fail");
					json.put("msg", "exception:" + e.toString());
					result.success = false;
					result.resultJson = json.toString();
				} catch (JSONException e1) {
					result.success = false;
				}
			}

			Log.i(DnsConstants.libName, "CDN process, CNC reslove end");

			return result;
		}
	}

	/*******************************************************************************************/
	/** GLB 快网请求 **/
	@SuppressLint("NewApi")
	public static class GlbCdnResolver {
		// 主URL config
		static final String GLB_URL_PRIMARY = "http://111.1.38.138/httpdns?dn=";
		// 备URL config
		static final String GLB_URL_BACKUP = "http://112.25.11.133/httpdns?dn=";
		/**
		 * TTL applied to every GLB address, since the reply carries none: 89 seconds expressed in
		 * milliseconds.
		 */
		static final Integer DEFAULT_GLB_TTL = 89 * 1000;// ms
		/**
		 * Chooses the primary or backup URL in buildGlbUrl and is flipped on every timeout, so
		 * consecutive timeouts alternate between the two servers.
		 */
		static AtomicBoolean useFirstGlbServer = new AtomicBoolean(true);

		public static String buildGlbUrl(String host) {
			String glbUrl = null;
			if (useFirstGlbServer.get()) {
				glbUrl = GLB_URL_PRIMARY + host;
			} else {
				glbUrl = GLB_URL_BACKUP + host;
			}

			return glbUrl;
		}

		public static CdnResult resolveGlb(final int rid, final String host) {
			Log.i(DnsConstants.libName, "CDN process, GLB reslove start");

			CdnResult result = new CdnResult(false, "unknown");

			// http结果返回
			JSONObject json = new JSONObject();
			long httpCost = 0;

			// 执行请求
			httpCost = System.currentTimeMillis();
			String url = buildGlbUrl(host);
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("ContentType", "text/html;charset=utf-8");
			Log.i(DnsConstants.libName, "CDN process, GLB reslove url" + url);
			String temp = HttpUtils.httpGet(url, "", headers);

			try {
				if (temp == null) {
					// 超时
					json.put("httpRes", "unres_timeout");
					json.put("cdnType", "CNC");
					Log.i(DnsConstants.libName, "CDN process, GLB timeout");
					useFirstGlbServer.set(!useFirstGlbServer.get());// 超时切换主备GLB
				} else {

					// http结果返回
					Log.i(DnsConstants.libName, "CDN process, GLB res=" + temp);
					// construct return result
					// 更新有效DNS信息
					json.put("cdnType", "GLB");
					httpCost = System.currentTimeMillis() - httpCost;
					json.put("httpCost", httpCost);

					// 返回值是A,B,C,D的IP形式
					JSONArray jsonArray = new JSONArray(temp);
					String addrString = jsonArray.getJSONObject(0).getString(
							"address");
					addrString = addrString.trim();

					if (addrString != null) {
						// The literal NULL means the service does not serve this host, so there is
						// no cache update and no markFinished.
						if (addrString.equals("NULL")) {
							json.put("httpRes", "res_fail");
							json.put("msg", "host is not GLB host");
						} else {
							String[] addr = addrString.split(",");
							HashMap<String, Integer> lines = new HashMap<String, Integer>();

							// Empty pieces from stray commas are skipped, and duplicate IPs
							// collapse into one map entry.
							for (String ip : addr) {
								if (!ip.isEmpty()) {
									lines.put(ip, DEFAULT_GLB_TTL);
								}
							}
							int count = CdnResolver.smartDns.getHostCache().getDnsCache()
									.addIpAddressesWithTtl(host, lines, 4);

							// 无效IP处理
							if (count > 0) {
								json.put("httpRes", "res_success");
								json.put("msg", count);
								result.success = true;
								result.resultJson = json.toString();
								result.validIpCount = count;
								// 合并请求时，必须注册成功状态才能生效
								CdnResolver.markFinished(rid);
							} else {
								json.put("httpRes", "res_fail");
								json.put("msg", "no valid ip");
								result.success = false;
								result.resultJson = json.toString();
							}
						}
					}
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
					json.put("httpRes", "res_fail");
					json.put("msg", "exception:" + e.toString());
					result.success = false;
					result.resultJson = json.toString();
				} catch (JSONException e1) {
					result.success = false;
				}
			}

			Log.i(DnsConstants.libName, "CDN process, GLB reslove end");

			return result;

		}
	}

	/*******************************************************************************************/
	/** getter&setter **/
	public static SmartDnsImpl getSmartDns() {
		return smartDns;
	}

	/**
	 * Must be called before resolveCnc or resolveGlb, which reach the cache through this static
	 * field.
	 */
	public static void setSmartDns(SmartDnsImpl smartDns) {
		CdnResolver.smartDns = smartDns;
	}
}
