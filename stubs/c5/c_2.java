package c5;

/** Stand-in for Play services' obfuscated AppSetIdInfo: an app set ID and its scope (1: this app). */
public final class c_2 {
    private final String id;
    private final int scope;

    public c_2(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String a() {
        return id;
    }

    public int b() {
        return scope;
    }
}
