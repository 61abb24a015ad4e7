package com.teldatro.lib_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city")
data class City constructor(
    @PrimaryKey(autoGenerate = true) val id: Int,
    var code: String,
    var name: String,
    var shortName: String,
    var shortCode: String,
    var latitude: String,
    var longitude: String,
    var pcode: String
)
