/*
 * Runs a blocking GET on whatever thread executes it. It appends the URL-encoded params to
 * urlstring, reads the whole body as UTF-8 text and hands it to the callback with the action code.
 */
package com.oblavio.alarmrpro.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The GET counterpart of HttpPostRequest: params go URL-encoded into the query string, and the
 * callback fires exactly once, on whichever thread runs it.
 */
public class HttpRequest implements Runnable {

	private String urlstring;
	private HttpCallback cb;
	private int action;
	private HashMap<String, String> params;

	public HttpRequest(String url_string, HashMap<String, String> params, int action, HttpCallback cb) {
		this.urlstring = url_string;
		this.cb = cb;
		this.action = action;
		this.params = params;
	}

	public void run() {
		String result = null;
		boolean isException = false;
		HttpURLConnection connection = null;
		try {
			StringBuilder url = new StringBuilder(urlstring);
			if (params != null) {
				// Keeps an existing query: a base of /a?x=1 with param y=2 becomes /a?x=1&y=2.
				char separator = urlstring.contains("?") ? '&' : '?';
				for (Map.Entry<String, String> entry : params.entrySet()) {
					url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
					separator = '&';
				}
			}
			connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bytes = new byte[1000];
			int numRead;
			// Reads in 1000-byte chunks until read returns -1, then decodes all the bytes at once.
			// This keeps a multi-byte UTF-8 character that spans two chunks whole.
			while ((numRead = is.read(bytes)) >= 0) {
				baos.write(bytes, 0, numRead);
			}
			is.close();
			result = new String(baos.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			isException = true;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// After any failure, result stays null and isException is true. The call sits outside the
		// try, so it also runs after an exception.
		this.cb.onResponse(result, this.action, isException);
	}
}
