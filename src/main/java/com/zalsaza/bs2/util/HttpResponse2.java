/*
 * Reads one response from a stream in parse, which must run before the getters, and keeps the
 * parts for later reads. The head is read byte by byte, so the stream is never read past it, and
 * the body length is chosen in the order chunked, Content-Length, a status without a body, then
 * end of stream.
 */
package com.zalsaza.bs2.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An HTTP/1.x answer read from a stream: status line, headers (names in lower case) and a body
 * sized by Content-Length, chunked, or running to the end of the stream.
 */
public class HttpResponse2 {
    private String mStatusLine = "";
    private int mStatusCode;
    private String mStatusMessage = "";
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private byte[] mBody = new byte[0];

    public void parse(InputStream in) throws IOException {
        mStatusLine = readLine(in);
        if (mStatusLine == null) {
            throw new IOException("empty response");
        }
        // A limit of 3 keeps spaces in the reason phrase: "HTTP/1.1 404 Not Found" gives code 404
        // and message "Not Found".
        String[] parts = mStatusLine.split(" ", 3);
        if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
            throw new IOException("bad status line: " + mStatusLine);
        }
        try {
            mStatusCode = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            throw new IOException("bad status line: " + mStatusLine);
        }
        mStatusMessage = parts.length > 2 ? parts[2] : "";
        mHeaders.clear();
        String line;
        // Headers end at the first empty line or at end of stream; a repeated name replaces the
        // earlier value, and lines with no colon or a leading one are skipped.
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                mHeaders.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
        }
        String length = getHeader("content-length");
        // Chunked wins when both headers are sent; a Content-Length that is not a number throws
        // NumberFormatException rather than IOException.
        if ("chunked".equalsIgnoreCase(getHeader("transfer-encoding"))) {
            mBody = readChunked(in);
        } else if (length != null) {
            mBody = readFully(in, Integer.parseInt(length.trim()));
        } else if (mStatusCode == 204 || mStatusCode == 304 || mStatusCode / 100 == 1) {
            mBody = new byte[0];
        } else {
            mBody = readToEnd(in);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            // Both CRLF and a bare LF end a line, and every CR is dropped; a last line with no
            // newline is still returned.
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                buf.write(c);
            }
        }
        // null only when the stream ended before any byte of this line; an empty line returns "",
        // which parse takes as the end of the headers.
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        return buf.toString("ISO-8859-1");
    }

    private static byte[] readFully(InputStream in, int len) throws IOException {
        byte[] out = new byte[len];
        int off = 0;
        // read may return fewer bytes than asked, so this loops until all len bytes are in.
        while (off < len) {
            int n = in.read(out, off, len - off);
            if (n < 0) {
                throw new IOException("body ended after " + off + " of " + len + " bytes");
            }
            off += n;
        }
        return out;
    }

    private static byte[] readToEnd(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            if (size == null) {
                throw new IOException("chunked body ended early");
            }
            int semi = size.indexOf(';');
            // The size line is hex, with optional extensions after ';': "1a;x=y" gives 26.
            int len = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
            if (len == 0) {
                String trailer;
                // Trailer lines up to the blank line are read and discarded, leaving the stream
                // just past the message.
                while ((trailer = readLine(in)) != null && trailer.length() > 0) {
                    // trailers are dropped
                }
                return buf.toByteArray();
            }
            buf.write(readFully(in, len));
            // Consumes the line break that follows each chunk's data.
            readLine(in);
        }
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public String getStatusLine() {
        return mStatusLine;
    }

    public Map<String, String> getHeaders() {
        // Returns the live map itself, keyed in lower case.
        return mHeaders;
    }

    public String getHeader(String name) {
        return name == null ? null : mHeaders.get(name.toLowerCase(Locale.US));
    }

    public byte[] getBodyBytes() {
        return mBody;
    }

    public String getBodyAsString() {
        try {
            // Decodes as UTF-8 whatever charset Content-Type names.
            return new String(mBody, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(mBody);
        }
    }
}
