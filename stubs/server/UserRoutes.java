package server;

/** The replacement server's endpoints for users: login, profiles, follows, guests. */
final class UserRoutes {

    void register(ReplacementServer server) {
    }
}
