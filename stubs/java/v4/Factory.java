// Stand-in for Dagger's internal Factory (as used by app.provider.ContextArgsFactory): a Provider
// that builds a new value on each get().
package v4;

import p8.Provider;

public interface Factory<T> extends Provider<T> {
}
