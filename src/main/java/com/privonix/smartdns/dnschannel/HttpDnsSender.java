/*
 * Runs an HTTP DNS lookup on the core's task executor and feeds the reply into the DNS cache and
 * the request tracker. sendQuery wraps the names, request id, server and waitLock in an
 * HttpDnsTask and submits it. doQuery posts the names, parses the reply with
 * SmartDnsJson.QueryResponse and hands it to the cache. A successful reply wakes threads waiting
 * on waitLock, a failed one goes to the ISP querier, and a timeout does neither.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.SmartDnsImpl;
import com.example.smartdns.RequestTracker;
import com.privonix.smartdns.util.HttpUtil;

import java.util.concurrent.RejectedExecutionException;

public class HttpDnsSender {

    public DnsRequestManager context;


    public HttpDnsSender(DnsRequestManager _context)
    {
        context = _context;
    }

    /**
     * Returns false only when the executor rejects the task. In that case nothing is queued and no
     * tracker event is recorded for rid. True means only that the lookup was queued, not that it
     * succeeded.
     */
    public boolean sendQuery(String[] host, int rid, String dnsIp, Integer waitLock)
    {
        HttpDnsTask task = new HttpDnsTask(host, dnsIp, rid, waitLock, this);
        boolean bres = true;
        try {
            context.smartDns.getTaskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    task.doQuery();
                }
            });
        } catch (RejectedExecutionException e)
        {
            e.printStackTrace();
            Log.i(DnsConstants.libName, "onSendTimer, thread pool reject, poolSize=" + context.smartDns.getTaskExecutor().getPoolSize()
                    + " activeCount=" + context.smartDns.getTaskExecutor().getActiveCount() + " ts=" + System.currentTimeMillis());
            bres = false;
        }

        return bres;

    }


    SmartDnsImpl getCore()
    {
        return context.smartDns;
    }



    public static class HttpDnsTask
    {
        private String httpDns;
        private String[] dnsNames;
        private int requestId;
        private Integer waitLock;
        private HttpDnsSender sender;
        RequestTracker.ChannelResult result = null;

        public HttpDnsTask(String[] _dnsNames, String _httpDns, int rid, Integer _waitLock, HttpDnsSender context)
        {
            dnsNames = _dnsNames;
            result = new RequestTracker.ChannelResult();
            setRequestId(rid);
            httpDns = _httpDns;
            waitLock = _waitLock;
            sender = context;
        }


        public void doQuery()
        {
            long tbegin = System.currentTimeMillis();
            long timeCost = -1;
            SmartDnsImpl core = sender.getCore();
            result.channel = "yyhttp";
            result.server = httpDns;

            Log.i(DnsConstants.libName, "queryByHttpDns.run begin, time=" + System.currentTimeMillis() + " tid=" + Thread.currentThread().getId()
                    + " rid =" + getRequestId() + " httpDns=" + httpDns);

            core.getRequestTracker().onRequestStart(this.requestId);
            // Port 15189 is the same port that UdpLinkManager.UDP_PORT uses for the UDP channel.
            String urlStr = "http://" + httpDns + ":" + 15189 + "/dns_query";
            // Each name becomes its own dns parameter, so {"a.com","b.com"} gives
            // dns=a.com&dns=b.com. An empty array gives an empty body.
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < dnsNames.length; i++)
            {
                sb.append("dns=");
                sb.append(dnsNames[i]);
                if(i < dnsNames.length-1)
                    sb.append('&');
            }

            String res = HttpUtil.request(urlStr, sb.toString());
            boolean sucess = true;
            // A null reply counts as a timeout, with no scoring, no notification and no ISP
            // switch.
            if (res == null) {
                result.status = "unres_timeout";//超时
                result.errorCode = "0";
                sucess = false;

            } else {
                Log.i(DnsConstants.libName, "HttpDnsRequest res: " + res + " host=" + sb.toString() + " httpdns=" + httpDns + " rid=" + getRequestId());
                timeCost = System.currentTimeMillis() - tbegin;

                SmartDnsJson.QueryResponse resp = new SmartDnsJson.QueryResponse();
                // errorCode tells the failures apart: EParse for unreadable JSON, EParse plus the
                // status for a server error (status 3 gives EParse3), EIPS when the cache rejects
                // the reply, and otherwise the value from parseDnsResponse as text.
                if (!resp.parse(res)) {
                    result.errorCode = "EParse";
                    sucess = false;
                } else if (resp.status != 0) {
                    result.errorCode = "EParse" + resp.status;
                    sucess = false;
                } else {
                    int iDomain = sender.getCore().getHostCache().getDnsCache().parseDnsResponse(resp);
                    if(iDomain < 0)
                    {
                        result.errorCode = "EIPS";
                        sucess = false;
                    }
                    else
                        result.errorCode = "" + iDomain;
                }

                if(sucess)
                {
                    // The ISP and client IP are stored only on success. Waiters are woken only
                    // after the success has been reported to the tracker.
                    sender.getCore().setIsp(resp.userIsp);
                    sender.getCore().getHostCache().getDnsCache().setUserIp(resp.userIp);

                    result.status = "res_sucess";

                    if(timeCost != -1)
                    {
                        core.getRequestTracker().onRequestSuccess(requestId, this.httpDns, timeCost, "yyhttp", 1);
                    }

                    synchronized (waitLock)
                    {
                        Log.i(DnsConstants.libName, "queryByHttpDns.run notify , time=" + System.currentTimeMillis());
                        waitLock.notifyAll();
                    }
                }
                else {
                    result.status = "res_fail";
                    // This path needs at least one name in dnsNames. The false argument tells the
                    // ISP querier the failure came from HTTP; the UDP path passes true.
                    sender.context.ispQuerier.checkSwitchIspDns(dnsNames[0], requestId, waitLock, false);
                }

                result.timeCost = timeCost;

                SmartDnsImpl localCore = sender.context.smartDns;
                // Both success and failure reach scoring once a reply has arrived. The score gets
                // half the measured time, so 300 ms is passed as 150.
                localCore.getHttpService().updateScore(localCore.getNetworkInfo(), this.httpDns, timeCost / 2);

            }

            // This also runs on the timeout path, closing the request opened by onRequestStart.
            core.getRequestTracker().onRequestEnd(this.getRequestId(), result);
            CdnResolver.cleanExpiredRecords();

        }

        public int getRequestId() {
            return requestId;
        }

        public void setRequestId(int requestId) {
            this.requestId = requestId;
        }

    }

}
