/*
 * Supplies MoreApp's cover flow with a new ImageView for each app. If the app's image URL is
 * already in SplashActivity.downloadUrls, the bitmap at the same index in downloadImgs is shown at
 * once. Otherwise a background thread downloads and decodes the image, and the UI thread caches
 * and shows it.
 */
package com.oblavio.alarmrpro.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblavio.alarmrpro.SplashActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One image per app for MoreApp's CoverFlow, fetched from the app's "androidImg" address on its own
 * thread and kept in SplashActivity's downloadUrls / downloadImgs. MoreApp builds this on the HTTP
 * thread, so the constructor touches no view.
 */
public class MoreAppAdapter extends BaseAdapter {
	private MoreApp context;
	private ArrayList<HashMap<String, String>> list;

	public MoreAppAdapter(MoreApp context, ArrayList<HashMap<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImageView imageView = new ImageView(context);
		final String url = list.get(position).get("androidImg");
		// downloadUrls and downloadImgs are parallel lists. This lookup relies on them being
		// appended together, as the code below does.
		int index = SplashActivity.downloadUrls.indexOf(url);
		if (index >= 0) {
			imageView.setImageBitmap(SplashActivity.downloadImgs.get(index));
			return imageView;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Two views of the same image can download it at the same time, and
							// only the first to finish is cached, which keeps the lists aligned.
							// This runs on the UI thread, the same thread getView reads the lists
							// on.
							if (!SplashActivity.downloadUrls.contains(url)) {
								SplashActivity.downloadUrls.add(url);
								SplashActivity.downloadImgs.add(bitmap);
							}
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		return imageView;
	}
}
