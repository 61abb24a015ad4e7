/*
 * Room access to stored users: it inserts, updates and deletes rows, replaces one user's token,
 * and reads users by userId or all at once.
 */
package com.teldatro.lib_db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.teldatro.lib_db.entity.User

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: User)

    @Delete
    fun delete(user: User)

    @Update
    fun update(user: User)

    /**
     * Changes only the token column and leaves both expiry timestamps as they are.
     */
    @Query("update user set token = :token where userId = :userId")
    fun updateUserByUserId(token: String, userId: Int)

    /**
     * Emits null while no user with that userId exists.
     */
    @Query("select * from user where userId = :userId limit 1")
    fun queryLiveDataUserById(userId: Int): LiveData<User?>

    @Query("select * from user where userId = :userId limit 1")
    fun queryUserById(userId: Int): User

    @Query("select * from user order by id desc")
    fun queryAllUser(): MutableList<User>
}
