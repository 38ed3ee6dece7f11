package server;

/** The replacement server's endpoints for social events and search. */
final class SocialRoutes {

    private final UserRoutes users;

    SocialRoutes(UserRoutes users) {
        this.users = users;
    }

    void register(ReplacementServer server) {
    }
}
