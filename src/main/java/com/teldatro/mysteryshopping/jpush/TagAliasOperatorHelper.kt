package com.teldatro.mysteryshopping.jpush

import android.content.Context
import android.util.SparseArray

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

import com.socks.library.KLog
import com.tencent.mmkv.MMKV

/**
 * Runs JPush alias actions and handles their results. The sequence of each action (the user id)
 * comes back with its result, which is how the result finds its action.
 */
class TagAliasOperatorHelper private constructor() {

    /**
     * One action: ACTION_SET sets [alias], ACTION_DELETE removes the device's alias.
     */
    class TagAliasBean(var action: Int, var alias: String?, var isAliasAction: Boolean) {
        override fun toString(): String {
            return "TagAliasBean{action=$action, alias=$alias, isAliasAction=$isAliasAction}"
        }
    }

    /** Actions waiting for their result, by sequence. */
    private val actionCache = SparseArray<TagAliasBean>()

    fun handleAction(context: Context?, sequence: Int, tagAliasBean: TagAliasBean?) {
        if (context == null || tagAliasBean == null) {
            KLog.w(TAG, "handleAction: context or tagAliasBean is null")
            return
        }
        if (!tagAliasBean.isAliasAction) {
            KLog.w(TAG, "handleAction: only alias actions are supported, %s", tagAliasBean)
            return
        }
        when (tagAliasBean.action) {
            ACTION_SET -> {
                actionCache.put(sequence, tagAliasBean)
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias)
            }
            ACTION_DELETE -> {
                actionCache.put(sequence, tagAliasBean)
                JPushInterface.deleteAlias(context, sequence)
            }
            else -> KLog.w(TAG, "handleAction: unsupported alias action %s", tagAliasBean.action)
        }
    }

    /**
     * A successful set stores the alias under MMKV "ALIAS" (log-out and closing the account read
     * it to delete the alias); a successful delete removes it.
     */
    fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        if (jPushMessage == null) {
            return
        }
        val sequence = jPushMessage.sequence
        val bean = actionCache.get(sequence)
        actionCache.remove(sequence)
        KLog.i(
            TAG, "onAliasOperatorResult sequence: %s, alias: %s, errorCode: %s, action: %s",
            sequence, jPushMessage.alias, jPushMessage.errorCode, bean
        )
        if (jPushMessage.errorCode != 0) {
            KLog.e(TAG, "alias action failed, errorCode: %s", jPushMessage.errorCode)
            return
        }
        when (bean?.action) {
            ACTION_SET -> MMKV.defaultMMKV().encode("ALIAS", jPushMessage.alias)
            ACTION_DELETE -> MMKV.defaultMMKV().removeValueForKey("ALIAS")
        }
    }

    companion object {
        private const val TAG = "TagAliasOperatorHelper"

        const val ACTION_SET = 2
        const val ACTION_DELETE = 3

        @Volatile
        private var sInstance: TagAliasOperatorHelper? = null

        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper {
            return sInstance ?: synchronized(this) {
                sInstance ?: TagAliasOperatorHelper().also { sInstance = it }
            }
        }
    }
}
