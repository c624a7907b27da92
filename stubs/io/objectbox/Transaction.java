/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

/** A write on the store; cursors are opened within one. */
public class Transaction {
    /**
     * Unlike ObjectBox's Transaction, this stub has no commit, abort or close.
     */
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
