/*
 * Creates UserViewModel with the given UserRepository when a ViewModelProvider asks for it.
 */
package com.teldatro.mysteryshopping.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.teldatro.lib_db.repository.UserRepository
import com.teldatro.mysteryshopping.viewmodel.UserViewModel

/**
 * Builds UserViewModel around the given repository.
 */
class UserViewModelFactory(private val repository: UserRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for UserViewModel or any supertype of it; any other class throws
        // IllegalArgumentException naming it.
        if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            return UserViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
