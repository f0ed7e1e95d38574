/*
 * ArrayList-backed TypeArgumentList whose Object-typed lookup and removal overrides turn away
 * non-TypeArgument values first. The rest are passed on through typed helpers to the ArrayList
 * implementation.
 */
package app.types;

import java.util.ArrayList;

public final class FunctionList extends ArrayList implements TypeArgumentList {

    public FunctionList(int capacity) {
        super(capacity);
    }


    public boolean containsFunction(TypeArgument argument) {
        return super.contains(argument);
    }

    public int count() {
        return super.size();
    }

    @Override
    public final boolean contains(Object element) {
        // Null still reaches the typed helper, so a stored null can be found; any other foreign
        // type answers false without a search.
        if (element != null && !(element instanceof TypeArgument)) {
            return false;
        } else {
            return this.containsFunction((TypeArgument)element);
        }
    }

    public int indexOfFunction(TypeArgument argument) {
        return super.indexOf(argument);
    }

    public int lastIndexOfFunction(TypeArgument argument) {
        return super.lastIndexOf(argument);
    }

    public boolean removeFunction(TypeArgument argument) {
        return super.remove(argument);
    }

    @Override
    public final int indexOf(Object element) {
        // A foreign type gets -1, the same value ArrayList gives for not found; null falls through
        // to the search.
        if (element != null && !(element instanceof TypeArgument)) {
            return -1;
        } else {
            return this.indexOfFunction((TypeArgument)element);
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element != null && !(element instanceof TypeArgument)) {
            return -1;
        } else {
            return this.lastIndexOfFunction((TypeArgument)element);
        }
    }

    @Override
    public final boolean remove(Object element) {
        // A foreign type leaves the list unchanged and reports false; only the Object overload is
        // checked this way.
        if (element != null && !(element instanceof TypeArgument)) {
            return false;
        } else {
            return this.removeFunction((TypeArgument)element);
        }
    }

    @Override
    public final int size() {
        // count calls super.size, so this override does not loop back into itself.
        return this.count();
    }
}
