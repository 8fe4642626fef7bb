/*
 * Static helpers that fill and summarize DnsResult.DnsResponse objects, turn cached records into
 * address lists, choose a timeout and keep byte blobs in the app's files directory. fillResult
 * goes through setResult, so a failed outcome gets its code both in errorCode and as text in
 * error, and describe reads those same fields back for logging. The file helpers never throw: a
 * failure is logged and shows up as a skipped write or a null read.
 */
package com.privonix.smartdns.util;

import android.content.Context;
import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.example.smartdns.DnsResult;
import com.privonix.smartdns.cache.CacheRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Helpers of SmartDnsImpl: answer building, host keys, timeouts and the engine's files. */
public class DnsResultUtil {

    /**
     * Sets only these four fields; errorCode, source and detail keep whatever a new DnsResponse
     * starts with.
     */
    public static DnsResult.DnsResponse newResponse(boolean success, ArrayList<String> addresses, String error, int ttl) {
        DnsResult.DnsResponse r = new DnsResult.DnsResponse();
        r.success = success;
        r.addresses = addresses;
        r.error = error;
        r.ttl = ttl;
        return r;
    }

    /** Sets the outcome; a failure also puts its code in error (what SmartDnsJni reports). */
    public static void setResult(DnsResult.DnsResponse r, boolean success, int code) {
        r.success = success;
        r.errorCode = code;
        // On success error is left untouched, so a message from an earlier failure on a reused
        // response stays. Example: setResult(r, false, 7) gives errorCode 7 and error "7".
        if (!success) {
            r.error = String.valueOf(code);
        }
    }

    public static void fillResult(DnsResult.DnsResponse r, boolean success, int code, ArrayList<String> addresses, int source) {
        setResult(r, success, code);
        r.addresses = addresses;
        r.source = source;
    }

    public static void setDetail(DnsResult.DnsResponse r, String detail) {
        r.detail = detail;
    }

    public static String describe(DnsResult.DnsResponse r) {
        // A source that is not exactly one of SourceUtil's bits, such as a combination, prints as
        // the RESULT_UNKNOWN name.
        return "success=" + r.success + " code=" + r.errorCode + " source=" + SourceUtil.sourceName(r.source)
                + " ips=" + r.addresses + " error=" + r.error;
    }

    /**
     * Keeps first-seen order and drops repeated ips with a linear contains check. A null list
     * gives an empty list, never null. Example: records with ips a, b, a give [a, b].
     */
    public static ArrayList<String> toAddresses(ArrayList<CacheRecord> records) {
        ArrayList<String> ips = new ArrayList<String>();
        if (records != null) {
            for (CacheRecord r : records) {
                if (!ips.contains(r.ip)) {
                    ips.add(r.ip);
                }
            }
        }
        return ips;
    }

    /** The source name of the first record (all records of a host come from one answer). */
    public static String getSource(ArrayList<CacheRecord> records) {
        if (records == null || records.isEmpty()) {
            return DnsConstants.RESULT_UNKNOWN;
        }
        return SourceUtil.sourceName(records.get(0).source);
    }

    /**
     * Zero or negative means unset and falls back to DnsConstants.TIMEOUT_MS. Example: 0 gives
     * TIMEOUT_MS, and 1500 stays 1500.
     */
    public static long toTimeoutMs(long timeout) {
        return timeout > 0 ? timeout : DnsConstants.TIMEOUT_MS;
    }

    /**
     * hosts must not be null, and a null element is appended as "null". Example: {"a.com",
     * "b.com"} gives "a.com,b.com", and an empty array gives "".
     */
    public static String joinHosts(String[] hosts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hosts.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(hosts[i]);
        }
        return sb.toString();
    }

    public static void saveToFile(String name, byte[] data, Context context) {
        if (context == null || data == null) {
            return;
        }
        File file = new File(context.getFilesDir(), name);
        FileOutputStream out = null;
        try {
            // Opening a FileOutputStream truncates an existing file of that name, so each call
            // replaces the whole content.
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            Log.i(DnsConstants.libName, "saveToFile " + name + " failed: " + e);
        } finally {
            // Closed in finally so the descriptor is released on failure too; a close error is
            // dropped without logging.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The file's bytes, or null when there is no context or no readable file. */
    public static byte[] loadFromFile(String name, Context context) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length seen before reading starts.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so the loop runs until the buffer is
            // full or the stream ends early.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // A file that ends short gives null rather than a partly filled array. An empty file
            // gives a zero-length array, not null.
            return off == data.length ? data : null;
        } catch (IOException e) {
            Log.i(DnsConstants.libName, "loadFromFile " + name + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
