/*
 * Runs one ReplacementServer per test and passes its URL to the app through a system property that
 * ServerSetting names.
 */
package testsupport;

import config.ServerSetting;

import org.junit.rules.ExternalResource;

import server.ReplacementServer;

/** Starts the replacement server on a free local port and points the app's URLs at it. */
public class ServerRule extends ExternalResource {

    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server pick any free port, so tests never collide over a fixed one.
        server = ReplacementServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        // The property is cleared before the server stops, so nothing started later keeps the old
        // URL.
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
