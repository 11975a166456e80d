/*
 * Stand-in for the remote image API and image host that ApiClient, Glide, DownloadManager and
 * sharing talk to, none of which is reachable here. A small JDK-only HTTP server on 127.0.0.1
 * that holds PICTURES plain PNG pictures, each one solid colour, serves each at
 * /pictures/{n}.png, and answers ApiService's three calls under /api/ from them:
 *   /api/福利/{count}/{page}  JSON list {error, results: [{url}]} of the first LIST pictures,
 *                              paged by count and page;
 *   /api/ooxx/page-{n}        HTML page whose commentlist holds PAGE_SIZE <img src> items, the
 *                              pictures from (n * PAGE_SIZE) on, wrapping round the set;
 *   /api/meizitu              JSON {status: 0, data: [{imgs}]}, the pictures after the first
 *                              LIST in groups of GROUP.
 * Start: java stubs/server/ImageServer.java [port], default 8089, which the curated links in
 * the app's resources use; point the app at it with -Dwallpapers.api=http://127.0.0.1:PORT/api/
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ImageServer {

    public static final int DEFAULT_PORT = 8089;
    public static final int PICTURES = 120, LIST = 80, PAGE_SIZE = 10, GROUP = 5;

    private static final Pattern PICTURE = Pattern.compile("/pictures/(\\d+)\\.png");
    private static final Pattern LIST_PATH = Pattern.compile("/api/福利/(\\d+)/(\\d+)");
    private static final Pattern PAGE_PATH = Pattern.compile("/api/ooxx/page-(\\d+)");

    private final HttpServer server;
    private final String base;
    private final byte[][] pictures = new byte[PICTURES][];

    public ImageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (int n = 0; n < PICTURES; n++) {
            pictures[n] = picture(Color.HSBtoRGB(n / (float) PICTURES, 0.6f, 0.7f));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(int n) {
        return base + "/pictures/" + n + ".png";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] picture(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher picture = PICTURE.matcher(path), list = LIST_PATH.matcher(path), page = PAGE_PATH.matcher(path);
        if (picture.matches() && Integer.parseInt(picture.group(1)) < PICTURES) {
            send(exchange, 200, "image/png", pictures[Integer.parseInt(picture.group(1))]);
        } else if (list.matches()) {
            int count = Integer.parseInt(list.group(1)), from = (Integer.parseInt(list.group(2)) - 1) * count;
            List<String> results = new ArrayList<>();
            for (int n = Math.max(from, 0); n < Math.min(from + count, LIST); n++) {
                results.add("{\"url\":\"" + url(n) + "\"}");
            }
            send(exchange, 200, "application/json", ("{\"error\":false,\"results\":[" + String.join(",", results) + "]}").getBytes(StandardCharsets.UTF_8));
        } else if (page.matches()) {
            StringBuilder html = new StringBuilder("<html><body><ol class=\"commentlist\">\n");
            long first = Long.parseLong(page.group(1)) * PAGE_SIZE;
            for (int i = 0; i < PAGE_SIZE; i++) {
                html.append("<li id=\"comment-").append(first + i).append("\"><p><img src=\"")
                        .append(url((int) ((first + i) % PICTURES))).append("\" /></p></li>\n");
            }
            send(exchange, 200, "text/html; charset=utf-8", html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/api/meizitu")) {
            List<String> groups = new ArrayList<>();
            for (int n = LIST; n < PICTURES; n += GROUP) {
                List<String> imgs = new ArrayList<>();
                for (int i = n; i < Math.min(n + GROUP, PICTURES); i++) {
                    imgs.add("\"" + url(i) + "\"");
                }
                groups.add("{\"imgs\":[" + String.join(",", imgs) + "]}");
            }
            send(exchange, 200, "application/json", ("{\"status\":0,\"data\":[" + String.join(",", groups) + "]}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ImageServer(port);
        System.out.println("Image server on http://127.0.0.1:" + port + "/ (API at /api/)");
    }
}
