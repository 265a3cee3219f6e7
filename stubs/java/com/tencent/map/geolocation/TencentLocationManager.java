package com.tencent.map.geolocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Tencent location SDK (not served by any registry). There is no positioning: the city is the
 * "city" setting of the "location" preferences; a request answers it on the main thread (error 0), or error 4
 * when no city is set.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final SharedPreferences settings;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TencentLocationManager(Context context) {
        settings = context.getApplicationContext().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
        // Answers once and ignores the request's level, whereas the SDK keeps sending locations at
        // the request's interval until removeUpdates.
        handler.postAtTime(() -> {
            String city = settings.getString("city", "");
            if (TextUtils.isEmpty(city)) {
                listener.onLocationChanged(null, 4, "no location");
            } else {
                listener.onLocationChanged(() -> city, 0, "OK");
            }
        }, listener, android.os.SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }
}
