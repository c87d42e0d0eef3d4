/*
 * Stands in for the app's backend server (api.service.example, api.app.example, api.example, api.company.example,
 * api.payment-service.example, api.paysite.example, api.health-app.example, upload.example, www.*.example), which can't
 * be had. A small working replacement, in memory, run in-process on a free port of 127.0.0.1 with the JDK's HttpServer.
 * start() sets the system property "tormeno.backend", which UrlConfig.resolve uses to point the app's URLs at it.
 * This file: start/stop, HTTP parsing (form, query, multipart), files and pages served by GET, and the methods tests
 * call to read what an SMS or captcha would show a person and to do what a person at the provider would do.
 */
package com.tormeno.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {

	/** The setting UrlConfig.resolve reads, e.g. "http://127.0.0.1:40123". */
	public static final String PROPERTY = "tormeno.backend";

	static volatile Backend current;
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	final HttpServer server;
	final ExecutorService executor = Executors.newCachedThreadPool();
	final String base;
	final Api api;

	Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		api = new Api(base);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	/** Starts a fresh server (empty accounts) on a free port and points the app at it. */
	public static Backend start() throws IOException {
		return start(0);
	}

	public static synchronized Backend start(int port) throws IOException {
		if (current != null) current.stop();
		current = new Backend(port);
		System.setProperty(PROPERTY, current.base);
		return current;
	}

	public synchronized void stop() {
		server.stop(0);
		executor.shutdownNow();
		if (current == this) {
			current = null;
			System.clearProperty(PROPERTY);
		}
	}

	public String baseUrl() {
		return base;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Start command: java com.tormeno.backend.Backend [port]; prints the base URL and runs until killed. */
	public static void main(String[] args) throws Exception {
		Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(PROPERTY + "=" + b.base);
		Thread.currentThread().join();
	}

	// ---- what tests read and do (on the running server) ----

	/** The last SMS code sent to this phone, or null. */
	public static String lastSmsCode(String phone) {
		synchronized (api()) { return api().sms.get(phone); }
	}

	/** The text of the last captcha image drawn, or null. */
	public static String lastCaptcha() {
		synchronized (api()) { return api().lastCaptcha; }
	}

	/** The token the user now holds (after register/login), or null. */
	public static String token(String username) {
		synchronized (api()) { return api().tokenOf(username); }
	}

	/** The payment provider's confirmation: marks an unpaid order paid (pay type as applied, else 1). */
	public static boolean markPaid(String orderNo) {
		synchronized (api()) { return api().markPaid(orderNo); }
	}

	/** Moves an order to another state (e.g. 5 cancelled; a refund's 24 approved, 27 refunded, 28 failed) and logs the step. */
	public static boolean setOrderStatus(String orderNo, int status, String title, String description) {
		synchronized (api()) { return api().setOrderStatus(orderNo, status, title, description); }
	}

	/** The reviewer's decision on a user's submitted info; fieldNames is the JSON list the app reads on failure. */
	public static boolean review(String username, boolean pass, String reason, String fieldNames) {
		synchronized (api()) { return api().review(username, pass, reason, fieldNames); }
	}

	/** Gives a user a red packet; returns its id or -1. */
	public static int giveCoupon(String username, String money, int validDays) {
		synchronized (api()) { return api().giveCoupon(username, money, validDays); }
	}

	/** Sends a message to a user, or to every user when username is null. */
	public static void pushMessage(String username, String title, String content, int action) {
		synchronized (api()) { api().pushMessage(username, title, content, action); }
	}

	/** Publishes a new app version; its APK is served at the download URL updateApk returns. */
	public static void publishApk(String version, String description, byte[] apk) {
		synchronized (api()) { api().publishApk(version, description, apk); }
	}

	/** Feedback the user has sent (each a map of the sent fields plus createTime and status). */
	public static List<Map<String, String>> feedbacks(String username) {
		synchronized (api()) { return api().feedbackOf(username); }
	}

	static Api api() {
		Backend b = current;
		if (b == null) throw new IllegalStateException("backend not started");
		return b.api;
	}

	// ---- HTTP ----

	/** One request: its path, fields (query, form or multipart text) and uploaded files. */
	static class Req {
		String path;
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, Api.Upload> files = new LinkedHashMap<>();
		Api.User user;

		String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v.trim();
		}
	}

	void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		try {
			Req r = new Req();
			r.path = ex.getRequestURI().getPath();
			parseForm(ex.getRequestURI().getRawQuery(), r);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
			if (ct != null && ct.startsWith("multipart/") && bm.find()) parseMultipart(body, bm.group(1), r);
			else parseForm(new String(body, StandardCharsets.ISO_8859_1), r);
			Object page = api.page(r);
			if (page instanceof Api.Upload) {
				Api.Upload f = (Api.Upload) page;
				type = f.type;
				out = f.bytes;
			} else if (page != null) {
				type = "text/html;charset=UTF-8";
				out = page.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				out = GSON.toJson(api.call(r)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Api.NotFound e) {
			status = 404;
			out = GSON.toJson(Api.map("code", 404, "message", "接口不存在")).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			out = GSON.toJson(Api.map("code", 500, "message", "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static void parseForm(String s, Req r) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i <= 0) continue;
			// the body was read as ISO-8859-1; percent-escapes decode as UTF-8, raw bytes are re-read as UTF-8
			String k = new String(pair.substring(0, i).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			String v = new String(pair.substring(i + 1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			r.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	static void parseMultipart(byte[] body, String boundary, Req r) {
		String s = new String(body, StandardCharsets.ISO_8859_1);
		String delim = "--" + boundary;
		int pos = s.indexOf(delim);
		while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
			int start = pos + delim.length();
			int headEnd = s.indexOf("\r\n\r\n", start);
			int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delim, headEnd + 4);
			if (next < 0) break;
			String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			String name = attr(head, "name"), file = attr(head, "filename");
			byte[] value = Arrays.copyOfRange(body, headEnd + 4, next);
			if (name != null && file == null) r.params.put(name, new String(value, StandardCharsets.UTF_8));
			else if (name != null) r.files.put(name, new Api.Upload(file, null, value));
			pos = next + 2;
		}
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static Font font;

	/** A font with Chinese glyphs: the system's, else the one Robolectric's native runtime carries on the class path. */
	static synchronized Font font() {
		if (font != null) return font;
		font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
		try (java.io.InputStream in = Backend.class.getResourceAsStream("/fonts/DroidSansFallback.ttf")) {
			if (font.canDisplay('中') || in == null) return font;
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			// keep the system font
		}
		return font;
	}

	/** Draws lines of text centred on a PNG (captcha when noise is set, also banners and the fee table). */
	static byte[] png(int w, int h, Color bg, Color fg, int fontSize, boolean noise, String... lines) throws IOException {
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Random rnd = new Random();
		for (int i = 0; noise && i < 8; i++) {
			g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
			g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
		}
		Font latin = new Font(Font.SANS_SERIF, Font.BOLD, fontSize), cjk = font().deriveFont(Font.BOLD, (float) fontSize);
		FontMetrics fm = g.getFontMetrics(latin);
		int y = (h - lines.length * fm.getHeight()) / 2 + fm.getAscent();
		for (String line : lines) {
			int width = 0;
			for (char c : line.toCharArray()) width += g.getFontMetrics(latin.canDisplay(c) ? latin : cjk).charWidth(c);
			int x = (w - width) / 2;
			for (char c : line.toCharArray()) {
				g.setFont(latin.canDisplay(c) ? latin : cjk);
				g.setColor(fg);
				g.drawString(String.valueOf(c), x, y);
				x += g.getFontMetrics().charWidth(c);
			}
			y += fm.getHeight();
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
