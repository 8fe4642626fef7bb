/*
 * Moves a single notification, a uid paired with a string, from one side of a Binder to the other.
 * Callers turn an IBinder into this interface with Stub.asInterface, which returns the object
 * itself when it lives in the same process and a Proxy otherwise. The Proxy writes the interface
 * token, the long and the string into a Parcel and waits on transact. Stub.onTransact checks the
 * token, reads the two values in the same order and calls the subclass's onUserBaseInfoAck. An
 * exception recorded on the receiving side comes back to the caller through readException.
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
public interface IPKBaseCallback extends IInterface {

    void onUserBaseInfoAck(long uid, String personBaseInfo) throws RemoteException;

    abstract class Stub extends Binder implements IPKBaseCallback {
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseCallback";
        /**
         * Proxy sends this code and onTransact switches on it, so it must be identical on both
         * ends; a mismatched value falls through to super.onTransact and the call is not
         * dispatched.
         */
        static final int TRANSACTION_onUserBaseInfoAck = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it, and in-process callers bypass Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPKBaseCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPKBaseCallback) {
                return (IPKBaseCallback) iin;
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
                case TRANSACTION_onUserBaseInfoAck: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads run in the order Proxy wrote them: the long first, then the string;
                    // swapping them would read values from the wrong positions.
                    long arg0 = data.readLong();
                    String arg1 = data.readString();
                    this.onUserBaseInfoAck(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKBaseCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onUserBaseInfoAck(long uid, String personBaseInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeString(personBaseInfo);
                    // Flags 0 makes this a two-way call, so the calling thread waits until the
                    // remote onTransact has returned.
                    mRemote.transact(Stub.TRANSACTION_onUserBaseInfoAck, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
