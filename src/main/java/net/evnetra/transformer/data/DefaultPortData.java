/*
 * Wraps a String-keyed HashMap so that putValue and getValue map straight to put and get.
 */
package net.evnetra.transformer.data;

import java.util.HashMap;

public class DefaultPortData<V> extends HashMap<String, V> implements PortData<V> {

    @Override
    public void putValue(String key, V value) {
        put(key, value);
    }

    @Override
    public V getValue(String key) {
        return get(key);
    }
}
