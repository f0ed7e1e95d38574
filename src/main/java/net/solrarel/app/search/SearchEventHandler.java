package net.solrarel.app.search;

import kotlin.jvm.functions.Function0;

import model.SearchItem;

public interface SearchEventHandler {
    /**
     * The callback is a raw Function0, so it takes no arguments.
     */
    void onEvent(SearchItem searchItem, Function0 callback);
}
