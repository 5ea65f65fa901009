import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside servers that the module calls, not those services: the ad server
 * (api.ads-server.example, or the server given to init_adlnkr_dev) and the placeholder-image
 * service (via.placeholder.com). It answers from the request alone:
 * <ul>
 * <li>/banners/display?sourceApplicationId=ID&amp;width=W&amp;height=H: "imageUrl,linkUrl" for an
 * application id given at start, the image being one this server makes, W by H; else an empty body;</li>
 * <li>/WxH.png/COLOUR: a PNG of W by H in the colour of COLOUR's first six hex digits.</li>
 * </ul>
 * HTTPS on 127.0.0.1:443 for both hosts, with a keytool-made key in KEYSTORE (made when missing),
 * and plain HTTP on 127.0.0.1:HTTP_PORT. Start: java StubAdServer.java KEYSTORE PASSWORD HTTP_PORT
 * APP_ID... With -DexitWithParent=true it stops when the process that started it ends.
 */
public class StubAdServer {

    static final String HOSTS = "api.ads-server.example,via.placeholder.com";
    /**
     * Only WxH.png paths, with or without a six-digit colour, match here, while the placeholder
     * service also takes other forms, such as a single size or other image types.
     */
    static final Pattern IMAGE = Pattern.compile("/(\\d+)x(\\d+)\\.png(?:/([0-9a-fA-F]{6}).*)?");

    public static void main(String[] args) throws Exception {
        File keystore = new File(args[0]);
        char[] password = args[1].toCharArray();
        int httpPort = Integer.parseInt(args[2]);
        List<String> appIds = Arrays.asList(args).subList(3, args.length);

        if (!keystore.exists()) {
            keystore.getAbsoluteFile().getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.ads-server.example",
                    "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:"), "-storetype", "PKCS12",
                    "-keystore", keystore.getPath(), "-storepass", args[1]).inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        for (HttpServer server : new HttpServer[] { https, http }) {
            String scheme = server == https ? "https://" : "http://";
            server.createContext("/", exchange -> answer(exchange, scheme, appIds));
            server.start();
        }
        System.out.println("StubAdServer: https://127.0.0.1:443 (" + HOSTS + "), http://127.0.0.1:" + httpPort
                + ", application ids " + appIds);

        if (Boolean.getBoolean("exitWithParent")) {
            ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
        }
    }

    static void answer(HttpExchange exchange, String scheme, List<String> appIds) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE.matcher(path);
        int status = 200;
        byte[] body;
        if (path.equals("/banners/display")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String appId = query.getOrDefault("sourceApplicationId", "");
            String reply = "";
            if (appIds.contains(appId)) {
                reply = scheme + exchange.getRequestHeaders().getFirst("Host") + "/" + query.get("width") + "x"
                        + query.get("height") + ".png/0000ff,https://ads.example/apps/" + appId;
            }
            body = reply.getBytes(StandardCharsets.UTF_8);
        } else if (image.matches()) {
            BufferedImage png = new BufferedImage(Integer.parseInt(image.group(1)), Integer.parseInt(image.group(2)),
                    BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = png.createGraphics();
            // The whole image is one flat colour with no text, whereas the placeholder service
            // also writes the image's size on it.
            graphics.setColor(image.group(3) == null ? Color.GRAY : new Color(Integer.parseInt(image.group(3), 16)));
            graphics.fillRect(0, 0, png.getWidth(), png.getHeight());
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(png, "png", out);
            body = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            status = 404;
            body = ("no " + path).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("StubAdServer: " + exchange.getRequestURI() + " -> " + status + " " + body.length + " bytes");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
