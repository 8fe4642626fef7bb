package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.lu;
import kotlin.reflect.ml;
import kotlin.reflect.mr;

/**
 * 带一个参数的属性引用的父类
 *
 * @see PropertyReference0
 * @see PropertyReference2
 */
public abstract class PropertyReference1 extends jf implements mr {

    /**
     * Returns the same object as cas(), typed as ml.mo.
     */
    @Override
    public ml.mo car() {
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
    protected lu computeReflected() {
        // With the default ReflectionFactory, jw.cce returns this reference itself.
        return jw.cce(this);
    }

    @Override
    public Object invoke(Object receiver) {
        return cav(receiver);
    }

    @Override
    public mr.ms cas() {
        // cbh() must also be an mr, or this throws ClassCastException.
        return ((mr) cbh()).cas();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object cau(Object receiver) {
        return ((mr) cbh()).cau(receiver);
    }

}
