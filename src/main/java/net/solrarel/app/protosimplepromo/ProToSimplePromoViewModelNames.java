/*
 * Returns the fully qualified ViewModel class name that the key provider in this package hands
 * out.
 */
package net.solrarel.app.protosimplepromo;

public abstract class ProToSimplePromoViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.protosimplepromo.ProToSimplePromoViewModel";
    }
}
