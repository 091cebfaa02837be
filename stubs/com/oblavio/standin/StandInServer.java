// Stand-in for the app's web services (weather, place search, time zone, news feeds, support, more apps), answering from stubs/standin-data.
package com.oblavio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * One HTTP server on localhost for every address in strings.xml. Data files (tab separated, '#'
 * starts a comment line) are read from stubs/standin-data under the working directory; support
 * requests are appended to the file named by the system property standin.support.
 */
public class StandInServer {
	private static final File DATA = new File("stubs/standin-data");
	private static HttpServer server;
	private static List<String[]> cities, feeds, apps;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in server on http://localhost:" + server.getAddress().getPort() + "/, support requests go to " + supportFile());
	}

	/** Starts the server on the loopback address; does nothing if it already runs. */
	public static synchronized void start(int port) throws IOException {
		if (server != null)
			return;
		cities = read("cities.txt");
		feeds = read("feeds.txt");
		apps = read("apps.txt");
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", StandInServer::handle);
		s.start();
		server = s;
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static Path supportFile() {
		return Paths.get(System.getProperty("standin.support", "target/support-requests.txt"));
	}

	private static List<String[]> read(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8))
			if (line.length() > 0 && !line.startsWith("#"))
				rows.add(line.split("\t", -1));
		return rows;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			body = path.startsWith("/apps/") ? image(path.substring(6)) : null;
			if (body != null) {
				type = "image/png";
			} else {
				String json = answer(path, ex.getRequestMethod(), params(ex));
				if (json == null) {
					status = 404;
					json = message("Unknown address " + path);
				}
				body = json.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 400;
			body = message("Bad request: " + e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** Query string (UTF-8), or for a POST the form body, in the charset its Content-Type names, else ISO-8859-1, a form body's default. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		Charset cs = StandardCharsets.UTF_8;
		if ("POST".equals(ex.getRequestMethod())) {
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			cs = StandardCharsets.ISO_8859_1;
			if (ct != null && ct.contains("charset="))
				cs = Charset.forName(ct.substring(ct.indexOf("charset=") + 8).trim());
			query = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		}
		Map<String, String> p = new HashMap<String, String>();
		if (query != null)
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (pair.length() > 0)
					p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), cs), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), cs));
			}
		return p;
	}

	private static String answer(String path, String method, Map<String, String> p) throws IOException {
		switch (path) {
		case "/weather": {
			// The weather is the fixed row of the listed city closest to the point, so it never
			// changes over time, unlike a live weather service, which reports current conditions.
			String[] c = nearest(p.get("lat"), p.get("lon"));
			return "{\"main\":{\"temp\":" + c[7] + ",\"temp_min\":" + c[8] + ",\"temp_max\":" + c[9] + ",\"humidity\":" + c[10]
					+ "},\"wind\":{\"speed\":" + c[11] + "},\"weather\":[{\"icon\":" + q(c[12]) + "}],\"name\":" + q(c[1]) + "}";
		}
		case "/timezoneJSON":
			// The time zone is that of the closest listed city, which can differ from the zone the
			// point lies in; a real time zone lookup uses the point itself.
			return "{\"timezoneId\":" + q(nearest(p.get("lat"), p.get("lng"))[6]) + "}";
		case "/places/get-timezone-from-latlngs.php": {
			String keyword = p.containsKey("keyword") ? p.get("keyword") : "";
			String data = cities.stream().filter(c -> lower(c[1]).contains(lower(keyword)))
					.map(c -> "{\"id\":" + q(c[0]) + ",\"geo_lat\":" + q(c[4]) + ",\"geo_lng\":" + q(c[5]) + ",\"location\":" + q(c[1])
							+ ",\"type\":\"city\",\"state\":" + q(c[2]) + ",\"country\":" + q(c[3]) + "}")
					.collect(Collectors.joining(","));
			return data.isEmpty() ? message("No city found for \"" + keyword + "\"") : "{\"data\":[" + data + "]}";
		}
		case "/feeds/find": {
			String query = p.containsKey("q") ? p.get("q") : "";
			Map<String, String> found = new LinkedHashMap<String, String>();
			for (String[] f : feeds)
				if (lower(f[1]).contains(lower(query)))
					found.put(f[0], f[1]);
			if (found.isEmpty())
				return message("No news feed found for \"" + query + "\"");
			return "{\"responseData\":{\"entries\":[" + found.entrySet().stream()
					.map(f -> "{\"url\":" + q(f.getKey()) + ",\"title\":" + q(f.getValue()) + "}").collect(Collectors.joining(",")) + "]}}";
		}
		case "/feeds/load": {
			int num = p.containsKey("num") ? Integer.parseInt(p.get("num")) : Integer.MAX_VALUE;
			// Entries are the rows of feeds.txt whose first column equals q, fixed text rather
			// than the feed's current items fetched from its address.
			List<String[]> entries = feeds.stream().filter(f -> f[0].equals(p.get("q"))).collect(Collectors.toList());
			if (entries.isEmpty())
				return "{\"responseData\":null}";
			return "{\"responseData\":{\"feed\":{\"entries\":["
					+ entries.stream().limit(num).map(f -> "{\"title\":" + q(f[2]) + ",\"link\":" + q(f[3]) + "}").collect(Collectors.joining(","))
					+ "]}}}";
		}
		case "/support": {
			if (!"POST".equals(method))
				throw new IllegalArgumentException("support takes a POST");
			String line = new Date() + "\t" + field(p, "name") + "\t" + field(p, "email") + "\t" + field(p, "subject") + "\t" + field(p, "message") + "\n";
			Path file = supportFile().toAbsolutePath();
			Files.createDirectories(file.getParent());
			synchronized (StandInServer.class) {
				Files.write(file, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			return "{\"status\":\"ok\"}";
		}
		case "/apps":
			return "{\"data\":[" + apps.stream().map(a -> "{\"url\":" + q("https://play.google.com/store/apps/details?id=" + a[0])
					+ ",\"androidImg\":" + q("http://localhost:" + server.getAddress().getPort() + "/apps/" + a[1]) + "}")
					.collect(Collectors.joining(",")) + "]}";
		default:
			return null;
		}
	}

	/** The city closest to lat, lng along the earth's surface. */
	private static String[] nearest(String lat, String lng) {
		double la = Math.toRadians(Double.parseDouble(lat)), lo = Math.toRadians(Double.parseDouble(lng));
		String[] best = null;
		double bestAngle = Double.MAX_VALUE;
		for (String[] c : cities) {
			double cla = Math.toRadians(Double.parseDouble(c[4])), clo = Math.toRadians(Double.parseDouble(c[5]));
			double angle = Math.acos(Math.max(-1, Math.min(1, Math.sin(la) * Math.sin(cla) + Math.cos(la) * Math.cos(cla) * Math.cos(lo - clo))));
			if (angle < bestAngle) {
				bestAngle = angle;
				best = c;
			}
		}
		return best;
	}

	/** A solid square in the app's colour, or null for a file no app names. */
	private static byte[] image(String file) throws IOException {
		for (String[] a : apps)
			if (a[1].equals(file)) {
				BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.decode(a[2]).getRGB();
				for (int x = 0; x < 96; x++)
					for (int y = 0; y < 96; y++)
						img.setRGB(x, y, rgb);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, "png", out);
				return out.toByteArray();
			}
		return null;
	}

	/** A form field on one line: tabs and line breaks are written as \t and \n. */
	private static String field(Map<String, String> p, String name) {
		String v = p.containsKey(name) ? p.get(name) : "";
		return v.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
	}

	private static String message(String text) {
		return "{\"message\":" + q(text) + "}";
	}

	private static String lower(String s) {
		return s == null ? "" : s.toLowerCase(Locale.ROOT);
	}

	/** A JSON string literal. */
	private static String q(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\')
				b.append('\\').append(ch);
			else if (ch < 0x20)
				b.append(String.format("\\u%04x", (int) ch));
			else
				b.append(ch);
		}
		return b.append('"').toString();
	}
}
