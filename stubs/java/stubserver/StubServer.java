/*
 * Stand-in for the app's two servers, which can't be had here, on one port of this machine:
 * the account server (index.php?m=impl&a=register|login|thirdpartyLogin, fields in the address
 * or a posted form) and the game-list server (Channel.gameList, read from a JSON data file whose
 * "{base}" stands for this server's address), with a placeholder image for every picture and
 * a plain page for every game.
 * Run: java stubserver.StubServer PORT [DATA_FILE]; the default data file is stubs/data/games.json.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StubServer implements HttpHandler {

	private final HttpServer server;
	private final File data;
	private final Map<String, String> accounts = new HashMap<String, String>();
	// qqopenid -> the query of its last thirdpartyLogin
	public final Map<String, Map<String, String>> thirdparty = new HashMap<String, Map<String, String>>();
	// the URIs asked for, in order, as a server's access log has them
	public final List<String> requests = new ArrayList<String>();

	public StubServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		requests.add(ex.getRequestURI().toString());
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		// a posted form adds its fields to those of the address
		Scanner form = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
		q.putAll(query(form.hasNext() ? form.next() : null));
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		if (path.equals("/index.php") && "impl".equalsIgnoreCase(q.get("m"))) {
			send(ex, 200, "application/json", account(q).getBytes("UTF-8"));
		} else if (path.equals("/Channel.gameList")) {
			String list = new String(Files.readAllBytes(data.toPath()), "UTF-8").replace("{base}", base);
			send(ex, 200, "application/json", list.getBytes("UTF-8"));
		} else if (path.startsWith("/img/")) {
			send(ex, 200, "image/png", Files.readAllBytes(new File(data.getParentFile(), "placeholder.png").toPath()));
		} else if (path.equals("/play")) {
			send(ex, 200, "text/html", ("<html><body><h1>game " + q.get("id") + "</h1></body></html>").getBytes("UTF-8"));
		} else {
			send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	private String account(Map<String, String> q) {
		String a = String.valueOf(q.get("a"));
		String name = q.get("username");
		String password = q.get("password");
		if (a.equals("register")) {
			if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
				return result("2", "账号或密码不能为空");
			}
			if (accounts.containsKey(name)) {
				return result("1", "用户名已存在");
			}
			accounts.put(name, password);
			return result("0", "注册成功");
		}
		if (a.equals("login")) {
			if (password != null && password.equals(accounts.get(name))) {
				return result("0", "登录成功");
			}
			return result("1", "账号或密码错误");
		}
		if (a.equals("thirdpartyLogin") && q.get("qqopenid") != null) {
			thirdparty.put(q.get("qqopenid"), q);
			return result("0", "登录成功");
		}
		return result("3", "未知的请求");
	}

	private static String result(String code, String msg) {
		return "{\"resultCode\":\"" + code + "\",\"resultMsg\":\"" + msg + "\"}";
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data/games.json"));
		System.out.println("stub server on port " + stub.port());
	}
}
