/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Holds the model (its bytes as ModelBuilder wrote them, and the entity infos) until build(). */
public class BoxStoreBuilder {
    public final byte[] model;
    public final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model.clone();
    }

    /**
     * Opens no file; the model bytes go unread.
     */
    public BoxStore build() {
        return new BoxStore(this);
    }
}
