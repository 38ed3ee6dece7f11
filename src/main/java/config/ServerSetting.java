/*
 * Rewrites a URL to go through the server named by a system property, read anew on every call.
 */
package config;

/**
 * The one setting that points every server URL the app names at another server: the system
 * property {@code app.server}, e.g. {@code http://127.0.0.1:8080} for the replacement server.
 * The URL's host and port become the first path segment there, so hosts stay apart
 * ({@code https://api.app.example:3004/api/} becomes {@code http://127.0.0.1:8080/api.app.example:3004/api/}).
 * Unset, each URL stays as the code gives it.
 */
public final class ServerSetting {
    public static final String PROPERTY = "app.server";

    private ServerSetting() {
    }

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // Everything after "://" is appended behind the server and a slash, so a server given with
        // a trailing slash yields two slashes.
        return server + "/" + url.substring(url.indexOf("://") + 3);
    }
}
