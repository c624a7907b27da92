/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.model;

import com.google.flatbuffers.FlatBufferBuilder;

/** The (id, uid) pair of a model element, written as a 16-byte struct: id, 4 bytes padding, uid. */
public final class IdUid {
    private IdUid() {
    }

    public static int createIdUid(FlatBufferBuilder builder, long id, long uid) {
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        builder.putInt((int) id);
        return builder.offset();
    }
}
