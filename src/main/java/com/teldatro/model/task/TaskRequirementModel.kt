/*
 * Data holders for a task's requirements: detection times, an agent-shop date range, survey rules,
 * and agent-shop fields such as an Excel URL, time lists and grouped templates. Nested types hold
 * template references, one rule record, reach-store time entries and template groups. TemplateVos
 * reuses ShopDetectTemplatePojos, and recordingRulePojos uses TaskModel's nested type.
 */
package com.teldatro.model.task

/**
 * Only the three rule properties default to null; all others must be passed, and data-class
 * equality and copy cover every constructor property.
 */
data class TaskRequirementModel(
    var detectStartTime: String ,
    var detectAfterTime: String ,
    var agentShopStartDate: String ,
    var agentShopEndDate: String ,
    //调查规则
    var shopDetectTemplatePojos: MutableList<ShopDetectTemplatePojos>? = null,
    var shopDetectRulePojo: ShopDetectRulePojo? = null,
    var recordingRulePojos : MutableList<TaskModel.RecordingRulePojos?>? = null,
        //代理门店专有字段
    var excelUrl: String ,
    var agentShopTimes: MutableList<String> ,
    var reachStoreTimes: MutableList<ReachStoreTimes> ,
    var templateVos : MutableList<TemplateVos> ,
){
    data class ShopDetectTemplatePojos(
            var id: Int ,
            var detectId: Int ,
            var templateName: String
    )
    /**
     * Fields such as minimumChargeSwitch/minimumCharge come as an Int switch beside a value; only
     * detectRoleAgeRange is nullable.
     */
    data class ShopDetectRulePojo(
            var id: Int ,
            var minimumChargeSwitch: Int ,
            var minimumCharge: String,
            var isNeedUploadTicket: Int ,
            var detectRoleSexSwitch: Int ,
            var detectRoleSex: Int ,
            var detectRoleAgeRestrict: Int ,
            var detectRoleAgeRange: String? = null,
            var isNeedUploadRecord: Int ,
            var detectId: Int ,
            var mattersNeedAttention: String,
            var mattersNeedAttentionPicUrl: String,
            var stayShopTimeSwitch: Int ,
            var stayShopTime: String,
            var repastPeopleSwitch: Int ,
            var repastPeople: String
    )
    data class ReachStoreTimes(
        var type: String ,
        var timeFrame: String
    )
    /**
     * Groups a nullable template list under one parent class name.
     */
    data class TemplateVos(
        var parentClassName: String ,
        var shopDetectTemplatePojos : MutableList<ShopDetectTemplatePojos>? = null
    )
}
