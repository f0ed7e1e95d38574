/*
 * Another stateless ChangePasswordSealedBase singleton; because the constructor is private,
 * INSTANCE is the sole object and can be compared by identity.
 */
package net.solrarel.app.settings.changepassword;

public final class ChangePasswordSubmittingState extends ChangePasswordSealedBase {
    public static final int $stable = 0;
    public static final ChangePasswordSubmittingState INSTANCE = new ChangePasswordSubmittingState();

    private ChangePasswordSubmittingState() {
        super();
    }
}
