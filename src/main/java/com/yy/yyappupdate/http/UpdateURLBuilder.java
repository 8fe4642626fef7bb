/*
 * Accumulates update-query parameters as key=value pairs joined by '&'. Each append method skips a
 * value that UpdateInfoUtil.isEmpty reports as empty; otherwise it writes a separator through
 * appendSeparator and then the pair under a short key. prepend inserts a given prefix at the
 * front, so it can be called before or after the appends. Values are concatenated as given, with
 * no URL encoding.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.utility.UpdateInfoUtil;

public class UpdateURLBuilder {
    private StringBuilder builder;

    /**
     * Becomes true once the first pair is written, so later pairs get a leading '&' and the first
     * does not.
     */
    private boolean appendedSeprartor;

    public UpdateURLBuilder() {
        builder = new StringBuilder();
        appendedSeprartor = false;
    }

    /**
     * Inserts at index 0 of whatever has been built, so a second prepend lands before the first.
     * No separator is added, so the prefix must carry any '?' it needs.
     */
    public UpdateURLBuilder prepend(String httpPrefix) {
        builder.insert(0, httpPrefix);
        return this;
    }

    public UpdateURLBuilder appendPid(String pid) {
        // A skipped value leaves both the text and the separator state unchanged.
        if (UpdateInfoUtil.isEmpty(pid)) {
            return this;
        }
        appendSeparator();
        // Calling twice appends the key twice; nothing is replaced.
        builder.append("pid=" + pid);
        return this;
    }

    public UpdateURLBuilder appendType(String type) {
        if (UpdateInfoUtil.isEmpty(type)) {
            return this;
        }
        appendSeparator();
        builder.append("t=" + type);
        return this;
    }

    public UpdateURLBuilder appendSystemVersion(String version) {
        if (UpdateInfoUtil.isEmpty(version)) {
            return this;
        }
        appendSeparator();
        builder.append("sv=" + version);
        return this;
    }

    public UpdateURLBuilder appendFlavor(String flavor) {
        if (UpdateInfoUtil.isEmpty(flavor)) {
            return this;
        }
        appendSeparator();
        builder.append("f=" + flavor);
        return this;
    }

    public UpdateURLBuilder appendAppName(String appName) {
        if (UpdateInfoUtil.isEmpty(appName)) {
            return this;
        }
        appendSeparator();
        builder.append("n=" + appName);
        return this;
    }

    public UpdateURLBuilder appendUid(String uid) {
        if (UpdateInfoUtil.isEmpty(uid)) {
            return this;
        }
        appendSeparator();
        builder.append("uid=" + uid);
        return this;
    }

    public UpdateURLBuilder appendYid(String yid) {
        if (UpdateInfoUtil.isEmpty(yid)) {
            return this;
        }
        appendSeparator();
        builder.append("yid=" + yid);
        return this;
    }

    public UpdateURLBuilder appendCountry(String country) {
        if (UpdateInfoUtil.isEmpty(country)) {
                return this;
            }
        appendSeparator();
        builder.append("cn=" + country);
        return this;
    }

    public UpdateURLBuilder appendUinfoMc(String uinfoMc) {
        if (UpdateInfoUtil.isEmpty(uinfoMc)) {
                return this;
            }
        appendSeparator();
        builder.append("uinfo_mc=" + uinfoMc);
        return this;
    }

    public UpdateURLBuilder appendUinfoSp(String uinfoSp) {
        if (UpdateInfoUtil.isEmpty(uinfoSp)) {
                return this;
            }
        appendSeparator();
        builder.append("uinfo_sp=" + uinfoSp);
        return this;
    }

    public UpdateURLBuilder appendUinfoNs(String uinfoNs) {
        if (UpdateInfoUtil.isEmpty(uinfoNs)) {
                return this;
            }
        appendSeparator();
        builder.append("uinfo_ns=" + uinfoNs);
        return this;
    }

    public UpdateURLBuilder appendRevision(String revision) {
        if (UpdateInfoUtil.isEmpty(revision)) {
            return this;
        }
        appendSeparator();
        builder.append("r=" + revision);
        return this;
    }

    public UpdateURLBuilder appendSignature(String signature) {
        if (UpdateInfoUtil.isEmpty(signature)) {
            return this;
        }
        appendSeparator();
        builder.append("s=" + signature);
        return this;

    }

    public UpdateURLBuilder appendTvVersion(String version) {
        if (UpdateInfoUtil.isEmpty(version)) {
            return this;
        }
        appendSeparator();
        builder.append("tv=" + version);
        return this;

    }

    public UpdateURLBuilder appendGuid(String guid) {
        if (UpdateInfoUtil.isEmpty(guid)) {
            return this;
        }
        appendSeparator();
        builder.append("guid=" + guid);
        return this;

    }

    /**
     * An empty appSign adds no scode key at all, rather than a key with an empty value.
     */
    public UpdateURLBuilder appendSecurityCode(String appSign) {
        if (UpdateInfoUtil.isEmpty(appSign)) {
            return this;
        }
        appendSeparator();
        builder.append("scode=" + appSign);
        return this;
    }



    /**
     * Does not reset the builder, so further appends extend the same string and a later build
     * includes everything.
     */
    public String build(){
        return builder.toString();
    }


    /**
     * Example: appendPid("1") then appendType("2") yields pid=1&t=2; an empty value passed between
     * them writes nothing and leaves no stray '&'.
     */
    private void appendSeparator() {
        if (appendedSeprartor) {
            builder.append('&');
        }
        appendedSeprartor = true;
    }
}
