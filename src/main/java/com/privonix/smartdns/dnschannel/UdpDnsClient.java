/*
 * Sends DNS queries as JSON over UDP and matches replies to queries by sequence id. queryByName
 * registers a UdpRequest under a new id and sends it through UdpLinkManager, which keeps one NIO
 * link per server address. Replies travel from UdpLink.onReceive through onData to a pooled
 * QueryJsonTask, which parses them and calls the matching request's onResponse. checkTimeouts
 * resends overdue requests or marks them done after the last retry. removeDone reports done
 * requests to the tracker and drops them from the map.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.SmartDnsImpl;
import com.example.smartdns.RequestTracker;
import com.example.smartdns.TaskExecutor;
import com.privonix.smartdns.nio.LinkHandler;
import com.privonix.smartdns.nio.NioEventLoop;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class UdpDnsClient
{
    /**
     * Pending requests keyed by seqId. An entry stays until removeDone finds it done, so a reply
     * arriving before then still finds its request.
     */
    private ConcurrentHashMap<Long, UdpRequest> requests = new ConcurrentHashMap<Long, UdpRequest>();
    /**
     * Ids start at 1 because of addAndGet, which keeps them distinct from the -1 that marks an
     * unread seq_id.
     */
    private AtomicLong seqCounter = new AtomicLong(0);
    private UdpLinkManager udpLinkManager = null;
    private DnsRequestManager context = null;

    public UdpDnsClient(DnsRequestManager _context)
    {
        context = _context;
        udpLinkManager = new UdpLinkManager(this);
    }

    /**
     * Opens a link to each address up front. An address whose link can't be made is not cached, so
     * a later send tries to create it again.
     */
    public void initLinks(ArrayList<String> addrs)
    {
        for(String addr:addrs)
        {
            udpLinkManager.getLink(addr, true);
        }
    }

    public void flush()
    {

    }


    class QueryJsonTask implements Runnable
    {
        long receiveTime;
        String json;
        QueryJsonTask(String _json, long _receiveTime)
        {
            json = _json;
            receiveTime = _receiveTime;
        }
        @Override
        public void run()
        {
            boolean bres =true;
            SmartDnsJson.QueryResponse qr = new SmartDnsJson.QueryResponse();
            if(!qr.parse(json))
                bres = false;

            // A reply whose seq_id was read is delivered even if later parsing failed, so the
            // request records EParse. A reply without a seq_id is dropped, and the request is left
            // to time out.
            if(qr.seqId != -1)
            {
                UdpRequest req = getRequest(qr.seqId);
                if(req != null)
                {
                    req.onResponse(qr, receiveTime, bres);
                }
                else
                {
                    Log.i("smartdns", "YYUdpDns onData, damn can't find request, seqid=" + qr.seqId);
                    dumpRequests();
                }
            }
        }
    }


    public int onData(final ByteBuffer data, String srvAddr)
    {
        // receiveTime is taken before the task is queued, so time spent waiting in the pool does
        // not count toward the request's measured time.
        final long receiveTime = System.currentTimeMillis();

        // Consumes all remaining bytes of the buffer and decodes them with the platform default
        // charset.
        byte [] buff = new byte[data.remaining()];
        data.get(buff);
        final String json = new String(buff);
        Log.i("smartdns", "YYUdpDns.onData: " + json + " host:" + srvAddr);


        try {
            getThreadPool().execute(new QueryJsonTask(json, receiveTime));
        }
        catch(RejectedExecutionException ex)
        {
            ex.printStackTrace();

            Log.i(DnsConstants.libName, "YYUdpDns thread reject task, " + getThreadPool().getStatus());
            // Returning -1 tells the caller the reply was dropped because the pool refused it.
            // Returning 0 means the reply was queued, not that it parsed.
            return -1;

        }

        return 0;
    }


    void queryByName(String host, int rid, String srvAddr, Integer waitLock)
    {
        Log.i("smartdns", "YYUdpDns queryByName");
        // The request is registered before start, so a reply that arrives right after the first
        // send already finds it.
        long seqId = seqCounter.addAndGet(1);
        UdpRequest req = new UdpRequest(this, host, rid, seqId, srvAddr, waitLock);
        requests.put(seqId, req);
        req.start();
    }



    public UdpRequest getRequest(long seqId)
    {
        return requests.get(seqId);
    }

    private void dumpRequests()
    {
        Log.i("smartdns", "dumpUdpRequest, begin");
        synchronized (requests)
        {
            Iterator itr =requests.entrySet().iterator();
            while(itr.hasNext())
            {
                Map.Entry entry = (Map.Entry)itr.next();
                Long key = (Long)entry.getKey();
                Log.i("smartdns", "dumpUdpRequest, seqid=" + key);
            }
        }
        Log.i("smartdns", "dumpUdpRequest, end");
    }

    /**
     * Uses one timestamp for the whole pass, and skips requests that are already done so they are
     * not resent.
     */
    public void checkTimeouts()
    {
        long ts = System.currentTimeMillis();
        // Locking the map serialises this with removeDone and dumpRequests. queryByName puts
        // without the lock, which the map's weakly consistent iterators tolerate.
        synchronized(requests) {
            Iterator itr = requests.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry entry = (Map.Entry) itr.next();
                UdpRequest req = (UdpRequest) entry.getValue();
                if (!req.isDone()) {
                    req.checkTimeout(ts);
                }

            }
        }
    }

    /**
     * Each done request is reported to the tracker here, just before its entry is removed.
     * Removing through a ConcurrentHashMap while iterating it does not throw.
     */
    public void removeDone()
    {
        synchronized(requests)
        {
            Iterator itr = requests.entrySet().iterator();
            while(itr.hasNext())
            {
                Map.Entry entry = (Map.Entry)itr.next();
                Long key = (Long)entry.getKey();
                UdpRequest req = (UdpRequest)entry.getValue();
                if(req.isDone())
                {
                    getCore().getRequestTracker().onRequestEnd(req.rid, req.result);
                    requests.remove(key);
                }
            }
        }
    }


    /**
     * Holds one query's state: its seqId, retry count, timing and ChannelResult. done becomes true
     * on a reply or when the retries run out.
     */
    public static class UdpRequest
    {
        RequestTracker.ChannelResult result = null;
        public String host;
        public int rid;
        public String srvAddr;
        private int retryCount = 0;
        /**
         * startTime is set once by start, while sendTime moves with every resend. Elapsed times
         * use startTime, and retry timing uses sendTime.
         */
        private long startTime = 0;
        private UdpDnsClient client;
        private long seqId = 0;
        private long sendTime = 0;

        // resend delays in milliseconds, one per retry
        private static final int[] retryIntervals = new int[]{80, 160, 1000, 3000, 5000};
        public Integer waitLock;
        AtomicBoolean done = new AtomicBoolean(false);

        public UdpRequest(UdpDnsClient _client, String _host, int _rid, long _seqId, String _srvAddr, Integer _waitLock)
        {
            host = _host;
            rid = _rid;
            srvAddr = _srvAddr;
            waitLock = _waitLock;
            client = _client;
            result = new RequestTracker.ChannelResult();

            seqId = _seqId;

        }

        public boolean isDone()
        {
            return done.get();
        }


        /**
         * Builds a single-name request and sends it. If toBytes returns null nothing goes out, but
         * sendTime still moves, so the retry timer restarts.
         */
        public void send()
        {
            sendTime = System.currentTimeMillis();

            Log.i("smartdns", "YYUDPRequest, doQuery, begin srvAddr=" + srvAddr + " rid=" + rid);

            ArrayList<String> dnsNames = new ArrayList<String>();

            dnsNames.add(host);
            SmartDnsJson.DnsRequest req = new SmartDnsJson.DnsRequest(seqId, dnsNames);

            byte[] data = req.toBytes();
            if(data != null)
            {
                client.udpLinkManager.sendData(data, srvAddr);
            }


            Log.i("smartdns", "YYUDPRequest, doQuery, end SrvAddr=" + srvAddr + " rid=" + rid);

        }

        /**
         * Marks the request done before anything else, so checkTimeouts stops resending and
         * removeDone can collect it whatever the outcome.
         */
        public void onResponse(SmartDnsJson.QueryResponse qr, long receiveTime, boolean sucess)
        {
            done.set(true);

            boolean bres = sucess;

            if(!bres)
            {
                result.errorCode = "EParse";
            }
            else if(qr.status != 0)
            {
                result.errorCode = "EResFail-" + qr.status;
                bres = false;
            }
            else
            {
                if(client.getCore().getHostCache().getDnsCache().parseDnsResponse(qr) < 0)
                {
                    bres = false;
                    result.errorCode = "EIPS";
                }
            }

            if(bres)
            {
                result.status = "res_sucess";

                client.getCore().setIsp(qr.userIsp);
                client.getCore().getHostCache().getDnsCache().setUserIp(qr.userIp);

                // Measured from the first send, so resends count toward it: a start at 1000 and a
                // reply received at 1250 gives 250. A result of zero is not reported as a success
                // event.
                result.timeCost = receiveTime - startTime;
                if(result.timeCost != 0)
                    client.getCore().getRequestTracker().onRequestSuccess(rid, srvAddr, result.timeCost, "yyudp", 2);

                synchronized (waitLock)
                {
                    Log.i(DnsConstants.libName, "YYUdpRequest.run notify , time=" + System.currentTimeMillis() + ",SrvAddr=" + srvAddr);
                    waitLock.notifyAll();
                }


                // The server is marked with state 1 and scored with the full receive-based time,
                // unlike the HTTP channel, which passes half.
                client.context.updateServerState(srvAddr, 1);

                client.getCore().getHttpService().updateScore(client.getCore().getNetworkInfo(), srvAddr, result.timeCost);
                // After scoring, timeCost is replaced by the time up to now, which also includes
                // queue and processing time. The return skips the shared assignment further down.
                result.timeCost = System.currentTimeMillis() - startTime;

                return;
            }
            else
            {
                result.status = "res_fail";
                // The true argument tells the ISP querier the failure came from UDP. The request
                // stays done, so it is not resent.
                client.context.ispQuerier.checkSwitchIspDns(host, rid, waitLock, true);
            }

            result.timeCost = System.currentTimeMillis() - startTime;


        }


        /**
         * The result is set to unres_timeout before sending, so a request that never gets a reply
         * ends with that status once its retries run out.
         */
        public void start()
        {
            Log.i("smartdns", "YYUDPRequest, query begin rid=" + rid + " seqid=" + seqId);

            startTime = System.currentTimeMillis();

            result.channel = "yyudp";
            result.server = srvAddr;
            result.status = "unres_timeout";
            client.getCore().getRequestTracker().onRequestStart(this.rid);

            send();


        }

        /**
         * Example: sent at 0 with retryCount 0, a check at 90 exceeds 80, so retryCount becomes 1
         * and the query is resent; the next wait is 160 ms from that resend. Once five resends
         * have happened, the next check marks the request done without waiting.
         */
        public void checkTimeout(long ts)
        {
            if(retryCount >= retryIntervals.length)
            {
                done.set(true);
            }
            else
            {
                long diff = ts - sendTime;
                long timeout = retryIntervals[retryCount];
                if(diff > timeout)
                {
                    retryCount++;
                    Log.i("smartdns", "YYUDPRequest.resend request, rid=" + rid + " mRetryCnt=" + retryCount + " seqid=" + seqId);
                    send();
                }
            }
        }


    }


    SmartDnsImpl getCore()
    {
        return context.smartDns;
    }

    TaskExecutor getThreadPool()
    {
        return context.smartDns.getTaskExecutor();
    }


    /**
     * Caches one UdpLink per server address and sends raw bytes through the shared NioEventLoop.
     */
    public static class UdpLinkManager
    {
        private ConcurrentHashMap<String, UdpLink> links = new ConcurrentHashMap<String, UdpLink>();
        public UdpDnsClient client = null;
        public static final short UDP_PORT = 15189;

        public UdpLinkManager(UdpDnsClient _client)
        {
            client = _client;
        }

        /**
         * Returns the byte count when the link reports no failure after the send, and -1
         * otherwise. A link flagged as failed after the send is dropped, so the next send creates
         * a new one.
         */
        public int sendData(byte[] data, String srvAddr)
        {
            int count = -1;
            UdpLink link = getLink(srvAddr, true);
            if(link != null && link.getLinkId() != -1)
            {
                NioEventLoop.getInstance().send(link.getLinkId(), data);
                if(link.isFailed())
                {
                    removeLink(srvAddr);
                    Log.i("smartdns", "sendData failed! socket channel error, srvAddr=" + srvAddr);
                }
                else
                    count = data.length;

            }
            else
            {
                Log.i("smartdns", "sendData failed! cann't find the udp link");
            }

            return count;
        }

        public int onData(ByteBuffer data, String srvAddr)
        {
            return client.onData(data, srvAddr);
        }

        /**
         * Closes and releases every link id in the event loop. The map entries are left in place.
         */
        public void closeAll()
        {
            synchronized (this)
            {
                Iterator itr = links.entrySet().iterator();
                while(itr.hasNext())
                {
                    Map.Entry entry = (Map.Entry)itr.next();
                    UdpLink link = (UdpLink)entry.getValue();
                    int linkId = link.getLinkId();
                    NioEventLoop.getInstance().closeLink(linkId);
                    NioEventLoop.getInstance().releaseLink(linkId);
                }
            }
        }

        public void removeLink(String srvAddr)
        {
            UdpLink link = links.get(srvAddr);
            if(link != null && link.isFailed())
            {
                synchronized (this)
                {
                    links.remove(srvAddr);
                    if(NioEventLoop.getInstance().isAvailable())
                        NioEventLoop.getInstance().closeLink(link.getLinkId());
                }
            }
        }

        //得到的linkId查询socket时，有为-1的可能
        public UdpLink getLink(String srvAddr, boolean createIfNotExist)
        {
            // Returns null when the event loop is unavailable, when the link cannot be created, or
            // when connecting flags an error. Only a connected link gets its id set and is cached.
            UdpLink link = null;
            if(!NioEventLoop.getInstance().isAvailable())
            {
                Log.i("smartdns", "getUdpLinkId, NetMgr.instance is not avaible");
                return link;
            }
            link = links.get(srvAddr);

            if(link == null && createIfNotExist)
            {
                synchronized (this)
                {
                    link = new UdpLink(this, srvAddr);
                    int linkId = NioEventLoop.getInstance().createLink(false, link);
                    if (linkId == -1)
                    {
                        Log.i("smartdns", "YYUdpDns fail to create udp link");
                        link = null;

                    } else {
                        Log.i("smartdns", "YYUDPRequest, query, link created");
                        NioEventLoop.getInstance().connectDirect(linkId, srvAddr, UDP_PORT);

                        // onError may already have set failed during connectDirect. Such a link is
                        // discarded instead of cached.
                        if (link.failed.get())
                        {
                            Log.i("smartdns", "YYUDPRequest, query, link connectDirect error!");

                            link = null;
                        } else {
                            Log.i("smartdns", "YYUDPRequest, query, link connectDirect!");
                            link.setLinkId(linkId);
                            links.put(srvAddr, link);
                        }
                    }


                }
            }

            return link;
        }


        /**
         * Event-loop callback for one server address. Non-empty data goes to the manager, and
         * onError sets failed, which sendData, removeLink and getLink check.
         */
        public static class UdpLink implements LinkHandler {
            public int linkId = 0;
            public String srvAddr = null;
            public UdpLinkManager manager = null;

            public AtomicBoolean failed = new AtomicBoolean(false);

            public UdpLink(UdpLinkManager _manager, String _srvAddr)
            {
                manager = _manager;
                srvAddr = _srvAddr;
            }

            public int getLinkId()
            {
                return linkId;
            }

            public void setLinkId(int linkId) { this.linkId = linkId; }

            public boolean isFailed()
            {
                return failed.get();
            }

            @Override
            public void onReceive(ByteBuffer data)
            {
                if(data.remaining() > 0)
                {
                    manager.onData(data, srvAddr);
                }
            }

            @Override
            public void onError()
            {
                failed.set(true);
            }

            @Override
            public void onClosed(int linkId)
            {

            }


            @Override
            public LinkHandler getDelegate()
            {
                return null;
            }

            @Override
            public void onConnected(int linkId) {

            }
        }


    }

}
