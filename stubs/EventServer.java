/*
 * Stand-in for the event server that ShahidiClient posts to: listens on localhost port 8080 and
 * keeps the events in memory. addEvent stores an event under the next id and replies that id; a
 * failure is replied as a text starting "Error:".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class EventServer {
	/* Event n is stored at index n - 1. */
	private static final List<Map<String, String>> events = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", EventServer::answer);
		server.start();
		System.out.println("Event server listening on http://localhost:8080/");
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				params.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
			}
		}
		String command = exchange.getRequestURI().getPath().substring(1);
		String reply = command.equals("addEvent") ? addEvent(params) : "Error: unknown command " + command;
		byte[] body = reply.getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String addEvent(Map<String, String> event) throws IOException {
		String coordinates = event.getOrDefault("coordinates", "");
		if (coordinates.isEmpty()) {
			return "Error: an event needs coordinates.";
		}
		String size = "none";
		if (event.containsKey("image")) {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(event.get("image"))));
			size = image.getWidth() + "x" + image.getHeight();
		}
		events.add(event);
		System.out.println("Event " + events.size() + ": \"" + event.get("description") + "\" at " + coordinates
				+ ", tags " + event.getOrDefault("tags", "none") + ", image " + size);
		return String.valueOf(events.size());
	}
}
