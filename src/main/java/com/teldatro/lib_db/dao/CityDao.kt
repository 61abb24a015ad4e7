/*
 * Room queries over the city table, where reads return LiveData that re-emits whenever the table
 * changes.
 */
package com.teldatro.lib_db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teldatro.lib_db.entity.City

@Dao
interface CityDao {

    /**
     * A clashing id overwrites the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg city: City)

    @Query("select * from city where name=:name")
    fun queryCity(name:String): LiveData<City>

    @Query("select * from city")
    fun queryCityList(): LiveData<List<City>>

    /**
     * Callers supply any % wildcards themselves, and matches come back sorted by name.
     */
    @Query("select * from city where name like :name order by name")
    fun queryCityList(name:String): LiveData<List<City>>

}
