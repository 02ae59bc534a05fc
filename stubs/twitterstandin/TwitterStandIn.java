// Stand-in for the Twitter API, which is a sign-in service that can't be reached here: a small
// JDK HTTP server on 127.0.0.1, on a free port, that answers the OAuth request-token and
// access-token calls and the status-with-media upload that twitter4j makes, and keeps the media
// bytes it receives. start() points twitter4j at it through twitter4j's system properties;
// twitter4j reads them once per class loader, so start it before twitter4j is first used.
package twitterstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterStandIn {
	private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");

	/** The media bytes of every status posted, in order. */
	public final List<byte[]> uploads = new CopyOnWriteArrayList<byte[]>();
	private final Set<String> requestTokens = ConcurrentHashMap.newKeySet();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
	private final AtomicInteger counter = new AtomicInteger();
	private final HttpServer server;

	public static TwitterStandIn start() throws IOException {
		TwitterStandIn standIn = new TwitterStandIn();
		String base = "http://127.0.0.1:" + standIn.server.getAddress().getPort();
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
		return standIn;
	}

	private TwitterStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Issues a request token without checking the OAuth signature or callback, both of which
		// Twitter verifies.
		server.createContext("/oauth/request_token", exchange -> {
			String token = "request-" + counter.incrementAndGet();
			requestTokens.add(token);
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret-" + token
					+ "&oauth_callback_confirmed=true");
		});
		server.createContext("/oauth/access_token", exchange -> {
			// Only the token is checked, with no oauth_verifier or signature, unlike Twitter's
			// access-token step, which requires the verifier.
			if (!requestTokens.remove(oauthToken(exchange))) {
				reply(exchange, 401, "Invalid request token");
				return;
			}
			String token = counter.incrementAndGet() + "-access";
			accessTokens.add(token);
			// The user_id and screen_name are fixed for every sign-in, unlike Twitter, which
			// returns the account that authorized.
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret-" + token
					+ "&user_id=1&screen_name=newsies");
		});
		// Serves a fixed page with no approval step, whereas Twitter's page asks the user to sign
		// in and grant access.
		server.createContext("/oauth/authorize", exchange -> reply(exchange, 200,
				"<html><body>Authorize the app</body></html>"));
		server.createContext("/1.1/statuses/update_with_media.json", exchange -> {
			if (!accessTokens.contains(oauthToken(exchange))) {
				reply(exchange, 401, "{\"errors\":[{\"message\":\"Invalid or expired token\",\"code\":89}]}");
				return;
			}
			byte[] media = mediaPart(exchange.getRequestHeaders().getFirst("Content-Type"),
					readAll(exchange.getRequestBody()));
			if (media == null) {
				reply(exchange, 400, "{\"errors\":[{\"message\":\"Missing media\",\"code\":44}]}");
				return;
			}
			uploads.add(media);
			// The status text is never read or echoed; the reply holds only a fresh id and fixed
			// text.
			reply(exchange, 200, "{\"id\":" + counter.incrementAndGet() + ",\"text\":\"posted\"}");
		});
		server.start();
	}

	private static String oauthToken(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		Matcher matcher = OAUTH_TOKEN.matcher(header == null ? "" : header);
		return matcher.find() ? matcher.group(1) : "";
	}

	/** The bytes of the multipart body's media[] part, or null when it has none. */
	private static byte[] mediaPart(String contentType, byte[] body) {
		int at = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		byte[] end = ("\r\n--" + contentType.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
		int name = indexOf(body, "name=\"media[]\"".getBytes(StandardCharsets.ISO_8859_1), 0);
		int start = name < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), name);
		int stop = start < 0 ? -1 : indexOf(body, end, start + 4);
		return stop < 0 ? null : Arrays.copyOfRange(body, start + 4, stop);
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = from; i <= data.length - part.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j]) {
				j++;
			}
			if (j == part.length) {
				return i;
			}
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
