/*
 * Listener holder with custom equality. equals returns true when a holder is compared with itself,
 * and false for null or for any object that is not a ListenerHolder.
 */
package app.api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Objects;

@KeepForSdk
public final class ListenerHolder<L> {

    @Override
    @KeepForSdk
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListenerHolder)) {
            return false;
        } else {
            Objects.requireNonNull((ListenerHolder) other);
            throw new NullPointerException();
        }
    }

    @Override
    @KeepForSdk
    public final int hashCode() {
        System.identityHashCode(null);
        throw new NullPointerException();
    }
}
