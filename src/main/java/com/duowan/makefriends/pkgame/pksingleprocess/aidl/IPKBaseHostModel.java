/*
 * Lets one process ask another for three values over a Binder: the caller's uid, a web token
 * string, and a per-uid info string. Stub.asInterface gives in-process callers the implementing
 * object directly and wraps a remote IBinder in a Proxy. Each Proxy method writes the interface
 * token and any argument, blocks on transact, then reads an exception header followed by the
 * result. Stub.onTransact mirrors that by checking the token, calling the subclass, and writing
 * the exception header before the result. The three transaction codes follow declaration order, so
 * both ends must be built from the same method list.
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
public interface IPKBaseHostModel extends IInterface {

    long getMyUid() throws RemoteException;
    String getWebToken() throws RemoteException;
    String getPersonBaseInfo(long uid) throws RemoteException;

    abstract class Stub extends Binder implements IPKBaseHostModel {
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseHostModel";
        static final int TRANSACTION_getMyUid = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getWebToken = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * Codes run FIRST_CALL_TRANSACTION + 0, + 1 and + 2 in declaration order; inserting a
         * method before getPersonBaseInfo would shift this value and break a peer built with the
         * old order.
         */
        static final int TRANSACTION_getPersonBaseInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPKBaseHostModel asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPKBaseHostModel) {
                return (IPKBaseHostModel) iin;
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
                case TRANSACTION_getMyUid: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getMyUid();
                    // writeNoException must precede the result because Proxy calls readException
                    // before readLong; writing the long first would make it be taken as the
                    // exception header.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getWebToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getWebToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPersonBaseInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // getPersonBaseInfo is the one call here with an argument; its uid is read
                    // directly after the token, matching the writeLong in Proxy.
                    long arg0 = data.readLong();
                    String _result = this.getPersonBaseInfo(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not listed, other than INTERFACE_TRANSACTION, go to Binder's default handling,
            // which covers system codes such as dump and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKBaseHostModel {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public long getMyUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMyUid, _data, _reply, 0);
                    // readException throws if the remote side recorded an exception, so _result is
                    // only read from a successful reply; the finally block still recycles both
                    // Parcels.
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWebToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWebToken, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null when the remote implementation returned null, so
                    // callers of getWebToken must handle a null result.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPersonBaseInfo(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_getPersonBaseInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
