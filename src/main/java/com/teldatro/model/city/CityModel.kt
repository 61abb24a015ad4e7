/*
 * Holds one city's codes, names, postal code and coordinates, with latitude and longitude kept as
 * text.
 */
package com.teldatro.model.city

data class CityModel(
        var code: String,
        var name: String,
        var shortName: String,
        var shortCode: String,
        var latitude: String,
        var longitude: String,
        var pcode: String
)
