/*
 * Screen that switches the camera torch. onCreate opens the shared camera if the device reports a
 * flash, hooks up the preview surface and sets the button icon from SplashActivity.inPreview. Each
 * click flips inPreview, writes the matching flash mode and starts or stops the preview. Leaving
 * by the cancel button or the back key goes through backToAlarm, which frees the camera only when
 * the torch is off and then returns to AlarmActivity.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;

/**
 * Turns the camera's torch on and off with txtFlash. The camera, its parameters and the torch state
 * live in SplashActivity's statics, so the torch stays as it is when this screen closes.
 */
public class FlashLight extends BaseActivity implements SurfaceHolder.Callback {

	private TextView txtFlash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.layout_flashlight, getMiddleContent());
		theme();
		btnVisibilty(false);
		btnVisibilty1(false);
		layoutVisibilty(true);
		// Kept in the shared static so the click handler can refuse when there is no flash.
		SplashActivity.hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		try {
			// Reuses a camera left open by an earlier visit with the torch on, since Camera.open
			// fails while the camera is held.
			if (SplashActivity.hasFlash && SplashActivity.camera == null) {
				SplashActivity.camera = Camera.open();
			}
		} catch (RuntimeException e) {
			// Another app (or the LED widget) holds the camera.
			e.printStackTrace();
		}

		// Older devices light the torch only while the camera previews into a surface.
		SurfaceHolder holder = ((SurfaceView) view.findViewById(R.id.surface)).getHolder();
		holder.addCallback(this);
		// Older Android versions need this type on a surface used for camera preview.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		txtFlash = (TextView) view.findViewById(R.id.txtFlash);
		txtFlash.setBackgroundResource(SplashActivity.inPreview ? R.drawable.stop_flashlight : R.drawable.ico_flashlight);
		txtFlash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SplashActivity.hasFlash || SplashActivity.camera == null) {
					Toast.makeText(getApplicationContext(), "Your device doesn't have Flash LED!", Toast.LENGTH_SHORT).show();
					return;
				}
				// inPreview doubles as the torch state; the flash mode, the preview and the icon
				// all follow it.
				SplashActivity.inPreview = !SplashActivity.inPreview;
				// Parameters are read fresh before each change, so the flash mode is applied on
				// top of the camera's current settings.
				SplashActivity.p = SplashActivity.camera.getParameters();
				SplashActivity.p.setFlashMode(SplashActivity.inPreview ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				SplashActivity.camera.setParameters(SplashActivity.p);
				if (SplashActivity.inPreview) {
					SplashActivity.camera.startPreview();
				} else {
					SplashActivity.camera.stopPreview();
				}
				txtFlash.setBackgroundResource(SplashActivity.inPreview ? R.drawable.stop_flashlight : R.drawable.ico_flashlight);
			}
		});

		view.findViewById(R.id.txtCancel1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToAlarm();
			}
		});
	}

	/**
	 * With the torch off the camera is released for other apps; with it on, it is kept.
	 */
	private void backToAlarm() {
		if (!SplashActivity.inPreview && SplashActivity.camera != null) {
			SplashActivity.camera.release();
			SplashActivity.camera = null;
		}
		startActivity(new Intent(FlashLight.this, AlarmActivity.class));
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (SplashActivity.camera != null) {
				// Binds the preview to this screen's surface, for devices that light the torch
				// only during an active preview.
				SplashActivity.camera.setPreviewDisplay(holder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToAlarm();
		}
		// After backToAlarm has finished the activity, the default back handling still runs.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void callFeedback() {
	}
}
