/*
 * Holds a person's ID-card name and number plus an integer verification status, all mutable and
 * non-null.
 */
package com.teldatro.model.user

data class IdentifyUserInfoModel(
        var identityCardName: String,//姓名
        var identityCardNumber: String,//身份证
        var verifyIdentityStatus: Int
)
