/*
 * Runtime-retained marker giving a method the API version string that VersionInterceptor reads.
 */
package app.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {

    String version();

}
