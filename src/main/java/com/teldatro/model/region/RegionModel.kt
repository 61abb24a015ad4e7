/*
 * Holds a region's codes, names and coordinates, all as mutable strings.
 */
package com.teldatro.model.region

data class RegionModel(
		var code: String,
		var name: String,
		var shortName: String,
		var shortCode: String,
		var latitude: String,
		var longitude: String,
		var pcode: String
)
