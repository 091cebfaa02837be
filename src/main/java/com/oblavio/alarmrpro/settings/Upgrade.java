/*
 * Shows an upgrade screen with a No thanks button in portrait, while landscape shows only the base
 * landscape layout. initupgrade sets the screen's background from getBackgroundTheme and wires No
 * thanks to open AlarmActivity.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;

public class Upgrade extends BaseActivity {
	private View view;
	private LayoutInflater inflater;
	private Button btnNothanks;
	private RelativeLayout llupgrade;
	private ImageView imgupgrade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
		} else {
			inflater = LayoutInflater.from(this);
			view = inflater
					.inflate(R.layout.layout_upgrade, getMiddleContent());
			initupgrade(view);
			btnVisibilty1(false);
			layoutVisibilty(false);
			theme();
		}
	}

	private void initupgrade(View view2) {
		btnNothanks = (Button) view2.findViewById(R.id.btnNothanks);
		llupgrade = (RelativeLayout) view2.findViewById(R.id.llupgrade);
		imgupgrade = (ImageView) view2.findViewById(R.id.imgupgrade);
		// Uses the same background drawable as the current theme, so this screen matches the saved
		// choice.
		llupgrade.setBackgroundResource(getBackgroundTheme());

		btnNothanks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This activity is not finished here, so it stays on the back stack under
				// AlarmActivity.
				Intent i = new Intent(Upgrade.this, AlarmActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}

	@Override
	protected void callFeedback() {
		
	}
}
