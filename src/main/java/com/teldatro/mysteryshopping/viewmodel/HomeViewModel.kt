/*
 * Holds the home screen's shared state as observable fields. The fields cover authentication,
 * location and privacy grants, unread messages, the invite code, task data and refresh flags. Each
 * MutableLiveData starts with a null value until it is set. records refers to TaskDetailLiveData
 * itself rather than a new instance, so every HomeViewModel shares it.
 */
package com.teldatro.mysteryshopping.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.teldatro.model.task.TaskLogModel
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData

class HomeViewModel :ViewModel() {

    var isAuthentication = MutableLiveData<Boolean>() // 用户是否实名认证过

    var records = TaskDetailLiveData // 首页公告滚动数据

    var taskLog = MutableLiveData<TaskLogModel>() // 首页任务数据

    var isLocationGranted = MutableLiveData<Boolean>() // 用户是否授权定位

    var isGrantedPrivacy = MutableLiveData<Boolean>() //用户是否授权隐私政策

    var isHaveUnReadMsg = MutableLiveData<Boolean>() // 是否有未读消息

    var inviteCode = MutableLiveData<String>() //邀请码

    var refreshTask = MutableLiveData<Boolean>() //刷新首页任务

    var readArticleAddCoin = MutableLiveData<Boolean>() //阅读文章完成获得神豆刷新首页
}
