package com.example.smartdns;

/**
 * Answers of SmartDnsImpl: the bridge's answer shapes plus the result code and the source the
 * addresses came from (a SourceUtil bit: 1 local cache, 2 http servers, 16 system resolver).
 */
public class DnsResult {

    public static class DnsResponse extends SmartDnsBridge.DnsResponse {
        /** 0 ok, -1 released, -2 no network, -3 no server could be asked, -4 interrupted, -5 timed out. */
        public int errorCode;
        public int source;
        /** Per-channel notes of the request (RequestTracker.RequestRecord.detail). */
        public String detail;
    }

    public static class DnsAnswer extends SmartDnsBridge.DnsAnswer {
    }
}
