// Stand-in for the JSONAware interface shaded inside the 3-D Secure SDK (vendor SDK under
// com.solretix): an object that writes itself as JSON.
package com.solretix.dependencies.internal.nimbusds.jose.util;

public interface JSONAware {
    String toJSONString();
}
