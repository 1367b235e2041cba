/*
 * Keeps the given Context and its package name, which is read once at construction.
 */
package app.splitinstall;

import android.content.Context;

import core.Logger;

public final class SplitInstallInfoProvider {
    private static final Logger logger = new Logger("SplitInstallInfoProvider");

    private final Context context;
    private final String packageName;

    public SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
