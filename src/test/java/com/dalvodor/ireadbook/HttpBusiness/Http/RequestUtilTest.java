/*
 * Sends a GET through RequestUtil to a local port with no listener, then checks what reaches the
 * callback and on which thread. It must receive a failed HttpResult with a non-empty error, and it
 * must run on the main looper.
 */
package com.dalvodor.ireadbook.HttpBusiness.Http;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    @Test
    public void aRequestNobodyAnswersFailsWithItsErrorOnTheMainThread() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. Closing the socket leaves that port with no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort(); // free once the socket is closed
        }
        // One-element arrays let the anonymous callback store values that the test reads after the
        // loop.
        final HttpResult[] result = new HttpResult[1];
        final boolean[] onMainThread = new boolean[1];

        new RequestUtil().get("http://127.0.0.1:" + port + "/AppApi/UserData", new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                result[0] = httpResult;
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // Polls up to 1000 times at 10 ms each, about 10 s in all, and stops as soon as a result
        // is stored. Each round idles the main looper so that a callback queued there can run.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result[0]);
        assertFalse(result[0].getSuccess());
        assertFalse(result[0].getError().isEmpty());
        assertTrue(onMainThread[0]);
    }
}
