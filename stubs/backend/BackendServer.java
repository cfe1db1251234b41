// Stand-in for the app's backend (not available here): a small HTTP server on 127.0.0.1 that answers
// GET /<name> with the file data/<name> or data/<name>.json beside this class (stubs/backend/data).
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class BackendServer {
    /** The manifest's MAPS_BASE is http://127.0.0.1:8765/. */
    public static final int PORT = 8765;
    private static HttpServer server;

    private BackendServer() {}

    /**
     * Starts the server on PORT unless it runs (here, or already on the port: Robolectric loads this
     * class once per sandbox).
     */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        File data = new File("stubs/backend/data");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            File file = new File(data, path);
            if (!file.isFile()) file = new File(data, path + ".json");
            boolean found = !path.contains("..") && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath())
                    : "{\"meta\":{\"error_code\":404}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }
}
