/*
 * Handles clicks on the views of one row in the child submit report list, branching on which view
 * was tapped. Apart from their early returns, the score buttons change the row item's mark and the
 * displayed score together, call the adapter's setView, show or hide evidence panels, then pass
 * the adapter's currentList to currentListCallback. The recording and picture buttons first check
 * the per-item file limits. After that they either start recording, requesting missing permissions
 * first, or open the album. Album and permission results go to handler objects built with the same
 * adapter, holder and position, so every edit lands on the item getItem returns for that position.
 */
package com.teldatro.mysteryshopping.adapter

import android.Manifest
import android.app.Activity
import android.view.View

import com.teldatro.album.base.config.MimeType
import com.teldatro.album.impl.ui.PhotoWallActivity
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseActivity
import com.teldatro.utils.ClipboardUtils
import com.teldatro.utils.PermissionUtil
import com.teldatro.utils.ToastUtil

import unnamed.OpenAlbum

/**
 * Acts as a View click callback through Function1; holder, adapter and position are fixed when it
 * is built, so it keeps editing that one position's item.
 */
internal class ChildSubmitClickListener(
    private val holder: ChildSubmitReportVAdapter.ChildSubmitReportVHolder,
    private val adapter: ChildSubmitReportVAdapter,
    private val position: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Views are matched by equality against the holder's bound views; a view not listed here
        // does nothing.
        when (it) {
            holder.viewBinding.tvChildTitle -> {
                ClipboardUtils.copyText(adapter.activity, holder.viewBinding.tvChildTitle.text)
                ToastUtil.showCenterToast(
                    adapter.activity,
                    adapter.activity.getString(R.string.already_copy),
                    0
                )
            }

            holder.viewBinding.tvStatus -> {
                // Only rows whose postilStatus is "1" react; postil and updateTime go through
                // toString, so a null value reaches the callback as the text "null".
                if (getItem(adapter, position).postilStatus == "1") {
                    adapter.postilCallback(
                        getItem(adapter, position).postil.toString(),
                        getItem(adapter, position).updateTime.toString()
                    )
                }
            }

            holder.viewBinding.tvPointDeductionInstructions -> {
                // 0 扣分说明
                adapter.instructionsCallback(0, getItem(adapter, position).subMarkExplain.toString())
            }

            holder.viewBinding.tvInputInstructions -> {
                // Code 1 asks instructionsCallback for the fill explanation, as code 0 does for
                // the deduction one.
                adapter.instructionsCallback(1, getItem(adapter, position).fillExplain.toString())
            }

            holder.viewBinding.ivMinus -> {
                adapter.cancelEditTextFocus(adapter.etList)
                adapter.hideKeyboard()
                // 减法
                if (getItem(adapter, position).checkType == "1") {
                    // With checkType "1" the score is all-or-nothing, so minus sets both the
                    // item's mark and the display straight to "0".
                    getItem(adapter, position).mark = "0"
                    holder.viewBinding.tvScore.text = "0"
                } else {
                    if (getItem(adapter, position).customScoreSwitch == 1) { // 判断是否开启自定义分数区间
                        val customScoreAreaList =
                            getItem(adapter, position).customScoreAreaList // 获取自定义分数区间的分数值
                        var index = -1
                        // The scan keeps the last entry equal to the current mark, and index stays
                        // -1 when none match; matching is by exact string, so "5.0" would not
                        // match "5". Example: list [0, 5, 10] with mark "5" gives index 1 and a
                        // new mark of "0".
                        customScoreAreaList.forEachIndexed { j, s ->
                            if (s == getItem(adapter, position).mark) {
                                index = j
                            }
                        }
                        // At the first entry, or when the mark is not in the list, the mark stays
                        // put; otherwise it moves one entry down the list.
                        if (index > 0) {
                            getItem(adapter, position).mark =
                                customScoreAreaList[index - 1] // 设置当前分区的上一个分区值
                        }
                        holder.viewBinding.tvScore.text = getItem(adapter, position).mark
                    } else {
                        if (holder.viewBinding.tvScore.text.toString()
                                .toDouble() == 0.0
                        ) {
                            return
                        }
                        // Subtracts scoreModifyInterval and clamps at 0: 5 with interval 2 shows
                        // "3.0", and 1 with interval 2 shows "0.0". The item's mark then copies
                        // the displayed text.
                        holder.viewBinding.tvScore.text = maxOf(holder.viewBinding.tvScore.text.toString()
                            .toDouble() - getItem(
                            adapter,
                            position
                        ).scoreModifyInterval.toDouble(), 0.0).toString()
                        getItem(adapter, position).mark =
                            holder.viewBinding.tvScore.text.toString()
                    }
                }
                adapter.setView(holder, position)
                // After setView, a mark of 0 hides the qualified recording and picture panels and
                // any other mark shows them; the mark must be numeric here.
                if (getItem(adapter, position).mark.toDouble() == 0.0) {
                    // 合格录音
                    holder.viewBinding.llQualifiedRecord.visibility = View.GONE
                    // 合格图片
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.GONE
                } else {
                    // 合格录音
                    holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                    // 合格图片
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                }
                // The whole currentList is handed on, not just the edited item.
                val list = adapter.currentList
                adapter.currentListCallback.invoke(list)
            }

            holder.viewBinding.ivPlus -> {
                adapter.cancelEditTextFocus(adapter.etList)
                adapter.hideKeyboard()
                // 加法
                if (getItem(adapter, position).checkType == "1") {
                    // The item stores totalMark as a Double string, e.g. "10" becomes "10.0",
                    // while the display shows totalMark unchanged.
                    getItem(adapter, position).mark = getItem(adapter, position).totalMark.toDouble().toString()
                    holder.viewBinding.tvScore.text = getItem(adapter, position).totalMark
                } else {
                    if (getItem(adapter, position).customScoreSwitch == 1) { // 判断是否开启自定义分数区间
                        val customScoreAreaList =
                            getItem(adapter, position).customScoreAreaList // 获取自定义分数区间的分数值
                        var index = -1
                        customScoreAreaList.forEachIndexed { j, s ->
                            if (s == getItem(adapter, position).mark) {
                                index = j
                            }
                        }
                        // Moves one entry up unless already at the last one. A mark not in the
                        // list (index -1) jumps to the first entry, and an empty list leaves the
                        // mark alone because size - 1 is also -1.
                        if (index != customScoreAreaList.size - 1) {
                            getItem(adapter, position).mark =
                                customScoreAreaList[index + 1] // 设置当前分区的下一个分区值
                        }
                        holder.viewBinding.tvScore.text = getItem(adapter, position).mark
                    } else {
                        // Interval mode stops here once the displayed score has reached totalMark,
                        // skipping every update below.
                        if (!(holder.viewBinding.tvScore.text.toString()
                                .toDouble() < getItem(
                                adapter,
                                position
                            ).totalMark.toDouble())
                        ) {
                            return
                        }
                        // Adds the interval and caps the result at totalMark: 8 with interval 3
                        // and a total of 10 shows "10.0".
                        holder.viewBinding.tvScore.text = minOf(holder.viewBinding.tvScore.text.toString()
                            .toDouble() + getItem(
                            adapter,
                            position
                        ).scoreModifyInterval.toDouble(), getItem(
                            adapter,
                            position
                        ).totalMark.toDouble()).toString()
                    }
                    // Runs after both the custom-list and interval paths, so the mark always
                    // matches the displayed text.
                    getItem(adapter, position).mark =
                        holder.viewBinding.tvScore.text.toString()
                }
                adapter.setView(holder, position)
                // The unqualified picture panel is hidden only when the mark equals totalMark
                // numerically, so "10.0" and "10" count as equal.
                if (getItem(adapter, position).mark.toDouble() ==
                    getItem(adapter, position).totalMark.toDouble()
                ) {
                    // 显示不合格图片
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.GONE
                } else {
                    // 显示不合格图片
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
                }
                val list = adapter.currentList
                adapter.currentListCallback.invoke(list)
            }

            holder.viewBinding.tvQualifiedRecord -> {
                // currentIsPlay is set by PlayStateCallback; while it is true, a new recording is
                // refused.
                if (adapter.currentIsPlay) {
                    ToastUtil.showCenterToast(
                        adapter.activity,
                        adapter.activity.getString(R.string.str_current_is_play_plz_stop)
                    )
                    return
                }
                // At most five recordings per item; a null list passes this check because null ==
                // 5 is false.
                if (getItem(adapter, position).qualifiedRecording?.size == 5) {
                    ToastUtil.showCenterToast(
                        adapter.activity,
                        adapter.activity.getString(R.string.str_select_file_max_5)
                    )
                    return
                }
                val permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Without both permissions, BaseActivity requests them with a
                // PermissionResultHandler for this row; with them, recording starts at once in the
                // qualified recording layout.
                if (!PermissionUtil.havePermissions(
                        adapter.activity,
                        permissions
                    )
                ) {
                    (adapter.activity as BaseActivity)
                        .requestPermissions(permissions, PermissionResultHandler(
                            adapter,
                            holder,
                            position
                        ))
                } else {
                    adapter.initRecord(holder.viewBinding.llQualifiedRecord, position)
                }
            }

            holder.viewBinding.tvQualifiedAddPic -> {
                // Nine pictures is the cap, and a null list is treated as empty both here and in
                // the selection limit.
                if (getItem(adapter, position).qualifiedPicture?.size == 9) {
                    ToastUtil.showCenterToast(
                        adapter.activity,
                        adapter.activity.getString(R.string.str_select_file_max_9)
                    )
                    return
                }
                // currentType 0 marks the pending album pick as qualified pictures. The selection
                // limit is whatever is left of nine, so 4 existing pictures allow 5 more, and the
                // picks go to QualifiedPictureResultHandler.
                adapter.currentType = 0
                OpenAlbum.of(adapter.activity as Activity)
                    .config(MimeType.ofImage())
                    .imageEngine(adapter.imageEngine)
                    .compressEngine(adapter.compressEngine)
                    .selectLimit(9 - (getItem(adapter, position).qualifiedPicture?.size ?: 0))
                    .fileProvider(adapter.activity.packageName + ".fileprovider", "avatar")
                    .isCamera(false)
                    .setMedias(null)
                    .hasFullImage(true)
                    .registerActivityForResult(
                        adapter.activity as BaseActivity,
                        PhotoWallActivity::class.java,
                        QualifiedPictureResultHandler(adapter, holder, position)
                    )
            }

            holder.viewBinding.llUnqualifiedAddPicture -> {
                if (getItem(adapter, position).unqualifiedPicture?.size == 9) {
                    ToastUtil.showCenterToast(
                        adapter.activity,
                        adapter.activity.getString(R.string.str_select_file_max_9)
                    )
                    return
                }
                // Same flow as the qualified picture button, except currentType is 1 and
                // UnqualifiedPictureResultHandler receives the picks.
                adapter.currentType = 1
                OpenAlbum.of(adapter.activity as Activity)
                    .config(MimeType.ofImage())
                    .imageEngine(adapter.imageEngine)
                    .compressEngine(adapter.compressEngine)
                    .selectLimit(9 - (getItem(adapter, position).unqualifiedPicture?.size ?: 0))
                    .fileProvider(adapter.activity.packageName + ".fileprovider", "avatar")
                    .isCamera(false)
                    .setMedias(null)
                    .hasFullImage(true)
                    .registerActivityForResult(
                        adapter.activity as BaseActivity,
                        PhotoWallActivity::class.java,
                        UnqualifiedPictureResultHandler(adapter, holder, position)
                    )
            }
        }
    }
}
