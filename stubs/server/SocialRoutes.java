package server;

/** The replacement server's endpoints for social events and search. */
final class SocialRoutes {

    void register(ReplacementServer server) {
    }
}
