/*
 * Shows a support form inside the base activity's middle area and posts it to the support URL.
 * onCreate picks a layout by orientation. Portrait inflates layout_support and binds the fields
 * and buttons through initsupport, while landscape inflates the base landscape layout and runs
 * init_land. Send runs Validate, checks connectivity, shows a progress dialog and starts an
 * HttpPostRequest on a new thread. onResponse later dismisses that dialog through the shared pd
 * field and either stays on the form or leaves, depending on the error flag. The save and restore
 * hooks inflate a layout again only when the middle content is empty.
 */
package com.oblavio.alarmrpro.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.http.HttpCallback;
import com.oblavio.alarmrpro.http.HttpPostRequest;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.alarmrpro.util.ValidationUtil;

import java.util.HashMap;

public class Support extends BaseActivity implements HttpCallback {
	private View view;
	private LayoutInflater inflater;

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from
	 * onResponse run on the UI thread.
	 */
	private Handler handler = new Handler();
	private Context context;

	private TextView txtBack;
	private EditText edtArea, edtEmail, edtname, edtNumber, edtSubject,
			edtMessage;
	private Button btnSend;
	/**
	 * Set by ShowProgress and dismissed by stopPregress; null until the first send.
	 */
	private ProgressDialog pd;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Only when onCreate has not already filled the middle content.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			init_land();
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}
	}

	/**
	 * In portrait this inflates layout_support and binds the form only when onCreate has not
	 * already filled the middle content, so the fields keep the views the user typed into.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			view = inflater.inflate(R.layout.layout_support, getMiddleContent());
			initsupport(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Landscape binds no form fields, so edtArea, btnSend and the other views stay null on
		// this path.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
		} else {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.layout_support, getMiddleContent());
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
			initsupport(view);
		}
	}

	private void initsupport(View view2) {
		// Kept for the toasts and the connectivity check inside the click listeners.
		this.context = this;

		// Looks views up on the view field rather than the view2 argument; at both call sites the
		// two refer to the same freshly inflated layout.
		edtArea = (EditText) view.findViewById(R.id.edtArea);
		edtEmail = (EditText) view.findViewById(R.id.edtEmail);
		edtname = (EditText) view.findViewById(R.id.edtName);
		edtNumber = (EditText) view.findViewById(R.id.edtNumber);
		edtSubject = (EditText) view.findViewById(R.id.edtSubject);
		edtMessage = (EditText) view.findViewById(R.id.edtMessage);
		btnSend = (Button) view.findViewById(R.id.btnSend);
		txtBack = (TextView) view.findViewById(R.id.txtCancel);
		// Cancel closes this screen without sending anything.
		txtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When validation fails or the device is offline, no request is made and no dialog
				// is shown; each case shows its own toast instead.
				if (Validate()) {
					if (NetworkUtil.isOnline(context)) {
						ShowProgress();
						HashMap<String, String> params = new HashMap<String, String>();
						// Only name, email and message come from the form; the subject sent is a
						// fixed text.
						params.put("name", edtname.getText().toString());
						params.put("email", edtEmail.getText().toString());
						params.put("subject",
								"New support request from Alarmr");
						// The app name and platform are appended, e.g. a message Hi becomes Hi, a
						// newline, APP : followed by the app name, a newline, then OS : Android.
						params.put("message",
								edtMessage.getText().toString() + " \n APP : "
										+ getString(R.string.app_name)
										+ " \n OS : Android");
						
						// Action code 1, with this activity as the callback; the request runs on
						// its own thread, which is why onResponse posts back through handler.
						HttpPostRequest request = new HttpPostRequest(getString(R.string.support_url), params, 1, Support.this);
						new Thread(request).start();

					} else {
						Toast.makeText(context, getString(R.string.internet_not_available),
								Toast.LENGTH_LONG).show();
					}

				}

			}
		});
	}

	/**
	 * Creates a new dialog on each call and keeps only the latest one in pd.
	 */
	protected void ShowProgress() {
		pd = new ProgressDialog(Support.this);
		pd.setMessage(getString(R.string.loading));
		pd.show();
	}

	/**
	 * The null check covers a response arriving when no dialog was ever shown.
	 */
	private void stopPregress() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the FeedBack screen and closes this one rather than returning to the previous
		// activity; the key event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, FeedBack.class));
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks, in order, that a name is present, that an email is present and that the email is
	 * well formed, stopping at the first failure with its toast. For example, an empty name with
	 * an empty email shows only enter_name. Area, number, subject and message are not checked.
	 */
	protected boolean Validate() {
		boolean ret = false;
		if (edtname.getText().toString().length() == 0) {
			Toast.makeText(Support.this, getString(R.string.enter_name), Toast.LENGTH_LONG).show();
		}else if (edtEmail.getText().toString().length() == 0) {
			Toast.makeText(Support.this, getString(R.string.enter_email),Toast.LENGTH_LONG).show();
		}else if (!ValidationUtil.isEmailvalid(edtEmail.getText().toString())) {
			Toast.makeText(Support.this, getString(R.string.enter_correct_email),
					Toast.LENGTH_LONG).show();
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public void onResponse(final String response, final int action,
			final boolean error) {
		// The callback may arrive on the request thread, so dialog, navigation and toast are
		// posted to the UI thread. A failed request keeps the form open with a message; any other
		// callback ends on SettingScreen.
		handler.post(new Runnable() {

			@Override
			public void run() {
		stopPregress();
		if (error) {
			Toast.makeText(context, "Support request could not be sent",
					Toast.LENGTH_LONG).show();
			return;
		}
		startActivity(new Intent(Support.this, SettingScreen.class));
		finish();
		Toast.makeText(context, "Support request sent successfully",
				Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void callFeedback() {
		Intent i = new Intent(getApplicationContext(), FeedBack.class);
		startActivity(i);
		Support.this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}


}
