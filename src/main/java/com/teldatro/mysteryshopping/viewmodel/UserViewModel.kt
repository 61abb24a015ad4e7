/*
 * Passes user reads and writes through to the UserRepository supplied by its factory. Only update
 * goes through viewModelScope, which runs on the main dispatcher and is cancelled when the view
 * model is cleared. The other calls run directly on the caller's thread.
 */
package com.teldatro.mysteryshopping.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teldatro.lib_db.entity.User
import com.teldatro.lib_db.repository.UserRepository

import kotlinx.coroutines.launch

class UserViewModel(private val roomRepository: UserRepository) : ViewModel() {

    fun queryLiveDataUserById(id:Int): LiveData<User?> {
        return roomRepository.queryLiveDataUserById(id)
    }

    fun query(id:Int): User {
        return roomRepository.query(id)
    }

    fun queryAll(): List<User> {
        return roomRepository.queryAll()
    }

    fun insert(user: User) {
            roomRepository.insert(user)
    }

    internal fun update(user: User) {
        viewModelScope.launch {
            roomRepository.updateUser(user)
        }

    }

    fun updateByUserId(token: String,id:Int){
        roomRepository.updateUserByUserId(token, id)
    }

}
