/*
 * Stand-in for the ad-settings server that com.lanlatia.pushhelper.ParseJson asks: the real one
 * can't be had. It listens on loopback only and answers from the data file stubs/ad-settings.tsv.
 *
 * Run from the project's root:  java stubs/AdSettingsServer.java [port]   (port 8765 by default)
 *
 * Each request carries an XML note as the query parameter "request". By the note's title it answers:
 *   totalnetworkID         the package's "id" rows, as [{"addNetwork":..,"addNetworkValue":..}]
 *   totalCountryNetworkID  the "network" rows of the package, position and country, as [{"addNetwork":..,"status":..}]
 *   respCounter            counts the report for the package, position and country, and answers "done"
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSettingsServer {
	static final Path DATA = Path.of("stubs", "ad-settings.tsv");
	static final Map<String, Integer> reports = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", AdSettingsServer::answer);
		server.start();
		System.out.println("Ad settings from " + DATA + " on http://127.0.0.1:" + port + "/");
	}

	static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String note = query != null && query.startsWith("request=")
				? URLDecoder.decode(query.substring("request=".length()), StandardCharsets.UTF_8) : "";
		String title = field(note, "title");
		String packageName = field(note, "packageName");
		String position = field(note, "addposition");
		String country = field(note, "countryCode");
		List<String> objects = new ArrayList<>();
		String body;
		if (title.equals("totalnetworkID")) {
			for (String[] row : rows("id", 4)) {
				if (row[1].equals(packageName)) {
					objects.add("{\"addNetwork\":" + quote(row[2]) + ",\"addNetworkValue\":" + quote(row[3]) + "}");
				}
			}
			body = "[" + String.join(",", objects) + "]";
		} else if (title.equals("totalCountryNetworkID")) {
			for (String[] row : rows("network", 6)) {
				if (row[1].equals(packageName) && row[2].equals(position) && row[3].equals(country)) {
					objects.add("{\"addNetwork\":" + quote(row[4]) + ",\"status\":" + quote(row[5]) + "}");
				}
			}
			body = "[" + String.join(",", objects) + "]";
		} else if (title.equals("respCounter")) {
			String key = packageName + " " + position + " " + country;
			System.out.println("report " + key + ": " + reports.merge(key, 1, Integer::sum));
			body = "done";
		} else {
			send(exchange, 400, "unknown request");
			return;
		}
		send(exchange, 200, body);
	}

	/** The data file's rows of one kind, split at tabs; '#' starts a comment line. */
	static List<String[]> rows(String kind, int fields) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(DATA)) {
			String[] row = line.split("\t");
			if (!line.startsWith("#") && row.length == fields && row[0].equals(kind)) {
				rows.add(row);
			}
		}
		return rows;
	}

	static String field(String note, String tag) {
		int start = note.indexOf("<" + tag + ">");
		int end = note.indexOf("</" + tag + ">");
		return start < 0 || end < start ? "" : note.substring(start + tag.length() + 2, end);
	}

	static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
