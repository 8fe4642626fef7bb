package net.lannovo;

/**
 * An interface that defines the common {@link #dispose()} and {@link #isDisposed()} methods.
 */
public interface ProtoDisposable {

    /**
     * Disposes this instance.
     */
    void dispose();

    /**
     * @return true if this instance is disposed.
     */
    boolean isDisposed();
}
