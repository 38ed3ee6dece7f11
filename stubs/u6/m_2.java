package u6;

/** Stand-in for Play services' obfuscated Tasks helper: d = forException. */
public final class m_2 {
    public static <T> j_2<T> d(Exception exception) {
        return new j_2<>(null, exception);
    }
}
