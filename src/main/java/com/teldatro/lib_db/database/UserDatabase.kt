package com.teldatro.lib_db.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.teldatro.lib_db.dao.UserDao
import com.teldatro.lib_db.entity.User

@Database(entities = [User::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    companion object {
        @Volatile
        private var instance: UserDatabase? = null

        /**
         * Double-checked locking, as in CityDatabase: one database per process.
         */
        fun getInstance(context: Context): UserDatabase {
            if (instance != null) {
                return instance!!
            }
            synchronized(this) {
                if (instance == null) {
                    instance = buildDatabase(context)
                }
                return instance!!
            }
        }

        private fun buildDatabase(context: Context): UserDatabase {
            // The DAO's blocking calls (insert, query) are made from the UI thread by callers.
            return Room.databaseBuilder(context, UserDatabase::class.java, "UserDatabase")
                .allowMainThreadQueries().build()
        }
    }
}
