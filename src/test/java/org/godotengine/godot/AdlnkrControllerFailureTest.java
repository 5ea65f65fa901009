/*
 * Makes AdlnkrController fail in each known way and checks the code it reports. A local HttpServer
 * on a free port picks its reply from the request path: 500 for /broken/, a reply with one field
 * for /one-field/, or otherwise an image URL that gives 404. failureFrom points a fresh controller
 * at one of these paths or at StubAdServer and returns the first code the listener records. An
 * empty reply comes from StubAdServer instead.
 */
package org.godotengine.godot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** AdlnkrController's failure codes, with a small server here for the replies the stand-in never gives. */
@RunWith(RobolectricTestRunner.class)
public class AdlnkrControllerFailureTest {

    private HttpServer server;
    private String here;
    /**
     * Collects 0 for each successful load and the error code for each failure, in arrival order;
     * failureFrom reads only the first.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final IAdsEventListener listener = new IAdsEventListener() {
        public void onAdLoaded() {
            codes.add(0);
        }

        public void onAdFailedToLoad(int errorCode) {
            codes.add(errorCode);
        }

        public void onHideRequest() {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and here is built from it so that replies can
        // point back at this same server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        here = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = path.startsWith("/broken/") ? 500 : 200;
            // Paths under /one-field/ get a reply with no comma; every other path gets
            // "imageURL,link" with both pointing here.
            String reply = path.startsWith("/one-field/") ? "image.png"
                    : here + "missing.png," + here;
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The image URL in the reply leads to this path, so the image download is answered
            // with 404.
            if (path.equals("/missing.png")) {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private int failureFrom(String appId, String adServer) throws InterruptedException {
        // Each call builds its own activity and asks for a 320 x 50 ad.
        new AdlnkrController(Robolectric.buildActivity(Godot.class).setup().get(), appId, adServer)
                .load_ad(listener, 320, 50);
        // Waits up to 10 s for the first callback; a success would make this return 0 and fail the
        // equality check.
        assertTrue(MainLoop.until(10000, () -> !codes.isEmpty()));
        return codes.get(0);
    }

    @Test
    public void emptyReplyIsCode1() throws Exception {
        // StubAdServer answers an application id it was not started with by sending an empty body.
        assertEquals(1, failureFrom("no-such-app", AdServerTest.DEV_SERVER));
    }

    @Test
    public void requestErrorIsCode2() throws Exception {
        assertEquals(2, failureFrom(AdServerTest.APP_ID, here + "broken/"));
    }

    @Test
    public void replyWithoutTwoFieldsIsCode3() throws Exception {
        assertEquals(3, failureFrom(AdServerTest.APP_ID, here + "one-field/"));
    }

    @Test
    public void imageDownloadErrorIsCode4() throws Exception {
        assertEquals(4, failureFrom(AdServerTest.APP_ID, here));
    }
}
