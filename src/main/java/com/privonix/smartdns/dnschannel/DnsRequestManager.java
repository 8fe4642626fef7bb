/*
 * Drives DNS lookups for a domain across three clients, each constructed with this manager: a UDP
 * client, an HTTP DNS sender and a system-resolver querier. queryList and queryAll fan a domain
 * out over server hosts. Per-host error counts fed by updateServerState keep a host with two or
 * more errors away from HTTP sends and defer its query instead. Deferred and timeout work lives in
 * pendingTasks (domain to key to PendingDnsQuery), which a Timer polls every 30 ms once
 * startTimeoutCheck is called; expired entries are removed under the map lock and then fired under
 * their waitLock.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.SmartDnsImpl;
import com.privonix.smartdns.nio.NioEventLoop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class DnsRequestManager {
	public final static String TIMEOUT_TASK_KEY = "timeoutTask";

	/**
	 * Bit flags on a PendingDnsQuery: NORMAL fires an HTTP DNS send to the stored host, and ISP
	 * fires a system-resolver lookup.
	 */
	public final static int FLAG_NORMAL = 1;
	public final static int FLAG_ISP = (1 << 1);

	// 域名粒度的http错误次数表
	public HashMap<String, Integer> hostErrorCounts;
	SmartDnsImpl smartDns;
	// 域名请求超时任务定时表
	HashMap<String, HashMap<String, PendingDnsQuery>> pendingTasks;
	// 超时定时器，
	Timer timer;
	// 超时任务具体运行
	TimerTask timeoutCheckTask;

	public UdpDnsClient yyHttpSrv;

	// 正常dns请求线程
	public HttpDnsSender normalQuerier;
	// ISP dns请求线程
	public IspDnsQuerier ispQuerier;
	// 暂停标志位
	private AtomicBoolean stopped;

	public DnsRequestManager(SmartDnsImpl smartDns) {

		this.hostErrorCounts = new HashMap<String, Integer>();

		this.yyHttpSrv = null;
		this.normalQuerier = null;
		this.ispQuerier = null;

		this.stopped = new AtomicBoolean(false);

		this.smartDns = smartDns;
		this.pendingTasks = new HashMap<String, HashMap<String, PendingDnsQuery>>();
		// Created here but idle until startTimeoutCheck, so pending tasks never fire before that
		// call.
		this.timer = new Timer();
		this.timeoutCheckTask = new TimerTask() {
			@Override
			public void run() {

				processPendingTasks();

			}
		};

		this.yyHttpSrv = new UdpDnsClient(this);
		this.normalQuerier = new HttpDnsSender(this);
		this.ispQuerier = new IspDnsQuerier(this);
	}

	public void initHttpSrv(ArrayList<String> srvAddrs) {

		Log.i("smartdns", "initYYHttpSrv, srvAddrs.size=" + srvAddrs.size());
		this.yyHttpSrv.initLinks(srvAddrs);
	}

	// 启动定时器
	public void startTimeoutCheck() {
		// First run after 100 ms, then every 30 ms. java.util.Timer throws IllegalStateException
		// if this is called twice or after stop.
		this.timer.schedule(this.timeoutCheckTask, 100, 30);
	}

	// 暂停超时定时器
	public void stop() {
		// The flag is set before cancelling, so a tick already running stops between task sends.
		this.stopped.set(true);
		this.timer.cancel();
		yyHttpSrv.flush();
	}

	private boolean isHostBlocked(String host) {

		// While the event loop is not running no host counts as blocked, so HTTP sends go ahead
		// regardless of errors.
		if (!NioEventLoop.getInstance().isRunning()) {

			return false;
		}

		synchronized (this.hostErrorCounts) {
			Integer hostErrorCount = this.hostErrorCounts.get(host);

			if (hostErrorCount == null) {

				return false;
			} else if (hostErrorCount >= 2) {// 错误次数达到2次

				return true;
			}

			return false;
		}
	}

	/**
	 * 清空域名errorCount信息
	 */
	public void clearErrors() {
		synchronized (this.hostErrorCounts) {
			this.hostErrorCounts.clear();
		}
	}

	// 递增错误次数
	public void addHostError(String host, int byCount) {

		synchronized (this.hostErrorCounts) {
			Integer hostErrorCount = this.hostErrorCounts.get(host);

			if (hostErrorCount == null) {
				hostErrorCount = byCount;
			} else {
				hostErrorCount += byCount;
			}

			this.hostErrorCounts.put(host, hostErrorCount);
		}
	}

	// a server answered (state 1): its earlier errors no longer count; any other state counts one
	public void updateServerState(String host, int state) {
		if (state == 1) {
			synchronized (this.hostErrorCounts) {
				this.hostErrorCounts.remove(host);
			}
		} else {
			addHostError(host, 1);
		}
	}

	// 查询Dns数据，返回不等于0发起请求，返回等于-1，全部都失败了
	public int queryList(ArrayList<String> hosts, String domain, int requestId,
			Integer waitLock, int maxQueryCount) {
		// No hosts, or a zero limit, returns 0 without querying.
		if (hosts == null || hosts.size() == 0 || maxQueryCount == 0) {
			return 0;
		}

		int queryCount = 0;

		for (String host : hosts) {
			// The limit is checked before each send, so with maxQueryCount 1 and three hosts, two
			// hosts are queried.
			if (queryCount > maxQueryCount) {
				break;
			}

			// Every host reached gets a UDP query, whether or not it is blocked.
			yyHttpSrv.queryByName(domain, requestId, host, waitLock);

			// A blocked host's HTTP send is deferred as a pending task, due 120 ms after that task
			// was created.
			if (this.isHostBlocked(host)) {
				// 错误次数过多，不发送httpDns请求，加入定时任务延后查询
				this.addPendingTask(host, domain, 120, requestId, waitLock);
			} else {
				this.normalQuerier.sendQuery(new String[] { domain }, requestId, host, waitLock);
			}
			queryCount++;
		}
		// queryCount counts every host reached, so -1 can only come from a negative maxQueryCount
		// that breaks before the first host.
		if (queryCount == 0 && hosts.size() != 0) {
			return -1;
		}
		return queryCount;
	}

	// 全部查询
	public int queryAll(ArrayList<String> hosts, String[] domains,
			int requestId, Integer waitLock, int maxQueryCount) {
		if (hosts == null || hosts.size() == 0 || maxQueryCount == 0) {
			return 0;
		}
		int queryCount = 0;
		for (String host : hosts) {
			if (queryCount > maxQueryCount) {
				break;
			}

			// 批量请求
			boolean result = this.normalQuerier.sendQuery(domains, requestId, host, waitLock);
			// Only sends the sender reports as made are counted, so -1 means every host's send
			// failed or the limit was negative.
			if (result) {
				queryCount++;
			}
		}
		if (queryCount == 0 && hosts.size() != 0) {
			return -1;
		}

		return queryCount;
	}

	public void addPendingTask(String host, String domain, long timeoutMill,
			int requestId, Integer waitLock) {
		if (host == null || domain == null) {
			return;
		}

		synchronized (this.pendingTasks) {
			HashMap<String, PendingDnsQuery> pendingTasksForDomain = this.pendingTasks
					.get(domain);

			if (pendingTasksForDomain == null) {
				pendingTasksForDomain = new HashMap<String, PendingDnsQuery>();
				this.pendingTasks.put(domain, pendingTasksForDomain);
			}

			PendingDnsQuery pendingQuery = pendingTasksForDomain.get(host);

			if (pendingQuery == null) {
				pendingQuery = new PendingDnsQuery(timeoutMill, domain,
						FLAG_NORMAL, waitLock, host, requestId);
				pendingTasksForDomain.put(host, pendingQuery);
			}
			// An existing task keeps its createdTime and only gets the new timeout, so it fires
			// once the time since its original creation exceeds timeoutMill.
			pendingQuery.setTimeoutMillis(timeoutMill);
		}
	}

	// 批量增加定时器
	public void addPendingTasks(ArrayList<String> hosts, String domain,
			int requestId, Integer waitLock) {
		if (hosts == null || hosts.size() == 0 || domain == null) {
			return;
		}

		synchronized (this.pendingTasks) {
			HashMap<String, PendingDnsQuery> pendingTasksForDomain = this.pendingTasks
					.get(domain);

			if (pendingTasksForDomain == null) {
				pendingTasksForDomain = new HashMap<String, PendingDnsQuery>();
				this.pendingTasks.put(domain, pendingTasksForDomain);
			}

			int timeoutCount = 0;
			for (String host : hosts) {
				long timeout = 1000;
				// The first three newly added hosts wait 1000 ms and later ones 1500 ms; hosts
				// already pending keep their task and do not count toward the three.
				if (timeoutCount < 3) {
					timeout = 1000;
				} else {
					timeout = 1500;
				}

				if (!pendingTasksForDomain.containsKey(host)) {
					PendingDnsQuery pendingQuery = new PendingDnsQuery(
							timeout, domain, FLAG_NORMAL, waitLock, host,
							requestId);
					pendingTasksForDomain.put(host, pendingQuery);
					timeoutCount++;

				}
			}
		}
	}

	public void addTimeoutTask(String domain, int requestId, Integer waitLock,
			long cost) {
		if (domain == null) {
			return;
		}

		synchronized (this.pendingTasks) {
			HashMap<String, PendingDnsQuery> pendingTasksForDomain = this.pendingTasks
					.get(domain);

			if (pendingTasksForDomain == null) {
				pendingTasksForDomain = new HashMap<String, PendingDnsQuery>();
				this.pendingTasks.put(domain, pendingTasksForDomain);
			}

			long timeout;
			// Example: cost 1000 gives 1000 ms, cost 3000 gives 1500 ms, and cost 5000 gives 3500
			// ms.
			if (cost < 1500) {
				timeout = 1000;
			} else if (cost > 4000) {
				timeout = cost - 1500;
			} else {
				timeout = 1500;
			}

			PendingDnsQuery pendingQuery = new PendingDnsQuery(timeout, domain,
					FLAG_ISP, waitLock, TIMEOUT_TASK_KEY, requestId);
			// Stored under the fixed key, so a newer timeout task for the domain replaces the old
			// one along with its createdTime.
			pendingTasksForDomain.put(TIMEOUT_TASK_KEY, pendingQuery);
		}
	}

	// 移除定时器
	public void removePendingTasks(String domain) {
		if (domain == null) {
			return;
		}

		synchronized (this.pendingTasks) {
			// Drops every pending task for the domain, including its timeout task.
			this.pendingTasks.remove(domain);
		}
	}

	// 执行已超时的定时任务
	public void processPendingTasks() {
		if (this.stopped.get()) {
			return;
		}

		ArrayList<PendingDnsQuery> tasksToRunOnce = new ArrayList<PendingDnsQuery>();

		// Expired tasks are collected and removed under the map lock, and sent after the lock is
		// released, so adds and removes are not held up by query work.
		synchronized (this.pendingTasks) {
			if (this.pendingTasks.size() == 0) {
				// Returning here also skips checkTimeouts below, so the UDP client's timeout check
				// runs only on ticks that have pending tasks.
				return;
			}

			long now = System.currentTimeMillis();

			Iterator<String> domainIterator = this.pendingTasks.keySet().iterator();
			while (domainIterator.hasNext()) {
				String domain = domainIterator.next();
				HashMap<String, PendingDnsQuery> pendingTasksForDomain = this.pendingTasks
						.get(domain);

				Iterator<Map.Entry<String, PendingDnsQuery>> entryIterator = pendingTasksForDomain
						.entrySet().iterator();
				while (entryIterator.hasNext()) {
					PendingDnsQuery pendingQuery = entryIterator.next().getValue();

					// Strictly greater: a task with a 1000 ms timeout created at t fires on the
					// first tick after t plus 1000.
					if (now - pendingQuery.createdTime > pendingQuery.timeoutMillis) {
						tasksToRunOnce.add(pendingQuery);

						entryIterator.remove();
					}
				}

				if (pendingTasksForDomain.isEmpty()) {
					domainIterator.remove();
				}
			}
		}

		for (PendingDnsQuery pendingQuery : tasksToRunOnce) {
			if (this.stopped.get()) {
				break;
			}

			// Held on the query's waitLock, the object its waiters use; the ISP branch only
			// submits work, so the lock is not held during that lookup.
			synchronized (pendingQuery.waitLock) {
				if ((pendingQuery.flags & FLAG_NORMAL) != 0) {
					// For NORMAL tasks, queryKey is the server host passed to sendQuery.
					this.normalQuerier.sendQuery(
							new String[] { pendingQuery.domain },
							pendingQuery.requestId, pendingQuery.queryKey,
							pendingQuery.waitLock);
				} else if ((pendingQuery.flags & FLAG_ISP) != 0) {
					Log.i(DnsConstants.libName, "run ISPDns request, host="
							+ pendingQuery.domain);
					this.ispQuerier.scheduleQueryByName(pendingQuery.domain,
							pendingQuery.requestId, pendingQuery.waitLock, 0);
				}
			}
		}
		
		this.yyHttpSrv.checkTimeouts();
	}

	/**
	 * Clears finished UDP entries and expired ISP error records; hostErrorCounts is cleared
	 * separately by clearErrors.
	 */
	public void resetErrorState() {
		this.yyHttpSrv.removeDone();
		this.ispQuerier.clearErrorRecords();
	}
}
