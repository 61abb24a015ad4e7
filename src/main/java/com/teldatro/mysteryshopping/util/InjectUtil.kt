/*
 * Builds the user and city view model factories. Each factory wraps the repository that
 * getInstance returns for the application context, BaseApplication.instance, which must already be
 * set when the public methods are called. The private overloads only fetch the repository.
 */
package com.teldatro.mysteryshopping.util

import android.content.Context

import com.teldatro.lib_db.repository.CityRepository
import com.teldatro.lib_db.repository.UserRepository
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.viewmodel.factory.CityViewModelFactory
import com.teldatro.mysteryshopping.viewmodel.factory.UserViewModelFactory

object InjectUtil {

    private fun getUserFactory(context: Context): UserRepository {
        return UserRepository.getInstance(context)
    }

    fun getUserFactory(): UserViewModelFactory {
        return UserViewModelFactory(getUserFactory(BaseApplication.instance))

    }

    private fun getCityFactory(context: Context): CityRepository {
        return CityRepository.getInstance(context)
    }

    fun getCityFactory(): CityViewModelFactory {
        return CityViewModelFactory(getCityFactory(BaseApplication.instance))

    }


}
