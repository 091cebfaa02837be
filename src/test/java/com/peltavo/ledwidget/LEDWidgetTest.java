/*
 * A Robolectric test of the LED widget: it creates a LEDWidgetProviderSmall widget, taps its
 * button, runs the LEDServiceSmall that the tap asked for, and checks the torch state and the
 * widget image after each tap. The service keeps its Camera in a static field named camera. The
 * test reads that field by reflection after the first tap and holds the reference, so the second
 * tap's checks look at the same Camera after it is stopped and released.
 */
package com.peltavo.ledwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.oblavio.alarmrpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/** A tap on the LED widget toggles the torch and the widget's image follows it. */
@RunWith(RobolectricTestRunner.class)
public class LEDWidgetTest {

	@Test
	public void tapTurnsTheTorchOnThenOffAndTheImageFollows() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
		int id = host.createWidget(LEDWidgetProviderSmall.class, R.layout.led_widget_layout);
		// Before any tap the image is flash_1, so flash_2 below shows the widget drew the torch-on
		// state.
		assertEquals(R.drawable.flash_1, image(host, id));

		tap(app, host, id);
		Camera camera = ReflectionHelpers.getStaticField(LEDServiceSmall.class, "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.flash_2, image(host, id));

		tap(app, host, id);
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(R.drawable.flash_1, image(host, id));
	}

	/** Clicks the widget and runs the service its PendingIntent starts. */
	private static void tap(Application app, ShadowAppWidgetManager host, int id) {
		host.getViewFor(id).findViewById(R.id.btn_led).performClick();
		// The shadow only records the started intent and does not run the service, so the service
		// is built and started by hand with that intent, as start id 1.
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(LEDServiceSmall.class, started).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int image(ShadowAppWidgetManager host, int id) {
		ImageView led = (ImageView) host.getViewFor(id).findViewById(R.id.img_led);
		return shadowOf(led.getDrawable()).getCreatedFromResId();
	}
}
