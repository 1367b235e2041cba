package app.provider;

import android.content.Context;

/**
 * The values ContextArgsFactory hands on: a context, a name and a number.
 */
public final class ContextArgs {
    /**
     * These fields are package-private, so only code in this package can read them.
     */
    final Context context;
    final String name;
    final int number;

    ContextArgs(Context context, String name, int number) {
        this.context = context;
        this.name = name;
        this.number = number;
    }
}
