/*
 * Holds shop start, end and in-shop times plus sign-in status; only signinTime is nullable.
 */
package com.teldatro.model.task

data class ShopTimeInfoModel(

        var shopStartTime: String, //开始时间
        var shopEndTime: String, //结束时间
        var inShopTime: String,
        var signStatus: Int, //签到状态
        var signinTime: String? //签到时间

)
