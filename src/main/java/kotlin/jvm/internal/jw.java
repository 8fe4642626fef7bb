/*
 * Static entry point for reflection requests. On class load it tries to instantiate
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name and otherwise keeps a default
 * ReflectionFactory. Every static method then forwards to that one shared factory. The property
 * reference classes call ccc, cce and ccg from computeReflected, so their reflected form depends
 * on which factory was chosen.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KMutableProperty2;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KProperty2;

/**
 * 反射支持类
 * 优先加载 kotlin.reflect.jvm.internal.ReflectionFactoryImpl，加载失败时使用默认的 {@link ReflectionFactory}，
 * 所有方法都委托给该工厂。
 */
@SuppressWarnings("ALL")
public class jw {

    static final String cbt = " (Kotlin reflection is not available)";

    /**
     * Assigned once in the static block and shared by all callers; it is never null after
     * initialization.
     */
    private static final ReflectionFactory bkfn;

    private static final KClass[] bkfo;

    static {
        ReflectionFactory factory = null;
        try {
            // Class.forName plus newInstance needs an accessible no-argument constructor; a loaded
            // class that is not a ReflectionFactory fails the cast and is treated like a missing
            // one.
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // OK, fall back to JVM internal
        }

        bkfn = factory == null ? new ReflectionFactory() : factory;
        // A shared zero-length result for cbz, so empty input allocates nothing.
        bkfo = new KClass[0];
    }

    public static KClass cbu(Class clazz) {
        return bkfn.createKotlinClass(clazz);
    }

    public static KClass cbv(Class clazz, String internalName) {
        return bkfn.createKotlinClass(clazz, internalName);
    }

    public static KDeclarationContainer cbw(Class clazz, String vpackage) {
        return bkfn.getOrCreateKotlinPackage(clazz, vpackage);
    }

    public static KClass cbx(Class clazz) {
        return bkfn.getOrCreateKotlinClass(clazz);
    }

    public static KClass cby(Class clazz, String vignatureKey) {
        return bkfn.getOrCreateKotlinClass(clazz, vignatureKey);
    }

    /**
     * 对数组中的每个类调用 {@link #cbx(Class)}，空数组时返回共享的空数组
     *
     * @param classes java类的clazz数组
     */
    public static KClass[] cbz(Class[] classes) {
        // index holds the array length; a null classes array throws NullPointerException here.
        int index = classes.length;
        KClass[] kClassArrays;
        if (index == 0) {
            kClassArrays = bkfo;
        } else {
            kClassArrays = new KClass[index];
            for (int i = 0; i < index; i++) {
                // For example, {String.class, Integer.class} gives a new array of two, each
                // element coming from cbx and so from the factory's getOrCreateKotlinClass.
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

    public static KFunction ccb(FunctionReference kFunction) {
        return bkfn.function(kFunction);
    }

    public static KProperty0 ccc(PropertyReference0 propertyReference) {
        // With the default factory, the result is the same propertyReference that was passed in.
        return bkfn.property0(propertyReference);
    }

    public static KMutableProperty0 ccd(iy mutableProperty) {
        return bkfn.mutableProperty0(mutableProperty);
    }

    public static KProperty1 cce(PropertyReference1 propertyReference) {
        return bkfn.property1(propertyReference);
    }

    public static KMutableProperty1 ccf(ja mutableProperty) {
        return bkfn.mutableProperty1(mutableProperty);
    }

    public static KProperty2 ccg(PropertyReference2 propertyReference) {
        return bkfn.property2(propertyReference);
    }

    public static KMutableProperty2 cch(jc reference) {
        return bkfn.mutableProperty2(reference);
    }
}
