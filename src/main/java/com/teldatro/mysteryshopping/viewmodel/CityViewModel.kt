/*
 * Exposes city inserts and queries to the UI by passing each call unchanged to the CityRepository
 * supplied by its factory. The two list queries differ only in the forwarded name filter.
 */
package com.teldatro.mysteryshopping.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.teldatro.lib_db.entity.City
import com.teldatro.lib_db.repository.CityRepository

class CityViewModel(private val cityRepository: CityRepository) : ViewModel() {



    fun insert(city: City) {
        cityRepository.insert(city)
    }


    fun queryCity(name: String): LiveData<City> {
        return cityRepository.queryCity(name)
    }

    fun queryLiveDataCityList(): LiveData<List<City>> {
        return cityRepository.queryCityList()
    }

    fun queryLiveDataCityList(name: String): LiveData<List<City>> {
        return cityRepository.queryCityList(name)
    }

}
