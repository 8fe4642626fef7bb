package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.lw;
import kotlin.reflect.lz;
import kotlin.reflect.ma;
import kotlin.reflect.me_2;
import kotlin.reflect.mg;
import kotlin.reflect.mi;
import kotlin.reflect.mp;
import kotlin.reflect.mr;
import kotlin.reflect.mt;

/**
 * 反射支持类
 * 优先加载 kotlin.reflect.jvm.internal.ReflectionFactoryImpl，加载失败时使用默认的 {@link ReflectionFactory}，
 * 所有方法都委托给该工厂。
 */
@SuppressWarnings("ALL")
public class jw {

    static final String cbt = " (Kotlin reflection is not available)";

    private static final ReflectionFactory bkfn;

    private static final lw[] bkfo;

    static {
        // Loading by name keeps the full implementation optional. It is used only when it is
        // present, castable and instantiable.
        ReflectionFactory factory = null;
        try {
            // Only the four listed exceptions fall back. An Error such as NoClassDefFoundError or
            // ExceptionInInitializerError propagates and fails initialization of jw itself.
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // OK, fall back to JVM internal
        }

        // bkfn is fixed for the life of the class; every static method below only forwards to it.
        bkfn = factory == null ? new ReflectionFactory() : factory;
        // One shared zero-length array. Sharing is harmless because it has no element to change.
        bkfo = new lw[0];
    }

    /**
     * cbu and cbx, like cbv and cby, reach different factory methods. With the default factory,
     * all four build a new ig from the class alone.
     */
    public static lw cbu(Class clazz) {
        return bkfn.cci(clazz);
    }

    public static lw cbv(Class clazz, String internalName) {
        return bkfn.ccj(clazz, internalName);
    }

    public static lz cbw(Class clazz, String vpackage) {
        return bkfn.cck(clazz, vpackage);
    }

    public static lw cbx(Class clazz) {
        return bkfn.ccl(clazz);
    }

    public static lw cby(Class clazz, String vignatureKey) {
        return bkfn.ccm(clazz, vignatureKey);
    }

    /**
     * 对数组中的每个类调用 {@link #cbx(Class)}，空数组时返回共享的空数组
     *
     * @param classes java类的clazz数组
     */
    public static lw[] cbz(Class[] classes) {
        // A null array throws NullPointerException here; null entries are passed to cbx as they
        // are.
        int index = classes.length;
        lw[] kClassArrays;
        if (index == 0) {
            kClassArrays = bkfo;
        } else {
            kClassArrays = new lw[index];
            for (int i = 0; i < index; i++) {
                kClassArrays[i] = cbx(classes[i]);
            }
        }
        return kClassArrays;
    }

    /**
     * 渲染lambda为字符串
     *
     * @param lambda lambda
     */
    @SinceKotlin(af = "1.1")
    public static String renderLambdaToString(Lambda lambda) {
        return bkfn.renderLambdaToString(lambda);
    }

    public static ma ccb(FunctionReference kFunction) {
        return bkfn.cco(kFunction);
    }

    public static mp ccc(PropertyReference0 propertyReference) {
        return bkfn.ccp(propertyReference);
    }

    public static me_2 ccd(iy mutableProperty) {
        return bkfn.ccq(mutableProperty);
    }

    public static mr cce(PropertyReference1 propertyReference) {
        return bkfn.ccr(propertyReference);
    }

    public static mg ccf(ja mutableProperty) {
        return bkfn.ccs(mutableProperty);
    }

    public static mt ccg(PropertyReference2 propertyReference) {
        return bkfn.cct(propertyReference);
    }

    public static mi cch(jc reference) {
        return bkfn.ccu(reference);
    }
}
