/*
 * Stands in for the app's backend server (see Backend): its state, in memory, and one route table with the handler of
 * every endpoint the app calls. Answers are JSON {code, message, data}: 200 on success, 400 a refused request,
 * 401 wrong login, 4002 missing or expired token, 600 no newer version. Areas, hospitals and articles come from
 * areas.txt beside this file.
 */
package com.tormeno.backend;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {

	interface Handler {
		Object run(Backend.Req r) throws Exception;
	}

	static class NotFound extends RuntimeException {
	}

	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A handler's answer with its own message (a bare return value becomes data with "操作成功"). */
	static class Reply {
		final String message;
		final Object data;

		Reply(String message, Object data) {
			this.message = message;
			this.data = data;
		}
	}

	static class Upload {
		final String name, type;
		final byte[] bytes;

		Upload(String name, String type, byte[] bytes) {
			String n = name.toLowerCase(Locale.ROOT);
			this.name = name;
			this.bytes = bytes;
			this.type = type != null ? type : n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg"
					: n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		}
	}

	static class User {
		String username, phone, email = "", password, gradeName = "普通会员";
		int checkStatus; // 0 未提交，2 审核中，1 审核通过，-1 审核未通过
		final Map<String, String> info = new LinkedHashMap<>(); // userInfo
		final Set<Integer> steps = new HashSet<>(); // 已提交的资料：1..3 三步，4 转入资料
		final List<Map<String, Object>> checkLogs = new ArrayList<>(); // 新的在前
		final List<Map<String, String>> feedback = new ArrayList<>();
		String deviceToken;
	}

	static class Order {
		String orderNo, insureName, region_name;
		float monAvgIncome;
		int months, orderStatus = 1, payStatus, progress; // 1 待支付，5 已取消，12 已支付，22 退款审核中，24-26 退款中，27 已退款，28 退款失败；progress 0 只在待支付时
		long startPaymentSocialSecurity, endPaymentSocialSecurity, createTime;
		Details orderDetails = new Details();
		Refund orderRefund;
		Pay orderPay = new Pay();
		boolean refundable;
		transient User owner;
		transient Coupon coupon;
		transient float everyMonth;
		transient final List<Map<String, Object>> log = new ArrayList<>();
	}

	static class Details {
		float actualPaymentAmount, baseCounterFee, payAllAmount, payCouponAmount, rebate;
	}

	static class Pay {
		long paySucTime;
		int payType;
	}

	static class Refund {
		float actualPaymentAmount, actualRefundAmount, liquidatedDamagesAmount, alreadyPaymentSocialSecurityAmount;
		String refundNo, alreadyPaymentSocialSecurity;
	}

	static class Coupon {
		int id, status = 1; // 1 可用，2 已使用，3 已过期
		String money, expireTime, createTime;
		transient User owner;
		transient long expires;
	}

	static class Message {
		long id;
		String title, content, desc, sendTime, createTime, messageType;
		int viewed;
		Map<String, Integer> custom;
		transient User owner;
	}

	static class Region {
		String region_code, level, region_name, parent_key, total;
	}

	static class Hospital {
		String id, county, name, grade, category, address, latitude, longitude, zipcode, city, provinces, description = "", iShow = "1";
	}

	static class Article {
		int id, typeId;
		String title, url;
		transient String content;
	}

	static final String[][] STEP_KEYS = {
			{ "realName", "idNo", "idFrontImg", "idBackImg", "nation", "avatar", "regAddress", "liveAddress", "natureAccount" },
			{ "payCategory", "eduDegree", "workDate", "region_code", "region_name", "contactName", "contactPhone" },
			{ "medicalInstitution1", "medicalInstitution1Name", "medicalInstitution2", "medicalInstitution2Name",
					"medicalInstitution3", "medicalInstitution3Name" } };
	static final String[] CHANGE_INTO_KEYS = { "realName", "idNo", "natureAccount", "region_code", "region_name", "contactName", "contactPhone" };
	static final List<String> NUMERIC = Arrays.asList("natureAccount", "paymentType", "monAvgIncome", "region_code");
	static final float LOW = 3082, HIGH = 15411, FEE = 50; // 最低/最高缴费基数，每月服务费

	final String base;
	final Map<String, Handler> routes = new HashMap<>();
	final Set<String> open = new HashSet<>(); // 不需要 token 的接口
	final List<User> users = new ArrayList<>();
	final Map<String, User> tokens = new HashMap<>();
	final Map<String, String> sms = new HashMap<>(), captchas = new HashMap<>();
	String lastCaptcha;
	final List<Order> orders = new ArrayList<>();
	final List<Coupon> coupons = new ArrayList<>();
	final List<Message> messages = new ArrayList<>();
	final Map<String, Upload> files = new HashMap<>();
	final Map<String, Region> regions = new LinkedHashMap<>();
	final List<Hospital> hospitals = new ArrayList<>();
	final List<Map<String, Object>> articleTypes = new ArrayList<>();
	final List<Article> articles = new ArrayList<>();
	String version = "1.0.2", versionDesc = "";
	long versionTime = System.currentTimeMillis();
	int seq = 1000;
	final Random rnd = new Random();

	Api(String base) throws IOException {
		this.base = base;
		load();
		files.put("banner1.png", new Upload("banner1.png", null, Backend.png(720, 300, new Color(0xE8, 0x4C, 0x3D), Color.WHITE, 40, false, "社保代缴", "足不出户 轻松缴社保")));
		files.put("banner2.png", new Upload("banner2.png", null, Backend.png(720, 300, new Color(0x34, 0x98, 0xDB), Color.WHITE, 40, false, "新用户注册", "即送10元红包")));
		files.put("fee.png", new Upload("fee.png", null, Backend.png(720, 400, Color.WHITE, Color.DARK_GRAY, 30, false, "收费标准",
				"服务费：" + (int) FEE + "元/月", "最低缴费基数：" + (int) LOW + "元", "最高缴费基数：" + (int) HIGH + "元")));
		routes();
	}

	// ---- plumbing ----

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Fail fail(String message) {
		return new Fail(400, message);
	}

	void on(String path, boolean token, Handler h) {
		routes.put(path, h);
		if (!token) open.add(path);
	}

	synchronized Map<String, Object> call(Backend.Req r) throws Exception {
		Handler h = routes.get(r.path);
		if (h == null) throw new NotFound();
		try {
			expire();
			if (!open.contains(r.path)) {
				r.user = tokens.get(r.p("token").isEmpty() ? r.p("access_token") : r.p("token"));
				if (r.user == null) throw new Fail(4002, "登录已失效，请重新登录");
			}
			Object out = h.run(r);
			Reply rep = out instanceof Reply ? (Reply) out : new Reply("操作成功", out);
			return map("code", 200, "message", rep.message, "data", rep.data == null ? "" : rep.data);
		} catch (Fail f) {
			return map("code", f.code, "message", f.getMessage());
		}
	}

	/** GET pages: uploaded/drawn files, the captcha image, article pages; null when the path is an API. */
	synchronized Object page(Backend.Req r) throws IOException {
		String p = r.path;
		if (p.startsWith("/files/")) {
			Upload f = files.get(p.substring(7));
			if (f == null) throw new NotFound();
			return f;
		} else if (p.equals("/authCode")) {
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < 4; i++) code.append("23456789ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(rnd.nextInt(32)));
			lastCaptcha = code.toString();
			captchas.put(r.p("randNum"), lastCaptcha);
			return new Upload("captcha.png", null, Backend.png(100, 40, new Color(0xF0, 0xF0, 0xF0), new Color(0x20, 0x40, 0x90), 26, true, lastCaptcha));
		} else if (p.matches("/article/\\d+")) {
			Article a = article(Integer.parseInt(p.substring(9)));
			if (a == null) throw new NotFound();
			return html(a.title, a.content);
		} else if (p.equals("/share")) {
			return html("社保代缴", "足不出户，轻松缴社保。<a href=\"" + base + "/files/app-" + version + ".apk\">下载应用</a>");
		}
		return null;
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + body + "</p></body></html>";
	}

	static String need(Backend.Req r, String key, String label) {
		String v = r.p(key);
		if (v.isEmpty()) throw fail(label + "不能为空");
		return v;
	}

	static float num(String s, float def) {
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return def;
		}
	}

	static float round(float f) {
		return Math.round(f * 100) / 100f;
	}

	static String fmt(float f) {
		return String.format(Locale.US, "%.2f", f);
	}

	static String ym(long t) {
		return new SimpleDateFormat("yyyy.MM").format(new Date(t));
	}

	/** "2016-3", "2016.03" or a time in ms as yyyyMM. */
	static int ymNum(String s) {
		if (s.matches("\\d{10,}")) return Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date(Long.parseLong(s))));
		Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(s);
		return m.find() ? Integer.parseInt(m.group(1)) * 100 + Integer.parseInt(m.group(2)) : 0;
	}

	Object page(Backend.Req r, List<?> all) {
		int size = (int) num(r.p("pageSize"), 10), no = (int) num(r.p("pageNumber"), 1);
		size = size <= 0 ? 10 : size;
		no = Math.max(no, 1);
		int from = Math.min((no - 1) * size, all.size());
		return map("pager", map("pageNumber", no, "pageSize", size, "pageCount", (all.size() + size - 1) / size, "totalCount", all.size()),
				"list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
	}

	<T> List<T> filter(List<T> all, Predicate<T> p) {
		List<T> out = new ArrayList<>();
		for (T t : all) if (p.test(t)) out.add(t);
		return out;
	}

	String save(Upload f) {
		String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')) : "";
		String name = (++seq) + ext;
		files.put(name, f);
		return base + "/files/" + name;
	}

	// ---- accounts ----

	User byName(String name) {
		for (User u : users) if (u.username.equalsIgnoreCase(name)) return u;
		return null;
	}

	User byPhone(String phone) {
		for (User u : users) if (u.phone.equals(phone)) return u;
		return null;
	}

	String newToken(User u) {
		tokens.values().removeIf(x -> x == u);
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u);
		return t;
	}

	String tokenOf(String username) {
		for (Map.Entry<String, User> e : tokens.entrySet()) if (e.getValue().username.equalsIgnoreCase(username)) return e.getKey();
		return null;
	}

	void checkCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("短信验证码错误");
	}

	static void checkPassword(String password, String confirm) {
		if (!password.matches("[0-9a-zA-Z_]{6,18}")) throw fail("密码须为6-18位字母、数字或下划线");
		if (!password.equals(confirm)) throw fail("两次输入的密码不一致");
	}

	static void checkPhone(String phone) {
		if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
	}

	Map<String, Object> info(User u, String... keys) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : keys) {
			String v = u.info.get(k);
			if (v != null && (!NUMERIC.contains(k) || v.matches("-?\\d+(\\.\\d+)?"))) m.put(k, v);
		}
		return m;
	}

	Map<String, Object> userJson(User u) {
		Map<String, Object> info = info(u, u.info.keySet().toArray(new String[0]));
		info.putIfAbsent("paymentType", "0");
		float sum = 0;
		for (Coupon c : coupons) if (c.owner == u && c.status == 1) sum += num(c.money, 0);
		info.put("totalCouponAmount", sum);
		return map("username", u.username, "phone", u.phone, "email", u.email, "gradeName", u.gradeName, "checkStatus", u.checkStatus, "userInfo", info);
	}

	Map<String, Object> loginData(User u) {
		return map("token", newToken(u), "checkProgress", progress(u), "user", userJson(u));
	}

	int progress(User u) {
		if ("2".equals(u.info.get("paymentType"))) return u.steps.contains(4) ? 100 : 0;
		int n = 0;
		for (int s = 1; s <= 3; s++) if (u.steps.contains(s)) n++;
		return n == 3 ? 100 : n * 33;
	}

	void log(User u, String status, String description, String reason, String fieldNames) {
		u.checkLogs.add(0, map("status", status, "createTime", System.currentTimeMillis(), "description", description,
				"reason", reason == null ? "" : reason, "fieldNames", fieldNames == null ? "" : fieldNames));
	}

	void submitted(User u) {
		u.checkStatus = 2;
		log(u, "0", "资料已提交，请耐心等待审核", "", "");
	}

	boolean review(String username, boolean pass, String reason, String fieldNames) {
		User u = byName(username);
		if (u == null) return false;
		u.checkStatus = pass ? 1 : -1;
		log(u, pass ? "1" : "-1", pass ? "资料审核通过" : "资料审核未通过", pass ? "" : reason, pass ? "" : fieldNames);
		pushMessage(u.username, pass ? "资料审核通过" : "资料审核未通过", pass ? "您的资料已审核通过，可以缴纳社保了。" : "您的资料未通过审核：" + reason, 1070);
		return true;
	}

	Object saveStep(Backend.Req r, int step) {
		User u = r.user;
		for (String k : STEP_KEYS[step - 1]) if (r.params.containsKey(k)) u.info.put(k, r.p(k));
		if (step == 1) {
			if (!r.p("idNo").isEmpty()) checkIdNo(u, r.p("idNo"));
			if (r.params.containsKey("email")) u.email = r.p("email");
		} else if (step == 2) {
			u.info.put("region_name", area(need(r, "region_code", "缴费地区")).region_name);
		} else {
			hospitalsFrom(r, u);
		}
		u.steps.add(step);
		if (step == 3) submitted(u);
		return new Reply("保存成功", "");
	}

	Object stepData(User u, int step) {
		String[] keys = STEP_KEYS[step - 1];
		if (!u.steps.contains(step) && info(u, keys).isEmpty()) return "";
		if (step == 3) return info(u, keys);
		return step == 1 ? map("userInfo", info(u, keys), "email", u.email) : map("userInfo", info(u, keys));
	}

	void checkIdNo(User u, String idNo) {
		for (User o : users) if (o != u && idNo.equalsIgnoreCase(o.info.get("idNo"))) throw fail("该身份证号已被注册");
	}

	void hospitalsFrom(Backend.Req r, User u) {
		Set<String> seen = new HashSet<>();
		for (int i = 1; i <= 3; i++) {
			Hospital h = hospital(need(r, "medicalInstitution" + i, "定点医疗机构" + i));
			if (h == null) throw fail("定点医疗机构不存在");
			if (!seen.add(h.id)) throw fail("定点医疗机构不能重复");
			u.info.put("medicalInstitution" + i, h.id);
			u.info.put("medicalInstitution" + i + "Name", h.name);
		}
	}

	// ---- areas and hospitals ----

	void load() throws IOException {
		InputStream in = Api.class.getResourceAsStream("areas.txt");
		if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/com/tormeno/backend/areas.txt"));
		String text;
		try {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
		for (String line : text.split("\r?\n")) {
			String[] f = line.split("\\|");
			if (line.startsWith("R|")) {
				Region g = new Region();
				g.region_code = f[1];
				g.parent_key = f[2];
				g.region_name = f[3];
				regions.put(g.region_code, g);
			} else if (line.startsWith("H|")) {
				Hospital h = new Hospital();
				h.id = f[1];
				h.county = f[2];
				h.name = f[3];
				h.grade = f[4];
				h.category = f[5];
				h.address = f[6];
				h.latitude = f[7];
				h.longitude = f[8];
				h.zipcode = f[9];
				hospitals.add(h);
			} else if (line.startsWith("T|")) {
				articleTypes.add(map("id", Integer.parseInt(f[1]), "title", f[2]));
			} else if (line.startsWith("A|")) {
				Article a = new Article();
				a.id = Integer.parseInt(f[1]);
				a.typeId = Integer.parseInt(f[2]);
				a.title = f[3];
				a.content = f[4];
				a.url = base.substring("http://".length()) + "/article/" + a.id; // the app prefixes "http://"
				articles.add(a);
			}
		}
		for (Region g : regions.values()) {
			g.level = "0".equals(g.parent_key) ? "0" : "0".equals(regions.get(g.parent_key).parent_key) ? "1" : "2";
			g.total = "" + filter(hospitals, h -> under(h.county, g.region_code)).size();
		}
		for (Hospital h : hospitals) {
			Region city = regions.get(regions.get(h.county).parent_key);
			h.city = city.region_name;
			h.provinces = regions.get(city.parent_key).region_name;
		}
	}

	boolean under(String code, String ancestor) {
		for (Region g = regions.get(code); g != null; g = regions.get(g.parent_key)) if (g.region_code.equals(ancestor)) return true;
		return false;
	}

	List<Region> children(String parent) {
		return filter(new ArrayList<>(regions.values()), g -> g.parent_key.equals(parent));
	}

	/** A payment area: a city. */
	Region area(String code) {
		Region g = regions.get(code);
		if (g == null || !"1".equals(g.level)) throw fail("缴费地区不存在");
		return g;
	}

	Hospital hospital(String id) {
		for (Hospital h : hospitals) if (h.id.equals(id)) return h;
		return null;
	}

	Article article(int id) {
		for (Article a : articles) if (a.id == id) return a;
		return null;
	}

	// ---- orders and coupons ----

	void expire() {
		long now = System.currentTimeMillis();
		for (Order o : orders) {
			if (o.orderStatus == 1 && now - o.createTime > 24L * 3600 * 1000) { // 未支付订单24小时后过期，红包退回
				o.orderStatus = 5;
				o.progress = 100;
				if (o.coupon != null) o.coupon.status = 1;
			}
		}
		for (Coupon c : coupons) if (c.status == 1 && now > c.expires) c.status = 3;
	}

	Order order(User u, String orderNo) {
		for (Order o : orders) if (o.orderNo.equals(orderNo) && (u == null || o.owner == u)) return o;
		throw fail("订单不存在");
	}

	List<Order> ordersOf(User u) {
		List<Order> l = filter(orders, o -> o.owner == u);
		l.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
		return l;
	}

	Coupon usableCoupon(User u, String id) {
		for (Coupon c : coupons) if (c.owner == u && String.valueOf(c.id).equals(id) && c.status == 1) return c;
		throw fail("红包不可用");
	}

	int giveCoupon(String username, String money, int days) {
		User u = byName(username);
		if (u == null) return -1;
		Coupon c = new Coupon();
		c.id = ++seq;
		c.owner = u;
		c.money = money;
		c.createTime = "" + System.currentTimeMillis();
		c.expires = System.currentTimeMillis() + days * 24L * 3600 * 1000;
		c.expireTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.expires));
		coupons.add(c);
		return c.id;
	}

	Map<String, Object> calc(User u, float income, String nature, int months, String couponId) {
		float base = income <= 0 ? LOW : Math.min(Math.max(income, LOW), HIGH);
		String[] names = { "endowment", "medical", "unemployment", "employInjury", "maternity" };
		float[] my = { 8, 2, "2".equals(nature) ? 0 : 0.2f, 0, 0 }, co = { 19, 10, 0.8f, 0.4f, 0.8f };
		Map<String, Object> m = map("lowEndowment", "" + (int) LOW, "totalEndowment", "" + (int) HIGH); // whole yuan: the order form puts it in its income field
		float myAll = 0, coAll = 0;
		for (int i = 0; i < names.length; i++) {
			String coKey = i < 3 ? names[i] + "Co" : names[i];
			float a = round(base * my[i] / 100), b = round(base * co[i] / 100);
			m.put(names[i] + "MyTax", String.valueOf(my[i]).replaceAll("\\.0$", ""));
			m.put(coKey + "Tax", String.valueOf(co[i]).replaceAll("\\.0$", ""));
			m.put(names[i] + "My", fmt(a));
			m.put(coKey, fmt(b));
			myAll += a;
			coAll += b;
		}
		float every = round(myAll + coAll), all = round(every * months), fee = FEE * months;
		float off = couponId.isEmpty() ? 0 : Math.min(num(usableCoupon(u, couponId).money, 0), all + fee);
		m.put("payMyEveryAmount", fmt(myAll));
		m.put("payCoEveryAmount", fmt(coAll));
		m.put("payEveryMonthAmount", fmt(every));
		m.put("baseCounterFee", fmt(FEE));
		m.put("payAllAmount", fmt(all));
		m.put("payCouponAmount", fmt(off));
		m.put("payTotalAmount", fmt(round(all + fee - off)));
		return m;
	}

	int months(Backend.Req r) {
		int n = (int) num(r.p("months"), 0);
		if (n < 1 || n > 12) throw fail("缴费月数须为1-12个月");
		return n;
	}

	void checkCanOrder(User u) {
		if (u.checkStatus != 1) throw fail("您的资料尚未审核通过，暂不能下单");
		for (Order o : orders) if (o.owner == u && o.orderStatus == 1) throw fail("您有未支付的订单，请先完成支付");
	}

	/** First and last month (ms of the 1st) of a new order: after the user's last unpaid or paid month, from this month on. */
	long[] period(User u, int months) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		long last = 0;
		for (Order o : orders) if (o.owner == u && (o.orderStatus == 1 || o.orderStatus == 12)) last = Math.max(last, o.endPaymentSocialSecurity);
		if (last >= c.getTimeInMillis()) {
			c.setTimeInMillis(last);
			c.add(Calendar.MONTH, 1);
		}
		long start = c.getTimeInMillis();
		c.add(Calendar.MONTH, months - 1);
		return new long[] { start, c.getTimeInMillis() };
	}

	Object addOrder(Backend.Req r) {
		User u = r.user;
		checkCanOrder(u);
		int months = months(r);
		float income = num(r.p("monAvgIncome"), 0);
		Region area = area(r.p("region_code").isEmpty() ? u.info.getOrDefault("region_code", "") : r.p("region_code"));
		Map<String, Object> c = calc(u, income, u.info.get("natureAccount"), months, r.p("couponId"));
		long[] period = period(u, months);
		Order o = new Order();
		o.orderNo = "SB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
		o.owner = u;
		o.insureName = u.info.getOrDefault("realName", u.username);
		o.monAvgIncome = Math.min(Math.max(income, LOW), HIGH);
		o.region_name = area.region_name;
		o.months = months;
		o.startPaymentSocialSecurity = period[0];
		o.endPaymentSocialSecurity = period[1];
		o.createTime = System.currentTimeMillis();
		o.everyMonth = num((String) c.get("payEveryMonthAmount"), 0);
		o.orderDetails.payAllAmount = num((String) c.get("payAllAmount"), 0);
		o.orderDetails.baseCounterFee = FEE * months;
		o.orderDetails.payCouponAmount = num((String) c.get("payCouponAmount"), 0);
		o.orderDetails.actualPaymentAmount = num((String) c.get("payTotalAmount"), 0);
		if (!r.p("couponId").isEmpty()) {
			o.coupon = usableCoupon(u, r.p("couponId"));
			o.coupon.status = 2;
		}
		orders.add(o);
		pushMessage(u.username, "订单已生成", "您的社保订单" + o.orderNo + "已生成，请在24小时内完成支付。", 0);
		return new Reply("下单成功", o.orderNo);
	}

	/** The order's log holds its refund steps only: RefundReviewActivity shows them by index. */
	void orderLog(Order o, String title, String description) {
		o.log.add(map("createTime", System.currentTimeMillis(), "description", description, "orderNo", o.orderNo, "orderStatus", o.orderStatus, "title", title));
	}

	boolean markPaid(String orderNo) {
		Order o;
		try {
			o = order(null, orderNo);
		} catch (Fail f) {
			return false;
		}
		if (o.orderStatus != 1) return false;
		o.orderStatus = 12;
		o.payStatus = 1;
		o.progress = 100;
		o.refundable = true;
		o.orderPay.paySucTime = System.currentTimeMillis();
		if (o.orderPay.payType == 0) o.orderPay.payType = 1;
		pushMessage(o.owner.username, "缴费成功", "您的社保订单" + o.orderNo + "已支付成功。", 0);
		return true;
	}

	boolean setOrderStatus(String orderNo, int status, String title, String description) {
		try {
			Order o = order(null, orderNo);
			o.orderStatus = status;
			o.progress = 100;
			orderLog(o, title, description);
			return true;
		} catch (Fail f) {
			return false;
		}
	}

	Map<String, Object> refundInfo(Order o) {
		Calendar now = Calendar.getInstance(), start = Calendar.getInstance();
		start.setTimeInMillis(o.startPaymentSocialSecurity);
		int elapsed = (now.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1;
		int done = Math.max(0, Math.min(o.months, elapsed)); // 已缴月数：开始月到本月
		float paid = o.orderDetails.actualPaymentAmount, used = round((o.everyMonth + FEE) * done), damages = FEE;
		return map("actualPaymentAmount", fmt(paid), "alreadyPaymentSocialSecurity", "" + done, "alreadyPaymentSocialSecurityAmount", fmt(used),
				"liquidatedDamagesAmount", fmt(damages), "actualRefundAmount", Math.max(0, round(paid - used - damages)), "month", o.months,
				"startPaymentSocialSecurity", ym(o.startPaymentSocialSecurity), "endPaymentSocialSecurity", ym(o.endPaymentSocialSecurity),
				"orderStatus", "" + o.orderStatus);
	}

	Order refundable(Backend.Req r) {
		Order o = order(r.user, need(r, "orderNo", "订单号"));
		if (o.orderStatus != 12 || !o.refundable) throw fail("该订单不能退款");
		return o;
	}

	// ---- messages, update ----

	void pushMessage(String username, String title, String content, int action) {
		long now = System.currentTimeMillis();
		for (User u : users) {
			if (username != null && !u.username.equalsIgnoreCase(username)) continue;
			Message m = new Message();
			m.id = ++seq;
			m.owner = u;
			m.title = title;
			m.content = content;
			m.desc = content.length() > 30 ? content.substring(0, 30) : content;
			m.createTime = "" + now;
			m.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
			m.messageType = username == null ? "SYSTEM" : "PERSONAL";
			m.custom = new HashMap<>();
			m.custom.put("action", action);
			messages.add(0, m);
		}
	}

	Message message(User u, String id) {
		for (Message m : messages) if (m.owner == u && String.valueOf(m.id).equals(id)) return m;
		throw fail("消息不存在");
	}

	void publishApk(String v, String description, byte[] apk) {
		version = v;
		versionDesc = description;
		versionTime = System.currentTimeMillis();
		files.put("app-" + v + ".apk", new Upload("app-" + v + ".apk", null, apk));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (int) num(i < x.length ? x[i] : "0", 0) - (int) num(i < y.length ? y[i] : "0", 0);
			if (d != 0) return d;
		}
		return 0;
	}

	List<Map<String, String>> feedbackOf(String username) {
		User u = byName(username);
		return u == null ? new ArrayList<>() : new ArrayList<>(u.feedback);
	}

	// ---- the route table ----

	void routes() {
		// 短信与注册、登录、密码
		on("/app/user/sendSms", false, r -> {
			String phone = need(r, "phone", "手机号"), type = r.p("type");
			checkPhone(phone);
			if (!r.p("randNum").isEmpty() || !r.p("captcha").isEmpty()) {
				String c = captchas.get(r.p("randNum"));
				if (c == null || !c.equalsIgnoreCase(r.p("captcha"))) throw fail("图形验证码错误");
				captchas.remove(r.p("randNum"));
			}
			User u = byPhone(phone);
			if (("10".equals(type) || "20".equals(type)) && u != null) throw fail("该手机号已注册");
			if (("30".equals(type) || "40".equals(type)) && u == null) throw fail("该手机号未注册");
			// The code is only kept in sms for checkCode and no text message is sent, while the
			// app's server sends it to the phone.
			sms.put(phone, String.format("%06d", rnd.nextInt(1000000)));
			return new Reply("验证码已发送，请注意查收", "");
		});
		on("/app/user/checkSms", false, r -> {
			checkCode(need(r, "phone", "手机号"), need(r, "code", "验证码"));
			return new Reply("验证成功", "");
		});
		on("/app/user/register", false, r -> {
			String phone = need(r, "phone", "手机号"), username = need(r, "username", "用户名").toLowerCase(Locale.ROOT);
			checkCode(phone, r.p("code"));
			if (!username.matches("[0-9a-z_]{6,18}")) throw fail("用户名须为6-18位字母、数字或下划线");
			checkPassword(r.p("password"), r.p("confirmPassword"));
			if (byName(username) != null) throw fail("用户名已存在");
			if (byPhone(phone) != null) throw fail("该手机号已注册");
			User u = new User();
			u.username = username;
			u.phone = phone;
			u.password = r.p("password");
			users.add(u);
			sms.remove(phone);
			giveCoupon(username, "10", 90);
			pushMessage(username, "欢迎注册", "欢迎使用社保代缴服务，新用户红包已放入您的账户。", 0);
			return new Reply("注册成功", loginData(u));
		});
		on("/app/user/login", false, r -> {
			String name = r.p("loginame");
			User u = byName(name);
			if (u == null) u = byPhone(name);
			if (u == null) for (User x : users) if (!x.email.isEmpty() && x.email.equalsIgnoreCase(name)) u = x;
			if (u == null || !u.password.equals(r.p("password"))) throw new Fail(401, "用户名或密码错误");
			return new Reply("登录成功", loginData(u));
		});
		on("/app/user/updatePwd", true, r -> {
			if (!r.user.password.equals(r.p("oldPassword"))) throw fail("原密码错误");
			checkPassword(r.p("password"), r.p("confirmPassword"));
			r.user.password = r.p("password");
			User u = r.user;
			tokens.values().removeIf(x -> x == u);
			return new Reply("密码修改成功，请重新登录", "");
		});
		on("/app/user/passwordRecoveryCheck", false, r -> {
			User u = byName(need(r, "username", "用户名"));
			if (u == null || !u.phone.equals(r.p("phone"))) throw fail("用户名与手机号不匹配");
			checkCode(r.p("phone"), r.p("code"));
			return new Reply("验证成功，请设置新密码", "");
		});
		on("/app/user/passwordRecoveryUpdate", false, r -> {
			User u = byName(need(r, "username", "用户名"));
			if (u == null || !u.phone.equals(r.p("phone"))) throw fail("用户名与手机号不匹配");
			checkCode(r.p("phone"), r.p("code"));
			checkPassword(r.p("password"), r.p("confirmPassword"));
			u.password = r.p("password");
			sms.remove(u.phone);
			tokens.values().removeIf(x -> x == u);
			return new Reply("密码重置成功，请重新登录", "");
		});
		on("/app/user/updatePhone", true, r -> {
			String phone = need(r, "phone", "新手机号");
			checkPhone(phone);
			if (!r.user.phone.equals(r.p("oldPhone"))) throw fail("原手机号不正确");
			if (byPhone(phone) != null) throw fail("该手机号已被使用");
			checkCode(phone, r.p("code"));
			r.user.phone = phone;
			sms.remove(phone);
			return new Reply("手机号修改成功", "");
		});
		on("/app/user/updateEmail", true, r -> {
			String email = need(r, "email", "邮箱");
			if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
			if (!r.user.phone.equals(r.p("phone"))) throw fail("手机号与账户不符");
			checkCode(r.p("phone"), r.p("code"));
			r.user.email = email;
			sms.remove(r.user.phone);
			return new Reply("邮箱修改成功", "");
		});

		// 用户资料
		on("/app/user/getUserBaseInfo", true, r -> map("checkProgress", progress(r.user), "user", userJson(r.user)));
		on("/app/user/updatePaymentType", true, r -> {
			String t = r.p("paymentType");
			if (!t.equals("1") && !t.equals("2")) throw fail("缴费类型不正确");
			r.user.info.put("paymentType", t);
			return new Reply("设置成功", "");
		});
		for (int s = 1; s <= 3; s++) {
			final int step = s;
			on("/app/user/addUserInfoStep" + s, true, r -> saveStep(r, step));
			on("/app/user/getUserInfoStep" + s, true, r -> stepData(r.user, step));
		}
		on("/app/user/getChangeIntoUserInfo", true, r -> map("userInfo", r.user.steps.contains(4) ? info(r.user, CHANGE_INTO_KEYS) : map(), "email", r.user.email));
		on("/app/user/addChangeIntoUserInfo", true, r -> {
			User u = r.user;
			need(r, "realName", "真实姓名");
			checkIdNo(u, need(r, "idNo", "身份证号"));
			String area = area(need(r, "region_code", "缴费地区")).region_name;
			for (String k : CHANGE_INTO_KEYS) if (r.params.containsKey(k)) u.info.put(k, r.p(k));
			u.info.put("region_name", area);
			u.info.put("paymentType", "2");
			if (r.params.containsKey("email")) u.email = r.p("email");
			u.steps.add(4);
			submitted(u);
			return new Reply("提交成功", "");
		});
		on("/app/user/checkIdNoUserd", true, r -> {
			checkIdNo(r.user, need(r, "idNo", "身份证号"));
			return new Reply("身份证号可以使用", "");
		});
		on("/app/user/analyticalIdNoAddress", true, r -> {
			String id = r.p("idNo");
			Region d = id.length() >= 6 ? regions.get(id.substring(0, 6)) : null;
			if (d == null || !"2".equals(d.level)) throw fail("无法识别户籍地址");
			String c = regions.get(d.parent_key).region_name, p = regions.get(regions.get(d.parent_key).parent_key).region_name;
			return p + (p.startsWith(c) ? "" : c) + d.region_name;
		});
		on("/app/user/updateLiveAddress", true, r -> {
			r.user.info.put("liveAddress", need(r, "liveAddress", "居住地址"));
			return new Reply("居住地址修改成功", "");
		});
		on("/app/user/getContactInfo", true, r -> map("contactName", r.user.info.getOrDefault("contactName", ""), "contactPhone", r.user.info.getOrDefault("contactPhone", "")));
		on("/app/user/updateContactInfo", true, r -> {
			String name = need(r, "contactName", "联系人"), phone = need(r, "contactPhone", "联系电话");
			checkPhone(phone);
			r.user.info.put("contactName", name);
			r.user.info.put("contactPhone", phone);
			return new Reply("联系人修改成功", "");
		});
		on("/app/user/updateMedicalInstitution", true, r -> {
			hospitalsFrom(r, r.user);
			return new Reply("定点医疗机构修改成功", "");
		});
		on("/app/user/getPaymentArea", true, r -> map("list", filter(new ArrayList<>(regions.values()), g -> "1".equals(g.level))));
		on("/app/user/updatePaymentArea", true, r -> {
			Region g = area(need(r, "region_code", "缴费地区"));
			r.user.info.put("region_code", g.region_code);
			r.user.info.put("region_name", g.region_name);
			return new Reply("缴费地区修改成功", "");
		});
		on("/app/user/getUserCheckLogList", true, r -> r.user.checkLogs.isEmpty() ? new Reply("暂无审核信息", "") : map("list", r.user.checkLogs));
		on("/app/user/socialSecurityProgess", true, r -> {
			int unpaid = 0, months = 0;
			long start = Long.MAX_VALUE, end = 0;
			for (Order o : orders) {
				if (o.owner != r.user) continue;
				if (o.orderStatus == 1) unpaid++;
				if (o.orderStatus != 12) continue;
				months += o.months;
				start = Math.min(start, o.startPaymentSocialSecurity);
				end = Math.max(end, o.endPaymentSocialSecurity);
			}
			return map("noPayOrder", unpaid, "months", months, "startTime", months == 0 ? "" : ym(start), "endTime", months == 0 ? "" : ym(end));
		});
		on("/app/user/uploadAva", true, r -> {
			Upload f = r.files.get("imgFile");
			if (f == null || f.bytes.length == 0) throw fail("请选择图片");
			return new Reply("上传成功", save(f));
		});
		on("/file/upload", false, r -> {
			if (r.files.isEmpty()) throw fail("请选择文件");
			List<Object> list = new ArrayList<>();
			for (Upload f : r.files.values()) list.add(map("name", f.name, "url", save(f), "size", f.bytes.length));
			return new Reply("上传成功", map("data", list));
		});

		// 地区、医院
		on("/app/area/getprov", false, r -> children("0"));
		on("/app/area/getcity", false, r -> children(r.p("parentkey")));
		on("/app/area/getdist", false, r -> {
			List<Region> l = children(r.p("parentkey"));
			if (!l.isEmpty() && "1".equals(l.get(0).level)) { // 直辖市等按省取区县
				List<Region> d = new ArrayList<>();
				for (Region c : l) d.addAll(children(c.region_code));
				l = d;
			}
			return l;
		});
		on("/app/medicalInstitution/listByArea", true, r -> page(r, filter(hospitals, h -> under(h.county, r.p("county")))));
		on("/app/medicalInstitution/getMedicalInfoByLiveAdress", true, r -> {
			String live = r.user.info.getOrDefault("liveAddress", "");
			if (live.isEmpty()) throw fail("请先设置居住地址");
			List<Hospital> l = new ArrayList<>(hospitals);
			Map<Hospital, Integer> score = new HashMap<>();
			for (Hospital h : l) score.put(h, live.contains(regions.get(h.county).region_name) ? 0 : live.contains(h.city) ? 1 : 2);
			l.sort(Comparator.comparingInt(score::get));
			int near = filter(l, h -> score.get(h) < 2).size();
			return new ArrayList<>(l.subList(0, Math.min(l.size(), Math.max(3, near))));
		});

		// 订单、支付、退款、账单
		on("/app/order/orderCalc", true, r -> {
			String nature = r.p("natureAccount").isEmpty() ? r.user.info.get("natureAccount") : r.p("natureAccount");
			return calc(r.user, num(r.p("monAvgIncome"), 0), nature, r.p("months").isEmpty() ? 1 : months(r), r.p("couponId"));
		});
		on("/app/order/checkAddBeforeOrder", true, r -> {
			checkCanOrder(r.user);
			long[] p = period(r.user, months(r));
			return map("estimatedTime", ym(p[0]) + "~" + ym(p[1]));
		});
		on("/app/order/addOrder", true, this::addOrder);
		on("/app/order/getOrderListExtend", true, r -> {
			Set<Integer> st = new HashSet<>();
			Matcher m = Pattern.compile("-?\\d+").matcher(r.p("orderStatus"));
			while (m.find()) st.add(Integer.parseInt(m.group()));
			return page(r, filter(ordersOf(r.user), o -> st.isEmpty() || st.contains(o.orderStatus)));
		});
		on("/app/order/getOrderInfo", true, r -> order(r.user, need(r, "orderNo", "订单号")));
		on("/app/order/delOrderInfo", true, r -> {
			Order o = order(r.user, need(r, "orderNo", "订单号"));
			if (o.orderStatus != 1 && o.orderStatus != 5) throw fail("已支付的订单不能删除");
			if (o.orderStatus == 1 && o.coupon != null) o.coupon.status = 1;
			orders.remove(o);
			return new Reply("订单已删除", "");
		});
		on("/app/order/getPayConfig4App", true, r -> Arrays.asList(map("type", "1"), map("type", "3"), map("type", "4")));
		on("/app/order/applyPayUrl", true, r -> {
			Order o = order(r.user, need(r, "orderNo", "订单号"));
			if (o.orderStatus != 1) throw fail("订单状态不正确，不能支付");
			int type = (int) num(r.p("payType"), 0);
			if (type != 1 && type != 3 && type != 4) throw fail("不支持的支付方式");
			if (!r.p("money").isEmpty() && Math.abs(num(r.p("money"), -1) - o.orderDetails.actualPaymentAmount) > 0.01) throw fail("支付金额与订单金额不符");
			o.orderPay.payType = type;
			String sign = UUID.randomUUID().toString().replace("-", "");
			if (type == 1) return map("payUrl", "partner=\"2088000000000000\"&out_trade_no=\"" + o.orderNo + "\"&subject=\"社保\"&total_fee=\""
					+ fmt(o.orderDetails.actualPaymentAmount) + "\"&notify_url=\"" + base + "/app/order/update/payAsycNotice\"&sign=\"" + sign + "\"");
			if (type == 3) return map("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prepayId", "wx" + sign.substring(0, 20),
					"packageValue", "Sign=WXPay", "nonceStr", sign.substring(20), "timeStamp", "" + System.currentTimeMillis() / 1000, "sign", sign.toUpperCase(Locale.ROOT));
			return new Reply("请通过银行转账支付", "");
		});
		on("/app/order/update/payAsycNotice", true, r -> {
			Order o = order(r.user, need(r, "orderNo", "订单号"));
			return new Reply(o.payStatus == 1 ? "支付成功" : "支付结果确认中", map("orderNo", o.orderNo, "payStatus", o.payStatus));
		});
		on("/app/order/applyRefundOrder", true, r -> refundInfo(refundable(r)));
		on("/app/order/confirmRefundOrder", true, r -> {
			Order o = refundable(r);
			Map<String, Object> i = refundInfo(o);
			Refund f = new Refund();
			f.refundNo = "TK" + o.orderNo.substring(2);
			f.actualPaymentAmount = o.orderDetails.actualPaymentAmount;
			f.actualRefundAmount = (Float) i.get("actualRefundAmount");
			f.liquidatedDamagesAmount = num((String) i.get("liquidatedDamagesAmount"), 0);
			f.alreadyPaymentSocialSecurity = (String) i.get("alreadyPaymentSocialSecurity");
			f.alreadyPaymentSocialSecurityAmount = num((String) i.get("alreadyPaymentSocialSecurityAmount"), 0);
			o.orderRefund = f;
			o.orderStatus = 22;
			o.refundable = false;
			orderLog(o, "提交退款申请", "您的退款申请已提交");
			orderLog(o, "退款审核中", "您的退款申请正在审核");
			return new Reply("退款申请已提交", "");
		});
		on("/app/order/getRefundCheckLog", true, r -> map("list", order(r.user, need(r, "orderNo", "订单号")).log));
		on("/app/user/getConsumLogList", true, r -> {
			int from = ymNum(r.p("startTime")), to = r.p("endTime").isEmpty() ? 999999 : ymNum(r.p("endTime"));
			List<Object> bills = new ArrayList<>();
			for (Order o : ordersOf(r.user)) {
				long t = o.orderPay.paySucTime != 0 ? o.orderPay.paySucTime : o.createTime;
				int at = ymNum("" + t);
				if (o.orderStatus == 5 || at < from || at > to) continue;
				Details d = o.orderDetails;
				bills.add(map("orderNo", o.orderNo, "createTime", "" + t, "insureName", o.insureName, "monAvgIncome", fmt(o.monAvgIncome),
						"region_name", o.region_name, "startTime", ym(o.startPaymentSocialSecurity) + "~" + ym(o.endPaymentSocialSecurity),
						"endTime", ym(o.endPaymentSocialSecurity), "payAllAmount", fmt(d.payAllAmount), "baseCounterFee", fmt(d.baseCounterFee),
						"payCouponAmount", fmt(d.payCouponAmount), "rebate", fmt(d.rebate), "actualPaymentAmount", fmt(d.actualPaymentAmount),
						"payTypeDesc", new String[] { "", "支付宝", "", "微信支付", "银行转账" }[o.payStatus == 1 ? o.orderPay.payType : 0],
						"status", o.orderStatus == 1 ? "1" : "2"));
			}
			return page(r, bills);
		});

		// 红包
		on("/app/user/getUserCouponList", true, r -> {
			List<Coupon> l = filter(coupons, c -> c.owner == r.user);
			l.sort(Comparator.comparingInt((Coupon c) -> c.status).thenComparing(c -> -c.id));
			return page(r, l);
		});

		// 帮助中心、客服、收费标准、广告、分享、更新
		on("/app/article/type", false, r -> articleTypes);
		on("/app/article/list", false, r -> page(r, filter(articles, a -> String.valueOf(a.typeId).equals(r.p("typeId")))));
		on("/app/article/appIndexAD", false, r -> Arrays.asList(map("banner", base + "/files/banner1.png", "url", base + "/article/21"),
				map("banner", base + "/files/banner2.png", "url", base + "/article/76")));
		on("/app/cs/getTel", false, r -> "400-810-1234");
		on("/app/feeStandard", false, r -> base + "/files/fee.png");
		on("/app/share", true, r -> map("title", "社保代缴，足不出户轻松缴社保", "desc", "注册即送10元红包，快来试试吧！", "url", base + "/share",
				"pic", base + "/files/banner1.png"));
		on("/app/updateApk", false, r -> {
			if (compareVersions(version, r.p("gav")) <= 0 || !files.containsKey("app-" + version + ".apk")) throw new Fail(600, "当前已是最新版本");
			byte[] apk = files.get("app-" + version + ".apk").bytes;
			StringBuilder md5 = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b));
			String[] v = (version + ".0.0").split("\\.");
			return map("major", (int) num(v[0], 0), "minor", (int) num(v[1], 0), "revision", (int) num(v[2], 0), "available", 1,
					"download", base + "/files/app-" + version + ".apk", "description", versionDesc, "md5", md5.toString(),
					"size", round(apk.length / 1048576f), "createTime", versionTime);
		});

		// 消息（信鸽）
		on("/app/xg/register", true, r -> {
			r.user.deviceToken = need(r, "deviceToken", "设备号");
			return new Reply("注册成功", "");
		});
		on("/app/xg/getViewCount", true, r -> filter(messages, m -> m.owner == r.user && m.viewed == 0).size());
		on("/app/xg/getXgMessageList", true, r -> page(r, filter(messages, m -> m.owner == r.user
				&& (!"PERSONAL".equalsIgnoreCase(r.p("messageType")) || "PERSONAL".equals(m.messageType)))));
		on("/app/xg/getXgMessageInfo", true, r -> {
			Message m = message(r.user, need(r, "messageId", "消息编号"));
			m.viewed = 1;
			return m;
		});
		on("/app/xg/updateXgAction", true, r -> {
			Message m = message(r.user, need(r, "messageId", "消息编号"));
			if ("1".equals(r.p("action"))) m.viewed = 1;
			else if ("2".equals(r.p("action"))) messages.remove(m);
			else throw fail("操作不正确");
			return new Reply("操作成功", "");
		});

		// 意见反馈
		on("/app/feedback/add", true, r -> {
			need(r, "content", "反馈内容");
			Map<String, String> f = new LinkedHashMap<>(r.params);
			f.keySet().removeAll(Arrays.asList("token", "access_token", "t", "platform", "version"));
			f.put("createTime", "" + System.currentTimeMillis());
			f.put("status", "0");
			r.user.feedback.add(0, f);
			return new Reply("感谢您的反馈，我们会尽快处理", "");
		});
	}
}
