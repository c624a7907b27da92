/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
