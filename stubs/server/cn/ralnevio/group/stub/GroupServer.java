/*
 * A stand-in for the app's web service (/accuratewebservice), for tests and the start command.
 * It serves the data of seed.json plus the groups uploaded to it, all kept in memory per instance,
 * on 127.0.0.1. Sign-in is a plain stand-in: every user is unpaid and activation always fails.
 */
package cn.ralnevio.group.stub;

import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.stateenum.PositionChoiceEnum;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class GroupServer {
	private static final String ROOT = "/accuratewebservice";
	private static final int PAGE_SIZE = 5;
	private static final MainSourceEnum[] SECTIONS = {MainSourceEnum.START_QQ, MainSourceEnum.START_WX,
			MainSourceEnum.START_MM, MainSourceEnum.START_VIP};
	private static final MainSourceEnum[] ENTRIES = {MainSourceEnum.END_ALL, MainSourceEnum.END_NEW,
			MainSourceEnum.END_CLASS, MainSourceEnum.END_AREA, MainSourceEnum.END_UP, MainSourceEnum.END_ABOUT};
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final HttpServer server;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final JSONArray home = new JSONArray(), categories, vips, areas, agents;
	private final Map<String, String> homeSection = new HashMap<>(), typeNames = new HashMap<>(), areaNames = new HashMap<>();
	private final Map<String, List<Group>> sections = new HashMap<>();
	private final Map<String, Group> groups = new HashMap<>();
	private final Map<String, JSONObject> users = new HashMap<>();
	private int nextId = 9001;

	private static final class Group {
		String id, section, title, account, groupaccount, type, areaId, descriptions, fAddtime, img;
	}

	private static final class Request {
		final Map<String, String> params = new HashMap<>();
		byte[] file;
		String fileName;

		String get(String key) {
			String v = params.get(key);
			return v == null || v.trim().equals("null") ? "" : v.trim();
		}
	}

	public GroupServer(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		JSONObject seed;
		try (InputStream in = GroupServer.class.getResourceAsStream("seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("seed.json not found next to GroupServer", e);
		}
		for (Map.Entry<String, Object> e : seed.getJSONObject("images").entrySet()) {
			images.put(e.getKey() + ".png", png(Integer.parseInt(((String) e.getValue()).substring(1), 16)));
		}
		categories = withImages(seed.getJSONArray("categories"));
		vips = withImages(seed.getJSONArray("vips"));
		areas = seed.getJSONArray("areas");
		agents = seed.getJSONArray("agents");
		for (Object o : categories) typeNames.put(((JSONObject) o).getString("categoryId"), ((JSONObject) o).getString("name"));
		for (Object o : vips) typeNames.put(((JSONObject) o).getString("categoryId"), ((JSONObject) o).getString("name"));
		for (Object o : areas) areaNames.put(((JSONObject) o).getString("areaId"), ((JSONObject) o).getString("name"));
		JSONArray seedSections = seed.getJSONArray("sections");
		for (int s = 0; s < seedSections.size(); s++) {
			JSONObject section = seedSections.getJSONObject(s);
			String prefix = MainSourceEnum.valueOf(section.getString("key")).getKey(), name = section.getString("name");
			String[] names = {name, "最新" + name, name + "分类", name + "区域", "上传" + name, "关于"};
			for (int k = 0; k < ENTRIES.length; k++) {
				String id = String.valueOf(s * ENTRIES.length + k + 1);
				home.add(category(id, names[k], prefix + ENTRIES[k].getKey(), imgUrl(section.getString("img") + ".png")));
				homeSection.put(id, prefix);
			}
			List<Group> list = new ArrayList<>();
			for (Object o : seed.getJSONObject("groups").getJSONArray(section.getString("key"))) {
				JSONObject g = (JSONObject) o;
				list.add(group(g.getString("id"), prefix, g.getString("title"), g.getString("account"),
						g.getString("groupaccount"), g.getString("type"), g.getString("areaId"),
						g.getString("descriptions"), g.getString("fAddtime"), g.getString("img") + ".png"));
			}
			list.sort((a, b) -> b.fAddtime.compareTo(a.fAddtime));
			sections.put(prefix, list);
		}
		server.setExecutor(executor);
		server.createContext(ROOT, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + ROOT;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(ROOT.length());
			if (path.startsWith("/img/")) {
				byte[] img = images.get(path.substring(5));
				if (img == null) send(ex, 404, "text/plain;charset=UTF-8", "Not Found");
				else send(ex, 200, contentType(path), img);
				return;
			}
			Request r = read(ex);
			Object answer;
			synchronized (this) {
				switch (path) {
					case "/client/login.do": answer = login(r); break;
					case "/home/index.do": answer = ok(home); break;
					case "/category/listCategory.do": answer = ok(categories); break;
					case "/category/listVip.do": answer = ok(vips); break;
					case "/data/listArea.do": answer = ok(areas); break;
					case "/qrcode/listCode.do": answer = listCode(r); break;
					case "/qrcode/saveCode.do": answer = saveCode(r); break;
					case "/qrcode/getDetail.do": answer = getDetail(r); break;
					case "/qrcode/getChangeDetail.do": answer = getChangeDetail(r); break;
					case "/client/activeUser.do": answer = fail("激活码无效"); break;
					case "/client/regDeclare.do": answer = page("注册声明", "本应用仅提供群信息的展示，使用者须自行遵守相关法律法规。"); break;
					case "/data/qryLearn.do": answer = page("功能视频", "功能视频暂未上线，敬请期待。"); break;
					case "/data/qryAgent.do": answer = qryAgent(r); break;
					default: answer = null;
				}
			}
			if (answer == null) send(ex, 404, "text/plain;charset=UTF-8", "Not Found");
			else if (answer instanceof String) send(ex, 200, "text/html;charset=UTF-8", (String) answer);
			else send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer));
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain;charset=UTF-8", "Server Error: " + e);
		} finally {
			ex.close();
		}
	}

	private Object login(Request r) {
		String clientId = r.get("clientId");
		if (clientId.isEmpty()) return fail("缺少设备号");
		return ok(users.computeIfAbsent(clientId, id -> {
			JSONObject u = new JSONObject(true);
			u.put("ucode", "U" + id);
			u.put("deviceId", id);
			u.put("activeStatus", 0);
			u.put("vipStatus", 0);
			return u;
		}));
	}

	private Object listCode(Request r) {
		String section = homeSection.get(r.get("categoryId"));
		if (section == null) return fail("分类不存在");
		List<Group> list = filtered(section, r.get("type"), r.get("areaId"));
		int page = number(r.get("page"), 0);
		JSONArray items = new JSONArray();
		for (int i = page * PAGE_SIZE; page >= 0 && i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
			items.add(json(list.get(i), i));
		}
		JSONObject info = new JSONObject(true);
		info.put("listItems", items);
		return ok(info);
	}

	private Object saveCode(Request r) {
		String section = homeSection.get(r.get("categoryId"));
		if (r.get("title").isEmpty()) return fail("请输入群名称");
		if (section == null) return fail("分类不存在");
		String id = String.valueOf(nextId++), img = "";
		if (r.file != null && r.file.length > 0) {
			String name = r.fileName == null ? "" : r.fileName.toLowerCase();
			img = "u" + id + (name.matches(".*\\.(png|jpe?g)") ? name.substring(name.lastIndexOf('.')) : ".png");
			images.put(img, r.file);
		}
		Group g = group(id, section, r.get("title"), r.get("account"), r.get("groupaccount"), r.get("type"),
				r.get("area_id"), r.get("description"), LocalDateTime.now().format(TIME), img);
		sections.get(section).add(0, g);
		return ok(json(g, 0));
	}

	private Object getDetail(Request r) {
		Group g = groups.get(r.get("id"));
		return g == null ? fail("该群不存在") : ok(json(g, number(r.get("position"), 0)));
	}

	private Object getChangeDetail(Request r) {
		Group g = groups.get(r.get("id"));
		if (g == null) return fail("该群不存在");
		List<Group> list = filtered(g.section, r.get("type"), r.get("areaId"));
		int index = list.indexOf(g), flag = number(r.get("flag"), -1);
		if (index < 0) return fail("该群不在当前列表中");
		if (flag == PositionChoiceEnum.PREVIOUS.getFlag()) {
			return index == 0 ? fail("已经是第一个了") : ok(json(list.get(index - 1), index - 1));
		}
		if (flag == PositionChoiceEnum.NEXT.getFlag()) {
			return index == list.size() - 1 ? fail("已经是最后一个了") : ok(json(list.get(index + 1), index + 1));
		}
		return fail("切换方向有误");
	}

	private String qryAgent(Request r) {
		String agentNo = r.get("agentNo");
		for (Object o : agents) {
			JSONObject agent = (JSONObject) o;
			if (!agentNo.isEmpty() && agentNo.equals(agent.getString("agentNo"))) {
				return page("授权代理查询", agentNo + " 是授权代理：" + agent.getString("name"));
			}
		}
		return page("授权代理查询", agentNo + " 不是授权代理");
	}

	private List<Group> filtered(String section, String type, String areaId) {
		List<Group> list = new ArrayList<>();
		for (Group g : sections.get(section)) {
			if ((type.isEmpty() || type.equals(g.type)) && (areaId.isEmpty() || areaId.equals(g.areaId))) list.add(g);
		}
		return list;
	}

	private Group group(String id, String section, String title, String account, String groupaccount, String type,
			String areaId, String descriptions, String fAddtime, String img) {
		Group g = new Group();
		g.id = id; g.section = section; g.title = title; g.account = account; g.groupaccount = groupaccount;
		g.type = type; g.areaId = areaId; g.descriptions = descriptions; g.fAddtime = fAddtime; g.img = img;
		groups.put(id, g);
		return g;
	}

	private JSONObject json(Group g, int position) {
		JSONObject o = new JSONObject(true);
		o.put("qrcodeId", g.id);
		o.put("title", g.title);
		o.put("account", g.account);
		o.put("groupaccount", g.groupaccount);
		o.put("fAddtime", g.fAddtime);
		o.put("areaName", areaNames.getOrDefault(g.areaId, ""));
		o.put("categoryName", typeNames.getOrDefault(g.type, ""));
		o.put("descriptions", g.descriptions);
		o.put("qrcodeImg", g.img.isEmpty() ? "" : imgUrl(g.img));
		o.put("position", position);
		return o;
	}

	private JSONArray withImages(JSONArray seedCategories) {
		JSONArray out = new JSONArray();
		for (Object o : seedCategories) {
			JSONObject c = (JSONObject) o;
			out.add(category(c.getString("categoryId"), c.getString("name"), c.getString("name"), imgUrl(c.getString("img") + ".png")));
		}
		return out;
	}

	private static JSONObject category(String id, String name, String keyword, String imgurl) {
		JSONObject c = new JSONObject(true);
		c.put("categoryId", id);
		c.put("name", name);
		c.put("keyword", keyword);
		c.put("imgurl", imgurl);
		return c;
	}

	private String imgUrl(String name) {
		return getBaseUrl() + "/img/" + name;
	}

	private static JSONObject ok(Object info) {
		return answer("1", "info", info);
	}

	private static JSONObject fail(String msg) {
		return answer("0", "msg", msg);
	}

	private static JSONObject answer(String status, String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put(key, value);
		return o;
	}

	private static String page(String title, String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head><body><h1>"
				+ escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static int number(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String contentType(String path) {
		return path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "image/png";
	}

	private static byte[] png(int rgb) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	private static Request read(HttpExchange ex) throws IOException {
		Request r = new Request();
		decodeForm(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
		if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
			readMultipart(body, boundary.group(1), r);
		} else {
			decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	private static void decodeForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void readMultipart(byte[] body, String boundary, Request r) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("(?i)(?:^|[;\\s])name=(?:\"([^\"]*)\"|([^;\\s]*))");
		Pattern fileName = Pattern.compile("(?i)filename=(?:\"([^\"]*)\"|([^;\\s]*))");
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int next = indexOf(body, delimiter, start), headersEnd = indexOf(body, blank, start);
			if (next < 0 || headersEnd < 0 || headersEnd > next) break;
			int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(end, headersEnd + blank.length));
			Matcher n = name.matcher(headers), f = fileName.matcher(headers);
			if (n.find()) {
				String partName = n.group(1) != null ? n.group(1) : n.group(2);
				if (f.find()) {
					if (partName.equals("path")) {
						r.file = content;
						r.fileName = f.group(1) != null ? f.group(1) : f.group(2);
					}
				} else {
					r.params.put(partName, new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
			return i;
		}
		return -1;
	}
}
