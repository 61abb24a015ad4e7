package com.teldatro.model.recommend

/**
 * description:店铺探店规则
 *
 */
data class ShopDetectRuleModel(
        val minimumChargeSwitch: Int,                  //消费金额总开关
        val minimumCharge: String,                     //最低消费金额
        val isNeedUploadTicket: Int,                   //消费小票总开关
        val detectRoleSexSwitch: Int,                  //探店人员性别要求总开关
        val detectRoleSex: Int,                  //探店人员性别要求
        val detectRoleAgeRestrict: Int,                //探店人员年龄限制总开关
        val detectRoleAgeRange: String,               //探店人员年龄限制
        val isNeedUploadRecord: Int,                   //智能录音总开关
        val singleReward: String,                   //单次奖励
        val stayShopTimeSwitch: Int,
        val stayShopTime: String,
        val repastPeopleSwitch: Int,
        val repastPeople: String
)
