/*
 * Holds one checkpoint entry of a report as plain data: its ids, marks kept as strings, qualified
 * and unqualified text with picture and recording lists, draft and annotation states, and
 * edited-score fields; being a data class, it gets equals, hashCode, copy and toString over all
 * the constructor properties.
 */
package com.teldatro.model.report

import com.teldatro.model.record.RecordModel

/**
 * Every property is a var, so instances can change after creation. Only the nullable fields
 * default to null; every other one must be passed in. The marks and the score range are strings,
 * so any arithmetic needs parsing first.
 */
data class CheckPointChildModel(
    var id: Int,
    var userId: Int,
    var userTaskId: Int,
    var shopId: Int,
    var detectId: Int,
    var parentClassName: String,//项类别名称
    var templateName: String,//检测项名称
    var mark: String,//扣分总分
    var totalMark: String,//固定总分
    var qualifiedRecording: MutableList<RecordModel>? = null,
    var qualifiedText: String? = null,//合格
    var qualifiedPicture: MutableList<String>? = null,
    var unqualifiedText: String? = null,//不合格
    var unqualifiedPicture: MutableList<String>? = null,
    var isDraft: Int,//0未编辑1是草稿2已提交
    var updateTime: String? = null,
    var postilStatus: String? = null,//批注状态(0未点评，1已点评)
    var postil: String? = null,
    var subMarkExplain: String? = null,//"注释"
    var fillExplain: String? = null,//说明信息
    var experienceExplain: String? = null,//优秀经验说明
    var experienceProof: String,//优秀经验截图
    var recessiveExplain: String? = null,//明显问题说明
    var problemProof: String,//明显问题截图
    var checkType: String,//session,post,finalPost
    var editMark: String? = null,//编辑分数
    var editMarkNum: Int,// -1 无编辑分，0编辑分0
    var editMarkStatus: Boolean, //false 未被作废，true已被作废
    var whetherChoice: Int,//（1是，0否）
    var scoreModifyInterval: String,//评分修改区间
    var customScoreSwitch: Int,//1-打开自定义评分分值开关，0-关闭分值开关
    var customScoreAreaList: List<String>
)
