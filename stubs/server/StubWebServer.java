// Stand-in for the web, the video-finder service and Vimeo's player config, none of which can be
// reached here: a small HTTP server on 127.0.0.1 that serves its folder of pages and video files
// (stubs/server/sites/HOST/PATH) and takes proxy-form requests, so that the app's http:// addresses
// reach it when http.proxyHost/http.proxyPort point at it (useAsProxy). Besides files it answers
// - the video-finder service, http://topvideodownloader.com/?url=PAGE: a JSON array of
//   {"url", "label"}, one for each video link that it finds in that page;
// - a player config, /video/ID/config: the progressive streams of the files in /video/ID/ (720p.mp4).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubWebServer {
    private static final Pattern VIDEO_LINK = Pattern.compile("(?:src|href)=\"([^\"]+\\.(?:mp4|webm))\"");
    private static final Pattern PLAYER_CONFIG = Pattern.compile("/video/(\\d+)/config");

    private final File sites;
    private final ServerSocket server;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-web-server");
        thread.setDaemon(true);
        return thread;
    });

    public StubWebServer(File sites) throws IOException {
        this.sites = sites;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        workers.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    workers.execute(() -> handle(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Points the JVM's http:// traffic, and the Vimeo extractor's player address, at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("vimeo.player", "http://player.vimeo.com");
    }

    public void stop() throws IOException {
        server.close();
    }

    /** Answers one request, in origin form (GET /path, with a Host header) or proxy form (GET http://host/path). */
    private void handle(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            // The method in the request line is never read, so this stub answers HEAD or POST with
            // the same full body as GET, unlike an HTTP server, which sends no body for HEAD.
            String[] requestLine = in.readLine().split(" ");
            String host = null;
            for (String header; (header = in.readLine()) != null && !header.isEmpty(); ) {
                if (header.toLowerCase().startsWith("host:")) {
                    host = header.substring(5).trim().replaceAll(":\\d+$", "");
                }
            }
            URI uri = URI.create(requestLine[1]);
            answer(socket.getOutputStream(), uri.getHost() != null ? uri.getHost() : host, uri);
        } catch (IOException | RuntimeException e) {
            // the client left, or sent no request
        }
    }

    private void answer(OutputStream out, String host, URI uri) throws IOException {
        String query = uri.getRawQuery();
        Matcher config = PLAYER_CONFIG.matcher(uri.getPath());
        try {
            if (host.equals("topvideodownloader.com") && query != null && query.startsWith("url=")) {
                send(out, 200, "application/json", findVideos(URLDecoder.decode(query.substring(4), "UTF-8")));
            } else if (config.matches()) {
                send(out, 200, "application/json", playerConfig(host, config.group(1)));
            } else {
                File file = file(host, uri.getPath());
                send(out, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
        } catch (IOException e) {
            send(out, 404, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(out, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private File file(String host, String path) throws IOException {
        File file = new File(new File(sites, host), path.isEmpty() || path.endsWith("/") ? path + "/index.html" : path);
        if (!file.isFile()) {
            throw new IOException("not found: " + host + path);
        }
        return file;
    }

    private byte[] findVideos(String page) throws Exception {
        URI pageUri = URI.create(page.contains("://") ? page : "http://" + page);
        String html = new String(Files.readAllBytes(file(pageUri.getHost(), pageUri.getPath()).toPath()), StandardCharsets.UTF_8);
        JSONArray videos = new JSONArray();
        Matcher link = VIDEO_LINK.matcher(html);
        while (link.find()) {
            String url = pageUri.resolve(link.group(1)).toString();
            videos.put(new JSONObject().put("url", url).put("label", url.substring(url.lastIndexOf('/') + 1)));
        }
        return videos.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] playerConfig(String host, String id) throws Exception {
        File[] files = new File(sites, host + "/video/" + id).listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files == null) {
            throw new IOException("no video " + id);
        }
        Arrays.sort(files);
        JSONArray progressive = new JSONArray();
        for (File file : files) {
            progressive.put(new JSONObject().put("quality", file.getName().replace(".mp4", ""))
                    .put("url", "http://" + host + "/video/" + id + "/" + file.getName()));
        }
        JSONObject request = new JSONObject().put("files", new JSONObject().put("progressive", progressive));
        return new JSONObject().put("request", request).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".webm")) {
            return "video/webm";
        }
        return name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
