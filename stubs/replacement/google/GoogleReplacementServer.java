/*
 * Parses each request's query into a map, dispatches on the path's ending to a builder that
 * returns a map, and writes that map as JSON with status 200, errors included; any other path is
 * taken as a short-link code and redirected. The place list, the page-token store and the two
 * short-link maps are static and shared by all requests. start must run before any request, and
 * stop lets a later start load the places again.
 */
package replacement.google;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the Google web services that the map screens call (Places nearby search and
 * details, walking Directions, the URL shortener): an HTTPS server on localhost that answers the
 * paths GoogleHttpRequest asks for with the JSON fields the app's result classes read, computed
 * from the request and the place list places.tsv (read from the class path). TLS comes from the
 * PKCS12 keystore named by the system property test.tls.keystore (password changeit).
 */
public class GoogleReplacementServer {

	/** Where the app reaches it: the settings key GOOGLE_URL holds the same address. */
	public static final String URL = "https://localhost:18444";

	private static final int PAGE_SIZE = 20;
	/** Nearby search without a radius (rankby=distance) looks this far, in meters. */
	private static final double MAX_RADIUS = 50000;
	private static final double EARTH_RADIUS = 6371009;
	/** Walking speed in m/s. */
	private static final double WALKING_SPEED = 1.4;

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static HttpsServer server;
	private static List<Place> places;
	/** Results still to come, by next_page_token. */
	private static final Map<String, List<Place>> pages = new HashMap<String, List<Place>>();
	/** Short link code by long link, and long link by code. */
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, String> longUrls = new HashMap<String, String>();

	private static class Place {
		String id;
		String name;
		List<String> types;
		String address;
		String phone;
		double lat;
		double lng;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Google replacement listening on " + URL);
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("test.tls.keystore"));
		try {
			keyStore.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		places = readPlaces();
		server = HttpsServer.create(new InetSocketAddress("localhost", new URL(URL).getPort()), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static List<Place> readPlaces() throws IOException {
		List<Place> list = new ArrayList<Place>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				GoogleReplacementServer.class.getResourceAsStream("places.tsv"), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\t");
				Place place = new Place();
				place.id = "place" + (list.size() + 1);
				place.name = f[0];
				place.types = Arrays.asList(f[1].split(","));
				place.address = f[2];
				place.phone = f[3];
				place.lat = Double.parseDouble(f[4]);
				place.lng = Double.parseDouble(f[5]);
				list.add(place);
			}
		} finally {
			reader.close();
		}
		return list;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		Map<String, Object> json;
		try {
			if (path.endsWith("/place/nearbysearch/json")) {
				json = nearbySearch(query);
			} else if (path.endsWith("/place/details/json")) {
				json = details(query);
			} else if (path.endsWith("/directions/json")) {
				json = directions(query);
			} else if (path.endsWith("/urlshortener/v1/url")) {
				json = shorten(MAPPER.readValue(exchange.getRequestBody(), Map.class));
			} else {
				redirect(exchange, path.substring(1));
				return;
			}
		} catch (RuntimeException e) {
			// A missing or malformed parameter, as Google answers it.
			json = status("INVALID_REQUEST");
			json.put("error_message", e.toString());
			json.put("results", Collections.emptyList());
			json.put("routes", Collections.emptyList());
		}
		byte[] body = MAPPER.writeValueAsBytes(json);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, Object> status(String status) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("html_attributions", Collections.emptyList());
		json.put("status", status);
		return json;
	}

	/** Places matching keyword and types within the radius (nearest first for rankby=distance), 20 a page. */
	private static synchronized Map<String, Object> nearbySearch(Map<String, String> query) {
		List<Place> found;
		if (query.get("pagetoken") != null) {
			found = pages.remove(query.get("pagetoken"));
			if (found == null) {
				throw new IllegalArgumentException("unknown pagetoken");
			}
		} else {
			String[] location = query.get("location").split(",");
			final double lat = Double.parseDouble(location[0]);
			final double lng = Double.parseDouble(location[1]);
			boolean byDistance = "distance".equals(query.get("rankby"));
			// Google rejects rankby=distance when a radius is given and then requires a keyword,
			// name or type; here a radius is simply ignored for distance ranking, and no keyword
			// or type is needed.
			double radius = byDistance ? MAX_RADIUS : Math.min(Double.parseDouble(query.get("radius")), MAX_RADIUS);
			String keyword = query.get("keyword");
			String types = query.get("types");
			found = new ArrayList<Place>();
			for (Place place : places) {
				if (distance(lat, lng, place.lat, place.lng) <= radius
						&& (keyword == null || matches(place, keyword))
						&& (types == null || !Collections.disjoint(place.types, Arrays.asList(types.split("\\|"))))) {
					found.add(place);
				}
			}
			// Without rankby=distance Google orders results by prominence; here they keep the
			// order of places.tsv.
			if (byDistance) {
				Collections.sort(found, new Comparator<Place>() {
					@Override
					public int compare(Place a, Place b) {
						return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
					}
				});
			}
		}
		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		for (Place place : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
			Map<String, Object> result = placeJson(place);
			result.put("vicinity", place.address);
			results.add(result);
		}
		Map<String, Object> json = status(found.isEmpty() ? "ZERO_RESULTS" : "OK");
		if (found.size() > PAGE_SIZE) {
			// Google stops at 60 results (three pages), and its token becomes valid only after a
			// short delay; here the token works at once, and pages go on until the list runs out.
			String token = "page" + System.nanoTime();
			pages.put(token, new ArrayList<Place>(found.subList(PAGE_SIZE, found.size())));
			json.put("next_page_token", token);
		}
		json.put("results", results);
		return json;
	}

	/** Whether every word of keyword is in the place's name, types or address. */
	private static boolean matches(Place place, String keyword) {
		String text = (place.name + " " + place.types + " " + place.address).replace('_', ' ').toLowerCase();
		for (String word : keyword.toLowerCase().trim().split("\\s+")) {
			if (!text.contains(word)) {
				return false;
			}
		}
		return true;
	}

	private static Map<String, Object> details(Map<String, String> query) {
		String id = query.get("reference") != null ? query.get("reference") : query.get("placeid");
		for (Place place : places) {
			if (place.id.equals(id)) {
				Map<String, Object> result = placeJson(place);
				result.put("formatted_address", place.address);
				result.put("formatted_phone_number", place.phone);
				result.put("international_phone_number", "+66 " + place.phone.substring(1));
				Map<String, Object> json = status("OK");
				json.put("result", result);
				return json;
			}
		}
		return status("NOT_FOUND");
	}

	private static Map<String, Object> placeJson(Place place) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("place_id", place.id);
		json.put("reference", place.id);
		json.put("name", place.name);
		json.put("types", place.types);
		Map<String, Object> geometry = new LinkedHashMap<String, Object>();
		geometry.put("location", location(place.lat, place.lng));
		json.put("geometry", geometry);
		return json;
	}

	/**
	 * A walking route from origin to destination ("lat,lng" each): first along the meridian to the
	 * destination's latitude, then along that parallel to it. Distances are great-circle ones.
	 */
	private static Map<String, Object> directions(Map<String, String> query) {
		String[] from = query.get("origin").split(",");
		String[] to = query.get("destination").split(",");
		double[] origin = { Double.parseDouble(from[0]), Double.parseDouble(from[1]) };
		double[] destination = { Double.parseDouble(to[0]), Double.parseDouble(to[1]) };
		// Google's Directions follows the street network; here the corner alone shapes the route,
		// so every answer has one leg and at most two steps.
		double[] corner = { destination[0], origin[1] };
		boolean north = destination[0] >= origin[0];
		boolean east = destination[1] >= origin[1];

		List<Map<String, Object>> steps = new ArrayList<Map<String, Object>>();
		List<double[]> points = new ArrayList<double[]>();
		points.add(origin);
		if (corner[0] != origin[0]) {
			steps.add(step("Head <b>" + (north ? "north" : "south") + "</b>", origin, corner));
			points.add(corner);
		}
		if (destination[1] != corner[1]) {
			steps.add(step(steps.isEmpty() ? "Head <b>" + (east ? "east" : "west") + "</b>"
					: "Turn <b>" + (north == east ? "right" : "left") + "</b>", corner, destination));
			points.add(destination);
		}
		double meters = 0;
		for (int i = 1; i < points.size(); i++) {
			meters += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
		}
		Map<String, Object> leg = new LinkedHashMap<String, Object>();
		leg.put("distance", distanceJson(meters));
		leg.put("duration", durationJson(meters));
		leg.put("start_location", location(origin[0], origin[1]));
		leg.put("end_location", location(destination[0], destination[1]));
		leg.put("steps", steps);
		Map<String, Object> route = new LinkedHashMap<String, Object>();
		route.put("legs", Collections.singletonList(leg));
		route.put("overview_polyline", Collections.singletonMap("points", encode(points)));
		Map<String, Object> json = status("OK");
		json.put("routes", Collections.singletonList(route));
		return json;
	}

	private static Map<String, Object> step(String instructions, double[] start, double[] end) {
		double meters = distance(start[0], start[1], end[0], end[1]);
		Map<String, Object> step = new LinkedHashMap<String, Object>();
		step.put("travel_mode", "WALKING");
		step.put("html_instructions", instructions);
		step.put("distance", distanceJson(meters));
		step.put("duration", durationJson(meters));
		step.put("start_location", location(start[0], start[1]));
		step.put("end_location", location(end[0], end[1]));
		step.put("polyline", Collections.singletonMap("points", encode(Arrays.asList(start, end))));
		return step;
	}

	private static Map<String, Object> distanceJson(double meters) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("text", meters < 1000 ? Math.round(meters) + " m" : String.format("%.1f km", meters / 1000));
		json.put("value", Math.round(meters));
		return json;
	}

	private static Map<String, Object> durationJson(double meters) {
		long seconds = Math.round(meters / WALKING_SPEED);
		long minutes = Math.max(1, Math.round(seconds / 60.0));
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("text", minutes + (minutes == 1 ? " min" : " mins"));
		json.put("value", seconds);
		return json;
	}

	private static Map<String, Object> location(double lat, double lng) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("lat", lat);
		json.put("lng", lng);
		return json;
	}

	/** Great-circle distance in meters. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}

	/** Google's encoded polyline of the points. */
	private static String encode(List<double[]> points) {
		StringBuilder sb = new StringBuilder();
		long lastLat = 0;
		long lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5);
			long lng = Math.round(point[1] * 1e5);
			for (long delta : new long[] { lat - lastLat, lng - lastLng }) {
				long value = delta < 0 ? ~(delta << 1) : delta << 1;
				while (value >= 0x20) {
					sb.append((char) ((0x20 | (value & 0x1f)) + 63));
					value >>= 5;
				}
				sb.append((char) (value + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return sb.toString();
	}

	/** The short link for {"longUrl": ...}: one code a long link, kept for the redirect. */
	private static synchronized Map<String, Object> shorten(Map<?, ?> request) {
		String longUrl = (String) request.get("longUrl");
		if (longUrl == null) {
			throw new IllegalArgumentException("longUrl missing");
		}
		String code = codes.get(longUrl);
		if (code == null) {
			code = Integer.toString(codes.size() + 1, 36);
			codes.put(longUrl, code);
			longUrls.put(code, longUrl);
		}
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("kind", "urlshortener#url");
		json.put("id", URL + "/" + code);
		json.put("longUrl", longUrl);
		return json;
	}

	/** A short link leads to its long link. */
	private static void redirect(HttpExchange exchange, String code) throws IOException {
		String longUrl;
		synchronized (GoogleReplacementServer.class) {
			longUrl = longUrls.get(code);
		}
		if (longUrl == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Location", longUrl);
			exchange.sendResponseHeaders(301, -1);
		}
		exchange.close();
	}
}
