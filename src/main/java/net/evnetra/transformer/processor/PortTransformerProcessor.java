package net.evnetra.transformer.processor;

/** Handles the data of a port call (for example, sends it as a statistics event). */
public interface PortTransformerProcessor<T, R> {
    R doProcess(T para);
}
