/*
 * Declares the queries and conversions a type checker needs, spread over several value kinds. The
 * parameter names pair AchDepositListPayload and AchDepositListState with types,
 * FundSelectionScreen with constructors, DepositFiatState with parameters, TypeArgument with
 * arguments and ActivityRetainedCImpl with classifiers. Through TypeEqualityChecker,
 * implementations must also supply areEqualTypes. Some calls bridge the kinds: getTypeConstructor
 * leads from a type to a FundSelectionScreen, getParameter and getParameters go from there to
 * DepositFiatState, and getVariance and getUpperBounds read a parameter.
 */
package app.types;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.c1_2;

public interface TypeSystemOperations extends TypeEqualityChecker {
    FundSelectionScreen getTypeConstructorOf(AchDepositListPayload type);

    /**
     * Returns a TypeArgumentList, which getArgumentAt and getArgumentCountOf read by index;
     * FunctionList is one such list.
     */
    TypeArgumentList getArguments(AchDepositListState type);

    TypeArgument getArgument(AchDepositListState type, int index);

    TypeProjection getTypeParameterClassifier(ActivityRetainedCImpl classifier);

    DialogTypeInfo getDialogTypeInfo(DialogType type);

    boolean isPrimitiveType(AchDepositListPayload type);

    AchDepositListPayload getType(TypeArgument argument);

    Collection getSupertypes(AchDepositListState type);

    /**
     * Takes an InferenceMode along with the type, so the caller chooses FOR_SUBTYPING,
     * FOR_INCORPORATION or FROM_EXPRESSION.
     */
    AchDepositListState withVariance(AchDepositListState type, InferenceMode inferenceMode);

    int getArgumentsCount(AchDepositListPayload type);

    boolean isClassTypeConstructor(FundSelectionScreen constructor);

    boolean isStubType(AchDepositListPayload type);

    boolean isInlineClass(ActivityRetainedCImpl classifier);

    boolean isStubTypeForBuilderInference(AchDepositListPayload type);

    boolean isCapturedType(AchDepositListPayload type);

    DepositFiatState getParameter(FundSelectionScreen constructor, int index);

    boolean isMarkedNullable(AchDepositListState type);

    int getParametersCount(FundSelectionScreen constructor);

    List getArgumentList(AchDepositListPayload type);

    /**
     * Variance is IN, OUT or INV; this reads it from a parameter, and getVarianceOfArgument reads
     * it from an argument.
     */
    Variance getVariance(DepositFiatState parameter);

    boolean isDynamic(AchDepositListPayload type);

    c1_2.c_2 getCaptureStatus(AchDepositListState type);

    boolean isDefinitelyNotNullType(AchDepositListPayload type);

    /**
     * Works on AchDepositListPayload, while makeNullable does the same for AchDepositListState;
     * both take the wanted nullability as a flag.
     */
    AchDepositListPayload makeTypeNullable(AchDepositListPayload type, boolean nullable);

    boolean isClassTypeParameter(ActivityRetainedCImpl classifier);

    FundSelectionScreen getTypeConstructor(AchDepositListState type);

    boolean isInterface(FundSelectionScreen constructor);

    ActivityRetainedCImpl getClassifier(AchDepositListState type);

    Collection getSupertypesOf(FundSelectionScreen constructor);

    /**
     * Pairs with upperBoundIfFlexible; both map a payload to a state, and isFlexible tests a
     * state.
     */
    AchDepositListState lowerBoundIfFlexible(AchDepositListPayload type);

    InferenceMode getInferenceMode(ActivityRetainedCImpl classifier);

    AchDepositListState makeNullable(AchDepositListState type, boolean nullable);

    TypeArgument asTypeArgument(AchDepositListPayload type);

    AchDepositListState typeOfProjection(DialogType type);

    AchDepositListState getRepresentativeType(SelectTradingPairEvent kind);

    boolean isNothingType(AchDepositListState type);

    boolean isIntersection(FundSelectionScreen constructor);

    AchDepositListState getLowerBound(DialogType type);

    /**
     * Takes a raw List, so this signature does not fix the element type.
     */
    AchDepositListPayload createIntersectionType(List types);

    boolean isIntegerLiteral(AchDepositListState type);

    AchDepositListPayload getDefaultType(ActivityRetainedCImpl classifier);

    AchDepositListPayload makeDefinitelyNotNull(AchDepositListPayload type);

    boolean isFlexible(AchDepositListState type);

    AchDepositListState upperBoundIfFlexible(AchDepositListPayload type);

    List getUpperBounds(DepositFiatState parameter);

    boolean isNotNullableType(AchDepositListPayload type);

    boolean isAnyConstructor(FundSelectionScreen constructor);

    /**
     * Yields a SelectTradingPairEvent, which getRepresentativeType maps back to an
     * AchDepositListState.
     */
    SelectTradingPairEvent getTypeKindOfType(AchDepositListState type);

    Variance getVarianceOfArgument(TypeArgument argument);

    boolean isNullableType(AchDepositListPayload type);

    boolean areEqualTypeConstructors(FundSelectionScreen first, FundSelectionScreen second);

    boolean isStarProjection(FundSelectionScreen constructor);

    boolean isSingleClassifierType(AchDepositListState type);

    TypeArgument getArgumentAt(TypeArgumentList arguments, int index);

    boolean isDenotable(FundSelectionScreen constructor);

    boolean isErrorType(AchDepositListPayload type);

    boolean isStarProjectionArg(TypeArgument argument);

    AchDepositListState asCapturedTypeConstructor(AchDepositListPayload type);

    DialogType asDialogType(AchDepositListPayload type);

    boolean isTypeParameter(AchDepositListState type);

    boolean isCapturedTypeArg(AchDepositListState type);

    boolean isPrimitiveOrNullable(AchDepositListPayload type);

    DepositFiatState getTypeParameterOf(FundSelectionScreen constructor);

    boolean isNothingConstructor(FundSelectionScreen constructor);

    boolean isEqualParameter(DepositFiatState parameter, FundSelectionScreen constructor);

    List getTypesWithConstructor(AchDepositListState type, FundSelectionScreen constructor);

    TypeArgument getArgumentByIndex(AchDepositListPayload type, int index);

    List getParameters(FundSelectionScreen constructor);

    boolean isSimpleType(AchDepositListPayload type);

    TypeArgument getArgumentOfProjection(TypeProjection projection);

    int getArgumentCountOf(TypeArgumentList arguments);

    AchDepositListState withoutAnnotations(AchDepositListState type);
}
