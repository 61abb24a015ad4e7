/*
 * Shows each SceneRecordingModel as a row with its title, description and recordings, and lets the
 * user add audio to a row by recording it in a bottom-sheet dialog or by picking local audio
 * files. Both paths upload through the OSS service, append RecordModel entries to that item's
 * recordings, rebuild the row's LeaveShopAddRecordView on the UI thread and pass currentList to
 * currentListCallback. For recording, initRecord sets up RecordManager listeners and opens the
 * dialog, whose button toggles record(). A FINISH state starts getLocalRecordFile, which waits for
 * the saved path in MMKV and hands it to the dialog, and confirming in the dialog calls
 * uploadFile. The dialog, the recording flags and currentIsPlay live on the adapter, so all rows
 * share them.
 */
package com.teldatro.mysteryshopping.adapter

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.lib_recognition_recorder.listener.RecordSizeListener
import com.teldatro.lib_recognition_recorder.listener.RecordStateListener
import com.teldatro.lib_recognition_recorder.listener.RecordTimeListener
import com.teldatro.lib_recognition_recorder.service.RecordHelper
import com.teldatro.lib_recognition_recorder.service.RecordManager
import com.teldatro.model.oss.PictureUploadModel
import com.teldatro.model.record.RecordModel
import com.teldatro.model.task.SceneRecordingModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ItemLeaveShopRecordBinding
import com.teldatro.mysteryshopping.widgets.task.LeaveShopAddRecordView
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.ui.base.BaseActivity
import com.teldatro.utils.FilePathUtils
import com.teldatro.utils.MediaUtils
import com.teldatro.utils.PermissionUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.Utils
import com.teldatro.widget.BigRecordBottomSheetDialog
import com.socks.library.KLog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is cast to BaseActivity for permission requests and the file picker, and as a
 * FragmentActivity it hosts the record dialog. currentListCallback receives the whole current list
 * after each change to any row's recordings.
 */
class LeaveShopRecordAdapter(
    val activity: FragmentActivity,
    private val currentListCallback: (List<SceneRecordingModel>) -> Unit = {}
) : ListAdapter<SceneRecordingModel, LeaveShopRecordAdapter.LeaveShopRecordHolder>(
    LeaveShopRecordDifferCallBack
) {

    // Assigned only in initRecord, so record(), the size and time listeners, uploadFile and
    // getLocalRecordFile all depend on initRecord having run first.
    private lateinit var recordDialog: BigRecordBottomSheetDialog
    private val recordManager = RecordManager.instance
    // Changed only by record(), where it decides whether the next tap on the dialog's record
    // button stops or starts recording.
    private var isRecording = false

    /*录音状态*/
    private var recordStatus = 0
    // One LayoutParams instance is reused for every record view added to a row's container.
    private val viewParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    // Holds only the view built by the most recent successful upload.
    private var addRecordView: LeaveShopAddRecordView? = null
    // Set through the second callback of any LeaveShopAddRecordView. While it is true, both the
    // record and upload buttons show a toast and do nothing else.
    private var currentIsPlay = false

    class LeaveShopRecordHolder(val viewBinding: ItemLeaveShopRecordBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // The binding is inflated without a parent, so the row view is not attached here.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveShopRecordHolder {
        return LeaveShopRecordHolder(
            ItemLeaveShopRecordBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: LeaveShopRecordHolder, position: Int) {
        holder.viewBinding.tvTitle.text = getItem(position).taskRecordingTitle
        holder.viewBinding.tvDesc.text = getItem(position).taskRecordingDesc
        // Rows are recycled, so the container is cleared first. Without this, a record view from
        // an earlier item would stay in the row.
        holder.viewBinding.llRecord.removeAllViews()
        // A record view is added only when recordings is non-null and non-empty, and otherwise the
        // container stays empty.
        getItem(position).recordings?.let {
            if (it.isNotEmpty()) {
                // The first callback replaces the item's recordings with the list the view hands
                // back and reports the whole list. The second callback stores the playback state.
                val view = LeaveShopAddRecordView(activity, {
                    getItem(position).recordings = it
                    currentListCallback.invoke(currentList)
                }, {
                    currentIsPlay = it
                })
                holder.viewBinding.llRecord.addView(view.root, viewParams)
                view.updateRecord(getItem(position).recordings!!)
            }
        }
        holder.viewBinding.tvStartRecord.setOnClickListener {
            if (currentIsPlay){

                ToastUtil.showCenterToast(activity, activity.getString(R.string.str_current_is_play_plz_stop))
                return@setOnClickListener
            }
            // A missing list counts as 0. With 5 or more recordings, for example 5, the tap only
            // shows the limit toast.
            if ((getItem(position).recordings?.size ?: 0) >= 5) {
                ToastUtil.showCenterToast(activity, activity.getString(R.string.str_select_file_max_5))
                return@setOnClickListener
            }
            // Recording needs both audio and storage permissions, and any that are missing are
            // requested through BaseActivity.
            if (!PermissionUtil.havePermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE))){
                (activity as BaseActivity).requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    // If any permission in the result map is denied, a toast is shown and the
                    // callback returns early, so initRecord runs only when every permission was
                    // granted.
                    it.iterator().forEach { json ->
                        if (!json.value){
                            ToastUtil.showCenterToast(activity, activity.getString(R.string.str_open_record_permission_and_external_storage_write_permission))
                            return@requestPermissions
                        }
                    }
                    initRecord(holder.viewBinding.llRecord,position)

                }
            }else{

                initRecord(holder.viewBinding.llRecord,position)
            }

        }

        // Picking files needs only the storage permission. The limit of 5 is checked after the
        // permission is granted, or at once when it is already held.
        holder.viewBinding.tvUpload.setOnClickListener {
        if (currentIsPlay){
           ToastUtil.showCenterToast(activity, activity.getString(R.string.str_current_is_play_plz_stop))
           return@setOnClickListener
        }
        if (!PermissionUtil.havePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            (activity as BaseActivity).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE){ result ->
                if (result) {
                    if ((getItem(position).recordings?.size ?: 0) >= 5) {
                        ToastUtil.showCenterToast(activity, activity.getString(R.string.str_select_file_max_5))
                        return@requestPermission
                    }
                    uploadLocalFile(holder.viewBinding.llRecord, position)
                }

            }
        }else{
            if ((getItem(position).recordings?.size ?: 0) >= 5) {
                ToastUtil.showCenterToast(activity, activity.getString(R.string.str_select_file_max_5))
                return@setOnClickListener
            }
            uploadLocalFile(holder.viewBinding.llRecord, position)
            }
        }
    }


    /**
     * 上传本地文件
     */
    private fun uploadLocalFile(view: LinearLayout, position: Int) {

        (activity as BaseActivity).getMultiplePictureContent ("audio/*"){
            // An empty selection does nothing.
            if (it.isNotEmpty()){
                // Only the first chosen file's name is checked. A null name stops the upload with
                // a toast.
                if (Utils.getFileRealNameFromUri(activity, it[0])== null){
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_upload_failed_reselect))
                    return@getMultiplePictureContent

                }
                val fileRealNameFromUri = Utils.getFileRealNameFromUri(activity, it[0])
                // For example, "voice.note.mp3" becomes "voice.note", and that part must pass
                // isValidFileName.
                val realName = fileRealNameFromUri.substringBeforeLast(".")
                if (!Utils.isValidFileName(realName)){
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_record_file_name_invalid))
                    return@getMultiplePictureContent
                }
                // Each chosen uri becomes a file path string, and each path becomes one
                // PictureUploadModel for the batch upload.
                val uris = ArrayList<String>()
                it.iterator().forEach { uri ->
                    uris += FilePathUtils.getFilePathByUri(
                        activity,
                        uri
                    ).toString()
                }
                val pictureUploadModels = uris.map { PictureUploadModel().apply { filePath = it } }

                OssCreateManager.getInstance()
                    .ossService
                    .asyncPutMultipleImageCallback(
                        activity,
                        "mystery",
                        pictureUploadModels, object : OssService.UploadCallback {
                            // Called once for all the files, with their urls joined by commas;
                            // each url gives one RecordModel whose duration is read from it.
                            override fun onSuccess(state: String?, url: String?, index: Int) {
                                val arrayOf = url!!.split(",").map { RecordModel(it, MediaUtils.getDuration(it).toString()) }
                                // plus builds a new list with the old entries first; a null or
                                // empty list is replaced by the new records.
                                if (!getItem(position).recordings.isNullOrEmpty()) {
                                    getItem(position).recordings = getItem(position).recordings!!.plus(
                                        arrayOf
                                    ).toMutableList()
                                }else{
                                    getItem(position).recordings = arrayOf.toMutableList()
                                }
                                // Views are changed only inside runOnUiThread. The container is
                                // cleared and given a fresh LeaveShopAddRecordView filled with the
                                // combined recordings.
                                activity.runOnUiThread {
                                    addRecordView = LeaveShopAddRecordView(activity, {
                                        getItem(position).recordings = it
                                        currentListCallback.invoke(currentList)
                                    },{
                                        currentIsPlay = it
                                    })
                                    view.removeAllViews()
                                    view.addView(addRecordView?.root, viewParams)
                                    addRecordView?.updateRecord(getItem(position).recordings!!)
                                    currentListCallback.invoke(currentList)
                                }
                            }

                            override fun onProgress(progress: Int) {
                            }

                            // On failure only a toast is shown, and the item's recordings are left
                            // unchanged.
                            override fun onFail(state: String?, reason: String?) {
                                activity.runOnUiThread {
                                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_upload_failed))
                                }

                            }

                        })
            }
        }
    }


    // When canRecord() returns false, recording does not start and isRecording stays false.
    private fun record() {
        if (isRecording) {
            recordDialog.setRecordStop()
            recordManager.stop()
            isRecording = false
        } else {
            if (recordDialog.canRecord()) {
                recordDialog.setRecordStart()
                recordManager.start()
                isRecording = true
            }
        }
    }


    // Runs on each record tap. It calls init on the recorder again, replaces all three listeners
    // and assigns a new dialog to recordDialog.
    private fun initRecord(view: LinearLayout, position: Int) {
        recordManager.init(activity.application)

        // recordStatus is 1 while recording and 0 after STOP or FINISH. Only FINISH goes on to
        // fetch the saved file path.
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                when (state) {
                    RecordHelper.RecordState.RECORDING -> {
                        KLog.d("RECORDING", "RECORDING......")
                        recordStatus = 1
                    }

                    RecordHelper.RecordState.STOP -> {
                        KLog.d("STOP RECORD", "STOP")
                        recordStatus = 0
                    }

                    RecordHelper.RecordState.FINISH -> {
                        recordStatus = 0
                        getLocalRecordFile()
                    }

                    else->{

                    }
                }

            }

            // Any recorder error shows the same toast, whatever the error text is.
            override fun onError(error: String?) {
                ToastUtil.showCenterToast(activity, activity.getString(R.string.str_record_state_error))
            }

        })

        // Each size value updates the dialog's wave display, and each time tick updates its
        // elapsed time.
        recordManager.setRecordSizeListener(object : RecordSizeListener {
            override fun onSizePost(size: Int) {
                KLog.d("DB size", size)
                recordDialog.setWaveData(size)
            }
        })

        recordManager.setRecordTimeListener(object : RecordTimeListener {
            override fun onTimeTick(data: Long) {
                recordDialog.setRecordTime(data)
            }

        })

        // The first lambda closes the dialog, but refuses while recordStatus is 1. The second
        // receives the file path and time to upload. The third toggles recording.
        recordDialog = BigRecordBottomSheetDialog(
            activity,
            {
                if (recordStatus == 1) {
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_plz_stop_recording_then_dismiss))
                } else {
                    recordDialog.dismiss()
                }
            },
            { filePath, time ->
                uploadFile(view,filePath,time,position)
            },
            {
                record()
            })
        // Because the dialog cannot be cancelled, closing it goes through the first lambda, which
        // keeps it open while recording.
        recordDialog.isCancelable = false
        recordDialog.show(activity.supportFragmentManager, "RecordDialog")

    }

    // Uploads one recorded file. timeSize from the dialog becomes the RecordModel duration, and no
    // duration is read from the uploaded url.
    private fun uploadFile(view: LinearLayout,filePath:String,timeSize:String,position:Int) {
        OssCreateManager.getInstance()
            .ossService
            .asyncPutImageCallback(
                activity,
                "mystery",
                filePath, object : OssService.UploadCallback {
                    override fun onProgress(progress: Int) {
                        KLog.d("onProgress", progress)
                    }

                    // On success the record is appended as in uploadLocalFile. The dialog is
                    // dismissed after the row update has been posted.
                    override fun onSuccess(state: String?, url: String?, index: Int) {
                        KLog.d("onSuccess",url)
                        val arrayOf = listOf(RecordModel(url!!,timeSize))
                        if (!getItem(position).recordings.isNullOrEmpty()) {
                            getItem(position).recordings = getItem(position).recordings!!.plus(
                                arrayOf
                            ).toMutableList()
                        }else{
                            getItem(position).recordings = arrayOf.toMutableList()
                        }
                        activity.runOnUiThread {
                            addRecordView = LeaveShopAddRecordView(activity, {
                                getItem(position).recordings = it
                                currentListCallback.invoke(currentList)
                            },{
                                currentIsPlay = it
                            })
                            view.removeAllViews()
                            view.addView(addRecordView?.root, viewParams)
                            addRecordView?.updateRecord(getItem(position).recordings!!)
                            currentListCallback.invoke(currentList)
                        }
                        recordDialog.dismiss()
                    }

                    // On failure a toast is shown and the dialog stays open.
                    override fun onFail(state: String?, reason: String?) {
                        KLog.d("onFail",reason)
                        ToastUtil.showCenterToast(activity, activity.getString(R.string.str_upload_failed))
                    }
        })
    }


    // Reads the "RECORD_PATH" key from the default MMKV. While it is null or empty, the method
    // calls itself again after a one-second delay on the Default dispatcher, until a value
    // appears.
    private fun getLocalRecordFile() {
        val mmkv = MMKV.defaultMMKV()
        val recordPath: String? = mmkv.decodeString("RECORD_PATH")
        if (recordPath.isNullOrEmpty()) {
            // The recorder has not stored the file path yet, check again later
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                getLocalRecordFile()
            }
        } else {
            // The path is read again from MMKV and passed to the dialog on the UI thread, together
            // with the confirm-upload label.
            activity.runOnUiThread {
                recordDialog.setRecordResource(mmkv
                    .decodeString("RECORD_PATH"), activity.getString(R.string.str_be_sure_upload))
            }
        }
    }
}
