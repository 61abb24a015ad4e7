package com.teldatro.model.report

/**
 * All fields are var and the check point list is mutable, so any holder can change a report in
 * place. Generated equals and hashCode cover every field, including list contents, so such edits
 * change equality.
 */
data class InitReportModel(
    /**
     * 任务id
     */
    var userTaskId: Int,
    /**
     * 检查点
     */
    var reportTemplateVos: MutableList<CheckPointModel>,
    /**
     * 1草稿、2提交
     */
    var isDraft: Int,
    /**
     * 用餐发票
     */
    var mealReceiptsUrl: String? = null,
    /**
     * 用餐餐厅图片url
     */
    var restaurantPicUrl: String? = null,
    /**
     * 录音url
     */
    var recordingUrl: String? = null,
    /**
     * 支付记录url:
     */
    var payRecordUrl: String? = null,
    /**
     * 飞机 或 火车 到达时间
     */
    var comingTime: String? = null,
    /**
     * 离开时间
     */
    var levingTime: String? = null,
    /**
     * 驳回理由
     * app 不需要判断此字段
     */
    var rejectReason: String? = null,
    /**
     * 评语
     */
    var reportMark: String,
    /**
     * 总分数
     */
    var reportTotalMark: String,
    /**
     * 最少字数
     * 如果为0  不必判断
     */
    var wordNumber: Int,
    /**
     * 是否强制上传发票（0：不上传 1：上传）
     */
    var isNeedUploadTicket: Int,
    /**
     * 是否强制上传支付记录（0：不上传 1：上传）
     */
    var isNeedPayRecord: Int,
    /**
     * 是否强制上传店铺图片（0：不需要 1：需要）
     * 优先级低于上面所有条件，如果都没有，需要判断。
     */
    var isNeedShopPic: Int,
    /**
     * 额外分数的说明
     */
    var extraMark: String,
    var containExtraMark: Int,
)
