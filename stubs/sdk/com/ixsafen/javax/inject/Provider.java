// Stand-in for javax.inject.Provider as shaded inside the ID-capture SDK (vendor SDK under
// com.ixsafen); its factories in the tree implement it.
package com.ixsafen.javax.inject;

public interface Provider<T> {
    T get();
}
