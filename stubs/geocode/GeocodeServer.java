// Stand-in for the geocoding web service, which can't be reached here: an HTTP server on this machine that
// answers GET <base>?address=... in the geocode XML format from the places in stubs/geocode/places.csv
// (name, region, country, lat, lng). A place matches when each word of the address is one of its words.
// Run: java -cp target/classes geocode.GeocodeServer PORT
package geocode;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class GeocodeServer {
	public static void main(String[] args) throws IOException {
		System.out.println("Geocoding stand-in on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
	}

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		List<String> places = Files.readAllLines(Paths.get("stubs/geocode/places.csv"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			List<String> wanted = words(URLDecoder.decode(query == null ? "" : query.replaceFirst("^address=", ""), "UTF-8"));
			StringBuilder results = new StringBuilder();
			for (String line : places) {
				String[] p = line.split(",");
				if (words(p[0] + " " + p[1] + " " + p[2]).containsAll(wanted)) {
					// Results carry no place_id, types or location_type, which the real geocoding
					// service's XML includes.
					results.append("<result><formatted_address>" + p[0] + ", " + p[1] + ", " + p[2] + "</formatted_address>");
					for (int i = 0; i < 3; i++) {
						results.append("<address_component><long_name>" + p[i] + "</long_name><short_name>" + p[i] + "</short_name></address_component>");
					}
					results.append("<geometry><location><lat>" + p[3] + "</lat><lng>" + p[4] + "</lng></location></geometry></result>");
				}
			}
			byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GeocodeResponse><status>" + (results.length() > 0 ? "OK" : "ZERO_RESULTS")
					+ "</status>" + results + "</GeocodeResponse>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			// Always answers HTTP 200 with OK or ZERO_RESULTS; the real service also reports
			// statuses such as REQUEST_DENIED, for example when the request has no key.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Lower-case words; an empty text gives [""], which no place has. */
	private static List<String> words(String text) {
		return Arrays.asList(text.trim().toLowerCase().split("[\\s,]+"));
	}
}
