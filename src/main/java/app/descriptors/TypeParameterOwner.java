/*
 * Any element that declares type parameters, returned as a raw list.
 */
package app.descriptors;

import java.util.List;

public interface TypeParameterOwner extends JavaElement {
    List getTypeParameters();
}
