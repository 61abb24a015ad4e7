package com.oblaria.okhttplib.okhttp

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Finds the type argument T that a callback subclass gives to BaseHttpRequestCallback<T>.
 */
object ClassTypeReflect {

    /**
     * Walks up from the concrete (often anonymous) class to the first superclass written with a
     * concrete type argument, e.g. OnResponseCallback<List<X>> gives List<X>. A callback whose
     * argument is still a type variable gives Object.
     */
    @JvmStatic
    fun getModelClazz(clazz: Class<*>): Type {
        var current: Class<*>? = clazz
        while (current != null && current != Any::class.java) {
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {
                val raw = superType.rawType
                if (raw is Class<*> && BaseHttpRequestCallback::class.java.isAssignableFrom(raw)) {
                    val argument = superType.actualTypeArguments[0]
                    if (argument is Class<*> || argument is ParameterizedType) {
                        return argument
                    }
                }
            }
            current = current.superclass
        }
        return Any::class.java
    }
}
