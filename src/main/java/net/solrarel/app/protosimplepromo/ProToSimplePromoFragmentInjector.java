package net.solrarel.app.protosimplepromo;

/**
 * The object returned by generatedComponent() is cast to this type to inject fields.
 */
public interface ProToSimplePromoFragmentInjector {
    void inject(ProToSimplePromoFragment fragment);
}
