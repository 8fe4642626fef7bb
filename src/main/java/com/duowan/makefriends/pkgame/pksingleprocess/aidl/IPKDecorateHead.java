/*
 * Answers three queries across a Binder: whether a user holds a privilege of a given int type, the
 * string returned by getStarShineConfigJson, and whether a uid exceeds a volume threshold.
 * Stub.asInterface returns the local implementation when one is registered and a Proxy otherwise.
 * Proxy methods marshal the interface token and arguments, block on transact and unpack the reply.
 * Stub.onTransact reads the same fields, calls the subclass and writes an exception header before
 * the answer. The two boolean answers travel as an int, 1 or 0.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface between the PK game process and the main process (as aidl makes it): both sides
 * use the same DESCRIPTOR and method order, since the order fixes the transaction codes.
 */
public interface IPKDecorateHead extends IInterface {

    boolean hasPriv(long userId, int type) throws RemoteException;
    String getStarShineConfigJson() throws RemoteException;
    boolean isExceedVolumeThreshold(long uid) throws RemoteException;

    abstract class Stub extends Binder implements IPKDecorateHead {
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKDecorateHead";
        static final int TRANSACTION_hasPriv = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getStarShineConfigJson = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * This is the third code, FIRST_CALL_TRANSACTION + 2; Proxy and Stub both use this
         * constant, so a fixed method order keeps the two sides matched.
         */
        static final int TRANSACTION_isExceedVolumeThreshold = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPKDecorateHead asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPKDecorateHead) {
                return (IPKDecorateHead) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_hasPriv: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    // The type int is read after the uid long because Proxy writes userId and then
                    // type; with the order flipped, both values would be read from the wrong
                    // positions.
                    int arg1 = data.readInt();
                    boolean _result = this.hasPriv(arg0, arg1);
                    reply.writeNoException();
                    // true is sent as 1 and false as 0, and Proxy turns any nonzero int back into
                    // true; for example, a reply of 1 makes hasPriv return true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStarShineConfigJson: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getStarShineConfigJson();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isExceedVolumeThreshold: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    boolean _result = this.isExceedVolumeThreshold(arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKDecorateHead {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean hasPriv(long userId, int type) throws RemoteException {
                // Parcels come from a shared pool through obtain and go back with recycle in the
                // finally block, so they are released even when transact throws RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_hasPriv, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the int written by onTransact: 0 becomes false, and 1 or any other
                    // nonzero value becomes true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getStarShineConfigJson() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStarShineConfigJson, _data, _reply, 0);
                    _reply.readException();
                    // The result may be null if the implementation returned null, since
                    // writeString and readString carry null across.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isExceedVolumeThreshold(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The uid is the only argument, written straight after the token as onTransact
                    // expects.
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_isExceedVolumeThreshold, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
