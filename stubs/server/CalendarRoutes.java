package server;

/** The replacement server's endpoints for panchang month data. */
final class CalendarRoutes {

    void register(ReplacementServer server) {
    }
}
