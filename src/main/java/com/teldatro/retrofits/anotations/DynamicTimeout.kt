/*
 * Annotation read at runtime by reflection to give one service call its own timeout, in seconds.
 */
package com.teldatro.retrofits.anotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER,  AnnotationTarget.PROPERTY_SETTER)
annotation class DynamicTimeout(val timeout: Int)
