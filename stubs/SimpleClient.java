/*
 * Stand-in for the client-server library's SimpleClient: posts a Request to host + its command,
 * its parameters URL-encoded in the body, and returns the reply's body.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SimpleClient {
	/* Throws IOException, e.g. "Connection refused", when the server can't be reached. */
	public static String makeRequest(String host, Request request) throws IOException {
		StringJoiner body = new StringJoiner("&");
		request.params.forEach((key, value) -> body.add(URLEncoder.encode(key, UTF_8) + "=" + URLEncoder.encode(value, UTF_8)));
		HttpURLConnection connection = (HttpURLConnection) new URL(host + request.command).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), UTF_8);
		}
	}
}
