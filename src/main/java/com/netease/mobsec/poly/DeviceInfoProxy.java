/*
 * Client side of the device-info Binder interface: each IDeviceInfo call is packed into a Parcel
 * and sent through the held IBinder to the DeviceInfoStub that serves it. Every method obtains
 * request and reply parcels, writes the interface token from DeviceInfoStub.descriptor and then
 * any int argument. It then transacts with the matching TRANSACTION_ code, rethrows any remote
 * exception, reads one string and recycles both parcels in finally. This write order must mirror
 * what DeviceInfoStub.onTransact reads.
 */
package com.netease.mobsec.poly;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class DeviceInfoProxy implements IDeviceInfo {
	private IBinder remote;

	/**
	 * Package-private; instances are created by DeviceInfoStub.asInterface when the binder has no
	 * local object.
	 */
	DeviceInfoProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public String getBasicInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			// Flags 0 makes the call block until the stub has written its reply.
			remote.transact(DeviceInfoStub.TRANSACTION_getBasicInfo, data, reply, 0);
			// readException must come before readString, because the stub writes its no-exception
			// marker ahead of the string.
			reply.readException();
			result = reply.readString();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}

		return result;
	}

	@Override
	public String getInfoByCode(int id) throws RemoteException {
	    Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
		    data.writeInterfaceToken(DeviceInfoStub.descriptor);
		    // The argument follows the token, which is the order in which onTransact reads them
		    // back.
		    data.writeInt(id);
			remote.transact(DeviceInfoStub.TRANSACTION_getInfoByCode, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public String getInfoByIndex(int index) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			data.writeInt(index);
			remote.transact(DeviceInfoStub.TRANSACTION_getInfoByIndex, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public String getInfoByKey(int key) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			data.writeInt(key);
			remote.transact(DeviceInfoStub.TRANSACTION_getInfoByKey, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
	
	@Override
	public IBinder asBinder() {
		// Returns the wrapped remote binder, not this proxy object.
		return remote;
	}

	public String getInterfaceDescriptor() {
		return DeviceInfoStub.descriptor;
	}

	@Override
	public String getNetworkInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			remote.transact(DeviceInfoStub.TRANSACTION_getNetworkInfo, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return result;
	}

	@Override
	public String getSensorInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			remote.transact(DeviceInfoStub.TRANSACTION_getSensorInfo, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return result;
	}

	@Override
	public String getScreenInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			remote.transact(DeviceInfoStub.TRANSACTION_getScreenInfo, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return result;
	}

	@Override
	public String getLocationInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		String result;
		try {
			data.writeInterfaceToken(DeviceInfoStub.descriptor);
			remote.transact(DeviceInfoStub.TRANSACTION_getLocationInfo, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return result;
	}
}
