/*
 * Returns the banner view model's fully qualified class name as a constant.
 */
package net.solrarel.common.banner;

public abstract class BannerViewModelKey {
   public static String getViewModelClassName() {
      return "net.solrarel.common.banner.BannerViewModel";
   }
}
