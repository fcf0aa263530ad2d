/*
 * On start it registers for the default accelerometer at game rate, and it reports a shake when
 * the summed change of x, y and z between two readings passes THRESHOLD. started records whether
 * registration succeeded, so stop unregisters only then. A device without an accelerometer never
 * reports.
 */
package com.syroto.yihome.activity.openclose.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Tells its listener when the phone is shaken, from the accelerometer while started. */
public class ShakeListener implements SensorEventListener {

	/** Change of acceleration between two readings, in m/s², that counts as a shake. */
	private static final float THRESHOLD = 15f;

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private boolean started;
	private float lastX, lastY, lastZ;
	private boolean hasLast;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void start() {
		if (started || sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		// Clearing hasLast makes the first reading after a start only a baseline, so a jump since
		// the previous session cannot count as a shake.
		hasLast = false;
	}

	public void stop() {
		if (started) {
			sensorManager.unregisterListener(this);
			started = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// For example, (0, 0, 9.8) followed by (10, 3, 5) gives 10 + 3 + 4.8 = 17.8, which is
		// above 15, so it is a shake.
		boolean shaken = hasLast && (Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ)) > THRESHOLD;
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLast = true;
		if (shaken && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
