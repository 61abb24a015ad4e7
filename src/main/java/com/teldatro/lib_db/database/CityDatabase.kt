/*
 * Holds one shared Room database of City rows, built lazily on first request and reached through
 * cityDao().
 */
package com.teldatro.lib_db.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.teldatro.lib_db.dao.CityDao
import com.teldatro.lib_db.entity.City

@Database(entities = [City::class], version = 3, exportSchema = false)
abstract class CityDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao
    companion object {
        /**
         * Volatile makes a freshly built instance visible to other threads without taking the
         * lock.
         */
        @Volatile
        private var instance: CityDatabase? = null

        fun getInstance(context: Context): CityDatabase {
            if (instance != null) {
                return instance!!
            }
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases.
            synchronized(this) {
                if (instance == null) {
                    instance = buildDatabase( context)
                }
                return instance!!
            }

        }

        private fun buildDatabase( context: Context): CityDatabase {
            // Main-thread queries are allowed, so DAO calls on this database can block the UI
            // thread.
            return Room.databaseBuilder(context, CityDatabase::class.java, "CityDatabase")
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .allowMainThreadQueries().build()
        }
    }
}
