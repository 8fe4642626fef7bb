package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

/**
 * Common parent class of property references; reflection queries are delegated
 * to the reflected property.
 *
 * @see PropertyReference0
 * @see PropertyReference1
 * @see PropertyReference2
 */
public abstract class jf extends ic implements KProperty {

    /**
     * Routes through cbh(), so the reflected object must implement KProperty; any other type fails with a
     * ClassCastException.
     */
    @Override
    protected KCallable getReflected() {
        return cbh();
    }

    public jf() {
        super();
    }

    @SinceKotlin(af = "1.1")
    public jf(Object receiver) {
        super(receiver);
    }

    /**
     * Casts whatever super.getReflected() yields to KProperty; the PropertyReference0/1/2 classes cast
     * this result further to KProperty0, KProperty1 and KProperty2.
     */
    @SinceKotlin(af = "1.1")
    protected KProperty cbh() {
        return (KProperty) super.getReflected();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public boolean cbi() {
        return cbh().cbi();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public boolean cbj() {
        return cbh().cbj();
    }

    /**
     * Two property references are equal when owner, name, signature and bound receiver match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof jf) {
            jf other = (jf) obj;
            return getOwner().equals(other.getOwner()) &&
                    getName().equals(other.getName()) &&
                    getSignature().equals(other.getSignature()) &&
                    ir.bzo(getBoundReceiver(), other.getBoundReceiver());
        } else if (obj instanceof kotlin.reflect.KProperty) {
            // A non-jf KProperty is compared by passing this reference's compute() result to obj.equals,
            // so the answer depends on obj's equals.
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Leaves out the bound receiver, which stays consistent with equals. Example: owner hash
        // 1, name 2, signature 3 give (1*31+2)*31+3 = 1026; overflow wraps.
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        KCallable reflected = compute();
        // If compute() returns this, there is no separate reflected object, so the fixed fallback
        // text is used.
        if (reflected != this) {
            return reflected.toString();
        } else {
            return "property " + getName() + " (Kotlin reflection is not available)";
        }
    }

}
