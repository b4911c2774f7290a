/*
 * Runs FailCrawler against a local HttpServer and the configured database, then checks the
 * snapshot files it writes and the request paths the server logs. serve starts the server once
 * with four fixed pages, clearRequests empties the log before each test, and insert writes the
 * rows a crawl reads. crawl takes a host id, a page id and two flags, and each test pairs a flag
 * setting with the fetches and files it expects. Distinct ids keep the tests apart, and replace
 * lets reruns reuse them.
 */
package me.quaneren.crawler.recrawl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import me.quaneren.crawler.util.JDBCUtils;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Each test writes rows for its own ids into the database of jdbc.properties and serves its pages
 * on 127.0.0.1; any path that is not a page is served with its own path as the body.
 */
class FailCrawlerTest {
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * These are the paths page.html links to through link href, img src and script src. The
     * relative "img/b.png" resolves against /site/ to /site/img/b.png.
     */
    private static final String[] RESOURCES = {"/res/a.css", "/site/img/b.png", "/res/c.js"};
    private static final Map<String, byte[]> pages = new HashMap<>();
    /**
     * Handler threads append while the test thread reads, so the list must be thread-safe.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static String site;

    @TempDir
    Path tmp;

    @BeforeAll
    static void serve() throws IOException {
        pages.put("/site/page.html", ("<html><head><link rel=stylesheet href=\"/res/a.css\"></head><body>"
                + "<a href=\"/other.html\">o</a><a href=\"//example.org/x\">p</a><a href=\"#\">t</a><a href=\"javascript:void(0)\">j</a>"
                + "<a href=\"mailto:x@y.cn\">m</a><img src=\"img/b.png\"><script src=\"/res/c.js\"></script>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
        // Encoded in GBK and declares it. plain.html is UTF-8 and declares nothing.
        pages.put("/gbk.html", "<html><head><meta charset=\"GBK\"></head><body>中文</body></html>".getBytes(GBK));
        pages.put("/plain.html", "<html><body>中文</body></html>".getBytes(StandardCharsets.UTF_8));
        // The ".." segments try to climb above the snapshot root.
        pages.put("/evil.html", "<img src=\"/../../../evil.png\">".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the OS pick a free port; site is built from the bound port afterwards.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = pages.getOrDefault(path, path.getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // /missing.html still sends its path as body, but with status 404.
            exchange.sendResponseHeaders(path.equals("/missing.html") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @BeforeEach
    void clearRequests() {
        requests.clear();
    }

    /** Writes host, crawl_info and page rows under id and returns the folder the page's URLs are saved in. */
    private Path insert(long id, String page, String encoded) throws SQLException {
        try (Connection conn = JDBCUtils.getConnection(); Statement stmt = conn.createStatement()) {
            stmt.execute("replace into host(host_id, host_index) values (" + id + ", '" + site + "/')");
            stmt.execute("replace into crawl_info(host_id, snapshot_root, encoded) values (" + id + ", '"
                    + tmp.resolve("snap") + "', '" + encoded + "')");
            stmt.execute("replace into page(page_id, url) values (" + id + ", '" + site + page + "')");
        }
        return tmp.resolve("snap").resolve(id + "-127.0.0.1").resolve("127.0.0.1");
    }

    @Test
    void snapshotOnlySavesRewrittenPageAndFetchesNoResource() throws Exception {
        // The page file is named by its page id inside its URL's directory, here site/900001.
        Path saved = insert(900001, "/site/page.html", "").resolve("site").resolve("900001");
        new FailCrawler().crawl(900001, 900001, false, false);
        String html = Files.readString(saved);
        String base = tmp.resolve("snap").resolve("127.0.0.1").resolve("127.0.0.1").toString();
        assertTrue(html.contains("href=\"" + base + "/res/a.css\""), html);
        assertTrue(html.contains("src=\"" + base + "/res/c.js\""), html);
        // Only the root-relative href and src are expected to be rewritten; the relative img and
        // protocol-relative links keep their text.
        assertTrue(html.contains("src=\"img/b.png\""), html);
        assertTrue(html.contains("href=\"//example.org/x\""), html);
        assertEquals(List.of("/site/page.html"), requests);
    }

    @Test
    void resourcesAreDownloadedBeforeCrawlReturns() throws Exception {
        Path folder = insert(900002, "/site/page.html", "");
        new FailCrawler().crawl(900002, 900002, false, true);
        for (String resource : RESOURCES) {
            // /res/a.css must land at folder/res/a.css holding the bytes "/res/a.css" echoed by
            // the server.
            assertArrayEquals(resource.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(folder.resolve(resource.substring(1))));
        }
        Set<String> expected = new HashSet<>(List.of(RESOURCES));
        expected.add("/site/page.html");
        assertEquals(expected, new HashSet<>(requests));
        // Equal sets plus size 4 mean each resource is fetched exactly once and no anchor link is
        // followed.
        assertEquals(4, requests.size());
    }

    @Test
    void resourcesAreDownloadedInTheBackground() throws Exception {
        Path folder = insert(900003, "/site/page.html", "");
        new FailCrawler().crawl(900003, 900003, true, true);
        for (String resource : RESOURCES) {
            Path file = folder.resolve(resource.substring(1));
            // Polls each file up to 50 times at 100 ms, about 5 s in all.
            for (int i = 0; i < 50 && !Files.exists(file); i++) {
                Thread.sleep(100);
            }
            assertTrue(Files.exists(file), file.toString());
        }
    }

    @Test
    void unknownHostFetchesAndWritesNothing() throws Exception {
        insert(900004, "/site/page.html", "");
        // Host 990004 has no row, though page 900004 does.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new FailCrawler().crawl(990004, 900004, false, true));
        assertEquals("hostId对应的Host不存在！", e.getMessage());
        assertEquals(Collections.emptyList(), requests);
        // Nothing was requested and no snapshot root was created.
        assertFalse(Files.exists(tmp.resolve("snap")));
    }

    @Test
    void failedPageFetchStopsTheCrawl() throws Exception {
        insert(900008, "/missing.html", "");
        RuntimeException e = assertThrows(RuntimeException.class, () -> new FailCrawler().crawl(900008, 900008, false, true));
        assertEquals("页面爬取失败: " + site + "/missing.html", e.getMessage());
        assertEquals(List.of("/missing.html"), requests);
    }

    @Test
    void pageIsSavedInDeclaredCharsetElseInHostCharset() throws Exception {
        // The host row says UTF-8, but the meta tag's GBK must win.
        Path declared = insert(900005, "/gbk.html", "UTF-8").resolve("900005");
        new FailCrawler().crawl(900005, 900005, false, false);
        assertTrue(new String(Files.readAllBytes(declared), GBK).contains("中文"));
        // With no meta declaration, the host's GBK must be used even though the page was served as
        // UTF-8 bytes.
        Path undeclared = insert(900006, "/plain.html", "GBK").resolve("900006");
        new FailCrawler().crawl(900006, 900006, false, false);
        assertTrue(new String(Files.readAllBytes(undeclared), GBK).contains("中文"));
    }

    @Test
    void resourceOutsideSnapshotRootIsNotWritten() throws Exception {
        insert(900007, "/evil.html", "");
        new FailCrawler().crawl(900007, 900007, false, true);
        // Only the page itself may be requested, and no evil.png may appear in the temp directory.
        assertFalse(Files.exists(tmp.resolve("evil.png")));
        assertEquals(List.of("/evil.html"), requests);
    }
}
