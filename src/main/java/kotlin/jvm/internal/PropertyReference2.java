package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.lu;
import kotlin.reflect.ml;
import kotlin.reflect.mt;

/**
 * 带两个参数的属性引用的父类
 *
 * @see PropertyReference0
 * @see PropertyReference1
 */
public abstract class PropertyReference2 extends jf implements mt {

    /**
     * No constructor is declared, so only the implicit no-argument one exists; there is no
     * receiver-taking form as in PropertyReference0/1.
     */
    @Override
    public ml.mo car() {
        return cax();
    }

    @Override
    protected lu computeReflected() {
        return jw.ccg(this);
    }

    @Override
    public Object invoke(Object receiver, Object receiver2) {
        return cba(receiver, receiver2);
    }

    @Override
    public mt.mu cax() {
        // cbh() must also be an mt, or this throws ClassCastException.
        return ((mt) cbh()).cax();
    }

    @SinceKotlin(af = "1.1")
    @Override
    public Object caz(Object receiver, Object receiver2) {
        return ((mt) cbh()).caz(receiver, receiver2);
    }

}
