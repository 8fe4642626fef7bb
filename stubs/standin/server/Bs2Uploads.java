// Stand-in for the old native core's file upload (NativeMapModel.uploadAttachment, opcode 0x7f: the
// local path and the user's web token; the core uploads the file to the BS2 store and returns the
// store's JSON answer, from which common.CommonModel reads "url"). The file goes into the same store
// that the new generation's HTTP upload reaches (standin.http.Bs2Routes.Files, bucket "makefriends"),
// named as Bs2FileUploadImpl names its uploads: uid, the file's MD5, the extension. Refused (a JSON
// answer without a url, which the caller reads as a failed upload): no signed-in session, no token,
// or a file that cannot be read. Not settled by the code, so chosen here: the bucket and the name.
package standin.server;

import com.yy.wrapper.PacketWriter;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import standin.http.Bs2Routes;
import standin.http.HttpStandin;

public final class Bs2Uploads implements SignalServer.Module {
    static final int OP_UPLOAD_ATTACHMENT = 0x7f;
    static final String BUCKET = "makefriends";

    static byte[] read(File f) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(f);
        try {
            byte[] buf = new byte[8192];
            for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] answer(JSONObject json) {
        PacketWriter w = new PacketWriter();
        w.writeString(json.toString());
        return w.toByteArray();
    }

    @Override
    public void install(SignalServer server) {
        server.nativeMap().on(OP_UPLOAD_ATTACHMENT, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call call) throws Exception {
                String path = call.in.readString();
                String token = call.in.readString();
                File file = path == null ? null : new File(path);
                if (call.uid == 0 || token == null || token.isEmpty()) {
                    return answer(new JSONObject().put("status", 2).put("msg", "not signed in"));
                }
                if (file == null || !file.isFile()) {
                    return answer(new JSONObject().put("status", 1).put("msg", "no such file"));
                }
                byte[] data = read(file);
                int dot = path.lastIndexOf('.');
                String name = call.uid + md5(data) + (dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot));
                String url = HttpStandin.start().store(Bs2Routes.Files.class).put(BUCKET, name, data);
                return answer(new JSONObject().put("status", 0).put("url", url).put("msg", ""));
            }
        });
    }
}
