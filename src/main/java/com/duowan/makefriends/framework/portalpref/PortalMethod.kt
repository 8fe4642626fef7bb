/*
 * Turns one annotated interface method into a SharedPreferences operation. The constructor reads
 * the method's annotations. prepare derives the operator, key, commit mode and file name from
 * them, or from the first parameter's annotations and the call's first argument, then builds a
 * PrefHelper. execute runs the chosen operation with the call's arguments. prepare must run before
 * execute, since until then prefHelper is null and operator is Unknown.
 */
package com.duowan.makefriends.framework.portalpref

import android.content.Context
import com.duowan.makefriends.framework.portalpref.annotation.Apply
import com.duowan.makefriends.framework.portalpref.annotation.Clear
import com.duowan.makefriends.framework.portalpref.annotation.Commit
import com.duowan.makefriends.framework.portalpref.annotation.Contains
import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put
import com.duowan.makefriends.framework.portalpref.annotation.Remove
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import java.lang.reflect.Method
import java.lang.reflect.Type

class PortalMethod<R>(private var method: Method, private var context: Context) {
    private val logger: SLogger = SLoggerFactory.getLogger("PortalMethod")
    private var returnType: Type = method.genericReturnType
    private var annotations: Array<out Annotation>? = null
    private var operator: Operator = Operator.Unknown
    private var commitMode: Operator = Operator.Apply
    private var defaultName: String = "Default"
    private var prefName: String = defaultName
    private var key: String = ""
    /**
     * mode is never reassigned, so every PrefHelper here opens with MODE_PRIVATE.
     */
    private var mode: Int = Context.MODE_PRIVATE
    private var nameBuilder: NameBuilder? = null
    private var prefHelper: PrefHelper? = null

    init {
        try {
            annotations = method.annotations
        } catch (ex: Throwable) {
            logger.error("init error", ex)
        }
    }

    fun prepare(args: Array<out Any?>?): PortalMethod<R> {
        val annotations = annotations
        annotations?.let {
            for (annotation in it) {
                when (annotation) {
                    is Get -> {
                        operator = Operator.Get
                        key = annotation.value
                    }
                    is Put -> {
                        operator = Operator.Put
                        key = annotation.value
                    }
                    is Remove -> {
                        operator = Operator.Remove
                        key = annotation.value
                    }
                    is Clear -> operator = Operator.Clear
                    is Contains -> {
                        operator = Operator.Contains
                        key = annotation.value
                    }
                    is Apply -> commitMode = Operator.Apply
                    is Commit -> commitMode = Operator.Commit
                    is Name -> {
                        prefName = annotation.value
                        // The builder is created at most once per instance, by a reflective no-arg
                        // constructor call. When creation fails, the error is logged and the raw
                        // name is kept.
                        if (nameBuilder == null && annotation.builder != DefaultNameBuilder::class) {
                            try {
                                nameBuilder = annotation.builder.java.newInstance()
                            } catch (ex: Exception) {
                                logger.error("create builder error", ex)
                            }
                        }
                        // With @Name("user") and a builder returning "user_42", prefName becomes
                        // "user_42". With no builder it stays "user".
                        prefName = nameBuilder?.build(annotation.value) ?: prefName
                    }
                }
            }
        }

        // Parameter annotations are consulted only when no method-level operation matched. VarGet
        // and VarPut are included so that a re-prepared instance takes its key from the new
        // arguments.
        if (operator === Operator.Unknown || operator === Operator.VarGet || operator === Operator.VarPut) {
            method.parameterAnnotations.firstOrNull()?.let {
                for (annotation in it) {
                    when (annotation) {
                        is Get -> {
                            operator = Operator.VarGet
                            // The key is the first argument when it is a String, otherwise "". For
                            // get("score", 5), the key is "score" and 5 becomes the default at
                            // VarGet.
                            key = if (args != null && args.isNotEmpty()) args[0] as? String ?: "" else ""
                        }
                        is Put -> {
                            operator = Operator.VarPut
                            key = if (args != null && args.isNotEmpty()) args[0] as? String ?: "" else ""
                        }
                    }
                }
            }
        }

        // A new helper is built on each prepare, using the name and commit mode resolved above.
        prefHelper = PrefHelper(context, prefName, mode, commitMode)
        return this
    }

    /**
     * The result is cast unchecked to R. Put and VarPut return null, and Remove and Clear return
     * whatever PrefHelper returns.
     */
    fun execute(args: Array<out Any?>?): R? {
        return when (operator) {
            // For Get, the first argument is the default value.
            Operator.Get -> resolveValue(if (args != null && args.isNotEmpty()) args[0] else null)
            Operator.Put -> {
                prefHelper?.putValue(key, if (args != null && args.isNotEmpty()) args[0] else null)
                null
            }
            Operator.Contains -> prefHelper?.contains2(key)
            Operator.Remove -> {
                prefHelper?.remove(key)
            }
            Operator.Clear -> {
                prefHelper?.clear()
            }
            // Here args[0] was the key, so the default is the second argument.
            Operator.VarGet -> resolveValue(if (args != null && args.size >= 2) args[1] else null)
            Operator.VarPut -> {
                prefHelper?.putValue(key, if (args != null && args.size >= 2) args[1] else null)
                null
            }
            else -> null
        } as R
    }

    /**
     * A non-null default is passed through. A null or missing default is replaced by one derived
     * from the method's return type.
     */
    private fun resolveValue(defaultValue: Any?): R? {
        var tmp: Any? = defaultValue
        if (defaultValue != null) {
            tmp = prefHelper?.getValue(key, defaultValue)
        } else {
            val t = Util.toRawClass(returnType)
            tmp = prefHelper?.getValue(key, defaultValueFor(t))
        }
        return tmp as? R
    }

    @Throws(IllegalArgumentException::class)
    private fun defaultValueFor(t: Class<*>): Any {
        var value: Any?
        value = when (t.name) {
            "int" -> 0
            "float" -> 0f
            "long" -> 0L
            "boolean" -> false
            else -> null
        }
        // Primitive names are matched first. The boxed types, String, Set and HashSet then
        // override that result, so a return type of Integer yields 0 and String yields "".
        if (t == Long::class.javaObjectType) {
            value = 0L
        } else if (t == String::class.java) {
            value = ""
        } else if (t == Int::class.javaObjectType) {
            value = 0
        } else if (t == Boolean::class.javaObjectType) {
            value = false
        } else if (t == Float::class.javaObjectType) {
            value = 0f
        } else if (t == Set::class.java) {
            value = HashSet<Any>()
        } else if ((t == HashSet::class.java)) {
            value = HashSet<Any>()
        }
        // Any other type, such as double or List, leaves value null and is rejected.
        if (value == null) {
            throw IllegalArgumentException("Return type can not be $t")
        }
        return value
    }
}
