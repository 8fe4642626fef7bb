/*
 * Resolves host names for the app through a single shared resolver: getByName and getByNames first
 * look in the host cache, then send HTTP-based queries to servers picked by ISP and block on a
 * per-host monitor until the dispatcher answers or the timeout passes, and then read the cache
 * again. The constructor wires up the request tracker, dispatcher, network manager, HTTP server
 * manager and cache, all of which hold a back-reference to this object. A timer and a task
 * executor run background work. release() stops these parts in order and drops the instance so the
 * next getInstance() builds a new one.
 */
package com.example.smartdns;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.privonix.smartdns.cache.CacheRecord;
import com.privonix.smartdns.cache.DnsCache;
import com.privonix.smartdns.dnschannel.DnsRequestManager;
import com.privonix.smartdns.dnschannel.CdnResolver;
import com.privonix.smartdns.httpsrv.HttpSrvManager;
import com.privonix.smartdns.net.NetworkInfoUtil;
import com.privonix.smartdns.net.NetworkManager;
import com.privonix.smartdns.nio.NioEventLoop;
import com.privonix.smartdns.util.FlagUtil;
import com.privonix.smartdns.util.DnsResultUtil;
import com.privonix.smartdns.util.SourceUtil;
import com.privonix.smartdns.util.IpUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SmartDnsImpl {

    /**
     * Maps a host, or the joined host list of a batch, to the Integer used as its wait monitor;
     * putIfAbsent means concurrent requests for the same key share the first request's object.
     */
    ConcurrentMap<String, Integer> waiters;

    private TaskExecutor taskExecutor;
    /**
     * Set lazily by getInstance and cleared by release, so one process can build and release
     * several instances in turn.
     */
    private static SmartDnsImpl instance = null;
    private static Object instanceLock = new Object();
    private DnsRequestManager dispatcher;

    private NetworkManager networkManager = null;
    private HttpSrvManager httpSrvManager = null;
    private DnsCache hostCache = null;
    private SmartDnsLocal localResolver = null;
    private Timer timer = null;
    private TimerTask timerTask = null;

    private AtomicReference<Context> context = new AtomicReference<Context>(null);
    /**
     * Current network key (name, network type, ISP); replaced as a whole rather than changed in
     * place, so readers always get a consistent object.
     */
    private AtomicReference<DnsConstants.HostKey> networkInfo = new AtomicReference();
    /**
     * Source of request ids for the tracker, starting at 1 and taken with getAndAdd so each call
     * gets a distinct id.
     */
    private AtomicInteger requestIdCounter;
    /**
     * Once true, the query and configuration entry points stop touching the HTTP service, and
     * releaseResources does nothing more.
     */
    private AtomicBoolean released;
    /**
     * Normalized ISP name used to pick servers; it starts as the same placeholder that getByName
     * treats as unknown.
     */
    private AtomicReference<String> ispName;
    /**
     * The ISP string as passed to setIsp, before normalization.
     */
    private AtomicReference<String> rawIsp;
    private RequestTracker requestTracker;

    /**
     * Setup order matters: the tracker, dispatcher, network manager, HTTP service and cache take
     * this object in their constructors, and the async task and timer below use the dispatcher and
     * HTTP service, so those must exist before either is started.
     */
    private SmartDnsImpl() {
        Log.i("smartdns", "SmartDnsImpl created, version:2.0.23");
        networkInfo.set(new DnsConstants.HostKey());
        NioEventLoop.start();
        timer = new Timer();
        waiters = new ConcurrentHashMap<String, Integer>();
        // Background pool used for HTTP server init and for deferred tracker inserts from
        // getByName.
        setTaskExecutor(new TaskExecutor(5, 140));
        released = new AtomicBoolean(false);
        requestIdCounter = new AtomicInteger(1);
        ispName = new AtomicReference<>("ISP_UNKNWON");
        rawIsp = new AtomicReference<>("ISP_UNKNWON");

        localResolver = new SmartDnsLocal();
        CdnResolver.setSmartDns(this);

        setRequestTracker(new RequestTracker(this));
        getRequestTracker().init();
        dispatcher = new DnsRequestManager(this);
        dispatcher.startTimeoutCheck();

        networkManager = new NetworkManager(this);
        setHttpService(new HttpSrvManager(this));
        setHostCache(new DnsCache(this));

        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the constructing thread so building the instance does not wait for the
                // HTTP server list to be set up.
                dispatcher.initHttpSrv(httpSrvManager.getFromEachIsp(3));
            }
        });

        timerTask = new TimerTask() {
            @Override
            public void run() {
                dispatcher.resetErrorState();
                requestTracker.checkTimeouts();
            }
        };
        // Starts 5000 ms after construction and then repeats every 10000 ms; release() cancels it
        // through timer.cancel().
        timer.schedule(timerTask, 5000, 10000);
    }

    /**
     * The static method is itself synchronized, so only one thread at a time can create the
     * instance here.
     */
    public synchronized static SmartDnsImpl getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new SmartDnsImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Flips released before stopping anything, so a second call returns at once; the executor gets
     * a 50 bound for shutdown, then the network manager is stopped with the stored context and the
     * HTTP server info is saved before the dispatcher, event loop and timer stop.
     */
    private void releaseResources() {
        if (!released.get()) {
            released.set(true);
            getTaskExecutor().shutdown(50);
            networkManager.stop(this.context.get());
            httpSrvManager.save();
            dispatcher.stop();
            NioEventLoop.stop();
            timer.cancel();
        }
    }

    /**
     * Clearing instance after releasing it means a later getInstance() builds a fresh resolver
     * with its own threads and timer.
     */
    public synchronized static void release() {
        if (instance != null) {
            Log.i("smartdns", "SmartDnsImpl release begin");
            instance.releaseResources();
            instance = null;
            Log.i("smartdns", "SmartDnsImpl release end");
        }
    }

    /**
     * Only the first non-null context is kept; later calls leave the stored context, the running
     * network manager and the loaded server info unchanged.
     */
    public void setContext(Context context) {
        if (this.context.get() == null && context != null) {
            synchronized (this) {
                this.context.set(context);
                networkManager.start(context);
                httpSrvManager.loadSavedInfos();
                networkInfo.set(NetworkInfoUtil.getNetworkInfo(context));
            }
        }
    }

    public Context getContext() {
        return this.context.get();
    }

    public void setServiceEnabled(boolean enabled) {
        if (!released.get()) {
            getHttpService().setEnabled(enabled);
        }
    }

    /**
     * Both forms are stored, and the network key is swapped only when its ISP differs from the
     * normalized name; the key is copied first so the HostKey other threads may hold is never
     * changed.
     */
    public void setIsp(String ispName) {
        rawIsp.set(ispName);
        String normIspName = IpUtil.normalizeIsp(ispName);
        this.ispName.set(normIspName);
        DnsConstants.HostKey key = getNetworkInfo();
        if (!key.isp.equals(normIspName)) {
            key = new DnsConstants.HostKey(key.name, key.netType, key.isp);
            key.isp = new String(normIspName);
            setNetworkInfo(key);
        }
    }

    public void setIspServers(ArrayList<String> serverList, String isp) {
        if (!released.get()) {
            getHttpService().addIps(serverList, isp);
        }
    }


    /**
     * Despite taking a host list, this removes those entries from the HTTP server manager's
     * addresses.
     */
    public void setHostList(ArrayList<String> hostList) {
        if (!released.get()) {
            getHttpService().removeIps(hostList);
        }
    }

    /**
     * Reads the network from the stored context, so it depends on setContext having run; the cache
     * is reloaded after the key changes.
     */
    public void updateNetworkInfo() {
        DnsConstants.HostKey newInfo = NetworkInfoUtil.getNetworkInfo(this.context.get());
        networkInfo.set(newInfo);
        hostCache.reload();
    }

    /**
     * Returns 0 after the wait ends (answer or timeout), -3 when the fallback query also fails
     * with a negative count, and -4 if the wait is interrupted; the caller checks the cache to
     * learn which. The timeout task is registered while holding the monitor, before any query is
     * sent.
     */
    private int queryByIsp(final String host, final String isp, final int id, final long timeoutMs) {
        waiters.putIfAbsent(host, id);
        final Integer notify = waiters.get(host);
        int ret = 0;
        synchronized (notify) {
            dispatcher.addTimeoutTask(host, id, notify, timeoutMs);
            ArrayList<String> srvList = getHttpService().selectPolicy.makeSrvListByIsp(isp, 3);
            // Up to 3 servers from the client's ISP are queried first; a count of 0 or less sends
            // the query on to 2 servers outside it.
            int nRet = dispatcher.queryList(srvList, host, id, notify, 3);
            if (nRet <= 0) {
                // fall back to servers outside the client's ISP
                ArrayList<String> srvList1 = httpSrvManager.selectPolicy.makeSrvListExcluIsp(isp, 2);
                nRet = dispatcher.queryList(srvList1, host, id, notify, 7);
                if (nRet < 0) {
                    ret = -3;
                    return ret;
                }
            }
            try {
                // woken up by the dispatcher once an answer arrives
                notify.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                ret = -4;
            }
        }
        return ret;
    }

    /**
     * Same flow as queryByIsp but for several hosts at once, keyed by the joined host list; no
     * timeout task is registered here, so only the wait bound ends it.
     */
    private int queryBatchIsp(final String [] hostList, final String isp, final int reqId, final long timeoutMs) {
        String key = DnsResultUtil.joinHosts(hostList);
        waiters.putIfAbsent(key, reqId);
        final Integer notify = waiters.get(key);
        int ret = 0;
        synchronized (notify) {
            int nRet;
            ArrayList<String> srvList = getHttpService().selectPolicy.makeSrvListByIsp(isp, 3);
            nRet = dispatcher.queryAll(srvList, hostList, reqId, notify, 3);
            if (nRet <= 0) {
                ArrayList<String> srvList1 = httpSrvManager.selectPolicy.makeSrvListExcluIsp(isp, 2);
                nRet = dispatcher.queryAll(srvList1, hostList, reqId, notify, 7);
                if (nRet < 0) {
                    ret = -3;
                    return ret;
                }
            }
            try {
                notify.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                ret = -4;
            }
        }
        return ret;
    }

    /**
     * Always asks up to 3 servers in the given ISP first. If that sends nothing (0 or less), up to
     * 3 servers outside the ISP are asked right away, and -3 is returned only when that returns
     * exactly -1. If the first send returns a positive count other than 1, the outside servers are
     * handed to the dispatcher as pending tasks, which getByName may later cancel with
     * removePendingTasks.
     */
    private int queryExclIsp(final String host, final int id, final String isp, final long timeoutMs) {
        int ret = 0;
        Log.i("smartdns", "smartdnsimp.queryExclMobileIsp begin");
        waiters.putIfAbsent(host, id);
        final Integer notify = waiters.get(host);
        synchronized (notify) {
            Log.i("smartdns", "smartdnsimp.queryExclMobileIsp get waiter!!!");
            dispatcher.addTimeoutTask(host, id, notify, timeoutMs);
            int nRet;
            ArrayList<String> srvList = null;
            Log.i("smartdns", "smartdnsimp.makeSrvListByIsp begin");
            srvList = httpSrvManager.selectPolicy.makeSrvListByIsp(isp, 3);
            Log.i("smartdns", "smartdnsimp.makeSrvListByIsp end");
            nRet = dispatcher.queryList(srvList, host, id, notify, 2);
            Log.i("smartdns", "smartdnsimp.makeSrvListExcluIsp begin");
            // Built before checking the result, because both the fallback branch and the
            // pending-task branch use this list.
            srvList = httpSrvManager.selectPolicy.makeSrvListExcluIsp(isp, 3);
            Log.i("smartdns", "smartdnsimp.makeSrvListExcluIsp end");
            if (nRet <= 0) {
                nRet = dispatcher.queryList(srvList, host, id, notify, 7);
                if (nRet == -1) {
                    ret = -3;
                    return ret;
                }
            } else if (nRet != 1) {
                dispatcher.addPendingTasks(srvList, host, id, notify);
            }

            try {
                notify.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                ret = -4;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(DnsConstants.libName, "exception:" + e.toString());
                ret = -4;
            }
        }
        return ret;
    }

    /**
     * Batch form of queryExclIsp, keyed by the joined host list; here the out-of-ISP list is used
     * only when the in-ISP send returns 0 or less, never as pending tasks.
     */
    private int queryBatchExclIsp(final String [] hostList, final int reqId, final String isp, final long timeoutMs) {
        int ret = 0;
        Log.i("smartdns", "smartdnsimp.queryExclMobileIsp begin");
        String key = DnsResultUtil.joinHosts(hostList);
        waiters.putIfAbsent(key, reqId);
        final Integer notify = waiters.get(key);
        synchronized (notify) {
            int nRet;
            ArrayList<String> srvList;
            Log.i("smartdns", "smartdnsimp.makeSrvListByIsp begin");
            srvList = httpSrvManager.selectPolicy.makeSrvListByIsp(isp, 3);
            Log.i("smartdns", "smartdnsimp.makeSrvListByIsp end");
            nRet = dispatcher.queryAll(srvList, hostList, reqId, notify, 2);

            Log.i("smartdns", "smartdnsimp.makeSrvListExcluIsp begin");
            srvList = httpSrvManager.selectPolicy.makeSrvListExcluIsp(isp, 3);
            Log.i("smartdns", "smartdnsimp.makeSrvListExcluIsp end");

            if (nRet <= 0) {
                nRet = dispatcher.queryAll(srvList, hostList, reqId, notify, 7);
                if (-1 == nRet) {
                    ret = -3;
                    return ret;
                }
            }

            try {
                notify.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                ret = -4;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(DnsConstants.libName, "exception:" + e.toString());
                ret = -4;
            }
        }
        return ret;
    }

    /**
     * Result codes set on the response: -1 after release, -2 with no network, -5 when the wait
     * timed out with no answer from any source, or the negative code from the query helper. An IP
     * literal is echoed back without any lookup.
     */
    public DnsResult.DnsResponse getByName(final String host, final long timeout, final int options) {
        final long begin = System.currentTimeMillis();
        // The caller's timeout is turned into the millisecond bound used for waiting and for the
        // tracker record.
        final long timeoutMs = DnsResultUtil.toTimeoutMs(timeout);
        // Default response is a failure with source "unknow" until a branch below fills it in.
        DnsResult.DnsResponse ans = DnsResultUtil.newResponse(false, null, "unknow", 0);

        if (this.released.get()) {
            DnsResultUtil.setResult(ans, false, -1);
        } else if (IpUtil.isIpAddress(host)) {
            DnsResultUtil.setResult(ans, true, 0);
            ans.addresses = new ArrayList();
            ans.addresses.add(host);
            ans.error = "host_is_ip";
        } else {
            long firstQueryCost = 0;
            long netCost = 0;
            // Option bit 1 adds the host to the cache's host list and also forces a network query,
            // since the cache lookup below is then skipped.
            if (FlagUtil.hasFlag(options, 1)) {
                this.hostCache.addHost(host);
            }

            final int id = requestIdCounter.getAndAdd(1);
            ArrayList<CacheRecord> cacheAddrList;
            // On a cache hit the request is finished at once with source res_local_cache and cost
            // 10, and the matching insertRequest is handed to the executor so the caller does not
            // wait for it.
            if (!FlagUtil.hasFlag(options, 1) &&
                    (cacheAddrList = this.hostCache.getRecordStore().lookup(host)) != null) {
                DnsResultUtil.fillResult(ans, true, 0, DnsResultUtil.toAddresses(cacheAddrList), 1);
                getRequestTracker().finishRequest(id, "res_success", "res_local_cache", 10, null, 0, 0);
                taskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        getRequestTracker().insertRequest(id, (int) timeoutMs, host, getNetworkInfo().netType);
                        Log.i(DnsConstants.libName, "getByName smartdnsImp insertRequest end");
                    }
                });
            } else {
                // Starts a system DNS lookup in parallel; its result is read only if the HTTP path
                // leaves nothing in the cache.
                this.localResolver.resolveAsync(host);
                getRequestTracker().insertRequest(id, (int) timeoutMs, host, getNetworkInfo().netType);
                Log.i(DnsConstants.libName, "getByName smartdnsImp insertRequest end");

                int ret = 0;
                int nType = NetworkInfoUtil.getNetworkType(this.context.get());
                // Network type 0 makes the call fail at once with -2, before any server is
                // queried.
                if (nType == 0) {
                    DnsResultUtil.setResult(ans, false, -2);
                    long cost = System.currentTimeMillis() - begin;
                    Log.i(DnsConstants.libName, "getByName end, host=" + host + " cost=" + cost + " " + DnsResultUtil.describe(ans));
                    return ans;
                }

                String isp = this.ispName.get();
                // Types 1 and 2 always use the configured ISP with fallback; otherwise the ISP
                // reported by the context decides, and the placeholder "ISP_UNKNWON" falls back to
                // the same out-of-ISP path.
                if(nType == 2 || nType == 1) {
                    ret = queryExclIsp(host, id, isp, timeoutMs);
                } else {
                    Log.i(DnsConstants.libName, "getByName smartdnsImp getCliIsp begin");
                    String cmcc = NetworkInfoUtil.getIsp(this.context.get());
                    Log.i(DnsConstants.libName, "getByName smartdnsImp getCliIsp end");
                    if (cmcc.equals("ISP_UNKNWON")) {
                        ret = queryExclIsp(host, id, isp, timeoutMs);
                    } else {
                        ret = queryByIsp(host, cmcc, id, timeoutMs);
                    }
                }

                Log.i("smartdns", "SmartdnsImpl getByName recv notify");
                String bySource = null;
                String error = null;
                // The answer is read from the cache rather than taken from the helper, so a hit
                // here means some server stored records while this thread was waiting.
                ArrayList<CacheRecord> list = this.hostCache.getRecordStore().lookup(host);
                Log.i("smartdns", "SmartdnsImpl getByName get ip from database again");
                if (list != null) {
                    DnsResultUtil.fillResult(ans, true, 0, DnsResultUtil.toAddresses(list), 2);
                    bySource = DnsResultUtil.getSource(list);
                    // Pending out-of-ISP queries for the host are cancelled unless the cached
                    // records came from res_getApi.
                    if (!bySource.equals("res_getApi")) {
                        this.dispatcher.removePendingTasks(host);
                        Log.i("smartdns", "SmartdnsImpl getByName cancel request end");
                    }
                    // When the tracker still holds the record, its source, error, first RTT and
                    // network cost replace the values found above for both the response and
                    // finishRequest.
                    RequestTracker.RequestRecord record = getRequestTracker().getRecord(id);

                    RequestTracker.RequestRecord requestRecord = record;
                    if (requestRecord != null) {
                        ans.error = requestRecord.error;
                        bySource = requestRecord.source;
                        error = requestRecord.error;
                        firstQueryCost = requestRecord.firstRtt;
                        netCost = requestRecord.networkCost;
                        DnsResultUtil.setDetail(ans, requestRecord.detail);
                        Log.i("smartdns", "SmartdnsImpl getByName http rtt end, networkCost=" + requestRecord.networkCost);
                    }

                    long cost = System.currentTimeMillis() - begin;
                    getRequestTracker().finishRequest(id, "res_success", bySource, cost, error, firstQueryCost, netCost);
                } else {
                    // Fallback to the background system lookup; an empty list means it found
                    // nothing or has not finished yet.
                    ArrayList<String> ipList = this.localResolver.getHostAddresses(host);
                    long cost = System.currentTimeMillis() - begin;
                    if (ipList != null && !ipList.isEmpty()) {
                        DnsResultUtil.fillResult(ans, true, 0, ipList, 16);
                        getRequestTracker().finishRequest(id, "res_success", "res_getApi", cost, null, 0, 0);
                    } else {
                        // Only ret 0 (wait ran out) is logged to the tracker as a timeout, with
                        // 5000 as the network cost; negative codes are copied into the response
                        // without finishing the request.
                        if (ret == 0) {
                            DnsResultUtil.setResult(ans, false, -5);
                            getRequestTracker().finishRequest(id, "unres_timeout", "res_http", cost, null, 0, 5000L);
                        } else if (ret < 0) {
                            DnsResultUtil.setResult(ans, false, ret);
                        }
                    }
                }
            }
            long cost = System.currentTimeMillis() - begin;
            // sdkcost is the total time minus the network cost reported by the tracker, and both
            // stay 0 unless a tracker record was read.
            Log.i(DnsConstants.libName, "getByName end, host=" + host + " cost=" + cost  + "sdkcost="+ (cost - netCost) + "networkCost=" + netCost + " "+ DnsResultUtil.describe(ans) + " fstResRtt="+ firstQueryCost);
        }
        return ans;
    }

    /**
     * Returns one answer per input host, in input order, except that a null or empty list, or no
     * network, gives an empty list; each host counts as resolved only if it is in the cache after
     * the batch wait.
     */
    public ArrayList<DnsResult.DnsAnswer> getByNames(final String [] hostList, final long timeout) {
        boolean isResolved = false;
        final long timeoutMs = DnsResultUtil.toTimeoutMs(timeout);
        final long begin = System.currentTimeMillis();
        ArrayList<DnsResult.DnsAnswer> answerList = new ArrayList<DnsResult.DnsAnswer>();
        if (hostList == null || hostList.length == 0) {
            return answerList;
        }

        // The tracker sees the batch as the first host plus the count, e.g.
        // {"a.com","b.com","c.com"} becomes "a.com+3".
        String hostStr = hostList[0] + "+" + String.valueOf(hostList.length);
        final int id = requestIdCounter.getAndAdd(1);
        getRequestTracker().insertRequest(id, (int) timeoutMs, hostStr, getNetworkInfo().netType);
        Log.i(DnsConstants.libName, "getByName smartdnsImp insertRequest end");

        int nType = NetworkInfoUtil.getNetworkType(this.context.get());
        if (nType == 0) {
            return answerList;
        }

        String isp = this.ispName.get();
        // Same ISP choice as getByName, but the helper's return code is ignored; success is judged
        // only from the cache.
        if(nType == 2 || nType == 1) {
            queryBatchExclIsp(hostList, id, isp, timeoutMs);
        } else {
            Log.i(DnsConstants.libName, "getByName smartdnsImp getCliIsp begin");
            String cmcc = NetworkInfoUtil.getIsp(this.context.get());
            Log.i(DnsConstants.libName, "getByName smartdnsImp getCliIsp end");
            if (cmcc.equals("ISP_UNKNWON")) {
                queryBatchExclIsp(hostList, id, isp, timeoutMs);
            } else {
                queryBatchIsp(hostList, cmcc, id, timeoutMs);
            }
        }

        for (int i = 0; i < hostList.length; i++) {
            String host = hostList[i];
            ArrayList<CacheRecord> list = this.hostCache.getRecordStore().lookup(host);
            DnsResult.DnsAnswer ans = new DnsResult.DnsAnswer();
            if (list != null) {
                isResolved = true;
                ans.success = true;
                ans.source = SourceUtil.sourceName(0);
                ans.host = host;
                // A cached answer always reports ttl 2, regardless of the records' own lifetimes.
                ans.ttl = 2;
                ans.addresses = DnsResultUtil.toAddresses(list);
            } else {
                ans.success = false;
                ans.source = "unknown";
                ans.host = host;
                ans.ttl = 0;
                ans.addresses = null;
            }
            answerList.add(ans);

        }

        long firstQueryCost = 0;
        long netCost = 0;
        long cost = System.currentTimeMillis() - begin;
        String error = "";
        // One cached host is enough to record the whole batch as res_success.
        if (isResolved) {
            RequestTracker.RequestRecord record = getRequestTracker().getRecord(id);
            RequestTracker.RequestRecord requestRecord = record;
            if (requestRecord != null) {
                error = requestRecord.error;
                firstQueryCost = requestRecord.firstRtt;
                netCost = requestRecord.networkCost;
            }
            getRequestTracker().finishRequest(id, "res_success", "res_http", cost, error,
                    firstQueryCost, netCost);
        } else {
            getRequestTracker().finishRequest(id, "res_fail", "res_http", cost, "", 0, timeout);
        }

        return answerList;
    }

    public RequestTracker getRequestTracker() {
        return this.requestTracker;
    }

    private void setRequestTracker(RequestTracker requestTracker) {
        this.requestTracker = requestTracker;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    public void setTaskExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public DnsConstants.HostKey getNetworkInfo() {
        return networkInfo.get();
    }

    public void setNetworkInfo(DnsConstants.HostKey newNetwork) {
        networkInfo.set(newNetwork);
        Log.i("smartdns", "setCurentNetworkInfo, hpInfo=" + newNetwork.toString());
    }

    public DnsCache getHostCache() {
       return hostCache;
    }

    public void setHostCache(DnsCache dnsCache) {
        hostCache = dnsCache;
    }

    public HttpSrvManager getHttpService() {
        return httpSrvManager;
    }

    protected void setHttpService(HttpSrvManager httpServer) {
        this.httpSrvManager = httpServer;
    }

    /**
     * Same as setIspServers, including the no-op after release.
     */
    public void setServerList(ArrayList<String> serverList, String isp) {
        this.setIspServers(serverList, isp);
    }

    public void setCacheTtl(long ttl) {
        DnsCache.setTtl(ttl);
    }

    public void setCacheEntry(String host, long ttl) {
        DnsCache.setEntry(host, ttl);
    }

    /**
     * The text is encoded from its default-charset bytes with NO_WRAP so the result has no line
     * breaks, e.g. "abc" becomes "YWJj"; null input leaves the stored value unchanged.
     */
    public void setClientInfo(final String clientInfo) {
        if (clientInfo != null) {
            String clientIspEncoded = Base64.encodeToString(clientInfo.getBytes(), Base64.NO_WRAP);
            DnsConstants.cachedIspName.set(clientIspEncoded);
        }
    }

    public String getCacheDump() {
        return hostCache.getRecordStore().dump();
    }

    public Timer getTimer() {
        return timer;
    }
}
