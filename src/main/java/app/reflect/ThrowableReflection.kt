/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, at object initialisation;
 * the field is null if no such method exists.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.find { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }

        // The result of this lookup is not kept.
        methods.find { method ->
            method.name == "getSuppressed"
        }
    }
}
