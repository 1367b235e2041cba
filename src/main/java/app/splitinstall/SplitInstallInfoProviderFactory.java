/*
 * A factory that makes a new SplitInstallInfoProvider on every get call, asking contextProvider
 * for a Context each time. Nothing is cached, so callers that need one shared instance must keep
 * it themselves.
 */
package app.splitinstall;

import android.content.Context;

import core.Provider;

public final class SplitInstallInfoProviderFactory implements Provider {
    private final Provider<Context> contextProvider;

    public SplitInstallInfoProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }


    public static SplitInstallInfoProviderFactory create(Provider<Context> contextProvider) {
        return new SplitInstallInfoProviderFactory(contextProvider);
    }

    @Override
    public final Object get() {
        return new SplitInstallInfoProvider(this.contextProvider.get());
    }
}
