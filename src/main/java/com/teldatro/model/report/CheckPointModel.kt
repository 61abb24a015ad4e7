/*
 * Groups child checkpoint reports under one parent class name; description, completeNum and
 * specialEvent may be null, and checked starts false.
 */
package com.teldatro.model.report

data class CheckPointModel(var parentClassName: String,
													 var description:String? = null,
													 var reports: MutableList<CheckPointChildModel>,
													 var completeNum:Int? = null,
													 var checked:Boolean = false,
													 var specialEvent:Int? = null
)
