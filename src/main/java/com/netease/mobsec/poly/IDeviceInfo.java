/*
 * Each method is one remote call returning a string; the calling thread waits for the answer and
 * gets RemoteException if the serving process dies or the transaction fails.
 */
package com.netease.mobsec.poly;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of the device-info service; DeviceInfoStub serves it, DeviceInfoProxy calls it. */
public interface IDeviceInfo extends IInterface {
	String getBasicInfo() throws RemoteException;
	String getInfoByCode(int id) throws RemoteException;
	String getInfoByIndex(int index) throws RemoteException;
	String getInfoByKey(int key) throws RemoteException;
	String getNetworkInfo() throws RemoteException;
	String getSensorInfo() throws RemoteException;
	String getScreenInfo() throws RemoteException;
	String getLocationInfo() throws RemoteException;
}
