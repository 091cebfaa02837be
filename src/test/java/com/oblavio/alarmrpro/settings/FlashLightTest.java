/*
 * Drives the flashlight screen under Robolectric with the camera-flash feature declared and
 * SplashActivity's static camera cleared. Two taps on the torch view should switch the shared
 * Camera's flash mode to torch (with preview running) and back to off, swapping the view's
 * drawable each time. Cancel should then release that same camera, start AlarmActivity and finish
 * the screen.
 */
package com.oblavio.alarmrpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flashlight screen turns the camera's torch on and off; cancel returns. */
@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

	@Test
	public void torchGoesOnAndOffThenCancelReturnsToAlarms() {
		// Declared before the activity is built, because setup() runs onCreate, onStart and
		// onResume at once.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// These are statics and outlive a single test, so both are reset here; the first tap then
		// starts from no camera and no preview.
		SplashActivity.camera = null;
		SplashActivity.inPreview = false;
		FlashLight flashLight = Robolectric.buildActivity(FlashLight.class).setup().get();
		View torch = flashLight.findViewById(R.id.txtFlash);

		torch.performClick();
		// The camera is read back from the static field, so only the first tap can have filled it;
		// if it is still null, the next line fails.
		Camera camera = SplashActivity.camera;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		// getCreatedFromResId compares the drawable resource the background came from, not its
		// pixels.
		assertEquals(R.drawable.stop_flashlight, shadowOf(torch.getBackground()).getCreatedFromResId());

		torch.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(R.drawable.ico_flashlight, shadowOf(torch.getBackground()).getCreatedFromResId());

		flashLight.findViewById(R.id.txtCancel1).performClick();
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(AlarmActivity.class.getName(),
				shadowOf(flashLight).getNextStartedActivity().getComponent().getClassName());
		assertTrue(flashLight.isFinishing());
	}
}
