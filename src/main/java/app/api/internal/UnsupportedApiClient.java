/*
 * Generic form of UnsupportedClient bound to a descriptor option type; it adds no members.
 */
package app.api.internal;

import api.ApiDescriptor;

public final class UnsupportedApiClient<O extends ApiDescriptor.Options> extends UnsupportedClient {

}
