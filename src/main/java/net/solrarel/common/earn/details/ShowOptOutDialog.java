/*
 * A stateless DetailsBase value with a single shared INSTANCE, since the private constructor is
 * the only way to create one.
 */
package net.solrarel.common.earn.details;

public final class ShowOptOutDialog extends DetailsBase {
    public static final int $stable = 0;
    public static final ShowOptOutDialog INSTANCE = new ShowOptOutDialog();

    private ShowOptOutDialog() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other ShowOptOutDialog counts as equal because the class holds no fields, so callers
        // may compare by equals or by identity.
        if (!(o instanceof ShowOptOutDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since every instance compares equal.
        return 836645062;
    }

    @Override
    public String toString() {
        return "ShowOptOutDialog";
    }
}
