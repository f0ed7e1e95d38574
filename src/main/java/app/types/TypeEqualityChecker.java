/*
 * Contract for deciding whether two AchDepositListState values are equal types.
 */
package app.types;

public interface TypeEqualityChecker {
    boolean areEqualTypes(AchDepositListState first, AchDepositListState second);
}
