package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

/**
 * 带一个参数的属性引用的父类
 *
 * @see PropertyReference0
 * @see PropertyReference2
 */
public abstract class PropertyReference1 extends jf implements KProperty1 {

    /**
     * Returns the same object as cas(), typed as KProperty.Getter.
     */
    @Override
    public KProperty.Getter car() {
        return cas();
    }

    public PropertyReference1() {
        super();
    }

    @SinceKotlin(af = "1.1")
    public PropertyReference1(Object receiver) {
        super(receiver);
    }

    @Override
    protected KCallable computeReflected() {
        // With the default ReflectionFactory, jw.cce returns this reference itself.
        return jw.cce(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return cav(receiver);
    }

    @Override
    public KProperty1.Getter cas() {
        // cbh() must also be a KProperty1, or this throws ClassCastException.
        return ((KProperty1) cbh()).cas();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object cau(Object receiver) {
        return ((KProperty1) cbh()).cau(receiver);
    }

}
