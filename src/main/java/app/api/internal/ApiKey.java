/*
 * Value key identifying an API client by its Api, its options and an optional tag. equals compares
 * all three fields, and the hash is computed once when the key is built.
 */
package app.api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {

    public final Api<O> api;

    @Nullable
    public final O options;

    @Nullable
    public final String tag;

    public final int hashValue;

    public ApiKey(Api<O> api, @Nullable O options, @Nullable String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // Hashes the same three values that equals compares, so equal keys always get equal
        // hashes. Null options or a null tag count as zero inside the array hash.
        this.hashValue = Arrays.hashCode(new Object[]{api, options, tag});
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }

        if (object == this) {
            return true;
        }

        if (!(object instanceof ApiKey)) {
            return false;
        }

        ApiKey other = (ApiKey) object;
        return Objects.equal(this.api, other.api) && Objects.equal(this.options, other.options) && Objects.equal(this.tag, other.tag);
    }


    @Override
    public final int hashCode() {
        return hashValue;
    }
}
