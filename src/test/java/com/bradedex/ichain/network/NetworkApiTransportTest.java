/*
 * Sends NetworkAPI.getUserDetailInfo to an in-process HttpServer on a loopback port and checks how
 * transport failures reach a RequestCallback. Setup starts the server, points the
 * "guanglian.api.base" system property at its port, registers a live activity with ActivityHolder
 * and puts a token into UserSession. Teardown stops the server and clears the property. The
 * handler records the request path and body, then replies with a fixed JSON envelope under
 * whatever status the test has set. Both tests wait on the callback's latch because the reply
 * arrives off the test thread.
 */
package com.bradedex.ichain.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.ActivityHolder;
import app.net.RequestCallback;
import app.session.UserSession;

/** NetworkAPI builds a request, app.net.HttpClient sends it, a local server answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkApiTransportTest {
    private HttpServer server;
    /**
     * The server's handler thread writes these, and the test reads them only after the callback
     * latch has released.
     */
    private String path, body;
    /**
     * The HTTP status the handler answers with; it is 200 unless a test changes it before making
     * the call.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() when
        // the base URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"code\":200,\"message\":\"ok\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
            // The envelope's own code stays 200 even when the status is 503, so the first test
            // shows that the HTTP status alone sends the reply to onError.
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        // Points the API base URL at this server's port for the requests below.
        System.setProperty("guanglian.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);
        // Key 1 is the same session slot that LoginTestSupport.logoutSession clears with an empty
        // string.
        UserSession.SingletonHolder.instance.putValue(1, "tok-123");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("guanglian.api.base");
    }

    @Test
    public void httpErrorStatusGoesToOnError() throws Exception {
        status = 503;
        Reply reply = new Reply();
        NetworkAPI.getUserDetailInfo(reply);
        reply.await();

        assertEquals("/v1/user/detail", path);
        // The user-detail call sends an empty JSON object as its body.
        assertEquals("{}", body);
        assertEquals(503, reply.errorCode);
    }

    @Test
    public void unreachableServerGivesServerError() throws Exception {
        // Stopping the server before the call leaves nothing listening, so the connection itself
        // fails instead of returning a status.
        server.stop(0);
        Reply reply = new Reply();
        NetworkAPI.getUserDetailInfo(reply);
        reply.await();

        // A failed connection is reported as code -1 with a fixed message, unlike an HTTP error,
        // which passes its status through as the code.
        assertEquals(-1, reply.errorCode);
        assertEquals("server error", reply.errorMessage);
    }

    private static class Reply extends RequestCallback<String> {
        final CountDownLatch done = new CountDownLatch(1);
        int errorCode;
        String errorMessage;

        @Override
        public void onSuccess(String response, Bundle data) {
            done.countDown();
        }

        @Override
        public void onError(int code, String errorMsg, Bundle data) {
            errorCode = code;
            errorMessage = errorMsg;
            done.countDown();
        }

        void await() throws InterruptedException {
            // Waits at most 30 seconds, so a callback that never comes fails the test instead of
            // hanging it.
            assertTrue("no callback", done.await(30, TimeUnit.SECONDS));
        }
    }
}
