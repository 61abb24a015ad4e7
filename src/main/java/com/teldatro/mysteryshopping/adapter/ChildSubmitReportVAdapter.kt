/*
 * Binds each CheckPointChildModel into a row with a title, a score, a status tag, two text fields,
 * a recording area and two picture areas, and shows or hides those sections according to checkType
 * and to how mark compares with totalMark. Edits made through the record, picture, upload and
 * switch controls are written straight into the item models, and then the whole currentList goes
 * to currentListCallback. Picture and recording uploads go through OssService, and recording runs
 * through the RecordManager instance and a RecordBottomSheetDialog. Rows share the adapter fields
 * currentType, recordStatus, isRecording and qualifiedRecordDialog. currentType must be set before
 * uploadImage is called, and initRecord must run before record() or the recorder listeners touch
 * the dialog.
 */
package com.teldatro.mysteryshopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.draggable.library.extension.ImageViewerHelper
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine
import com.teldatro.album.impl.utils.GlideEngine
import com.teldatro.lib_recognition_recorder.listener.RecordSizeListener
import com.teldatro.lib_recognition_recorder.listener.RecordStateListener
import com.teldatro.lib_recognition_recorder.listener.RecordTimeListener
import com.teldatro.lib_recognition_recorder.service.RecordHelper
import com.teldatro.lib_recognition_recorder.service.RecordManager
import com.teldatro.model.oss.PictureUploadModel
import com.teldatro.model.report.CheckPointChildModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewChildSubmitReportBinding
import com.teldatro.mysteryshopping.widgets.task.AddRecordView
import com.teldatro.mysteryshopping.widgets.task.SelectPictureShowView
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.widget.RecordBottomSheetDialog
import com.socks.library.KLog
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The adapter takes a host activity and callbacks. currentListCallback receives the full
 * currentList after an item changes, and bottomChangeCallback receives true when the soft keyboard
 * opens and false when it closes. ChildSubmitReportVDifferCallBack decides which items count as
 * the same or unchanged when a new list is submitted.
 */
class ChildSubmitReportVAdapter(
    var activity: FragmentActivity,
    val currentListCallback: (List<CheckPointChildModel>) -> Unit = { },
    val postilCallback: (String, String) -> Unit = { _: String, _: String -> },
    val instructionsCallback: (Int, String) -> Unit = { _: Int, _: String -> },
    private val bottomChangeCallback: (Boolean) -> Unit = { },
) : ListAdapter<CheckPointChildModel, ChildSubmitReportVAdapter.ChildSubmitReportVHolder>(
    ChildSubmitReportVDifferCallBack
) {
    // The holder keeps the generated binding so the bind code can reach every view by id without
    // looking views up.
    class ChildSubmitReportVHolder(binding: ViewChildSubmitReportBinding): RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
        // The watchers of the item the row shows; a rebind takes them off before it fills the
        // fields.
        var qualifiedWatcher: TextWatcher? = null
        var unqualifiedWatcher: TextWatcher? = null
    }
    // A single LayoutParams instance with MATCH_PARENT width and height is passed to every addView
    // call in the record and picture containers.
    val viewParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // Set to 1 while RecordManager reports RECORDING and to 0 on STOP or FINISH. The dialog's
    // close callback reads it and refuses to dismiss while it is 1.
    private var recordStatus = 0
    // Holds the AddRecordView built by the latest bind whose item has a recording, so each such
    // bind replaces the previous reference.
    var addRecordView: AddRecordView ?= null
    // Updated by the play-state callback of AddRecordView.
    var currentIsPlay = false
    var compressEngine: CompressEngine?=null
    var imageEngine: ImageEngine = GlideEngine()
    // Picks the picture list that uploadImage fills: 0 means qualifiedPicture and 1 means
    // unqualifiedPicture. With any other value, including the initial -1, the uploaded URLs are
    // not stored anywhere.
    var currentType = -1
    // Both EditTexts of a row are appended here on every bind, so the keyboard-close listener can
    // clear focus from every field it has seen.
    val etList = mutableListOf<EditText>()
    // Only initRecord assigns this field. record(), getLocalRecordFile() and the size and time
    // listeners all read it, so they depend on initRecord having run first.
    lateinit var qualifiedRecordDialog: RecordBottomSheetDialog
    // Toggled only by record(). It tracks what the dialog button asked for, while recordStatus
    // follows the state that RecordManager reports.
    private var isRecording = false
    // Inflates against the parent so the layout params resolve, with attachToRoot false because
    // RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildSubmitReportVHolder {
        return ChildSubmitReportVHolder(ViewChildSubmitReportBinding.inflate(LayoutInflater.from(activity),parent,false))
    }

    // The bind order matters: the old text watchers come off before setHint writes the fields, the
    // containers are cleared before this item's views go in, and the new watchers are attached
    // only after the fields hold this item's text. Rows are recycled, so each visibility and each
    // container is set again on every bind.
    override fun onBindViewHolder(holder: ChildSubmitReportVHolder, position: Int) {
        holder.viewBinding.tvChildTitle.text = getItem(position).templateName
        holder.viewBinding.tvScore.text = getItem(position).mark
        // postilStatus "0" shows a green pass tag and "1" shows a red tag for an item with a
        // postil. Any other value hides the tag, which is needed because a recycled row may still
        // show the tag of its earlier item.
        when(getItem(position).postilStatus) {
            "0" -> {
                holder.viewBinding.tvStatus.visibility = View.VISIBLE
                holder.viewBinding.tvStatus.text = activity.getString(R.string.str_pass)
                holder.viewBinding.tvStatus.setTextColor(ContextCompat.getColor(activity,R.color.color_FF1CBB61))
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_6_1a22d26f)
            }
            "1" -> {
                holder.viewBinding.tvStatus.visibility = View.VISIBLE
                holder.viewBinding.tvStatus.text = activity.getString(R.string.str_have_postil)
                holder.viewBinding.tvStatus.setTextColor(ContextCompat.getColor(activity,R.color.color_FFFF2D2D))
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_6_1aff2d2d)
            }
            else -> {
                holder.viewBinding.tvStatus.visibility = View.GONE
            }
        }
        // Removing the watchers first keeps the setText calls in setHint and setView from reaching
        // the watchers that were bound for the row's earlier item and position.
        holder.viewBinding.etQualified.removeTextChangedListener(holder.qualifiedWatcher)
        holder.viewBinding.etUnqualified.removeTextChangedListener(holder.unqualifiedWatcher)
        setHint(holder,position)
        // The counter shows the saved text length: a qualifiedText of "abc" gives 3, and a null or
        // empty text gives 0. The number is passed as the format argument of str_limit_0_500.
        val qualifiedLimitNum = if(getItem(position).qualifiedText.isNullOrEmpty()){
            0
        } else {
            getItem(position).qualifiedText!!.length
        }
        holder.viewBinding.tvQualifiedLimitText.text = activity.getString(
            R.string.str_limit_0_500,
            qualifiedLimitNum
        )
        val unqualifiedLimitNum = if(getItem(position).unqualifiedText.isNullOrEmpty()){
            0
        } else {
            getItem(position).unqualifiedText!!.length
        }
        holder.viewBinding.tvUnqualifiedLimitText.text = activity.getString(
            R.string.str_limit_0_500,
            unqualifiedLimitNum
        )
        // Clears any AddRecordView left over from the item this row showed before.
        holder.viewBinding.llQualifiedRecord.removeAllViews()
        // The add-record label sits in the same row, so it goes back in first.
        holder.viewBinding.llQualifiedRecord.addView(holder.viewBinding.tvQualifiedRecord)
        // Both picture containers are emptied so a recycled row shows only this item's pictures,
        // or none at all when the item's lists are null.
        holder.viewBinding.llQualifiedAddPicture.removeAllViews()
        holder.viewBinding.llUnqualifiedPicture.removeAllViews()
        // A record view is built only when the item already has a recording. Its first callback
        // stores the value it returns into the item and reports the list, and its second callback
        // stores the play state in currentIsPlay.
        if(getItem(position).qualifiedRecording != null) {
            addRecordView = AddRecordView(activity,{
                getItem(position).qualifiedRecording = it
                currentListCallback.invoke(currentList)
            },{
                currentIsPlay = it
            })
            // The record view goes after the add-record label in the same row, and updateRecord
            // then loads the item's recording into it.
            holder.viewBinding.llQualifiedRecord.addView(addRecordView!!.root,viewParams)
            addRecordView!!.updateRecord(getItem(position).qualifiedRecording!!)
        }
        // On TYPE_CLICK the viewer opens at the tapped index with every URL in the list. On
        // TYPE_REMOVE the remaining list replaces the item's pictures, so removing one of three
        // URLs stores the other two as a new mutable list.
        if(getItem(position).qualifiedPicture != null) {
            val view = SelectPictureShowView(activity) { viewList, type, list, index ->
                if (type == "TYPE_CLICK") {
                    val imageList = ArrayList<ImageViewerHelper.ImageInfo>()
                    list.forEach {
                        imageList.add(ImageViewerHelper.ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, viewList, imageList, index)
                } else if (type == "TYPE_REMOVE") {
                    // The list is replaced only when the item still has one, so an item whose list
                    // has become null keeps null.
                    if (getItem(position).qualifiedPicture != null) {
                        getItem(position).qualifiedPicture = list.toMutableList()
                    }
                    currentListCallback.invoke(currentList)
                }
            }
            // bind already runs on the main thread, so Activity.runOnUiThread runs this block at
            // once rather than posting it.
            activity.runOnUiThread {
                holder.viewBinding.llQualifiedAddPicture.addView(view.root, viewParams)
                view.updatePicture(getItem(position).qualifiedPicture!!)
            }
        }
        // The unqualified pictures go through the same click and remove handling, writing into
        // unqualifiedPicture instead.
        if(getItem(position).unqualifiedPicture != null) {
            val view1 = SelectPictureShowView(activity) { viewList, type, list, index ->
                if (type == "TYPE_CLICK") {
                    val imageList = ArrayList<ImageViewerHelper.ImageInfo>()
                    list.forEach {
                        imageList.add(ImageViewerHelper.ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, viewList, imageList, index)
                } else if (type == "TYPE_REMOVE") {
                    if (getItem(position).unqualifiedPicture != null) {
                        getItem(position).unqualifiedPicture = list.toMutableList()
                    }
                    currentListCallback.invoke(currentList)
                }
            }
            activity.runOnUiThread {
                holder.viewBinding.llUnqualifiedPicture.addView(view1.root, viewParams)
                view1.updatePicture(getItem(position).unqualifiedPicture!!)
            }
        }
        // setView decides which sections are visible for this item. It also calls setHint again,
        // which is harmless here because the watchers are still detached.
        setView(holder,position)
        addClickEvent(holder,position)
        // The new watchers are stored in the holder so the next bind of this row can remove them
        // before it changes the fields.
        holder.qualifiedWatcher = QualifiedTextWatcher(holder,this,position).also { holder.viewBinding.etQualified.addTextChangedListener(it) }
        holder.unqualifiedWatcher = UnqualifiedTextWatcher(holder,this,position).also { holder.viewBinding.etUnqualified.addTextChangedListener(it) }
        etList.add(holder.viewBinding.etQualified)
        etList.add(holder.viewBinding.etUnqualified)
        // When the keyboard opens, the host is told to react with true. When it closes, focus is
        // cleared from every collected field before the host is told false.
        KeyboardUtils.createKeyboardState(holder.itemView,object : KeyboardUtils.KeyboardListener {
            override fun onKeyboardOpen() {
                bottomChangeCallback.invoke(true)
            }

            override fun onKeyboardClose() {
                cancelEditTextFocus(etList)
                bottomChangeCallback.invoke(false)
            }

        })
        // The switch is set last, with its listener detached while the checked state is restored.
        setSwitch(holder,position)
    }

    // Saved text wins over a hint. Otherwise the field is emptied and the item's explain text is
    // used as the hint, and null or empty falls back to the default prompt.
    private fun setHint(holder: ChildSubmitReportVHolder,position: Int) {
        if(!getItem(position).qualifiedText.isNullOrEmpty()) {
            holder.viewBinding.etQualified.setText(getItem(position).qualifiedText)
        } else {
            holder.viewBinding.etQualified.text = null
            // For example, a null qualifiedText with an experienceExplain of "" leaves the field
            // empty and shows str_plz_enter_experience_desc.
            if(getItem(position).experienceExplain != null) {
                if(getItem(position).experienceExplain!!.isNotEmpty()) {
                    holder.viewBinding.etQualified.hint = getItem(position).experienceExplain
                } else {
                    holder.viewBinding.etQualified.hint = activity.getString(R.string.str_plz_enter_experience_desc)
                }
            } else {
                holder.viewBinding.etQualified.hint = activity.getString(R.string.str_plz_enter_experience_desc)
            }
        }
        if(!getItem(position).unqualifiedText.isNullOrEmpty()) {
            holder.viewBinding.etUnqualified.setText(getItem(position).unqualifiedText)
        } else {
            holder.viewBinding.etUnqualified.text = null
            if(!getItem(position).recessiveExplain.isNullOrEmpty()) {
                holder.viewBinding.etUnqualified.hint = getItem(position).recessiveExplain
            } else {
                holder.viewBinding.etUnqualified.hint = activity.getString(R.string.str_plz_enter_question_desc)
            }
        }
    }

    // Clears focus from each field in the given list, and does nothing when the list is empty.
    fun cancelEditTextFocus(listView: List<EditText>) {
        listView.forEach {
            it.clearFocus()
        }
    }

    // All nine views share one ChildSubmitClickListener tied to this holder and position.
    private fun addClickEvent(holder: ChildSubmitReportVHolder,position: Int) {
        ClickUtil.setOnClickListener(arrayOf(
            holder.viewBinding.tvChildTitle,
            holder.viewBinding.tvStatus,
            holder.viewBinding.tvPointDeductionInstructions,
            holder.viewBinding.tvInputInstructions,
            holder.viewBinding.ivMinus,
            holder.viewBinding.ivPlus,
            holder.viewBinding.tvQualifiedRecord,
            holder.viewBinding.tvQualifiedAddPic,
            holder.viewBinding.llUnqualifiedAddPicture
        ), ChildSubmitClickListener(holder,this,position))
    }

    // The input method is toggled only when the soft keyboard is showing, so the call closes it
    // rather than opening it.
    fun hideKeyboard() {
        if (KeyboardUtils.isSoftShowing(activity)) {
            KeyboardUtils.toggleInputMethods(activity)
        }
    }

    // Uploads local image paths, then appends the returned URLs to the list chosen by currentType
    // as the upload starts. The container is rebuilt with a fresh SelectPictureShowView.
    fun uploadImage(v: LinearLayout, imgList: List<String>, position: Int) {
        // currentType is read once, when the call starts, so the result still goes to the list
        // chosen at that moment even if currentType changes before the upload finishes.
        val type = currentType
        // One PictureUploadModel is built for each local path, keeping the order of imgList.
        val mutableSet = mutableListOf<PictureUploadModel>()
        imgList.forEach {
            val model = PictureUploadModel()
            model.filePath = it
            mutableSet.add(model)
        }
        OssCreateManager.getInstance().ossService.asyncPutMultipleImageCallback(activity,"mystery",mutableSet,object :
            OssService.UploadCallback {

            override fun onProgress(progress: Int) {
                KLog.d("upload progress",progress)
            }

            // The url argument may hold several addresses separated by commas. For example, "a,b"
            // becomes [a, b], and with an existing list [x] the stored list becomes [x, a, b].
            override fun onSuccess(state: String, url: String, index: Int) {
                KLog.d("upload",url)
                val uploadList = mutableListOf<String>()
                url.split(",").forEach {
                    uploadList.add(it)
                }
                when(type) {
                    0 -> {
                        // An empty or null list is replaced outright. Otherwise the two lists are
                        // concatenated and copied into a new mutable list.
                        if(getItem(position).qualifiedPicture.isNullOrEmpty()) {
                            getItem(position).qualifiedPicture = uploadList
                        } else {
                            getItem(position).qualifiedPicture = (getItem(position).qualifiedPicture!! + uploadList).toMutableList()
                        }
                        // The rebuilt view gets a callback object bound to this adapter and
                        // position in place of the inline lambda used in onBindViewHolder.
                        val view = SelectPictureShowView(activity,ChildSubmitReportQualifiedPictureShowView(this@ChildSubmitReportVAdapter,position))
                        // The container changes and the list report run inside runOnUiThread,
                        // which posts them to the main thread when the upload callback arrives on
                        // another thread.
                        activity.runOnUiThread {
                            // The old picture view is discarded, and the new one shows the whole
                            // merged list rather than only the new URLs.
                            v.removeAllViews()
                            v.addView(view.root,viewParams)
                            view.updatePicture(getItem(position).qualifiedPicture!!)
                            currentListCallback.invoke(currentList)
                        }
                    }
                    1 -> {
                        if(getItem(position).unqualifiedPicture.isNullOrEmpty()) {
                            getItem(position).unqualifiedPicture = uploadList
                        } else {
                            getItem(position).unqualifiedPicture = (getItem(position).unqualifiedPicture!! + uploadList).toMutableList()
                        }
                        val view = SelectPictureShowView(activity,ChildSubmitReportUnQualifiedPictureShowView(this@ChildSubmitReportVAdapter,position))
                        activity.runOnUiThread {
                            v.removeAllViews()
                            v.addView(view.root,viewParams)
                            view.updatePicture(getItem(position).unqualifiedPicture!!)
                            currentListCallback.invoke(currentList)
                        }
                    }
                }
            }

            // On failure only a toast is shown, and the item's picture lists stay unchanged.
            override fun onFail(state: String, reason: String) {
                ToastUtil.showCenterToast(activity,activity.getString(R.string.str_upload_failed))
            }

        })
    }

    // A single RecordManager instance is shared, so the listeners set in initRecord replace
    // whatever listeners were set on it before.
    private val recordManager = RecordManager.instance
    // Each call initialises the recorder with the application context, installs the state, size
    // and time listeners, then builds and shows a new dialog. The dialog's three callbacks handle
    // close, upload of the finished file, and start or stop recording.
    fun initRecord(linearLayout:LinearLayout,position: Int) {
        recordManager.init(activity.application)
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                when(state) {
                    RecordHelper.RecordState.RECORDING -> {
                        KLog.d("RECORDING","RECORDING......")
                        recordStatus = 1
                    }
                    RecordHelper.RecordState.STOP -> {
                        KLog.d("STOP RECORD","STOP")
                        recordStatus = 0
                    }
                    // On FINISH the state returns to idle and the saved file path is fetched,
                    // polling if the recorder has not stored it yet.
                    RecordHelper.RecordState.FINISH -> {
                        recordStatus = 0
                        getLocalRecordFile()
                    }

                    else -> {}
                }

            }

            override fun onError(error: String) {
                ToastUtil.showCenterToast(activity,activity.getString(R.string.str_record_state_error))
            }

        }
        )
        recordManager.setRecordSizeListener(object : RecordSizeListener {
            override fun onSizePost(size: Int) {
                KLog.d("DB size",size)
                // Each size sample from the recorder is forwarded to the dialog as waveform data.
                qualifiedRecordDialog.setWaveData(size)
            }
        })
        recordManager.setRecordTimeListener(object : RecordTimeListener {
            override fun onTimeTick(data: Long) {
                qualifiedRecordDialog.setRecordTime(data)
            }
        })
        // The close request is refused with a toast while recordStatus is 1, so the dialog cannot
        // close in the middle of a recording.
        qualifiedRecordDialog = RecordBottomSheetDialog(activity,{
            if(recordStatus == 1) {
                ToastUtil.showCenterToast(activity,activity.getString(R.string.str_plz_stop_recording_then_dismiss))
            } else {
                qualifiedRecordDialog.dismiss()
            }
        },{ recordFilePath, recordTimeSize ->
            uploadFile(linearLayout,recordFilePath,recordTimeSize,position)
        },{
            record()
        })
        // Because the dialog is not cancelable, back presses and outside touches cannot close it,
        // and closing always goes through the guarded callback above.
        qualifiedRecordDialog.isCancelable = false
        qualifiedRecordDialog.show(activity.supportFragmentManager,"RecordDialog")
    }

    // Each call flips between start and stop. The dialog's button state changes before the
    // recorder is told, and isRecording is flipped last.
    private fun record() {
        if(isRecording) {
            qualifiedRecordDialog.setRecordStop()
            recordManager.stop()
            isRecording = false
        } else {
            qualifiedRecordDialog.setRecordStart()
            recordManager.start()
            isRecording = true
        }
    }

    // The recording file goes through the same OSS put call as images.
    // ChildSubmitReportUploadFileCallback receives the duration text, this adapter, the position and
    // the target view.
    private fun uploadFile(view: LinearLayout,record: String,timeSize: String,position: Int) {
        // The duration text travels with the callback so it can be stored alongside the uploaded
        // recording for the item at this position.
        OssCreateManager.getInstance().ossService.asyncPutImageCallback(activity,"mystery",record, ChildSubmitReportUploadFileCallback(timeSize,this,position,view))
    }

    // Reads the path under the RECORD_PATH key from the default MMKV store. While the value is
    // null or empty, it waits 1000 ms on a Default-dispatcher coroutine and checks again, and it
    // keeps doing so until a path appears. The dialog update is posted to the main thread because
    // a retry runs off it.
    private fun  getLocalRecordFile() {
        val mmkv = MMKV.defaultMMKV()
        val localPath = mmkv.decodeString("RECORD_PATH")
        if(localPath.isNullOrEmpty()) {
            // The recorder has not stored the file path yet; check again in a second
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000L)
                getLocalRecordFile()
            }
        } else {
            activity.runOnUiThread {
                qualifiedRecordDialog.setRecordResource(localPath,activity.getString(R.string.str_be_sure_upload))
            }
        }
    }

    fun setView(holder: ChildSubmitReportVHolder,position: Int) {
        setHint(holder,position)
        when(getItem(position).checkType) {
            "0" -> {
                // For example, with totalMark "10", a mark of "10" shows only the experience
                // section, "6" shows both sections with the view4 divider, and "0" shows only the
                // problem section.
                holder.viewBinding.llScore.visibility = View.VISIBLE
                holder.viewBinding.view2.visibility = View.VISIBLE
                if(getItem(position).mark.toDouble() == getItem(position).totalMark.toDouble()) {
                    holder.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                    holder.viewBinding.etQualified.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                    holder.viewBinding.view3.visibility = View.VISIBLE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.view4.visibility = View.GONE
                    // An experienceProof of "0" shows the marker that pictures are required.
                    // INVISIBLE keeps the marker's space, so the row layout does not shift.
                    if (getItem(position).experienceProof == "0") {
                        holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                    }
                    holder.viewBinding.llUnqualifiedDescription.visibility = View.GONE
                    holder.viewBinding.etUnqualified.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.GONE
                    holder.viewBinding.view5.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
                }
                // For a partial score, both the experience and problem sections are shown.
                // problemProof "0" adds the required marker for problem pictures, and the
                // add-picture button is shown in both cases.
                if(getItem(position).mark.toDouble() < getItem(position).totalMark.toDouble() && getItem(position).mark.toDouble() != 0.0 )                {
                    when(getItem(position).problemProof) {
                        "0" -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.VISIBLE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                        else -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.GONE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                    }
                    when(getItem(position).experienceProof) {
                        "0" -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.VISIBLE
                        }
                        "1" -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                        }
                        else -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                        }
                    }
                    holder.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                    holder.viewBinding.etQualified.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                    holder.viewBinding.view3.visibility = View.VISIBLE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.view4.visibility = View.VISIBLE

                    holder.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
                    holder.viewBinding.etUnqualified.visibility = View.VISIBLE
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
                }
                // A zero score hides the whole experience side, including the recording row, and
                // leaves only the problem description and pictures.
                if(getItem(position).mark.toDouble() == 0.0) {
                    holder.viewBinding.llExperienceDescription.visibility = View.GONE
                    holder.viewBinding.etQualified.visibility = View.GONE
                    holder.viewBinding.llQualifiedRecord.visibility = View.GONE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.GONE
                    holder.viewBinding.view3.visibility = View.GONE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.GONE
                    holder.viewBinding.view4.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
                    holder.viewBinding.etUnqualified.visibility = View.VISIBLE
                        holder.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
                    when(getItem(position).problemProof) {
                        "0" -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.VISIBLE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                        else -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.GONE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                    }
                }
            }
            "1" -> {
                // Same steps as checkType "0": full marks show only the experience side, a partial
                // score shows both sides, and zero shows only the problem side.
                holder.viewBinding.llScore.visibility = View.VISIBLE
                holder.viewBinding.view2.visibility = View.VISIBLE
                if(getItem(position).mark.toDouble() == getItem(position).totalMark.toDouble()) {
                    holder.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                    holder.viewBinding.etQualified.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                    holder.viewBinding.view3.visibility = View.VISIBLE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.view4.visibility = View.GONE
                    if (getItem(position).experienceProof == "0") {
                        holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.VISIBLE
                    } else {
                        holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                    }
                    holder.viewBinding.llUnqualifiedDescription.visibility = View.GONE
                    holder.viewBinding.etUnqualified.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.GONE
                    holder.viewBinding.view5.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
                }
                if(getItem(position).mark.toDouble() < getItem(position).totalMark.toDouble() && getItem(position).mark.toDouble() !=0.0)                {
                    when(getItem(position).problemProof) {
                        "0" -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.VISIBLE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                        else -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.GONE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                    }
                    when(getItem(position).experienceProof) {
                        "0" -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.VISIBLE
                        }
                        "1" -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                        }
                        else -> {
                            holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                        }
                    }
                    holder.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                    holder.viewBinding.etQualified.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                    holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.view3.visibility = View.VISIBLE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.VISIBLE
                    holder.viewBinding.view4.visibility = View.VISIBLE

                    holder.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
                    holder.viewBinding.etUnqualified.visibility = View.VISIBLE
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
                }
                if(getItem(position).mark.toDouble() == 0.0) {
                    holder.viewBinding.llExperienceDescription.visibility = View.GONE
                    holder.viewBinding.etQualified.visibility = View.GONE
                    holder.viewBinding.llQualifiedRecord.visibility = View.GONE
                    holder.viewBinding.llQualifiedAddPicture.visibility = View.GONE
                    holder.viewBinding.view3.visibility = View.GONE
                    holder.viewBinding.rlQualifiedRecord.visibility = View.GONE
                    holder.viewBinding.view4.visibility = View.GONE
                    holder.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
                    holder.viewBinding.etUnqualified.visibility = View.VISIBLE
                    holder.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
                    when(getItem(position).problemProof) {
                        "0" -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.VISIBLE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                        else -> {
                            holder.viewBinding.view5.visibility = View.VISIBLE
                            holder.viewBinding.tvUnqualifiedRequire.visibility = View.GONE
                            holder.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
                        }
                    }
                }
            }
            "2" -> {
                // checkType "2" has no score: the score row and its divider are hidden, and only
                // the experience side is shown, whatever mark holds.
                holder.viewBinding.llScore.visibility = View.GONE
                holder.viewBinding.view2.visibility = View.GONE
                holder.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                holder.viewBinding.etQualified.visibility = View.VISIBLE
                holder.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                holder.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                holder.viewBinding.view3.visibility = View.VISIBLE
                holder.viewBinding.rlQualifiedRecord.visibility = View.VISIBLE
                holder.viewBinding.view4.visibility = View.GONE
                if (getItem(position).experienceProof == "0") {
                    holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.VISIBLE
                } else {
                    holder.viewBinding.tvQualifiedAddPicRequire.visibility = View.INVISIBLE
                }
                holder.viewBinding.llUnqualifiedDescription.visibility = View.GONE
                holder.viewBinding.etUnqualified.visibility = View.GONE
                holder.viewBinding.llUnqualifiedPicture.visibility = View.GONE
                holder.viewBinding.view5.visibility = View.GONE
                holder.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
            }
        }
    }

    // The listener is removed before the checked state is restored, so setting the radio button
    // from the model does not write back into the item or report the list. A whetherChoice of 1
    // checks Yes. Any other value, null included, checks No and hides rlWhetherChoice.
    private fun setSwitch(holder: ChildSubmitReportVHolder, position: Int) {
        holder.viewBinding.rg.setOnCheckedChangeListener(null)
        when(getItem(position).whetherChoice) {
            1 -> {
                holder.viewBinding.rbYes.isChecked = true
            }
            else -> {
                holder.viewBinding.rbNo.isChecked = true
                holder.viewBinding.rlWhetherChoice.visibility = View.GONE
            }
        }
        // A user choice writes 1 or 0 into the item, shows or hides rlWhetherChoice to match, and
        // reports the whole list.
        holder.viewBinding.rg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == holder.viewBinding.rbYes.id) {
                getItem(position).whetherChoice = 1
                holder.viewBinding.rlWhetherChoice.visibility = View.VISIBLE
                currentListCallback(currentList)
            } else if (checkedId == holder.viewBinding.rbNo.id) {
                getItem(position).whetherChoice = 0
                currentListCallback(currentList)
                holder.viewBinding.rlWhetherChoice.visibility = View.GONE
            }
        }
    }
}
