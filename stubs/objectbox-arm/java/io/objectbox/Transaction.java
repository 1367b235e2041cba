// Stand-in for ObjectBox's Transaction (on machines without ObjectBox's native library, see
// BoxStore): the in-memory store writes each put at once, so a transaction only names its store.
package io.objectbox;

/**
 * Unlike ObjectBox's Transaction, this one has no commit, abort or close.
 */
public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
