// Stand-in for the content server (content.example) that AppConfig names: a static file server for
// stubs/content on 127.0.0.1, at a free port. The start command and the tests point AppConfig at it.
package com.zenneria.spies_rossom.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenneria.spies_rossom.b.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentServer {
    private final HttpServer server;

    private ContentServer(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Serves stubs/content and points the app's two content URLs at it. */
    public static ContentServer startForApp() throws IOException {
        ContentServer content = new ContentServer(new File("stubs/content"));
        String base = "http://127.0.0.1:" + content.server.getAddress().getPort();
        AppConfig.epsdsUrl = base + "/app/epsds.json";
        AppConfig.pubUrl = base + "/app/pub.json";
        return content;
    }

    public void stop() {
        server.stop(0);
    }
}
