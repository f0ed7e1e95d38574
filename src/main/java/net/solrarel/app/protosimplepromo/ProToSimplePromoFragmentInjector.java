package net.solrarel.app.protosimplepromo;

/**
 * The object returned by v() is cast to this type to inject fields.
 */
public interface ProToSimplePromoFragmentInjector {
    void inject(ProToSimplePromoFragment fragment);
}
