/*
 * A checked exception that carries no message.
 */
package net.lannovo;

public class ProtoException extends Exception {

    public ProtoException() {
        super();
    }
}
