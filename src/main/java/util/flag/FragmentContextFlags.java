package util.flag;

import android.content.Context;

import java.util.Set;

import app.entrypoint.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;


public abstract class FragmentContextFlags {

    public interface FlagProvider {
        Set<Boolean> getFlags();
    }

    /**
     * @return {@code true} when no flag is bound, otherwise the value of the single bound flag
     */
    public static boolean isGetContextFixDisabled(Context context) {
        // The flag is bound as a set, so leaving it unbound and binding it several times can be
        // told apart.
        // The component implements Hilt's own entry point for this flag (FlagProvider has no
        // binding), so the set is read through it.
        Set<Boolean> flags =
                EntryPointAccessors.fromApplication(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class)
                        .getDisableFragmentGetContextFix();
        // With more than one binding, the value used would depend on set iteration order, so that
        // is rejected.
        Preconditions.checkArgument(
                flags.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // With nothing bound, the fix counts as disabled.
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }
}
