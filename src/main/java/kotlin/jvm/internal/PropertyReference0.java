package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.lu;
import kotlin.reflect.ml;
import kotlin.reflect.mp;

/**
 * 无参数属性引用的父类
 *
 * @see PropertyReference1
 * @see PropertyReference2
 */
@SuppressWarnings("all")
public abstract class PropertyReference0 extends jf implements mp {

    /**
     * Returns the same object as can(), typed as ml.mo.
     */
    @Override
    public ml.mo car() {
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
    protected lu computeReflected() {
        return jw.ccc(this);
    }

    @Override
    public Object invoke() {
        return cae();
    }

    @Override
    public mp.mq can() {
        // cbh() must also be an mp, or this throws ClassCastException.
        return ((mp) cbh()).can();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object cap() {
        return ((mp) cbh()).cap();
    }

}
