/*
 * Holds five mutable string lists, one each for industry, education, recording device, video
 * device and restaurant price.
 */
package com.teldatro.model.user

data class UserInfoSelectModel(
	var industry: MutableList<String>,
	var education: MutableList<String>,
	var recordDevice: MutableList<String>,
	var videoDevice: MutableList<String>,
	var restaurantPrice: MutableList<String>
)
