package server;

/** The replacement server's endpoints for daily status categories and posts. */
final class PostRoutes {

    void register(ReplacementServer server) {
    }
}
