/*
 * Loads data as RxJava Singles, either everything or one page by index.
 */
package app.contracts;

import io.reactivex.rxjava3.core.Single;

public interface PagedSingleProvider {
    Single loadAll();

    Single loadPage(int page);
}
