package com.teldatro.model.task

/**
 *	签到model
 */
data class TaskSignModel (
	// 签到时间
	var taskSignTime:String? = null,
	// 距门店多少米
	var distanceRegion:String,
	// 最后一条定位位置停留多长时间
	var stayInStoreTime:String? = null,
	// 未开始、进行中、未完成、已完成
	var taskStatus:Int,
	// 是否显示进入门店按钮
	var storeButtonFlag:Boolean,
	// 公告
	var remindTime:String,
	// 门店
	var shopName:String,
	// 停留时间是否符合规定停留时间
	var stayInStoreTimeRule:Boolean? = null,
	// 是否显示离开门店按钮
	var leaveStoreButtonFlag:Boolean,
	var latitude:Double,
	var longitude:Double
)
