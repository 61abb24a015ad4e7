/*
 * Declares a task-model class with no properties, constructor parameters or methods.
 */
package com.teldatro.model.task

class TaskReportModel
