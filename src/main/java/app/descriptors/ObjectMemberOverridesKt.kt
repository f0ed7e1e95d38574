/*
 * Decides whether a function descriptor matches an Object member: equals, hashCode or toString.
 */
package app.descriptors

private fun FunctionDescriptor.isEqualsOfAny(): Boolean {
    val type = valueParameters.U0()?.type ?: return false
    // equals matches only if its parameter type is an alias expanding to a class declaration; any
    // other shape returns false.
    val aliasType = type as? AliasDescriptor ?: return false
    val classType = aliasType.expandedType as? ClassDeclaration ?: return false
    return classType.classId?.b()?.equals("java.lang.Object") ?: false
}

private fun FunctionDescriptor.isAnyObjectMethod() =
        when (name.asString()) {
            "equals" -> isEqualsOfAny()
            "hashCode", "toString" -> valueParameters.isEmpty()
            else -> false
        }

fun TValue.overridesAnyMethod(): Boolean = containingDeclaration.isFun && (this as? FunctionDescriptor)?.isAnyObjectMethod() == true
