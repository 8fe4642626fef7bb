package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

/**
 * 无参数属性引用的父类
 *
 * @see PropertyReference1
 * @see PropertyReference2
 */
@SuppressWarnings("all")
public abstract class PropertyReference0 extends jf implements KProperty0 {

    /**
     * Returns the same object as can(), typed as KProperty.Getter.
     */
    @Override
    public KProperty.Getter car() {
        return can();
    }

    public PropertyReference0() {
        super();
    }

    @SinceKotlin(af = "1.1")
    public PropertyReference0(Object receiver) {
        super(receiver);
    }

    @Override
    protected KCallable computeReflected() {
        return jw.ccc(this);
    }

    @Override
    public Object invoke() {
        return cae();
    }

    @Override
    public KProperty0.Getter can() {
        // cbh() must also be a KProperty0, or this throws ClassCastException.
        return ((KProperty0) cbh()).can();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object cap() {
        return ((KProperty0) cbh()).cap();
    }

}
