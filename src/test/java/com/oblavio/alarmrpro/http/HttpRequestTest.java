/*
 * Runs HttpRequest directly on the test thread and checks that it reports to its HttpCallback
 * exactly once. That report carries the response body, the action number it was given, and a flag
 * set when the request failed. Each test uses a new instance, so the recorded fields start as
 * null, 0 and false.
 */
package com.oblavio.alarmrpro.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpRequestTest {

	private String message;
	private int action;
	private boolean exception;
	/**
	 * Counts callbacks so that a second report would fail the tests.
	 */
	private int calls;

	private final HttpCallback callback = new HttpCallback() {
		@Override
		public void onResponse(String m, int a, boolean e) {
			message = m;
			action = a;
			exception = e;
			calls++;
		}
	};

	@Test
	public void getSendsParamsAndHandsBackBodyWithAction() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/weather", exchange -> {
			// The handler echoes the raw query, so the test sees how the parameters were encoded:
			// "New York" arrives as q=New+York.
			byte[] body = ("got " + exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("q", "New York");
			// Calling run() rather than starting a thread means the callback has finished before
			// the server stops.
			new HttpRequest("http://localhost:" + server.getAddress().getPort() + "/weather", params, 3, callback).run();
		} finally {
			server.stop(0);
		}
		assertEquals("got q=New+York", message);
		assertEquals(3, action);
		assertFalse(exception);
		assertEquals(1, calls);
	}

	@Test
	public void closedPortGivesExceptionAndNoBody() throws Exception {
		int port;
		// The socket is bound and closed at once, so the port was free and most likely has no
		// listener when the request is made.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		new HttpRequest("http://localhost:" + port + "/weather", null, 5, callback).run();
		assertNull(message);
		assertTrue(exception);
		assertEquals(5, action);
		assertEquals(1, calls);
	}
}
