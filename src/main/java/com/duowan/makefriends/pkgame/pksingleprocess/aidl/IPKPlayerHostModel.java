/*
 * Defines a two-call Binder interface that lets one process ask another for a team member's
 * identifier, returned as a string, and for an IM target uid. Stub is the receiving side: it
 * registers itself under DESCRIPTOR, and onTransact routes incoming transaction codes to the
 * abstract methods a subclass implements. Proxy is the calling side: it writes arguments into a
 * Parcel, blocks on transact, and reads the reply back. Proxy is private, so code outside Stub
 * gets one only through asInterface. Both processes must agree on DESCRIPTOR, the transaction
 * codes and the exact order values are written and read.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPKPlayerHostModel extends IInterface
{
    public String getOtherTeamMember(long user ) throws RemoteException;
    public long getImTargetUid() throws RemoteException;

    public static abstract class Stub extends Binder implements IPKPlayerHostModel
    {
        /**
         * Interface token that Proxy writes and enforceInterface checks in onTransact; if the two
         * sides hold different strings, the check throws instead of dispatching.
         */
        private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; renumbering them breaks calls between
         * processes that were built with different values.
         */
        static final int TRANSACTION_getOtherTeamMember = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getImTargetUid = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub()
        {
            // Registers this object as the local implementation, which lets queryLocalInterface in
            // asInterface hand it back directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel interface,
         * generating a proxy if needed.
         */
        public static com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel asInterface(IBinder obj)
        {
            // A null binder yields null, so callers must check the result before use.
            if ((obj == null))
            {
                return null;
            }
            // In the same process this returns the Stub itself and calls become plain method
            // calls; for a remote binder it returns null and the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel)))
            {
                return ((com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel) iin);
            }
            return new com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
            // Answers the framework's descriptor query with the token, without calling into the
            // implementation.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getOtherTeamMember:
            {
                // Values must be read in exactly the order Proxy writes them: the token, then the
                // long uid.
                data.enforceInterface(DESCRIPTOR);
                long arg0;
                arg0 = data.readLong();
                String _result = this.getOtherTeamMember(arg0);
                // The no-exception marker must come before the result, because Proxy's
                // readException consumes it before readString runs.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getImTargetUid:
            {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.getImTargetUid();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
        }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKPlayerHostModel
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public String getOtherTeamMember(long user) throws RemoteException
            {
                // Parcels come from a shared pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(user);
                    // Flags 0 make this a synchronous call that blocks until the remote onTransact
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_getOtherTeamMember, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally
                {
					_reply.recycle();
					_data.recycle();
                }
                return _result;
            }

            @Override
			public long getImTargetUid() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the token is sent; the reply holds the exception marker followed by the
					// long uid.
					mRemote.transact(Stub.TRANSACTION_getImTargetUid, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
        }
    }

}
