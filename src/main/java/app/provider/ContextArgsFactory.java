/*
 * Dagger factory that builds a ContextArgs by taking one value from each of its three providers on
 * every get() call.
 */
package app.provider;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextArgsFactory implements Factory<ContextArgs> {
    private final Provider<Context> contextProvider;
    private final Provider<String> stringProvider;
    private final Provider<Integer> intProvider;

    public ContextArgsFactory(Provider<Context> contextProvider, Provider<String> stringProvider, Provider<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    public static ContextArgsFactory create(Provider<Context> contextProvider, Provider<String> stringProvider, Provider<Integer> intProvider) {
        return new ContextArgsFactory(contextProvider, stringProvider, intProvider);
    }

    /**
     * Static builder, so callers can construct a ContextArgs from values they already hold without
     * going through the providers.
     */
    public static ContextArgs build(Context context, String string, int m) {
        return new ContextArgs(context, string, m);
    }

    @Override
    public ContextArgs get() {
        // Unboxes the Integer provider's value; if that provider returns null, this line throws
        // NullPointerException.
        return build(contextProvider.get(), stringProvider.get(), intProvider.get().intValue());
    }
}
