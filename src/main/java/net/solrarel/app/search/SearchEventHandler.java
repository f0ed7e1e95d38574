/*
 * Declares one handler method taking a SearchItem and a Kotlin Function0 returning Unit.
 */
package net.solrarel.app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.solrarel.app.search.SearchItem;

public interface SearchEventHandler {
    /**
     * The callback takes no arguments.
     */
    void onEvent(SearchItem searchItem, Function0<Unit> callback);
}
