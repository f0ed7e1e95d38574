/*
 * Stateless singleton case of ChangePasswordSealedBase whose private constructor leaves INSTANCE
 * as its only object, so comparing by reference works.
 */
package net.solrarel.app.settings.changepassword;

public final class ChangePasswordSuccessState extends ChangePasswordSealedBase {
    public static final int $stable = 0;
    public static final ChangePasswordSuccessState INSTANCE = new ChangePasswordSuccessState();

    private ChangePasswordSuccessState() {
        super();
    }
}
