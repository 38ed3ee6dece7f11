/*
 * Immutable wrapper of one key string, made through create; ApiClient reads it on every request.
 */
package config;

/** The key that the app's content server takes with each request (remote config API_AUTH_KEY). */
public class ApiAuth {

    private final String key;

    private ApiAuth(String key) {
        this.key = key;
    }

    public static ApiAuth create(String key) {
        return new ApiAuth(key);
    }

    public String getKey() {
        return key;
    }
}
