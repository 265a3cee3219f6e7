/*
 * Static helpers that gather device facts: a remote device-info service reached through Binder,
 * screen size, network class, proxy presence and last known location, plus an RSA signature check.
 * getRemoteInfo obtains an IBinder by reflection and hands it to DeviceInfoStub.asInterface, which
 * yields either the local object or a DeviceInfoProxy. xorDecode turns stored strings into the
 * class, method, service and property names that getRemoteInfo and isProxyEnabled use.
 * getRemoteInfo, isProxyEnabled, getLocation and verifySignature catch exceptions and return a
 * fixed value instead.
 */
package com.netease.mobsec.poly;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

public class DeviceInfo {
	public static int sdkVersion = 2;
	public static int status = 0;
	
	/**
	 * Type 1 asks for basic info, type 2 for network info, and any other type returns an empty
	 * string without a remote call. null is returned when the wrapper is null or when any step,
	 * including the remote call, throws.
	 */
	public static String getRemoteInfo(int type) {
    	String result = null;
    	try {
    		Class<?> ServiceManager = Class.forName(xorDecode("", ""));
    		Method getService = ServiceManager.getDeclaredMethod(xorDecode("", ""), String.class);
    		getService.setAccessible(true);
    		// The class object is passed as the receiver; for a static method, invoke ignores it.
    		IBinder binder = (IBinder) getService.invoke(ServiceManager, xorDecode("", ""));
    		IDeviceInfo cp = DeviceInfoStub.asInterface(binder);
    		if (cp != null) {
	    		if (type == 1) {
	    			result = cp.getBasicInfo();
	    		} else if (type == 2) {
	    			result = cp.getNetworkInfo();
	    		} else {
	    			result = "";
	    		}
    		}
    	} catch (Exception e) {
    		result = null;
    	}
    	
    	return result;
    }
	
	public static String getScreenSize(Context context) {
		int Width = 0;
		int Height = 0;
		int resultHeight;
		int resultWidth;

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point point = new Point();
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		// The real-size call exists from API level 17, so older versions take the
		// getWidth/getHeight branch below instead.
		if (sdkVersion >= 17) {
			display.getRealSize(point);
			Width = point.x;
			Height = point.y;
		}
		if (sdkVersion < 17) {
			// 使用函数获得宽高
			Width = display.getWidth(); // 屏幕宽（像素，如：480px）
			Height = display.getHeight(); // 屏幕高（像素，如：800p）
		}
		
		resultWidth = Width;
		resultHeight = Height;
		
		// Width and height are joined with no separator, so 1080 by 1920 yields "10801920".
		return resultWidth + "" + resultHeight;
	}
	
	/**
	 * Codes: -1 for a null context, an unavailable network or a type other than Wi-Fi or mobile; 0
	 * for no active network; 1 for Wi-Fi; 4, 3 or 2 for mobile, by subtype.
	 */
	public static int getNetworkType(Context context) {
        int networkType = -1;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1;
                }
                else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    int subtype = networkInfo.getSubtype();
                    // LTE counts as 4 only when not roaming; roaming LTE falls through to 2.
                    if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                        networkType = 4;
                    }
                    else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                            || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                            || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                            || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
                            || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                            || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                            || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                            || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                            || (subtype == TelephonyManager.NETWORK_TYPE_EVDO_A && !telephonyManager.isNetworkRoaming())) {
                        networkType = 3;
                    }
                    else {
                        networkType = 2;
                    }
                }
            }
            else if (networkInfo == null) {
                networkType = 0;
            }
        }
        
        return networkType;
    }
	
	/**
	 * Returns 1 when a proxy host and port are configured, otherwise 0. Any exception, such as a
	 * port string that is not a number, also gives 0.
	 */
	public static int isProxyEnabled(Context context) {
	    int sdk = Build.VERSION.SDK_INT;
	    boolean isNewApi = sdk >= 14;
	    try {
	        boolean exists = false;
	        if (isNewApi) {
	        	String host = System.getProperty(xorDecode("", ""));
	    		String portStr = System.getProperty(xorDecode("", ""));
	    		
	            if (null == portStr) {
	            	// A missing port property is replaced by a stored default before parsing.
	            	portStr = xorDecode("", "");
	            }
	            
	    		int port = Integer.parseInt(portStr);
	            if (!TextUtils.isEmpty(host) && port != -1) {
	                exists = true;
	            }
	        } else {
	            // Before API level 14, the per-context Proxy API is used instead of system
	            // properties.
	            String proxyHost = Proxy.getHost(context);
	            int port = Proxy.getPort(context);
	            if (!TextUtils.isEmpty(proxyHost) && port != -1) {
	                exists = true;
	            }
	        }
	        
	        return exists ? 1 : 0;
	    }catch(Exception e) {
	        return 0;
	    }
	}
	
	/**
     * 对输入字符串进行异或解密
     * @param enc 加密串
     * @param key 密钥
     * @return 解密串
     */
    public static String xorDecode(String enc,String key){
        // XORs each char with the key char at index i modulo the key length, so a 2-char key is
        // used in the order 0, 1, 0, 1. The key must be non-empty whenever enc is.
        char[] encArr = enc.toCharArray();
        char[] keyArr = key.toCharArray();
        int i = 0;
        StringBuffer buf = new StringBuffer();
        for(i = 0;i < enc.length();i++){
            buf.append((char)(encArr[i] ^ keyArr[i % keyArr.length]));
        }
         return buf.toString();
    }
    
	//获取地理位置
	public static double [] getLocation(Context context){
		// Returns {longitude, latitude}. Both stay 0 when fine-location permission is missing, no
		// provider has a last known fix, or any call throws.
		LocationManager locationManager;

        double[] locationArr = {0,0};
        Location location = null;

        try{
            String serviceName = Context.LOCATION_SERVICE;
            locationManager = (LocationManager) context.getSystemService(serviceName);

            String provide = LocationManager.NETWORK_PROVIDER;

            if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)
            {
                return locationArr;
            }

            List<String> providers = locationManager.getProviders(true);

            // A GPS fix is preferred; the network provider is consulted only when GPS is disabled
            // or has no cached fix.
            if (providers.contains(LocationManager.GPS_PROVIDER))
            {
                //如果是GPS
                provide = LocationManager.GPS_PROVIDER;
                location = locationManager.getLastKnownLocation(provide);
            }

            if ((location == null) && providers.contains(LocationManager.NETWORK_PROVIDER))
            {
                //如果是Network
                provide = LocationManager.NETWORK_PROVIDER;
                location = locationManager.getLastKnownLocation(provide);
            }

            if (location != null)
            {
            	locationArr[0] = location.getLongitude(); //获取经度
            	locationArr[1] = location.getLatitude(); //获取纬度
            }
        }catch (Exception e){
        }

        return locationArr;
	}
	
	/**
	 * Decrypts sign with the X.509-encoded RSA public key (mode 2 is Cipher.DECRYPT_MODE). Returns
	 * 1 only when the recovered bytes equal data exactly; a mismatch or any exception gives 0.
	 */
	public static int verifySignature(byte[] data, byte[] sign, byte[] key) {
	    int ret = 0;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key);
            cipher.init(2, KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec));

            byte[] digest = cipher.doFinal(sign);
            if (Arrays.equals(digest, data)) {
                ret = 1;
            }
        }
		catch (Exception exception) {
		    exception.printStackTrace();
		}
        return ret;
	}
}
