/*
 * Gives access to stored cities through a DAO fetched lazily from CityDatabase, passing inserts
 * straight through and returning reads as LiveData. Callers share one repository from getInstance.
 */
package com.teldatro.lib_db.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.teldatro.lib_db.dao.CityDao
import com.teldatro.lib_db.database.CityDatabase
import com.teldatro.lib_db.entity.City

class CityRepository(var context: Context) {

    /**
     * Resolved on first use, so building the repository does not touch the database until a method
     * is called.
     */
    private val cityDao: CityDao by lazy {
        CityDatabase.getInstance(context).cityDao()
    }

    fun insert(city: City) {
        cityDao.insert(city)
    }

    fun queryCity(name: String): LiveData<City> {
        return cityDao.queryCity(name)
    }

    fun queryCityList(): LiveData<List<City>> {
        return cityDao.queryCityList()
    }

    fun queryCityList(name: String): LiveData<List<City>> {
        return cityDao.queryCityList(name)
    }

    companion object {
        private var repository: CityRepository? = null

        /**
         * Double-checked creation: the outer check skips locking once set, and the inner one stops
         * racing threads from each building an instance. The first context passed is the one kept.
         */
        fun getInstance(context: Context): CityRepository {
            if (repository == null) {
                synchronized(CityRepository::class.java) {
                    if (repository == null) {
                        repository = CityRepository(context)
                    }
                }
            }
            return repository!!
        }
    }
}
