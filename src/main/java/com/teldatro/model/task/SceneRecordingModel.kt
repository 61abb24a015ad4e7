/*
 * Holds a scene recording task: its IDs, title, description and submitted recordings, which
 * default to null when none are given.
 */
package com.teldatro.model.task

import com.teldatro.model.record.RecordModel

data class SceneRecordingModel(

        var sceneRecordingId: Int, //场景录制任务ID
        var userTaskId: Int, //用户领取任务id
        var taskRecordingDesc: String, //场景录制任务描述
        var taskRecordingTitle: String, //场景录制任务名称
        var recordings: MutableList<RecordModel>? = null//任务提交的录屏


)
