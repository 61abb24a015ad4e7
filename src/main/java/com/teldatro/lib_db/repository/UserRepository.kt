/*
 * Gives access to stored users through a DAO fetched lazily from UserDatabase. It mixes LiveData
 * observation, direct reads and writes on the caller's thread, and one suspending update. Callers
 * share one instance from getInstance.
 */
package com.teldatro.lib_db.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.teldatro.lib_db.dao.UserDao
import com.teldatro.lib_db.database.UserDatabase
import com.teldatro.lib_db.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository(var context: Context) {

    private val userDao: UserDao by lazy {
        UserDatabase.getInstance(context).userDao()
    }

    fun insert(user: User) {
        userDao.insert(user)
    }

    fun queryLiveDataUserById(userId: Int): LiveData<User?> {
        return userDao.queryLiveDataUserById(userId)
    }
    /**
     * Unlike queryLiveDataUserById, this returns the user directly on the calling thread.
     */
    fun query(userId: Int): User {
        return userDao.queryUserById(userId)
    }
    fun queryAll(): List<User> {
        return userDao.queryAllUser()
    }

    suspend fun updateUser(user: User) {
        // Runs the update on the IO dispatcher; the caller suspends until it finishes.
        withContext(Dispatchers.IO) {
            userDao.update(user)
        }
    }

    fun updateUserByUserId(token: String, userId: Int) {
        userDao.updateUserByUserId(token, userId)
    }

    companion object {
        private var repository: UserRepository? = null

        /**
         * Same double-checked creation as CityRepository; later contexts are ignored.
         */
        fun getInstance(context: Context): UserRepository {
            if (repository == null) {
                synchronized(UserRepository::class.java) {
                    if (repository == null) {
                        repository = UserRepository(context)
                    }
                }
            }
            return repository!!
        }
    }
}
