package net.solrarel.common.banner;

public abstract class BannerViewModelKeyHolder implements dagger.internal.d_2 {
   /**
    * Reads the name from BannerViewModelKey, so the literal exists in one place.
    */
   public static String resolveViewModelClassName() {
      return (String)dagger.internal.g_2.e(BannerViewModelKey.getViewModelClassName());
   }
}
