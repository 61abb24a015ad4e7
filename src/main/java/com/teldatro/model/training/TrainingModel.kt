package com.teldatro.model.training

/**
 * Equality and hashCode use these var fields, so reassigning one after use as a map key breaks
 * lookup.
 */
data class TrainingModel(
    var records: List<TrainingList>,
    var total: Int,
    var size: Int,
    var current: Int
) {
    /**
     * Only nullable fields default to null; all others must be passed when constructing.
     */
    data class TrainingList(
        var id: Int,//资讯id
        var title: String,//标题
        var author: String? = null,
        var type: Int,//类型
        var description: String? = null,//描述
        var surfacePlot: String? = null,//封面图
        var effectiveStartDate: String,//生效时间
        var effectiveEndDate: String,//截止时间
        var createTime: String,//创建时间
        var link: String,//链接地址
        var pageView: Int,//浏览量
        var effectiveStatus: Int,//生效状态
        var stickStatus: Int,//置顶状态
        var stickWeight: Int,//置顶权重
        var hide: Int,//是否是隐藏消息
        var virtualReadingSwitch: Int,//虚拟阅读开关
        var virtualReading: Int? = null//虚拟阅读数量
    )

}
