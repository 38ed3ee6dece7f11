package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The replacement server's endpoints for purchase records (payments/save). */
final class BillingRoutes {

    private final List<JsonObject> payments = new ArrayList<>();

    void register(ReplacementServer server) {
        server.route("POST", "/api.app.example:3004/api/payments/save", request -> {
            JsonObject payment = request.json();
            for (String field : new String[]{"purchaseToken", "productId", "type"}) {
                if (!payment.has(field) || payment.get(field).isJsonNull()) {
                    throw new ReplacementServer.HttpError(400, field + " is required");
                }
            }
            synchronized (payments) {
                payments.add(payment);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("message", "Payment saved");
            answer.add("data", payment);
            return answer;
        });
    }
}
