/*
 * Tests ApiClient against AppTest's local image server and against a throwaway HTTP server that
 * answers badly. clientAt builds extra clients at another base by swapping the "wallpapers.api"
 * system property only while the constructor runs. The tests cover list sizes, empty lists for
 * each kind of failure, and the parseImageUrls rules.
 */
package com.fendeto.wallpapers;

import com.fendeto.wallpapers.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * ApiClient's three lists, and the rules of parseImageUrls.
 */
public class ApiClientTest extends AppTest {

    /**
     * The swap works because the client reads the property in its constructor. Restoring the
     * property in finally keeps the default base for the shared instance and for later tests.
     */
    private static ApiClient clientAt(String base) {
        String saved = System.getProperty("wallpapers.api");
        System.setProperty("wallpapers.api", base);
        try {
            return new ApiClient();
        } finally {
            System.setProperty("wallpapers.api", saved);
        }
    }

    @Test
    public void readsTheThreeListsFromTheServer() {
        // The shared instance points at the default local server.
        ApiClient client = ApiClient.getInstance();
        List<String> girls = client.getGirlUrls();
        assertEquals(80, girls.size());
        assertEquals(picture(0), girls.get(0));
        // Page 3 holds pictures 30 to 39; the last one is dropped.
        assertEquals(picture(30), client.getPageUrls(3).get(0));
        // Ten pictures are on the page, but one is dropped, so nine remain. This is the same rule
        // the parseImageUrls test checks.
        assertEquals(9, client.getPageUrls(3).size());
        assertEquals(40, client.getMeizituUrls().size());
    }

    @Test
    public void eachListIsEmptyOnFailureBadCodeOrErrorFlag() throws Exception {
        // Port 0 lets the system pick a free loopback port, so the test never collides with the
        // image server.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each list fails for a different reason. The meizitu path gets status 1 instead of 0,
            // the other list gets its error flag set, and any path containing "page" gets HTTP
            // 500.
            byte[] body = (path.contains("meizitu") ? "{\"status\":1,\"data\":[{\"imgs\":[\"x\"]}]}"
                    : "{\"error\":true,\"results\":[{\"url\":\"x\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.contains("page") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            int port = failing.getAddress().getPort();
            // The second client targets the image server's port under a prefix that the test
            // expects to fail as well.
            for (ApiClient client : Arrays.asList(clientAt("http://127.0.0.1:" + port + "/api/"),
                    clientAt("http://127.0.0.1:8089/none/"))) {
                assertTrue(client.getGirlUrls().isEmpty());
                assertTrue(client.getPageUrls(1).isEmpty());
                assertTrue(client.getMeizituUrls().isEmpty());
            }
            // Stopping the server first means the next client's connections are refused, which
            // covers the pure network failure.
            failing.stop(0);
            ApiClient down = clientAt("http://127.0.0.1:" + port + "/api/");
            assertTrue(down.getGirlUrls().isEmpty());
            assertTrue(down.getPageUrls(1).isEmpty());
            assertTrue(down.getMeizituUrls().isEmpty());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void parseImageUrlsDropsTheLastOfSeveralAndNeedsACommentList() {
        ApiClient client = ApiClient.getInstance();
        String one = "<ol class=\"commentlist\"><li><p><img src=\"a.png\" /></p></li>";
        // A single image is kept. With several images across the comment list, the last one
        // (c.png) is dropped. With no "commentlist" marker, the method throws
        // StringIndexOutOfBoundsException instead of returning an empty list.
        assertEquals(Arrays.asList("a.png"), client.parseImageUrls(one));
        assertEquals(Arrays.asList("a.png", "b.png"), client.parseImageUrls(one
                + "<li><p><img src=\"b.png\" /><br /><img src=\"c.png\" /></p></li>"));
        try {
            client.parseImageUrls("<p><img src=\"a.png\" /></p>");
            fail("a page without commentlist is refused");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
