package feedhost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's feed host, which cannot be reached from here: a small HTTP server on this
 * machine that answers each request with the file of its folder at the path the app asks for
 * (/mt4/hotpairsdata.csv is FOLDER/mt4/hotpairsdata.csv), read anew on every request, or 404.
 * The app's feed addresses stay as written; http.proxyHost/http.proxyPort send them here.
 */
public class FeedServer {

    private final HttpServer server;

    public FeedServer(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "text/csv; charset=utf-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
