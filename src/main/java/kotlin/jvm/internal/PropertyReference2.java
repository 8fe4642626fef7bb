/*
 * Base for property references that take two receivers. invoke forwards to cba, while the getter
 * and caz are read from the object returned by cbh, which must be a KProperty2.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty2;

/**
 * 带两个参数的属性引用的父类
 *
 * @see PropertyReference0
 * @see PropertyReference1
 */
public abstract class PropertyReference2 extends jf implements KProperty2 {

    @Override
    public KProperty.Getter car() {
        return cax();
    }

    @Override
    protected KCallable computeReflected() {
        // jw.ccg hands this reference to the shared reflection factory; the default
        // ReflectionFactory.property2 returns this same object.
        return jw.ccg(this);
    }

    @Override
    public Object invoke(Object receiver, Object receiver2) {
        return cba(receiver, receiver2);
    }

    @Override
    public KProperty2.Getter cax() {
        // cbh() must also be a KProperty2, or this throws ClassCastException.
        return ((KProperty2) cbh()).cax();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object caz(Object receiver, Object receiver2) {
        return ((KProperty2) cbh()).caz(receiver, receiver2);
    }

}
