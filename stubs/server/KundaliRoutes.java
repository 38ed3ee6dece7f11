package server;

/** The replacement server's endpoints for astrology: places, time zones, reports, matching and doshas. */
final class KundaliRoutes {

    void register(ReplacementServer server) {
    }
}
