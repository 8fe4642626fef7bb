/*
 * Default reflection factory. It builds KClass objects and package containers by wrapping the Java
 * class in a new object on every call. Function and property references are returned unchanged,
 * and lambdas are rendered from their first generic interface. jw creates one of these when
 * loading the other factory class fails.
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
 * 反射的工厂，未能加载完整反射实现时使用的默认实现
 *
 * @see kotlin.jvm.internal.jw
 */
@SuppressWarnings("ALL")
public class ReflectionFactory {

    private static final String KOTLIN_JVM_FUNCTIONS = "kotlin.jvm.functions.";

    public KClass createKotlinClass(Class clazz) {
        return new ig(clazz);
    }

    public KClass createKotlinClass(Class clazz, String reflectionName) {
        // reflectionName plays no part; the result depends only on clazz.
        return new ig(clazz);
    }

    public KDeclarationContainer getOrCreateKotlinPackage(Class clazz, String vpackage) {
        return new ebr(clazz, vpackage);
    }

    public KClass getOrCreateKotlinClass(Class clazz) {
        // A new ig is created on each call, so repeated calls for the same class return distinct
        // objects.
        return new ig(clazz);
    }

    public KClass getOrCreateKotlinClass(Class clazz, String signatureKey) {
        // signatureKey is ignored here.
        return new ig(clazz);
    }

    /**
     * 以lambda实现的第一个泛型接口命名，去掉 kotlin.jvm.functions. 前缀
     */
    @SinceKotlin(af = "1.1")
    public String renderLambdaToString(Lambda lambda) {
        // Takes index 0 of the generic interfaces, so the lambda's class must implement at least
        // one interface; a parameterized type renders with its type arguments.
        String base = lambda.getClass().getGenericInterfaces()[0].toString();
        // For example, "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>", and text without the prefix is returned
        // whole.
        return base.startsWith(KOTLIN_JVM_FUNCTIONS) ? base.substring(KOTLIN_JVM_FUNCTIONS.length()) : base;
    }

    public KFunction function(FunctionReference kFunction) {
        // Identity: the reference object itself serves as the KFunction; each property method
        // below does the same.
        return kFunction;
    }

    public KProperty0 property0(PropertyReference0 propertyReference) {
        return propertyReference;
    }

    public KMutableProperty0 mutableProperty0(iy mutableProperty) {
        return mutableProperty;
    }

    public KProperty1 property1(PropertyReference1 propertyReference) {
        return propertyReference;
    }

    public KMutableProperty1 mutableProperty1(ja mutableProperty) {
        return mutableProperty;
    }

    public KProperty2 property2(PropertyReference2 propertyReference) {
        return propertyReference;
    }

    public KMutableProperty2 mutableProperty2(jc reference) {
        return reference;
    }
}
