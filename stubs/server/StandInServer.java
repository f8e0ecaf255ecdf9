/*
 * Stand-in for the app's content servers, on this machine (the app's res/values point at it):
 *   GET  /pip/list.json                 PIP categories, as CategoryPIPImagesActivity parses them
 *   GET  /pip/<category>/<n>/<kind>.png  kind: orig (the frame), thumb (the cut-out mask), sample
 *   GET  /stickers/stickers.json         sticker categories with thumbnail urls (".../small/...")
 *   GET  /stickers/<small|big>/<name>.png
 *   GET  /messages.json                  {"Messages": {"<category>": ["...", ...], ...}}
 *   POST /art/upload?filter=N            multipart field fileToUpload: a base64 PNG; answers
 *                                        {"file_link": "<id>.png"}, the upload recoloured by filter N
 *   GET  /art/result/<id>.png            that result
 * A plain stand-in for the real style server: a filter only recolours the picture.
 * Run: java stubs/server/StandInServer.java [port]   (default 8089)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Serves every request through one context bound to localhost, and handle picks the answer by
 * path. JSON lists are built with absolute URLs taken from the request's Host header, and PNGs are
 * drawn on each request. Each upload is recoloured and kept in memory under an id from a counter,
 * so /art/result can fetch it later. Any exception becomes a 500 whose body is the exception's
 * text.
 */
public class StandInServer {

    private static final String[] PIP_CATEGORIES = {"Classic", "Bright"};
    private static final String[][] STICKERS = {{"Love", "heart", "star"}, {"Fun", "smile", "sun"}};
    private static final String[][] MESSAGES = {
            {"Love", "You make every day brighter.", "Always yours."},
            {"Birthday", "Happy birthday!", "Many happy returns of the day."},
            {"Friendship", "Friends are the family we choose.", "Thanks for being there."}};

    private final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new StandInServer().start(port);
        System.out.println("Stand-in server on http://localhost:" + port + "/");
    }

    public StandInServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] parts = path.substring(1).split("/");
        if (path.equals("/pip/list.json")) {
            send(exchange, 200, "application/json", json(pipList(base)));
        } else if (path.startsWith("/pip/") && parts.length == 4) {
            send(exchange, 200, "image/png", png(pipImage(parts[3], Integer.parseInt(parts[2]))));
        } else if (path.equals("/stickers/stickers.json")) {
            send(exchange, 200, "application/json", json(stickerList(base)));
        } else if (path.startsWith("/stickers/") && parts.length == 3) {
            send(exchange, 200, "image/png", png(sticker(parts[2].replace(".png", ""), parts[1].equals("big") ? 256 : 64)));
        } else if (path.equals("/messages.json")) {
            send(exchange, 200, "application/json", json(messages()));
        } else if (path.equals("/art/upload") && exchange.getRequestMethod().equals("POST")) {
            String query = exchange.getRequestURI().getQuery();
            int filter = Integer.parseInt(query.substring(query.indexOf("filter=") + 7).split("&")[0]);
            byte[] upload = Base64.getMimeDecoder().decode(formField(exchange, "fileToUpload").trim());
            String id = "art_" + nextId.incrementAndGet() + ".png";
            results.put(id, png(recolour(ImageIO.read(new ByteArrayInputStream(upload)), filter)));
            send(exchange, 200, "application/json", json("{\"file_link\":\"" + id + "\"}"));
        } else if (path.startsWith("/art/result/") && results.containsKey(parts[2])) {
            send(exchange, 200, "image/png", results.get(parts[2]));
        } else {
            send(exchange, 404, "text/plain", json("not found: " + path));
        }
    }

    private static String pipList(String base) {
        StringBuilder sb = new StringBuilder("{\"category\":[");
        for (int c = 0; c < PIP_CATEGORIES.length; c++) {
            sb.append(c > 0 ? "," : "").append("{\"name\":\"").append(PIP_CATEGORIES[c]).append("\",\"sub_category\":[");
            for (int n = 0; n < 2; n++) {
                String url = base + "/pip/" + PIP_CATEGORIES[c] + "/" + (c * 2 + n) + "/";
                sb.append(n > 0 ? "," : "").append("{\"orig_url\":\"").append(url).append("orig.png\",\"thumb_url\":\"")
                        .append(url).append("thumb.png\",\"sample_url\":\"").append(url).append("sample.png\"}");
            }
            sb.append("]}");
        }
        return sb.append("]}").toString();
    }

    private static String stickerList(String base) {
        StringBuilder sb = new StringBuilder("{\"stickers\":[");
        for (int c = 0; c < STICKERS.length; c++) {
            sb.append(c > 0 ? "," : "").append("{\"name\":\"").append(STICKERS[c][0]).append("\",\"items\":[");
            for (int i = 1; i < STICKERS[c].length; i++) {
                sb.append(i > 1 ? "," : "").append('"').append(base).append("/stickers/small/").append(STICKERS[c][i]).append(".png\"");
            }
            sb.append("]}");
        }
        return sb.append("]}").toString();
    }

    private static String messages() {
        StringBuilder sb = new StringBuilder("{\"Messages\":{");
        for (int c = 0; c < MESSAGES.length; c++) {
            sb.append(c > 0 ? "," : "").append('"').append(MESSAGES[c][0]).append("\":[");
            for (int i = 1; i < MESSAGES[c].length; i++) {
                sb.append(i > 1 ? "," : "").append('"').append(MESSAGES[c][i]).append('"');
            }
            sb.append(']');
        }
        return sb.append("}}").toString();
    }

    /** Image n of the PIP list: a ring frame (orig), its hole as a mask (thumb), or both on a tint (sample). */
    private static BufferedImage pipImage(String kind, int n) {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(image);
        Color colour = Color.getHSBColor(n / 4f, 0.8f, 0.9f);
        java.awt.Shape hole = n % 2 == 0 ? new Ellipse2D.Double(90, 90, 220, 220) : star(200, 200, 130, 60);
        if (kind.startsWith("sample")) {
            g.setColor(colour.brighter());
            g.fillRect(0, 0, 400, 400);
        }
        if (kind.startsWith("thumb")) {
            g.setColor(Color.WHITE);
            g.fill(hole);
        } else {
            g.setColor(colour);
            g.setStroke(new java.awt.BasicStroke(18));
            g.draw(hole);
        }
        g.dispose();
        return image;
    }

    private static BufferedImage sticker(String name, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(image);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.8f, 0.95f));
        g.fill(name.equals("star") ? star(size / 2.0, size / 2.0, size / 2.0, size / 5.0) : new Ellipse2D.Double(0, 0, size, size));
        g.dispose();
        return image;
    }

    /** Filter n: 0 invert, 1 grey, 2 sepia, 3 posterise, and so on round. */
    private static BufferedImage recolour(BufferedImage in, int filter) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int argb = in.getRGB(x, y);
                int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
                int grey = (r * 30 + g * 59 + b * 11) / 100;
                switch (filter % 4) {
                    case 0: r = 255 - r; g = 255 - g; b = 255 - b; break;
                    case 1: r = g = b = grey; break;
                    case 2: r = Math.min(255, grey + 40); g = Math.min(255, grey + 20); b = grey; break;
                    default: r &= 0xc0; g &= 0xc0; b &= 0xc0;
                }
                out.setRGB(x, y, (argb & 0xff000000) | (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /** The value of a text field of a multipart/form-data body. */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                String value = part.substring(headerEnd + 4);
                return value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            }
        }
        throw new IOException("no field " + name);
    }

    private static java.awt.Shape star(double cx, double cy, double outer, double inner) {
        Path2D path = new Path2D.Double();
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? outer : inner, a = -Math.PI / 2 + i * Math.PI / 5;
            if (i == 0) path.moveTo(cx + r * Math.cos(a), cy + r * Math.sin(a));
            else path.lineTo(cx + r * Math.cos(a), cy + r * Math.sin(a));
        }
        path.closePath();
        return path;
    }

    private static Graphics2D graphics(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
