/*
 * Holds route path strings, grouped under Shell, that each name an app activity.
 */
package com.teldatro.common

class RouterMap {
    object Shell {
        const val Activity_URL_HOME = "/app/HomeActivity"
        const val TASK_DETAIL = "/app/TaskDetailActivity"

    }
}
