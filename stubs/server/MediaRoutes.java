package server;

/** The replacement server's endpoints for music, the Bhakti store, promotions. */
final class MediaRoutes {

    void register(ReplacementServer server) {
    }
}
