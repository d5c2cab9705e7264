package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the apps host that the app's URLs name: a small HTTP server on 127.0.0.1 serving
 * its own data from stubs/host/data (recipes.tsv: topic id, chapter id, name, text; imgs/<topic
 * id>.jpg; apps/<promoted app image>). The app reaches it through the JVM's proxy setting, so it
 * gets each full URL and answers by path, whatever the host name:
 * POST .../recipes.php with Data=Recipes&Cid=<chapter id>: {"Recipes":[{"topic_id", "chapter_id",
 * "name", "detail"}, ...]}; GET .../imgs/<chapter id>.zip: the chapter's images, <topic id>.jpg
 * each; GET .../our_other_apps/<name>: a promoted app's image. Anything else, an unknown chapter
 * among it, gets 404.
 */
public class AppsHost {
	private static final File DATA = new File("stubs/host/data");
	private static HttpServer server;

	/** Starts the host, once, and points the JVM's HTTP proxy setting at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", AppsHost::answer);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = null;
		if (path.endsWith("/recipes.php") && exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
			}
			if ("Recipes".equals(form.get("Data"))) {
				body = recipes(form.get("Cid"));
			}
		} else if (path.contains("/imgs/") && name.endsWith(".zip")) {
			body = zip(name.substring(0, name.length() - 4));
		} else if (path.contains("/our_other_apps/") && new File(DATA, "apps/" + name).isFile()) {
			body = Files.readAllBytes(new File(DATA, "apps/" + name).toPath());
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static List<String[]> rows(String chapter) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(new File(DATA, "recipes.tsv").toPath(), UTF_8)) {
			String[] row = line.split("\t");
			if (row[1].equals(chapter)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static byte[] recipes(String chapter) throws IOException {
		List<String> items = new ArrayList<>();
		for (String[] r : rows(chapter)) {
			items.add("{\"topic_id\":" + quote(r[0]) + ",\"chapter_id\":" + quote(r[1]) + ",\"name\":"
					+ quote(r[2]) + ",\"detail\":" + quote(r[3]) + "}");
		}
		return items.isEmpty() ? null : ("{\"Recipes\":[" + String.join(",", items) + "]}").getBytes(UTF_8);
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static byte[] zip(String chapter) throws IOException {
		List<String[]> rows = rows(chapter);
		if (rows.isEmpty()) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (String[] r : rows) {
				zip.putNextEntry(new ZipEntry(r[0] + ".jpg"));
				zip.write(Files.readAllBytes(new File(DATA, "imgs/" + r[0] + ".jpg").toPath()));
			}
		}
		return bytes.toByteArray();
	}
}
