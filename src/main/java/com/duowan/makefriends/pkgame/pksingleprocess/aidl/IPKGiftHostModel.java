/*
 * Carries four gift and emotion calls across a Binder boundary. A caller passes the IBinder it
 * holds to Stub.asInterface. That returns either the object in its own process or a Proxy. The
 * Proxy packs the interface token and the arguments into a Parcel, sends it under a fixed
 * transaction code and unpacks the reply. On the receiving side Stub.onTransact checks the token,
 * reads the arguments in the same order, calls the concrete subclass, and writes the no-exception
 * marker before any return value. Writer and reader must agree on the order and types for each
 * code, or the values come out shifted.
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
public interface IPKGiftHostModel extends IInterface {

    void sendWerewolfEmotionReq(long uid, int configId) throws RemoteException;
    long getGiftUid() throws RemoteException;
    String getMagicEmotionById(long uid) throws RemoteException;
    void sendPKGameGift(long type, long sendUid, int giftId, String giftInfo) throws RemoteException;

    /**
     * The concrete subclass supplies the four methods; Stub only decodes incoming parcels and
     * dispatches to them.
     */
    abstract class Stub extends Binder implements IPKGiftHostModel {
        /**
         * The Proxy writes this string as the interface token on every call. enforceInterface
         * checks it before any argument is read, so a parcel built for another interface is
         * rejected.
         */
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGiftHostModel";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, so sendPKGameGift is
         * offset 3. A process built with another order would dispatch a call to the wrong case.
         */
        static final int TRANSACTION_sendWerewolfEmotionReq = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getGiftUid = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getMagicEmotionById = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_sendPKGameGift = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it and asInterface can skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null input gives null. When the binder is a Stub living in this process, the object
         * itself comes back and calls are plain method calls with no parceling. Otherwise each
         * asInterface call wraps the binder in a new Proxy.
         */
        public static IPKGiftHostModel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPKGiftHostModel) {
                return (IPKGiftHostModel) iin;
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
                // Answers the descriptor query with DESCRIPTOR and reads nothing from data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendWerewolfEmotionReq: {
                    data.enforceInterface(DESCRIPTOR);
                    // The long is read before the int, the same order in which the Proxy writes
                    // uid and configId.
                    long arg0 = data.readLong();
                    int arg1 = data.readInt();
                    this.sendWerewolfEmotionReq(arg0, arg1);
                    // Even void methods write the no-exception marker, because the Proxy always
                    // calls readException on the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGiftUid: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getGiftUid();
                    reply.writeNoException();
                    // The result follows the marker, and the Proxy reads it only after
                    // readException.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getMagicEmotionById: {
                    data.enforceInterface(DESCRIPTOR);
                    long arg0 = data.readLong();
                    String _result = this.getMagicEmotionById(arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendPKGameGift: {
                    data.enforceInterface(DESCRIPTOR);
                    // Two longs, then the int, then the string: type, sendUid, giftId, giftInfo,
                    // matching the Proxy's write order. A null giftInfo arrives as null.
                    long arg0 = data.readLong();
                    long arg1 = data.readLong();
                    int arg2 = data.readInt();
                    String arg3 = data.readString();
                    this.sendPKGameGift(arg0, arg1, arg2, arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKGiftHostModel {
            /**
             * The binder of the other side; asBinder returns it rather than the Proxy, so it can
             * be passed on or wrapped again.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendWerewolfEmotionReq(long uid, int configId) throws RemoteException {
                // Both parcels come from a shared pool. The finally block returns them even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(configId);
                    // Flag 0 makes the call synchronous: this thread waits until the remote method
                    // returns and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_sendWerewolfEmotionReq, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply, before
                    // anything else is read from it.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getGiftUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGiftUid, _data, _reply, 0);
                    _reply.readException();
                    // The long is read only after readException has passed, so a remote failure
                    // never yields a stale value.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMagicEmotionById(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_getMagicEmotionById, _data, _reply, 0);
                    _reply.readException();
                    // May be null when the remote method returned null, since readString keeps
                    // null apart from an empty string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendPKGameGift(long type, long sendUid, int giftId, String giftInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(type);
                    _data.writeLong(sendUid);
                    _data.writeInt(giftId);
                    // The string goes last, matching the order in which onTransact reads it.
                    _data.writeString(giftInfo);
                    mRemote.transact(Stub.TRANSACTION_sendPKGameGift, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
