package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server, which can't be had: answers GET BASE/PATH?KEY=ID with
 * the file DATA_DIR/PATH/ID.json (PATH is the request path's last part, ID the first query
 * value), and 404 when the folder holds none. It serves its data folder and nothing else.
 *
 * Start: java stubs/server/contentserver/ContentServer.java PORT DATA_DIR
 */
public class ContentServer {

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String id = query == null ? "" : query.split("&")[0].replaceFirst("^[^=]*=", "");
            File file = new File(new File(dataDir, path.substring(path.lastIndexOf('/') + 1)), id + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "{}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            System.out.println(exchange.getRequestURI() + " -> " + (file.isFile() ? file : "404"));
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("content server on 127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
    }
}
