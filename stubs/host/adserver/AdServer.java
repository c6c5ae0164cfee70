/* Stand-in for the game's ad server: serves the ad settings, the banner page and the interstitial
   page from the files in stubs/adserver, on this machine at the address that the ads_url setting
   names, and logs each request with its query. */
package adserver;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
	private static HttpServer server;

	public static synchronized void start(String url) throws IOException {
		if (server != null)
			return;
		URI uri = URI.create(url);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", exchange -> {
			Log.i("AdServer", exchange.getRequestMethod() + " " + exchange.getRequestURI());
			Path file = Paths.get("stubs/adserver", new File(exchange.getRequestURI().getPath()).getName());
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}
}
