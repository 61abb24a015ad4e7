/*
 * Wraps a mutable list of CityModel entries under one city property.
 */
package com.teldatro.model.city

data class CityObjModel(var city: MutableList<CityModel>)
