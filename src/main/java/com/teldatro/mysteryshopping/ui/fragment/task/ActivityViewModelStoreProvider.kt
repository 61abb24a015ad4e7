/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it are shared at
 * activity scope.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
