package u6;

/**
 * Stand-in for Play services' obfuscated Task type, as q_2 calls it. Tasks here are complete when
 * made: successful with a result, or failed with an exception.
 */
public final class j_2<T> {

    /** What continueWithTask runs on a finished task. */
    public interface Continuation<T, R> {
        j_2<R> then(j_2<T> task) throws Exception;
    }

    private final T result;
    private final Exception exception;

    j_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> j_2<T> forResult(T result) {
        return new j_2<>(result, null);
    }

    /** isSuccessful */
    public boolean s() {
        return exception == null;
    }

    /** isCanceled: these tasks are never cancelled. */
    public boolean q() {
        return false;
    }

    /** getException */
    public Exception n() {
        return exception;
    }

    /** getResult */
    public T o() {
        return result;
    }

    /** continueWithTask */
    public <R> j_2<R> m(Continuation<T, R> continuation) {
        try {
            return continuation.then(this);
        } catch (Exception e) {
            return m_2.d(e);
        }
    }
}
