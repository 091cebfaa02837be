/*
 * Drives a home-screen widget that toggles the device LED. Each redraw wires the button to a
 * service PendingIntent carrying the toggle action, and the image shows flash_2 for on and flash_1
 * for off. Periodic updates take the state from the saved "tourchOn" preference. The ON and OFF
 * broadcasts redraw every instance of this widget directly with the state they name.
 */
package com.peltavo.ledwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.oblavio.alarmrpro.R;
import com.oblavio.storage.SharedPreferenceUtil;

public class LEDWidgetProviderSmall extends AppWidgetProvider {
	
	/**
	 * Broadcast actions handled in onReceive; which one arrives decides the image that all widget
	 * instances show.
	 */
	public static final String UPDATE_WIDGET_ON = "com.peltavo.ledwidget.LEDWidgetProviderSmall.UPDATE_WIDGET_ON";
	public static final String UPDATE_WIDGET_OFF = "com.peltavo.ledwidget.LEDWidgetProviderSmall.UPDATE_WIDGET_OFF";

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// Tapping the widget asks the service to toggle the LED
		Intent i = new Intent(context, LEDServiceSmall.class);
		i.setAction("com.peltavo.ledwidget.LEDServiceSmall.ACTION_TOGGLE_LED");
		

		// Request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent that onReceive
		// builds, so both paths point clicks at one service intent.
		PendingIntent pIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

		for (int widgetId : appWidgetIds) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

				Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
				int category = options
						.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);

				if (category == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
					// KEYGUARD
				} else { // assume HOME_SCREEN

				}
			}

			// A fresh RemoteViews replaces the widget's whole view set, so the click intent must
			// be set on it each time along with the image.
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.led_widget_layout);
			
			
			views.setOnClickPendingIntent(R.id.btn_led, pIntent);
			// A periodic or first update shows the LED's saved state: flash_2 while "tourchOn" is
			// "1", as UPDATE_WIDGET_ON shows it, otherwise flash_1.
			views.setImageViewResource(R.id.img_led, SharedPreferenceUtil.getString("tourchOn", "0").equals("1") ? R.drawable.flash_2 : R.drawable.flash_1);

			appWidgetManager.updateAppWidget(widgetId, views);
			
			
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass call routes standard widget broadcasts, such as updates, to onUpdate and
		// the other callbacks.
		super.onReceive(context, intent);
		
		if (intent.getAction().equals(UPDATE_WIDGET_OFF) || intent.getAction().equals(UPDATE_WIDGET_ON))  {
			ComponentName thisWidget = new ComponentName(context,
					LEDWidgetProviderSmall.class);
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			
			// A broadcast carries no widget ids, so all instances of this provider are looked up
			// and redrawn.
			int[] widgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
			
			Intent i = new Intent(context, LEDServiceSmall.class);
			i.setAction("com.peltavo.ledwidget.LEDServiceSmall.ACTION_TOGGLE_LED");
			

			PendingIntent pIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

			for (int widgetId : widgetIds) {
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

					Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
					int category = options
							.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);

					if (category == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
						// KEYGUARD
					} else { // assume HOME_SCREEN

					}
				}
				
				Log.e("", "Small" + intent.getAction());
				RemoteViews views = new RemoteViews(context.getPackageName(),
						R.layout.led_widget_layout);
				views.setOnClickPendingIntent(R.id.btn_led, pIntent);
				// Here the action alone sets the image; the "tourchOn" preference is not read, so
				// onUpdate shows whatever it holds on the next periodic update.
				if (intent.getAction().equals(UPDATE_WIDGET_ON)) {
					views.setImageViewResource(R.id.img_led, R.drawable.flash_2);
				} else if (intent.getAction().equals(UPDATE_WIDGET_OFF)) {
					views.setImageViewResource(R.id.img_led, R.drawable.flash_1);
				}
				appWidgetManager.updateAppWidget(widgetId, views);
			}
			
		}
	}

}
