/*
 * Creates CityViewModel with the given CityRepository when a ViewModelProvider asks for it.
 */
package com.teldatro.mysteryshopping.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.teldatro.lib_db.repository.CityRepository
import com.teldatro.mysteryshopping.viewmodel.CityViewModel

/**
 * Builds CityViewModel around the given repository.
 */
class CityViewModelFactory(private val repository: CityRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for CityViewModel or any supertype of it; any other class throws
        // IllegalArgumentException naming it.
        if (modelClass.isAssignableFrom(CityViewModel::class.java)) {
            return CityViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
