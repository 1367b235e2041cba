// Stand-in for Play Core's internal Provider (as used by app.splitinstall): supplies a value.
package core;

public interface Provider<T> {
    T get();
}
