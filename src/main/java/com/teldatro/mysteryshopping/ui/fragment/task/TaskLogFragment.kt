/*
 * Loads the log of the task whose id is stored under USER_TASK_ID and lists its entries in a
 * vertical RecyclerView. initialize wires the adapter before asking the presenter, so the lateinit
 * adapter exists when getTaskLogSuccess arrives. A success both fills the list and posts the model
 * into the activity-scoped HomeViewModel, while a failure only shows a toast.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.task.TaskLogModel
import com.teldatro.mysteryshopping.adapter.TaskLogAdapter
import com.teldatro.mysteryshopping.databinding.FragmentTaskLogBinding
import com.teldatro.mysteryshopping.iview.ITaskLogView
import com.teldatro.mysteryshopping.presenter.ITaskLogPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseMvpFragment
import com.teldatro.utils.ToastUtil

/**
 * @desc 任务日志
 */
class TaskLogFragment : BaseMvpFragment<ITaskLogView, ITaskLogPresenter>(), ITaskLogView {
    private lateinit var viewBinding: FragmentTaskLogBinding
    /**
     * Activity-scoped, so the taskLog posted here is visible to other fragments of the same
     * activity.
     */
    private val viewModel by activityViewModels<HomeViewModel>()
    private lateinit var adapter: TaskLogAdapter

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    override fun provideViewBindingLayoutResView(): View? {
        viewBinding = FragmentTaskLogBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): ITaskLogPresenter {
        return ITaskLogPresenter()
    }

    override fun initialize() {
        adapter = TaskLogAdapter(mActivity)
        val layoutManager = LinearLayoutManager(mActivity)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = adapter

        presenter.getTaskLog(this, mmkv.decodeInt("USER_TASK_ID"))
    }

    override fun dealClickAction(v: View) {

    }

    override fun getTaskLogSuccess(t: TaskLogModel) {
        // postValue delivers the update on the main thread whichever thread this callback runs on.
        viewModel.taskLog.postValue(t)
        adapter.submitList(t.userTaskLogs)
    }

    override fun getTaskLogError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }
}
