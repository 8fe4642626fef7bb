/*
 * Builds a query-style string of key=value pairs joined by '&', in the order the add methods are
 * called. Each add method skips its pair when StringUtility.isEmpty reports the value as empty,
 * and it only writes a separator once a pair already exists. Values are appended exactly as given,
 * with no encoding. prepend puts raw text in front of everything, such as a base path ending in
 * '?'. Every method returns this so calls can be chained, and build returns the accumulated text.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.utility.StringUtility;

public class StatParamsBuilder {
    private StringBuilder builder = new StringBuilder();
    /**
     * Becomes true after the first pair is written. Only add methods set it, so prepend never
     * causes a leading '&'.
     */
    private boolean hasParams = false;

    /**
     * Inserts at position 0 with no separator, and can be called before or after adding pairs. For
     * example, prepend("base?") after addPid("1") gives "base?pid=1".
     */
    public StatParamsBuilder prepend(String content) {
        builder.insert(0, content);
        return this;
    }

    /**
     * For example, addPid("1").addType("2") gives "pid=1&t=2". If the pid is empty, only "t=2"
     * remains, with no stray '&'.
     */
    public StatParamsBuilder addPid(String pid) {
        if (!StringUtility.isEmpty(pid)) {
            appendSeparator();
            builder.append("pid=" + pid);
        }
        return this;
    }

    public StatParamsBuilder addType(String type) {
        if (!StringUtility.isEmpty(type)) {
            appendSeparator();
            builder.append("t=" + type);
        }
        return this;
    }

    public StatParamsBuilder addSdkVersion(String sv) {
        if (!StringUtility.isEmpty(sv)) {
            appendSeparator();
            builder.append("sv=" + sv);
        }
        return this;
    }

    public StatParamsBuilder addFormat(String format) {
        if (!StringUtility.isEmpty(format)) {
            appendSeparator();
            builder.append("f=" + format);
        }
        return this;
    }

    public StatParamsBuilder addNetwork(String network) {
        if (!StringUtility.isEmpty(network)) {
            appendSeparator();
            builder.append("n=" + network);
        }
        return this;
    }

    public StatParamsBuilder addUid(String uid) {
        if (!StringUtility.isEmpty(uid)) {
            appendSeparator();
            builder.append("uid=" + uid);
        }
        return this;
    }

    public StatParamsBuilder addYid(String yid) {
        if (!StringUtility.isEmpty(yid)) {
            appendSeparator();
            builder.append("yid=" + yid);
        }
        return this;
    }

    public StatParamsBuilder addChannel(String channel) {
        if (!StringUtility.isEmpty(channel)) {
            appendSeparator();
            builder.append("cn=" + channel);
        }
        return this;
    }

    /**
     * The key keeps its underscore, giving "uinfo_mc=" followed by the value.
     */
    public StatParamsBuilder addUinfoMc(String uinfoMc) {
        if (!StringUtility.isEmpty(uinfoMc)) {
            appendSeparator();
            builder.append("uinfo_mc=" + uinfoMc);
        }
        return this;
    }

    public StatParamsBuilder addUinfoSp(String uinfoSp) {
        if (!StringUtility.isEmpty(uinfoSp)) {
            appendSeparator();
            builder.append("uinfo_sp=" + uinfoSp);
        }
        return this;
    }

    public StatParamsBuilder addUinfoNs(String uinfoNs) {
        if (!StringUtility.isEmpty(uinfoNs)) {
            appendSeparator();
            builder.append("uinfo_ns=" + uinfoNs);
        }
        return this;
    }

    /**
     * The reason text is written raw, so any '&' or '=' inside it will split or merge pairs in the
     * result.
     */
    public StatParamsBuilder addReason(String reason) {
        if (!StringUtility.isEmpty(reason)) {
            appendSeparator();
            builder.append("r=" + reason);
        }
        return this;
    }

    public StatParamsBuilder addSession(String session) {
        if (!StringUtility.isEmpty(session)) {
            appendSeparator();
            builder.append("s=" + session);
        }
        return this;
    }

    public StatParamsBuilder addTv(String tv) {
        if (!StringUtility.isEmpty(tv)) {
            appendSeparator();
            builder.append("tv=" + tv);
        }
        return this;
    }

    public StatParamsBuilder addGuid(String guid) {
        if (!StringUtility.isEmpty(guid)) {
            appendSeparator();
            builder.append("guid=" + guid);
        }
        return this;
    }

    public StatParamsBuilder addScode(String scode) {
        if (!StringUtility.isEmpty(scode)) {
            appendSeparator();
            builder.append("scode=" + scode);
        }
        return this;
    }

    /**
     * Can be called repeatedly. Later calls see any pairs added since the previous call.
     */
    public String build() {
        return builder.toString();
    }

    /**
     * Must be called before each pair is appended. The first call writes nothing, and every later
     * call writes one '&'.
     */
    private void appendSeparator() {
        if (hasParams) {
            builder.append('&');
        }
        hasParams = true;
    }
}
