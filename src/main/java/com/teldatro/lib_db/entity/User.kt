/*
 * Room entity for the user table, storing login data: the token, its expiry timestamps as strings,
 * and names.
 */
package com.teldatro.lib_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var userName: String,
    val userId: Int,
    var mobilePhone: String,
    var token: String,
    var tokenExpirationTimestamp: String,
    var refreshExpirationTimestamp: String,
    var showName: String
)
