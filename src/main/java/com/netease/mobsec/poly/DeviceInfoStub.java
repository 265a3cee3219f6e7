/*
 * Server side of the device-info Binder interface; a concrete subclass supplies the IDeviceInfo
 * methods. The constructor registers the object under descriptor, so asInterface can return it
 * directly within the same process. Callers in other processes get a DeviceInfoProxy instead.
 * onTransact checks the interface token, unpacks any int argument, calls the matching method, and
 * writes back a no-exception marker and one string, in the order the proxy reads them.
 */
package com.netease.mobsec.poly;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DeviceInfoStub extends Binder implements IDeviceInfo {

	private static String placeholder = "";

	/**
	 * Used both as the token the proxy writes and as the value enforceInterface checks, so both
	 * sides must compute the same string.
	 */
	static String descriptor = DeviceInfo.xorDecode("", "");

	public DeviceInfoStub() {
		this.attachInterface(this, descriptor);
	}

	/**
	 * A null binder gives null. A binder whose local interface implements IDeviceInfo is returned
	 * as is, avoiding parcels. Any other binder is wrapped in a new proxy.
	 */
	public static IDeviceInfo asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iInterface = binder.queryLocalInterface(descriptor);
		if (iInterface != null && (iInterface instanceof IDeviceInfo)) {
			return (IDeviceInfo) iInterface;
		}
		return new DeviceInfoProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * The offsets are not contiguous, and the proxy and stub share these constants. Each code must
	 * stay distinct, or two methods would be dispatched to the same case.
	 */
	public static final int TRANSACTION_getInfoByCode = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_getInfoByIndex = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_getInfoByKey = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getBasicInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_getNetworkInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_getSensorInfo = IBinder.FIRST_CALL_TRANSACTION + 8;
    public static final int TRANSACTION_getScreenInfo = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getLocationInfo = IBinder.FIRST_CALL_TRANSACTION + 12;
	@Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		String result;
		switch (code) {
		    case TRANSACTION_getInfoByCode: {
			    // enforceInterface throws a SecurityException when the token written by the caller
			    // differs from descriptor.
			    data.enforceInterface(descriptor);
				int id = data.readInt();
				result = this.getInfoByCode(id);
				break;
			}
    		case TRANSACTION_getInfoByIndex: {
    			data.enforceInterface(descriptor);
    			int index = data.readInt();
    			result = this.getInfoByIndex(index);
    			break;
    		}
    		case TRANSACTION_getInfoByKey: {
    			data.enforceInterface(descriptor);
    			int key = data.readInt();
    			result = this.getInfoByKey(key);
    			break;
    		}
    		case TRANSACTION_getBasicInfo: {
    			data.enforceInterface(descriptor);
    			result = this.getBasicInfo();
    			break;
    		}
    		case TRANSACTION_getNetworkInfo: {
    			data.enforceInterface(descriptor);
    			result = this.getNetworkInfo();
    			break;
    		}
			case TRANSACTION_getSensorInfo: {
    			data.enforceInterface(descriptor);
    			result = this.getSensorInfo();
    			break;
    		}
			case TRANSACTION_getScreenInfo: {
    			data.enforceInterface(descriptor);
    			result = this.getScreenInfo();
    			break;
    		}
			case TRANSACTION_getLocationInfo: {
    			data.enforceInterface(descriptor);
    			result = this.getLocationInfo();
    			break;
    		}
			// The descriptor query is answered with the string alone, without a no-exception
			// marker.
			case INTERFACE_TRANSACTION: {
				reply.writeString(descriptor);
				return true;
			}
    		default: {
				// Codes not listed above go to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
		}

	    // Reached only by the cases that break; the marker precedes the string, matching the
	    // proxy's readException then readString.
	    reply.writeNoException();
		reply.writeString(result);
		
	    return true;
    }
}
