/*
 * Checks that the app posts statistics events to the server named by server_host. A MockWebServer
 * is bound to that host's port before each test and shut down after it. Each test queues answers,
 * opens the home screen, then reads the requests in order through nextEvent.
 */
package com.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.app.AppTestBase;
import com.app.activity.MainActivity;
import com.app.activity.QqActivity;
import com.houcad.dwg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StatisticsTest extends AppTestBase {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Only the port is taken, so the app's requests to server_host reach this mock.
        server.start(HttpUrl.get(app.getString(R.string.server_host)).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String nextEvent() throws InterruptedException {
        // After 5 seconds this returns null, and getPath then throws, so a missing event fails the
        // test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/statistics", request.getPath());
        return request.getBody().readUtf8();
    }

    @Test
    public void homeStartPostsEvent1AndAnOpenedEntryEvent2() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        grantStorage();
        MainActivity home = home().get();
        assertEquals("type=1", nextEvent());
        click(home.fl_qq);
        assertEquals("type=2", nextEvent());
    }

    @Test
    public void aFailingAnswerIsTriedThreeTimesMoreThenGivenUp() throws Exception {
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        grantStorage();
        MainActivity home = home().get();
        // Four sends are the first try plus three retries; a fifth within one second fails the
        // assertNull below.
        for (int i = 0; i < 4; i++) {
            assertEquals("type=1", nextEvent());
        }
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        click(home.fl_qq);
        assertEquals(QqActivity.class.getName(), nextScreen());
        // A given-up event must not close the home screen.
        assertFalse(home.isFinishing());
    }
}
