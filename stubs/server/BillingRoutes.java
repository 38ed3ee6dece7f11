package server;

/** The replacement server's endpoints for purchase records (payments/save). */
final class BillingRoutes {

    void register(ReplacementServer server) {
    }
}
