package com.peltavo.ledwidget;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.IBinder;

import com.oblavio.storage.SharedPreferenceUtil;

/**
 * Toggles the camera's torch for LEDWidgetProviderSmall. The preference "tourchOn" ("1" or "0")
 * holds the state, and the widget is told the new one by UPDATE_WIDGET_ON / UPDATE_WIDGET_OFF.
 * The service keeps running while the torch is on.
 */
public class LEDServiceSmall extends Service {

	private static Camera camera;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.peltavo.ledwidget.LEDServiceSmall.ACTION_TOGGLE_LED".equals(intent.getAction())) {
			boolean on = !SharedPreferenceUtil.getString("tourchOn", "0").equals("1");
			try {
				if (camera == null) {
					camera = Camera.open();
				}
				Camera.Parameters p = camera.getParameters();
				p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				if (on) {
					camera.startPreview();
				} else {
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			} catch (RuntimeException e) {
				// No camera, or another app holds it: the torch stays off.
				e.printStackTrace();
				on = false;
			}
			SharedPreferenceUtil.putValue("tourchOn", on ? "1" : "0");
			SharedPreferenceUtil.save();
			sendBroadcast(new Intent(this, LEDWidgetProviderSmall.class)
					.setAction(on ? LEDWidgetProviderSmall.UPDATE_WIDGET_ON : LEDWidgetProviderSmall.UPDATE_WIDGET_OFF));
			if (!on) {
				stopSelf();
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
