/*
 * Receives billing messages, and errors as a text response code with a debug message.
 */
package billing;

/** Messages from a purchase: a plain message (e.g. "UserCancelled"), or an error with its code. */
public interface BillingMessageListener {
    void onMessage(String message);

    void onError(String code, String message);
}
