/*
 * Handles a permission request result for one adapter row, calling initRecord on that row's
 * qualified record view only when every requested permission was granted.
 */
package com.teldatro.mysteryshopping.adapter

import com.teldatro.mysteryshopping.R
import com.teldatro.utils.ToastUtil

internal class PermissionResultHandler(
    private val adapter: ChildSubmitReportVAdapter,
    private val holder: ChildSubmitReportVAdapter.ChildSubmitReportVHolder,
    private val position: Int,
) : (Map<String, Boolean>) -> Unit {
    /**
     * An empty map has no denials, so initRecord still runs.
     */
    override fun invoke(result: Map<String, Boolean>) {
        for (entry in result) {
            if (!entry.value) {
                ToastUtil.showCenterToast(
                    adapter.activity,
                    adapter.activity.getString(R.string.str_open_record_permission_and_external_storage_write_permission)
                )
                // Stops at the first denial, so one toast is shown and initRecord is skipped.
                return
            }
        }
        adapter.initRecord(holder.viewBinding.llQualifiedRecord, position)
    }
}
