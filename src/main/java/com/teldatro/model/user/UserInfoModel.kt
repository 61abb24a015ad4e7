/*
 * Holds one user's profile as a data class of mutable properties, so equality, hashCode and copy()
 * cover every field.
 */
package com.teldatro.model.user

/**
 * Callers must pass age, the Alipay and bank authentication flags and the seven nullable fields
 * from livingCity to spreadTable, which have no defaults.
 */
data class UserInfoModel(
	var userId: Int = 0,
	var mobilePhone: String = "",
	var userName: String? = null,
	var invitationCode: String = "",
	var authentication: Boolean = false,
	var bankName: String = "",
	var bankCardNumber: String? = null,
	var gender: Int? = null,
	var age: Int,
	var picture: String? = null,
	var showName: String? = null,
	var coin: Int? = null,
	var creditScore: Int? = null,
	var aliPayAuthentication: Boolean,
	var bankAuthentication: Boolean,
	var livingCity: String?,
	var industries: String?,
	var job: String?,
	var educationalBackground: String?,
	var recordingEquipment: String?,
	var videoEquipment: String?,
	var spreadTable: String?
)
