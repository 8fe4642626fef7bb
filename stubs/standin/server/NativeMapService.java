// Stand-in for the servers behind the old generation's native core (nativemap.java.Core's
// callNative): each call is an opcode and the PacketWriter payload that the app's wrappers
// (NativeMapModel, the *Transmit and SmallRoom*Model classes) built. The route of the opcode
// decodes the payload with the app's PacketReader, changes the state it keeps, returns the
// synchronous answer (what callNative returns) and sends the asynchronous ones as the core does,
// through Core.onNativeEvent(id, data) (NotificationCenter observers) or
// Core.onNativeEvent(context, dispatchId, data) (callbacks registered with Core.addCallback).
// An opcode without a route gets the core's "no answer": callNative returns null, which every
// wrapper reads as its default (false, 0, null) and no event follows.
package standin.server;

import android.util.Log;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import nativemap.java.Core;

public final class NativeMapService {

    public interface Op {
        /** Answers one call; the returned bytes are callNative's result (null for none). */
        byte[] call(Call call) throws Exception;
    }

    public final class Call {
        public final int opcode;
        /** The payload, read in the order the wrapper wrote it (empty for a null payload). */
        public final PacketReader in;
        /** uid of the client's session, 0 before a login. */
        public final long uid;

        Call(int opcode, byte[] data, long uid) {
            this.opcode = opcode;
            this.in = new PacketReader(ByteBuffer.wrap(data == null ? new byte[0] : data));
            this.uid = uid;
        }

        /** Sends event id (Core.onNativeEvent(id, data)) after this call returns. */
        public void event(final int id, PacketWriter payload) {
            final byte[] data = payload == null ? new byte[0] : payload.toByteArray().clone();
            server.post(new Runnable() {
                @Override
                public void run() {
                    Core.onNativeEvent(id, data);
                }
            });
        }

        /** Sends a callback event to the listener registered under context. */
        public void callback(final int context, final int dispatchId, PacketWriter payload) {
            final byte[] data = payload == null ? new byte[0] : payload.toByteArray().clone();
            server.post(new Runnable() {
                @Override
                public void run() {
                    Core.onNativeEvent(context, dispatchId, data);
                }
            });
        }
    }

    private final SignalServer server;
    private final Map<Integer, Op> ops = new HashMap<>();

    NativeMapService(SignalServer server) {
        this.server = server;
    }

    public synchronized NativeMapService on(int opcode, Op op) {
        ops.put(opcode, op);
        return this;
    }

    /** Core.callNative(id, data). */
    public byte[] call(int opcode, byte[] data) {
        Op op;
        synchronized (this) {
            op = ops.get(opcode);
        }
        if (op == null) {
            Log.w("StandinNativeMap", "no route for opcode 0x" + Integer.toHexString(opcode));
            return null;
        }
        try {
            return op.call(new Call(opcode, data, server.sessionUid()));
        } catch (Exception e) {
            Log.w("StandinNativeMap", "opcode 0x" + Integer.toHexString(opcode) + " failed", e);
            return null;
        }
    }

    static byte[] bool(boolean b) {
        PacketWriter w = new PacketWriter();
        w.writeBoolean(b);
        return w.toByteArray();
    }
}
