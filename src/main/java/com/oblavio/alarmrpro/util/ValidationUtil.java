/*
 * Checks an email string against Android's built-in address pattern and rejects null.
 */
package com.oblavio.alarmrpro.util;

import android.util.Patterns;

public class ValidationUtil {

	public static boolean isEmailvalid(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
