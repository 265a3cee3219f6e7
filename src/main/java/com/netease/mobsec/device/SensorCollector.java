/*
 * Keeps the latest readings of the accelerometer, orientation, gravity and light sensors as text.
 * start registers this object as the listener for all four at the normal rate. onSensorChanged
 * overwrites the matching string on each event, and the getters return whatever was stored last.
 * stop unregisters the listener, but the stored strings remain readable afterwards. Each string
 * stays empty until its sensor first reports.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorCollector implements SensorEventListener {
	private Context context = null;
	//传感器管理对象  
	private SensorManager sensorManager = null;  
	//加速度传感器  
	private Sensor accelerometer = null;
	//方向传感器  
	private Sensor orientation = null;
	//重力感应器  
	private Sensor gravity = null;
	//光照传感器
	private Sensor light = null;
	
	/**
	 * Holds the last event's three axes joined by commas, such as "0.1,9.8,0.2"; it is replaced,
	 * not appended, on every event.
	 */
	private String accelerometerValues = "";
	private String orientationValues = "";
	private String gravityValues = "";
	/**
	 * Holds a single value, because only values[0] is read for the light sensor.
	 */
	private String lightValue = "";
	
	public SensorCollector(Context context) {
        this.context = context;
    }
	
	/**
	 * Returns false only when the sensor service is unavailable; it does not check whether each of
	 * the four sensors exists on the device.
	 */
	public boolean start(){        
        //传感器管理器  
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);  
        if (sensorManager == null) return false;
        //注册传感器，第一个参数为监听器，第二个参数为执行sensor传感器类型。第三个参数为获取数据的频率  
        //SensorManager.SENSOR_DELAY_NORMAL参数：这个参数对应距离值是200000000纳秒。  
        //SensorManager.SENSOR_DELAY_UI参数：这个参数对应距离值是60000000纳秒。  
        //SensorManager.SENSOR_DELAY_GAME参数：这个参数对应距离值是20000000纳秒。  
        //SensorManager.SENSOR_DELAY_FASTEST参数：对应的距离值是0纳秒。  
        //获取加速度传感器  
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
        //第二个参数是获取服务的类型ACCELEROMETER，不能写错了  
        sensorManager.registerListener(this, accelerometer ,SensorManager.SENSOR_DELAY_NORMAL);  
        
        //获取方向传感器  
        orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);  
        //第一个参数是监听事件，第二个参数是获取服务的类型ORIENTATION，不能写错了  
        sensorManager.registerListener(this, orientation ,SensorManager.SENSOR_DELAY_NORMAL);  
        
        //获取重力传感器  
        gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(this, gravity , SensorManager.SENSOR_DELAY_NORMAL);  
        
        // 获取光线传感器
        light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        
        return true;
	}
	
	/**
	 * Unregisters this listener from every sensor at once and drops the manager. A second call
	 * therefore does nothing, and a later start fetches the manager again.
	 */
	public void stop(){
		//取消注册传感器监听  
        if (sensorManager != null) {
        	sensorManager.unregisterListener(this);  
        	sensorManager = null;
        }  
	}
	
	public String getAccelerometerValues(){
		return this.accelerometerValues;
	}
	
	public String getOrientationValues(){
		return this.orientationValues;
	}
	
	public String getGravityValues(){
		return this.gravityValues;
	}
	
	public String getLightValue(){
		return this.lightValue;
	}
	
	@Override  
    public void onAccuracyChanged(Sensor sensor, int accuracy) {         
    }  

    @Override  
    public void onSensorChanged(SensorEvent event) {  
    	// Dispatches on sensor type; events from any other type leave all stored strings
    	// untouched.
    	if (event.sensor == null) return;
    	if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) { 
            float x = event.values[0];  
            float y = event.values[1];  
            float z = event.values[2]; 
            orientationValues = x + "," + y + "," + z;
        }  
        else if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){  
            float x = event.values[0];  
            float y = event.values[1];  
            float z = event.values[2]; 
            accelerometerValues = x + "," + y + "," + z;
        }
        else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
        	float value = event.values[0];
        	// Converts the float to text by string concatenation, giving forms such as "12.0".
        	this.lightValue = value + "";
        }
        else if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
        	float x = event.values[0];  
            float y = event.values[1];  
            float z = event.values[2]; 
            gravityValues = x + "," + y + "," + z;
        }
    }
}
