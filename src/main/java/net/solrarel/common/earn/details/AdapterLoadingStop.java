/*
 * A stateless DetailsBase value with a single shared INSTANCE, since the private constructor is
 * the only way to create one.
 */
package net.solrarel.common.earn.details;

public final class AdapterLoadingStop extends DetailsBase {
    public static final int $stable = 0;
    public static final AdapterLoadingStop INSTANCE = new AdapterLoadingStop();

    private AdapterLoadingStop() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other AdapterLoadingStop counts as equal because the class holds no fields, so
        // callers may compare by equals or by identity.
        if (!(o instanceof AdapterLoadingStop)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since every instance compares equal.
        return 1103228789;
    }

    @Override
    public String toString() {
        return "AdapterLoadingStop";
    }
}
