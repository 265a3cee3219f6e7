/*
 * Defines a one-method callback that can cross process boundaries over Binder. Stub is the
 * receiving side: it registers itself under DESCRIPTOR and unpacks incoming onUpdate transactions.
 * Proxy is the sending side and packs the message into a Parcel. asInterface returns the local
 * object when caller and callee share a process, and otherwise wraps the binder in a Proxy. Both
 * sides must use the same descriptor and transaction code, and must write and read fields in the
 * same order.
 */
package com.obrovan.test;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FileDownloadCallback extends IInterface {

    void onUpdate(DownloadMessage ipcMsg) throws RemoteException;

    abstract class Stub extends Binder implements FileDownloadCallback {

        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
        static final int TRANSACTION_onUpdate = (Binder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static FileDownloadCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof FileDownloadCallback))) {
                return ((FileDownloadCallback) iin);
            }
            return new FileDownloadCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onUpdate: {
                    // Checks the token written by writeInterfaceToken and rejects calls made for a
                    // different interface.
                    data.enforceInterface(DESCRIPTOR);
                    DownloadMessage _arg0;
                    // A leading int of 0 stands for a null message; any other value means a
                    // DownloadMessage follows.
                    if ((0 != data.readInt())) {
                        _arg0 = DownloadMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onUpdate(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements FileDownloadCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUpdate(DownloadMessage ipcMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((null != ipcMsg)) {
                        _data.writeInt(1);
                        ipcMsg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the receiver, which is why no reply
                    // parcel is passed.
                    remote.transact(Stub.TRANSACTION_onUpdate, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }
    }
}
