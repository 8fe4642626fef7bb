// Stand-in for the BS2 file store (personaldata.provider.Bs2FileUploadImpl's POST <bs2 base>/uploadfile,
// HttpProvider.bs2Retrofit's host; also what the old native core's uploadAttachment reaches, see
// standin.server.Bs2Uploads). An upload is a multipart form: bucket, uid, ticket, filename and the file
// part. The store keeps the bytes under bucket/filename and answers {"status":0,"url":...,"msg":""}
// with the address it serves them at (GET http://<this host>/<bucket>/<filename>, the bytes with the
// type their name gives); a later upload of the same name replaces them. A form without a bucket, uid,
// file name or file part, or without a ticket, is refused: status 1 (missing field) or 2 (no ticket),
// an empty url and the reason (the app reads a non-empty url as success). Not settled by the code,
// so chosen here: the ticket (the user's web token) is only checked to be present, as its format is
// the sign-in SDK's; the status numbers of refusals; the address layout.
package standin.http;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Bs2Routes implements HttpStandin.Module {
    /** The host of HttpProvider.bs2Retrofit's base url. */
    public static final String HOST = "files.app.example";
    static final String UPLOAD_PATH = "/uploadfile";
    static final int STATUS_OK = 0;
    static final int STATUS_MISSING_FIELD = 1;
    static final int STATUS_NO_TICKET = 2;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The files the store keeps: "bucket/filename" -> bytes. */
    public static final class Files {
        private final Map<String, byte[]> files = new LinkedHashMap<>();

        /** Keeps the bytes and returns the address they are served at. */
        public synchronized String put(String bucket, String fileName, byte[] data) {
            files.put(bucket + "/" + fileName, data);
            return "http://" + HOST + "/" + bucket + "/" + fileName;
        }

        /** The bytes kept at a served address (or "bucket/filename"), null if none. */
        public synchronized byte[] get(String urlOrKey) {
            String key = urlOrKey.startsWith("http://" + HOST + "/") ? urlOrKey.substring(("http://" + HOST + "/").length()) : urlOrKey;
            byte[] b = files.get(key);
            return b == null ? null : b.clone();
        }

        public synchronized int count() {
            return files.size();
        }
    }

    /** One part of a multipart form: its headers' name and filename, and its bytes. */
    static final class Part {
        String name;
        String fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data body (boundary from the content type). */
    static Map<String, Part> parts(String contentType, byte[] body) {
        Map<String, Part> out = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            Part p = new Part();
            for (String h : new String(body, start, headEnd - start, UTF8).split("\r\n")) {
                if (h.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    p.name = attribute(h, "name");
                    p.fileName = attribute(h, "filename");
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            p.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, p.data, 0, p.data.length);
            if (p.name != null) {
                out.put(p.name, p);
            }
            pos = next;
        }
        return out;
    }

    private static String attribute(String header, String name) {
        int i = header.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = header.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        int e = header.indexOf('"', s);
        return e < 0 ? null : header.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? "" : new String(p.data, UTF8).trim();
    }

    private static HttpStandin.Response status(int status, String url, String msg) throws Exception {
        return HttpStandin.Response.json(200, new JSONObject().put("status", status).put("url", url).put("msg", msg).toString());
    }

    /** The content type a file name's extension gives. */
    static String typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    @Override
    public void install(final HttpStandin web) {
        web.on(HOST, UPLOAD_PATH, new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                Map<String, Part> parts = parts(request.headers.get("content-type"), request.body);
                String bucket = text(parts, "bucket");
                String uid = text(parts, "uid");
                String fileName = text(parts, "filename");
                Part file = parts.get("file");
                if (bucket.isEmpty() || uid.isEmpty() || fileName.isEmpty() || file == null
                        || fileName.contains("/") || bucket.contains("/")) {
                    return status(STATUS_MISSING_FIELD, "", "missing bucket, uid, filename or file");
                }
                if (text(parts, "ticket").isEmpty()) {
                    return status(STATUS_NO_TICKET, "", "no ticket");
                }
                String url = web.store(Files.class).put(bucket, fileName, file.data);
                return status(STATUS_OK, url, "");
            }
        });
        web.onPrefix(HOST, "/", new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) throws Exception {
                byte[] data = "GET".equals(request.method) ? web.store(Files.class).get(request.path.substring(1)) : null;
                if (data == null) {
                    return HttpStandin.Response.json(404, "{\"code\":404,\"message\":\"no such file\"}");
                }
                return new HttpStandin.Response(200, typeOf(request.path), data);
            }
        });
    }
}
