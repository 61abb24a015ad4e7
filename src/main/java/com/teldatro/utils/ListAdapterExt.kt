package com.teldatro.utils

import androidx.recyclerview.widget.ListAdapter

/**
 * Submits a copy of list, so a list that the caller changed in place and passes again is still
 * diffed and shown. Null clears the adapter.
 */
fun <T> ListAdapter<T, *>.updateList(list: List<T>?) {
    submitList(list?.toMutableList())
}
