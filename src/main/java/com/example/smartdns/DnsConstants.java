/*
 * Shared constants and small value types for the DNS layer: result, source and ISP label strings,
 * timeout and mode values, and a process-wide Base64 ISP name that SmartDnsBridge.setCachedIsp
 * replaces. HostKey is a lookup key whose equality depends on its netType, and it can be
 * round-tripped through BinaryCodec bytes. TimedEntry stamps its creation time so callers can
 * compare age against its ttl.
 */
package com.example.smartdns;

import com.privonix.smartdns.util.BinaryCodec;

import java.util.concurrent.atomic.AtomicReference;

public class DnsConstants {
    public static final String RESULT_SUCCESS = "res_success";
    public static final String RESULT_FAIL = "res_fail";
    public static final String RESULT_TIMEOUT = "unres_timeout";

    public static final String CDN_SUCCESS = "cdn_success";
    public static final String CDN_FAIL = "cdn_fail";
    public static final String CDN_TIMEOUT = "cdn_timeout";

    public static final String UNKNOWN_ERROR = "unknow_error";

    public static final String RESULT_LOCAL_CACHE = "res_local_cache";
    public static final String RESULT_HTTP = "res_http";
    public static final String RESULT_GET_API = "res_getApi";
    public static final String RESULT_CDN = "res_cdn";
    public static final String RESULT_CDN_WS = "res_cdn_ws";
    public static final String RESULT_CDN_KW = "res_cdn_kw";
    public static final String RESULT_UNKNOWN = "resp_unkown";

    public static final String ISP_UNKNOWN = "ISP_UNKNWON";
    public static final String ISP_CHINA_TELECOM = "ISP_DianXin";
    public static final String ISP_CHINA_UNICOM = "ISP_LianTong";
    public static final String ISP_CHINA_MOBILE = "ISP_YiDong";
    public static final String ISP_EDU = "ISP_JiaoYuWang";

    public static final String AREA_UNKNOWN = "AREA_UNKNOWN";

    public static final String UNKNOWN = "UNKNOWN";
    public static final String GET_HOST_BY_NAME_KEY = "kGetHostbyName";


    public static final long TIMEOUT_MS = 5000;
    public static final long RETRY_INTERVAL_MS = 1000;

    public static final int RESOLVE_MODE_FIRST = 1;
    public static final int RESOLVE_MODE_SECOND = 2;
    public static final int RESOLVE_MODE_THIRD = 3;

    public static String libName = "smartdns";

    /***
     * base64 of the ISP name
     */
    public static AtomicReference<String> cachedIspName = new AtomicReference<String> (android.util.Base64.encodeToString("unknown".getBytes(), android.util.Base64.DEFAULT));

    /***
     * Host entry; equality and hash depend on the net type.
     */
    public static class HostKey {
        public String name = null; //host name
        public String isp = null;
        /**
         * Field initializers also apply to the byte-array constructor, so a null array leaves name
         * and isp null and netType 1, unlike the no-arg constructor's placeholder strings.
         */
        public int netType = 1;

        public HostKey() {
            this.isp = "ISP_UNKNWON";
            this.name = "UNKNOWN";
        }

        public HostKey(String mname, int type, String misp) {
            this.name = mname;
            this.netType = type;
            this.isp = misp;
        }

        /**
         * Reads fields in the same order toBytes writes them: name, isp, then netType. If decoding
         * throws partway, fields already read keep their decoded values and the rest keep their
         * defaults.
         */
        public HostKey(byte[] bytes) {
            if (bytes != null) {
                try {
                    BinaryCodec bi = new  BinaryCodec(false);
                    bi.setBytes(bytes);
                    name = bi.readString();
                    isp = bi.readString();
                    netType = bi.readInt();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            HostKey host = (HostKey)obj;
            // Keys with different netType values are never equal, which matches hashCode starting
            // from netType.
            if (this.netType != host.netType) {
                return false;
            }
            // Only types 2 to 5 compare a further field; any other netType, such as 1, makes every
            // pair with that netType equal, so {a, x, 1} equals {b, y, 1}.
            boolean result = true;
            switch (this.netType) {
                case 2:
                    // Type 2 compares host names: identical references or both null match, and a
                    // null name never matches a non-null one.
                    if (name == host.name) {
                        result = true;
                    } else if (name == null) {
                        result = false;
                    } else {
                        result = name.equals(host.name);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                    // Types 3, 4 and 5 ignore the name and compare only isp, so different hosts on
                    // the same ISP and type are one key.
                    if (isp == host.isp) {
                        result = true;
                    } else if (isp == null) {
                        result = false;
                    } else {
                        result = isp.equals(host.isp);
                    }
                    break;
                default:
                    break;
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Mirrors equals: netType plus the hash of whichever field equals compares, so equal
            // keys always hash alike; for type 1 the hash is just 1.
            int hash = this.netType;
            if (this.netType == 2 && name != null) {
                hash += name.hashCode();
            } else if ((this.netType == 3 || this.netType == 4 || this.netType == 5) && isp != null) {
                hash += isp.hashCode();
            }
            return hash;
        }

        @Override
        public String toString() {
            String buildInfo = "{";
            buildInfo += "mname:" + (name == null ? "null" : name);
            buildInfo += " misp:" + (isp == null ? "null" : isp);
            buildInfo += " nettype:" + netType;

            buildInfo += "}";
            return buildInfo;
        }

        public byte[] toBytes() {
            BinaryCodec bi = new BinaryCodec(true);
            bi.writeString(name);
            bi.writeString(isp);
            bi.writeInt(netType);
            return bi.toByteArray();
        }
    }

    public static class TimedEntry {
        public long createdAt;
        public long ttl;
        public TimedEntry(long ttl) {
            // Wall-clock milliseconds at construction; ttl is stored as given, with no conversion.
            this.createdAt = System.currentTimeMillis();
            this.ttl = ttl;
        }
    }
}
