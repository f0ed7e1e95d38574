/*
 * Builds generic JsonObject and JsonArray containers for the registry. Objects from createObject
 * are filled by putItem, and lists from createList by addItem.
 */
package com.solretix.json;

public final class ObjectAdapter extends JsonAdapter {
    protected ObjectAdapter(AdapterRegistry adapterRegistry) {
        super(adapterRegistry);
    }

    @Override
    public final Object createObject() {
        return new JsonObject();
    }

    /**
     * Casts its first argument, so it accepts only an object from createObject; anything else
     * throws ClassCastException.
     */
    @Override
    public final void putItem(Object obj, String str, Object obj2) {
        ((JsonObject) obj).put(str, obj2);
    }

    @Override
    public final Object createList() {
        return new JsonArray();
    }

    @Override
    public final void addItem(Object obj, Object obj2) {
        ((JsonArray) obj).add(obj2);
    }

    /**
     * Returns the same default adapter for every key, so nested values never get a key-specific
     * adapter.
     */
    @Override
    public final JsonAdapter getChildAdapter(String str) {
        return CardinalUiType.defaultAdapter;
    }

    @Override
    public final JsonAdapter getElementAdapter(String str) {
        return CardinalUiType.defaultAdapter;
    }
}
