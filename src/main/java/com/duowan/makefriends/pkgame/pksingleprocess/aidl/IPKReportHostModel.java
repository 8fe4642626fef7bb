/*
 * Carries an event name and an event value as a pair across processes to a reporting
 * implementation, through a single Binder call with no return value. Stub receives the call and
 * passes the two strings to reportPkRoomEvent, which a subclass supplies. Proxy writes the strings
 * and waits for a reply that holds only the exception marker. asInterface returns the local Stub
 * within the same process and otherwise wraps the binder in a Proxy.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPKReportHostModel extends IInterface
{
	public void reportPkRoomEvent(String event, String eventVal) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IPKReportHostModel
	{
		/**
		 * Must match on both sides; enforceInterface rejects transactions carrying any other
		 * token.
		 */
		private static final String DESCRIPTOR = "com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel";
		static final int TRANSACTION_reportPkRoomEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);


		public Stub()
        {
            // Attaching makes queryLocalInterface return this Stub, so same-process callers skip
            // parceling.
            this.attachInterface(this, DESCRIPTOR);
        }
		/**
         * Cast an IBinder object into an com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel interface,
         * generating a proxy if needed.
         */
        public static com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel asInterface(IBinder obj)
        {
            // Null in, null out; callers must check the result.
            if ((obj == null))
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel)))
            {
                return ((com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel) iin);
            }
            return new com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel.Stub.Proxy(obj);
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
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_reportPkRoomEvent:
            {
                // Strings are read in the order Proxy writes them, event first, then eventVal;
                // swapping either side would swap their meaning.
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                this.reportPkRoomEvent(_arg0, _arg1);
                // The reply carries only the no-exception marker, which Proxy's readException
                // consumes.
                reply.writeNoException();
                return true;
            }
            
        }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPKReportHostModel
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
			public void reportPkRoomEvent(String event, String eventVal) throws RemoteException {
				// Pooled parcels are recycled in finally whether or not the transaction throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    _data.writeString(eventVal);
                    // Flags 0 make the caller block until the remote handler finishes, even though
                    // nothing is returned.
                    mRemote.transact(Stub.TRANSACTION_reportPkRoomEvent, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
					_reply.recycle();
					_data.recycle();
                }
				
			}
			
        }
	}

}
