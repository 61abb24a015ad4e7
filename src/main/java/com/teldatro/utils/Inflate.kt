package com.teldatro.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 获取布局工具
 */
fun Int.inflate(parent: ViewGroup, attachToRoot: Boolean = false): View =
    LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)
