/* Stand-in for the client-server library's Request: a command with named text parameters. */
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
	final String command;
	final Map<String, String> params = new LinkedHashMap<>();

	public Request(String command) {
		this.command = command;
	}

	public void addParam(String key, String value) {
		params.put(key, value);
	}
}
