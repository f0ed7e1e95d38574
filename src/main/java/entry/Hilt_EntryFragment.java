package entry;

import dagger.hilt.internal.UnsafeCasts;
import net.solrarel.app.base.BaseFragment;

/**
 * Hilt base of EntryFragment: the fragment is injected through EntryInjector, once, on first
 * attach.
 */
public abstract class Hilt_EntryFragment extends BaseFragment {
    private boolean injected = false;

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((EntryInjector) generatedComponent()).inject((EntryFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
