// Stand-in helper of the svc app servers: reads and sets the common fields (uri, header, result,
// code, info) of the app's protobuf-nano messages by name, whatever the message type. Fields with
// a presence bit are private behind getX/setX; plain ones are public. The client's messages have no
// setters for what only the server writes (and no getters for what only the client writes): such a
// field is read by name, and a varint, string or bytes field is written by merging its wire form (the field number as
// in the message's writeTo) into a copy of the message.
package standin.server;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class Nano {
    private Nano() {
    }

    static Field field(Class<?> type, String name) {
        try {
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static String cap(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The declared type of a field, public or behind its getter; null if there is none. */
    static Class<?> type(Class<?> type, String name) {
        Field f = field(type, name);
        if (f != null) {
            return f.getType();
        }
        try {
            return type.getMethod("get" + cap(name)).getReturnType();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    static Object get(Object message, String name) {
        try {
            Field f = field(message.getClass(), name);
            if (f != null) {
                return f.get(message);
            }
            return message.getClass().getMethod("get" + cap(name)).invoke(message);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field; numbers are converted to the field's type, absent fields are skipped. */
    static void set(Object message, String name, Object value) {
        Class<?> t = type(message.getClass(), name);
        if (t == null) {
            return;
        }
        Object v = value;
        if (t == int.class) {
            v = ((Number) value).intValue();
        } else if (t == long.class) {
            v = ((Number) value).longValue();
        }
        try {
            Method setter = null;
            try {
                setter = message.getClass().getMethod("set" + cap(name), t);
            } catch (NoSuchMethodException ignored) {
            }
            if (setter != null) {
                setter.invoke(message, v);
            } else {
                Field f = field(message.getClass(), name);
                if (f != null) {
                    f.set(message, v);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field's value by its declared name, private or not. */
    static Object field(Object message, String name) {
        try {
            Field f = message.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long read(Object message, String name) {
        return ((Number) field(message, name)).longValue();
    }

    /** A copy of the message with a varint field (int32/uint32/int64/uint64/bool) set. */
    static <T extends MessageNano> T withVarint(T message, final int fieldNumber, final long value) {
        return with(message, new Writer() {
            @Override
            public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                o.writeUInt64(fieldNumber, value);
            }
        }, 20);
    }

    /** A copy of the message with a string field set. */
    static <T extends MessageNano> T withString(T message, final int fieldNumber, final String value) {
        return with(message, new Writer() {
            @Override
            public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                o.writeString(fieldNumber, value);
            }
        }, 20 + value.length() * 4);
    }

    /** A copy of the message with a bytes field set. */
    static <T extends MessageNano> T withBytes(T message, final int fieldNumber, final byte[] value) {
        return with(message, new Writer() {
            @Override
            public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                o.writeBytes(fieldNumber, value);
            }
        }, 20 + value.length);
    }

    private interface Writer {
        void write(CodedOutputByteBufferNano o) throws java.io.IOException;
    }

    private static <T extends MessageNano> T with(T message, Writer writer, int room) {
        try {
            byte[] head = MessageNano.toByteArray(message);
            byte[] out = new byte[head.length + room];
            System.arraycopy(head, 0, out, 0, head.length);
            CodedOutputByteBufferNano o = CodedOutputByteBufferNano.newInstance(out, head.length, room);
            writer.write(o);
            int length = head.length + room - o.spaceLeft();
            @SuppressWarnings("unchecked")
            T copy = (T) message.getClass().getDeclaredConstructor().newInstance();
            return MessageNano.mergeFrom(copy, out, 0, length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
