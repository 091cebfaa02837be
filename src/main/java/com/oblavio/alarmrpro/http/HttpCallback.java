/*
 * Receives a request's body, its action code and a failure flag.
 */
package com.oblavio.alarmrpro.http;

public interface HttpCallback {

	public void onResponse(String message, int action, boolean isException);

}
