package net.evnetra.transformer.data;

/**
 * The key/value data a statistics port call is turned into: one entry per
 * {@link net.evnetra.transformer.annotation.PortParameter} and
 * {@link net.evnetra.transformer.annotation.PortPair}, handed to the port's processor.
 */
public interface PortData<V> {
    void putValue(String key, V value);

    V getValue(String key);
}
