/*
 * Holds one deferred query in DnsRequestManager's pending map; it fires once the time since
 * construction exceeds timeoutMillis.
 */
package com.privonix.smartdns.dnschannel;

public class PendingDnsQuery {

	public long timeoutMillis;
	public long createdTime;

	String domain;
	String queryKey;
	int flags;
	Integer waitLock;
	int requestId;

	public PendingDnsQuery(long timeoutMillis, String domain, int flags,
			Integer waitLock, String queryKey, int requestId) {
		super();

		this.timeoutMillis = timeoutMillis;
		this.domain = new String(domain);
		// queryKey is a server host for NORMAL tasks or the timeout key for ISP ones; a null
		// domain or key throws here.
		this.queryKey = new String(queryKey);
		this.flags = flags;
		this.waitLock = waitLock;
		this.requestId = requestId;
		this.createdTime = System.currentTimeMillis();
	}

	public void setTimeoutMillis(long timeoutMill) {
		this.timeoutMillis = timeoutMill;
	}
}
