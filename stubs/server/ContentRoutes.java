package server;

/** The replacement server's endpoints for horoscopes, articles, festivals, banners, contests, discount. */
final class ContentRoutes {

    void register(ReplacementServer server) {
    }
}
