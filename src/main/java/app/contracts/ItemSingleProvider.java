/*
 * Supplies items as RxJava Singles, as defaults or loaded with a refresh flag.
 */
package app.contracts;

import io.reactivex.rxjava3.core.Single;

public interface ItemSingleProvider {
    Single loadDefaultItems();

    Single loadItems(boolean refresh);
}
