/*
 * Passes the constant name through Dagger's provides-null check, which throws on null and
 * otherwise returns it unchanged.
 */
package net.solrarel.common.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BannerViewModelKeyHolder implements Factory {
   public static String resolveViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(BannerViewModelKey.getViewModelClassName());
   }
}
