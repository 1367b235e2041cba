// Stand-in for javax.inject's Provider (as used by app.provider.ContextArgsFactory): supplies a value.
package p8;

public interface Provider<T> {
    T get();
}
