package c5;

/** Stand-in for Play services' obfuscated app-set-ID client interface (AppSetIdClient): asks for the app set ID. */
public interface b_2 {
    u6.j_2<c_2> a();
}
