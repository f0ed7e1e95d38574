// Stand-in for dagger.internal.Factory as shaded inside the ID-capture SDK (vendor SDK under
// com.ixsafen); its generated factories in the tree implement it.
package com.ixsafen.dagger.internal;

import com.ixsafen.javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
