/*
 * Shows a list of check-point groups, and uses the last row for three picture sections whose
 * images are picked from the album, uploaded, and reported back as comma-joined URL strings. Every
 * other row shows a title, an optional description and a nested list run by
 * ChildSubmitReportVAdapter, whose callbacks go straight to the constructor lambdas. In the last
 * row, MMKV integer flags decide which sections appear, and initOtherView loads the three strings
 * from MMKV. Adding pictures runs the album result handler, then uploadImage, then one onSuccess
 * per uploaded file, which appends the URL, redraws that section and calls changeCallback.
 * Removing a picture rewrites that section's string in the same way.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity.RESULT_OK
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draggable.library.extension.ImageViewerHelper
import com.draggable.library.extension.ImageViewerHelper.ImageInfo
import com.teldatro.album.base.bean.Media
import com.teldatro.album.base.config.MimeType
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine
import com.teldatro.album.impl.ui.PhotoWallActivity
import com.teldatro.album.impl.utils.GlideEngine
import com.teldatro.model.oss.PictureUploadModel
import com.teldatro.model.report.CheckPointModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewSubmitReportVBinding
import com.teldatro.mysteryshopping.widgets.task.SelectPictureShowView
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.ui.base.BaseActivity
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog
import com.tencent.mmkv.MMKV
import unnamed.OpenAlbum

/**
 * The item in the last position of currentList is never drawn as a check point; its row becomes
 * the picture sections. So a list of 3 groups needs 4 items for all groups to show.
 */
class SubmitReportVAdapter : ListAdapter<CheckPointModel, SubmitReportVAdapter.SubmitReportVHolder> {

    /**
     * Receives the whole currentList each time a nested list hands back new reports for one item.
     */
    private val currentListCallback: (MutableList<CheckPointModel>) -> Unit
    /**
     * Passed through unchanged from the nested adapter's second callback.
     */
    private val postilCallback: (String, String) -> Unit
    /**
     * Passed through unchanged from the nested adapter's third callback.
     */
    private val instructionsCallback: (Int, String) -> Unit
    /**
     * Arguments always come in the order ticket, pay record, shop picture. Each is comma-joined,
     * or "" when that section has no pictures. It is called after every removal and every
     * successful upload.
     */
    private val changeCallback: (String, String, String) -> Unit
    /**
     * Passed through unchanged from the nested adapter's last callback.
     */
    private val bottomChangeCallback: (Boolean) -> Unit
    private var compressEngine: CompressEngine? = null
    private var imageEngine: ImageEngine = GlideEngine() //加载图片时使用的图片引擎
    var activity: BaseActivity
    /**
     * The pay-record result handler also writes this list, so it holds whichever of those two
     * selections came back last.
     */
    private var resultConsumeMedia: MutableList<Media> = mutableListOf()//消费小票图片结果集
    private var resultShopMedia: MutableList<Media> = mutableListOf()//店铺图片结果集
    /**
     * Decides which of the three strings onSuccess appends to. It is set only in the album result
     * handlers, and each upload keeps the type that was set when it started.
     */
    private var currentType: Int = 1//当前添加的上传图片类型（1：消费小票，2：充值记录，3：店铺图片）
    /**
     * Each of the three strings holds paths or URLs joined by single commas with no trailing
     * comma, so split(",").size is the picture count, e.g. "u1,u2" gives 2.
     */
    private var consumptionTicketImages: String = "" //消费小票
    private var payRecordImages: String = "" //充值记录
    private var shopPictureImages: String = ""//店铺图片
    /**
     * Only read here, never written. initOtherView reloads the three strings from it on every bind
     * of the last row, which replaces any in-memory edits with what is stored.
     */
    private var mmkv = MMKV.defaultMMKV()
    /**
     * A single LayoutParams instance is reused for every SelectPictureShowView root added to the
     * three containers.
     */
    private val viewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)


    /**
     * Every callback defaults to a no-op, so callers pass only the ones they use.
     * SubmitReportVDifferCallBack drives the list diffing behind submitList.
     */
    constructor(
        activity: BaseActivity,
        currentListCallback: (MutableList<CheckPointModel>) -> Unit = {},
        postilCallback: (String, String) -> Unit = { _,_ -> },
        instructionsCallback: (Int, String) -> Unit = { _: Int, _: String -> },
        changeCallback: (String, String, String) -> Unit = { _: String, _: String, _: String -> },
        bottomChangeCallback: (Boolean) -> Unit = {}

    ) : super(SubmitReportVDifferCallBack) {
        this.activity = activity
        this.currentListCallback = currentListCallback
        this.postilCallback = postilCallback
        this.instructionsCallback = instructionsCallback
        this.changeCallback = changeCallback
        this.bottomChangeCallback = bottomChangeCallback
    }




    /**
     * One layout serves both row kinds; onBindViewHolder switches between them purely by
     * visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmitReportVHolder {
        val binding = ViewSubmitReportVBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubmitReportVHolder(binding)
    }

    override fun onBindViewHolder(holder: SubmitReportVHolder, position: Int) {
        val size = currentList.size
        // The last position is the picture row, e.g. with size 4, position 3 takes this branch and
        // positions 0 to 2 take the else branch.
        if (position + 1 == size) {
            //other
            holder.viewBinding.llOther.visibility = View.VISIBLE
            holder.viewBinding.recyclerView.visibility = View.GONE
            holder.viewBinding.tvItemTitle.visibility = View.GONE
            holder.viewBinding.tvItemDesc.visibility = View.GONE


            // decodeInt gives 0 for a missing key, so a section is shown only when its flag was
            // stored as exactly 1.
            val mmkv = MMKV.defaultMMKV()
            //IS_NEED_UPLOAD_TICKET
            if (mmkv.decodeInt("IS_NEED_UPLOAD_TICKET") == 1) {
                holder.viewBinding.llConsumptionTicketView.visibility = View.VISIBLE
                holder.viewBinding.llConsumptionTicketContent.visibility = View.VISIBLE
            } else {
                holder.viewBinding.llConsumptionTicketView.visibility = View.GONE
                holder.viewBinding.llConsumptionTicketContent.visibility = View.GONE
            }
            //IS_NEED_PAY_RECORD
            if (mmkv.decodeInt("IS_NEED_PAY_RECORD") == 1) {
                holder.viewBinding.llPay.visibility = View.VISIBLE
                holder.viewBinding.viewConsumptionTicket.visibility = View.VISIBLE
                holder.viewBinding.llAddPayContent.visibility = View.VISIBLE
            } else {
                holder.viewBinding.llPay.visibility = View.GONE
                holder.viewBinding.viewConsumptionTicket.visibility = View.GONE
                holder.viewBinding.llAddPayContent.visibility = View.GONE
            }
            //IS_NEED_SHOP_PIC
            if (mmkv.decodeInt("IS_NEED_SHOP_PIC") == 1) {
                holder.viewBinding.llShopPic.visibility = View.VISIBLE
                holder.viewBinding.viewPay.visibility = View.VISIBLE
                holder.viewBinding.llShopPictureContent.visibility = View.VISIBLE
            } else {
                holder.viewBinding.llShopPic.visibility = View.GONE
                holder.viewBinding.viewPay.visibility = View.GONE
                holder.viewBinding.llShopPictureContent.visibility = View.GONE
            }
            //初始化其他图片区域
            initOtherView(holder)
        } else {
            // Holders are recycled between both row kinds, so every visibility the picture row
            // changes must be reset here.
            holder.viewBinding.llOther.visibility = View.GONE
            holder.viewBinding.recyclerView.visibility = View.VISIBLE
            holder.viewBinding.tvItemTitle.visibility = View.VISIBLE
            holder.viewBinding.tvItemDesc.visibility = View.VISIBLE
            holder.viewBinding.tvItemTitle.text = getItem(position).parentClassName
            // A null or empty description hides the line instead of leaving an empty gap.
            if (!getItem(position).description.isNullOrEmpty()) {
                holder.viewBinding.tvItemDesc.text = getItem(position).description
                holder.viewBinding.tvItemDesc.visibility = View.VISIBLE
            } else {
                holder.viewBinding.tvItemDesc.visibility = View.GONE
            }

            // A fresh nested adapter is made on every bind. Its first callback stores the edited
            // list into the item at the bound position, then hands the whole currentList to the
            // caller.
            val adapter = ChildSubmitReportVAdapter(activity,
                { list ->
                    getItem(position).reports = list.toMutableList()
                    currentListCallback.invoke(currentList)
                }, { titleStr, instructions ->
                    postilCallback.invoke(titleStr, instructions)
                }, { showType, uuid ->
                    instructionsCallback.invoke(showType, uuid)
                }, {
                    bottomChangeCallback.invoke(it)
                })
            // The layout manager is also replaced on each bind, along with the adapter.
            val manager = LinearLayoutManager(activity)
            holder.viewBinding.recyclerView.layoutManager = manager
            holder.viewBinding.recyclerView.adapter = adapter
            // The nested list shows the reports of the item at this position.
            adapter.submitList(getItem(position).reports)
        }
    }


    /**
     * Only keeps the binding so both row kinds can reach their views.
     */
    class SubmitReportVHolder(binding: ViewSubmitReportVBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding

    }

    /**
     * Loads the three strings from MMKV and places one SelectPictureShowView per section. It then
     * wires the three add buttons to the album picker, whose results go through uploadImage.
     */
    private fun initOtherView(holder: SubmitReportVHolder) {
        // A null or empty stored value becomes "", which the add buttons and onSuccess treat as
        // "no pictures yet".
        consumptionTicketImages = mmkv.decodeString("TYPE_CONSUMPTION_TICKET").let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                it
            }
        }

        payRecordImages = mmkv.decodeString("TYPE_PAY_RECORD").let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                it
            }
        }

        shopPictureImages = mmkv.decodeString("TYPE_SHOP_PIC").let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                it
            }
        }
        //消费小票
        val view = SelectPictureShowView(
            activity
        ) { view, type, list, position ->

            if (type == "TYPE_CLICK") {
                // TYPE_CLICK opens the viewer over every picture in the section, starting at the
                // tapped position.
                val listInfos = mutableListOf<ImageInfo>()
                list.forEach {
                    listInfos.add(ImageInfo(it))
                }
                ImageViewerHelper.showImages(activity, view, listInfos, position)
            } else if (type == "TYPE_REMOVE") {
                // For TYPE_REMOVE, list holds the pictures left after removal; an empty list
                // clears the string.
                if (list.isEmpty()) {
                    consumptionTicketImages = ""
                } else {
                    var path = ""
                    list.forEach {
                        // For example, ["u1","u2"] builds "u1,u2," and the substring below drops
                        // the final comma to give "u1,u2".
                        path = "$path$it,"
                    }
                    consumptionTicketImages = path.substring(0, path.length - 1)
                }

                // Reports all three strings, not just the changed one, so the receiver always sees
                // the full state.
                changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
            }

        }

        // Clearing first keeps rebinds from stacking a second picture view into the container.
        holder.viewBinding.llConsumptionTicketContent.removeAllViews()
        holder.viewBinding.llConsumptionTicketContent.addView(view.root, viewParams)
        val listConst = mutableListOf<String>()
        // A string of five characters or fewer shows no pictures; a longer one is split on commas.
        if (consumptionTicketImages.isNotEmpty() && consumptionTicketImages.length > 5) {
            consumptionTicketImages.split(",").forEach {
                listConst.add(it)
            }
        }
        // Seeds the view with the stored pictures, in stored order.
        view.updatePicture(listConst)


        //充值记录
        val view1 = SelectPictureShowView(
            activity
        ) { view, type, list, position ->

            if (type == "TYPE_CLICK") {
                // Same click and removal handling as the ticket section, but removal rewrites
                // payRecordImages.
                val listInfos = mutableListOf<ImageInfo>()
                list.forEach {
                    listInfos.add(ImageInfo(it))
                }
                ImageViewerHelper.showImages(activity, view, listInfos, position)
            } else if (type == "TYPE_REMOVE") {
                if (list.isEmpty()) {
                    payRecordImages = ""
                } else {
                    var path = ""
                    list.forEach {
                        path = "$path$it,"
                    }
                    payRecordImages = path.substring(0, path.length - 1)
                }

                changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
            }

        }
        // Same placement and seeding as the ticket section, using the pay-record container and
        // string.
        holder.viewBinding.llAddPayContent.removeAllViews()
        holder.viewBinding.llAddPayContent.addView(view1.root, viewParams)
        val listConst1 = mutableListOf<String>()
        if (payRecordImages.isNotEmpty() && payRecordImages.length > 5) {
            payRecordImages.split(",").forEach {
                listConst1.add(it)
            }
        }
        view1.updatePicture(listConst1)


        //店铺图片
        val view2 = SelectPictureShowView(
            activity
        ) { view, type, list, position ->

            if (type == "TYPE_CLICK") {
                // Same click and removal handling as the ticket section, but removal rewrites
                // shopPictureImages.
                val listInfos = mutableListOf<ImageInfo>()
                list.forEach {
                    listInfos.add(ImageInfo(it))
                }
                ImageViewerHelper.showImages(activity, view, listInfos, position)
            } else if (type == "TYPE_REMOVE") {
                if (list.isEmpty()) {
                    shopPictureImages = ""
                } else {
                    var path = ""
                    list.forEach {
                        path = "$path$it,"
                    }
                    shopPictureImages = path.substring(0, path.length - 1)
                }

                changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
            }

        }
        // Same placement and seeding as the ticket section, using the shop-picture container and
        // string.
        holder.viewBinding.llShopPictureContent.removeAllViews()
        holder.viewBinding.llShopPictureContent.addView(view2.root, viewParams)
        val listConst2 = mutableListOf<String>()
        if (shopPictureImages.isNotEmpty() && shopPictureImages.length > 5) {
            shopPictureImages.split(",").forEach {
                listConst2.add(it)
            }
        }
        view2.updatePicture(listConst2)




        //点击
        ClickUtil.setOnClickListener(

            holder.viewBinding.tvAddConsumptionTicket,
            holder.viewBinding.tvAddShootScreen,
            holder.viewBinding.tvAddShopPicture

        ) {
            // The clicked view's identity picks which section's string, result list and container
            // are used.
            if (it == holder.viewBinding.tvAddConsumptionTicket) {
                // Counts pictures already in the section, e.g. "a,b,c" gives 3, so at most 6 more
                // can be picked below.
                val selectSize = if (consumptionTicketImages != "") {
                    consumptionTicketImages.split(",").size
                } else {
                    0
                }
                // At exactly 9 pictures a toast replaces the picker.
                if (selectSize == 9) {
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_limit_9_pic))
                    return@setOnClickListener
                }
                // Opens the image-only album with camera off and nothing preselected. The file
                // provider authority is built from the package name.
                OpenAlbum.of(activity)
                    .config(MimeType.ofImage())
                    .imageEngine(imageEngine)
                    .compressEngine(compressEngine)
                    .selectLimit(9 - selectSize)
                    .fileProvider(activity.applicationContext.packageName + ".fileprovider", "avatar")
                    .isCamera(false) // Open Camera as function?
                    .setMedias(null) // Got medias when the Activity start.
                    .hasFullImage(true) // Show image select origin function.
                    .registerActivityForResult(activity, PhotoWallActivity::class.java) { resultCode, result ->
                        if (RESULT_OK == resultCode) {
                            // The album result is cast to a Media list, and only each item's path
                            // is passed on for upload.
                            resultConsumeMedia = OpenAlbum.obtainResult(result!!) as MutableList<Media>
                            val list = mutableListOf<String>()
                            resultConsumeMedia.forEach {
                                list.add(it.path)
                            }
                            // currentType is assigned before uploadImage, which reads it once to
                            // pick the target string for this batch.
                            currentType = 1
                            uploadImage(holder.viewBinding.llConsumptionTicketContent, list)
                        }
                    }
            }
            else if (it == holder.viewBinding.tvAddShootScreen) {
                // Same limit of 9 and picker setup as the ticket button, but it counts
                // payRecordImages.
                val selectSize = if (payRecordImages != "") {
                    payRecordImages.split(",").size
                } else {
                    0
                }
                if (selectSize == 9) {
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_limit_9_pic))
                    return@setOnClickListener
                }
                OpenAlbum.of(activity)
                    .config(MimeType.ofImage())
                    .imageEngine(imageEngine)
                    .compressEngine(compressEngine)
                    .selectLimit(9 - selectSize)
                    .fileProvider(activity.applicationContext.packageName + ".fileprovider", "avatar")
                    .isCamera(false) // Open Camera as function?
                    .setMedias(null) // Got medias when the Activity start.
                    .hasFullImage(true) // Show image select origin function.
                    .registerActivityForResult(activity, PhotoWallActivity::class.java) { resultCode, result ->
                        if (RESULT_OK == resultCode) {
                            // Stores the result in resultConsumeMedia, the same field the ticket
                            // handler uses.
                            resultConsumeMedia = OpenAlbum.obtainResult(result!!) as MutableList<Media>
                            val list = mutableListOf<String>()
                            resultConsumeMedia.forEach {
                                list.add(it.path)
                            }
                            currentType = 2
                            uploadImage(holder.viewBinding.llAddPayContent, list)
                        }
                    }
            }
            //店铺图片
            else if (it == holder.viewBinding.tvAddShopPicture) {
                // Same limit of 9 and picker setup, but it counts shopPictureImages.
                val selectSize = if (shopPictureImages != "") {
                    shopPictureImages.split(",").size
                } else {
                    0
                }
                if (selectSize == 9) {
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.str_limit_9_pic))
                    return@setOnClickListener
                }
                OpenAlbum.of(activity)
                    .config(MimeType.ofImage())
                    .imageEngine(imageEngine)
                    .compressEngine(compressEngine)
                    .selectLimit(9 - selectSize)
                    .fileProvider(activity.applicationContext.packageName + ".fileprovider", "avatar")
                    .isCamera(false) // Open Camera as function?
                    .setMedias(null) // Got medias when the Activity start.
                    .hasFullImage(true) // Show image select origin function.
                    .registerActivityForResult(activity, PhotoWallActivity::class.java) { resultCode, result ->
                        if (RESULT_OK == resultCode) {
                            // Stores the result in resultShopMedia, which only this handler
                            // writes.
                            resultShopMedia = OpenAlbum.obtainResult(result!!) as MutableList<Media>
                            val list = mutableListOf<String>()
                            resultShopMedia.forEach {
                                list.add(it.path)
                            }
                            currentType = 3
                            uploadImage(holder.viewBinding.llShopPictureContent, list)
                        }
                    }
            }

        }
    }

    /**
     * Uploads the picked local paths and, as each one succeeds, appends its URL to the string
     * chosen by currentType and redraws view with the whole updated string.
     */
    private fun uploadImage(
        view: LinearLayout,
        imgList: MutableList<String>
    ) {
        // An empty selection starts no upload and leaves currentType's effect unused.
        if (imgList.isEmpty()) return
        val type = currentType
        val list = mutableListOf<PictureUploadModel>()

        // Wraps each path in a PictureUploadModel with only filePath set.
        for (s in imgList) {
            val pictureUploadModel = PictureUploadModel()
            pictureUploadModel.filePath = s
            list.add(pictureUploadModel)
        }
        // Uploads all models in one asynchronous call under the "mystery" argument. Results come
        // back through the callback below.
        OssCreateManager.getInstance().getOssService()
            .asyncPutMultipleImageCallback(
                activity,
                "mystery",
                list,
                object : OssService.UploadCallback {
                    // Progress is only logged; nothing on screen reflects it.
                    override fun onProgress(progress: Int) {
                        KLog.d("upload progress", progress)
                    }

                    // Runs once per uploaded file, so a batch of three grows the string three
                    // times, e.g. "" then "u1" then "u1,u2" then "u1,u2,u3".
                    override fun onSuccess(state: String, url: String, index: Int) {
                        KLog.d("upload", url)
                        // Uses the type captured when this upload started, not the current field
                        // value.
                        when (type) {
                            1 -> {
                                consumptionTicketImages = if (consumptionTicketImages != "") {
                                    "$consumptionTicketImages,$url"
                                } else {
                                    url
                                }
                                // Each success builds a new picture view with the same click and
                                // removal handling as in initOtherView.
                                val selectPictureShowView = SelectPictureShowView(
                                    activity
                                ) { view, type, list, position ->

                                    if (type == "TYPE_CLICK") {
                                        val listInfos = mutableListOf<ImageInfo>()
                                        list.forEach {
                                            listInfos.add(ImageInfo(it))
                                        }
                                        ImageViewerHelper.showImages(activity, view, listInfos, position)
                                    } else if (type == "TYPE_REMOVE") {
                                        if (list.isEmpty()) {
                                            consumptionTicketImages = ""
                                        } else {
                                            var path = ""
                                            list.forEach {
                                                path = "$path$it,"
                                            }
                                            consumptionTicketImages = path.substring(0, path.length - 1)
                                        }

                                        changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                    }
                                }
                                // View changes are posted to the UI thread. Inside this block,
                                // view is the LinearLayout passed to uploadImage, not the lambda
                                // parameter above.
                                activity.runOnUiThread {
                                    view.removeAllViews()
                                    view.addView(selectPictureShowView.root, viewParams)
                                    val list = mutableListOf<String>()
                                    // No length check is needed here, because the string holds at
                                    // least the URL just appended.
                                    consumptionTicketImages.split(",").forEach {
                                        list.add(it)
                                    }
                                    selectPictureShowView.updatePicture(list)
                                    // Reports all three strings after each uploaded file.
                                    changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                }
                            }
                            // Same as the ticket case, but it appends to and redraws
                            // payRecordImages.
                            2 -> {
                                payRecordImages = if (payRecordImages != "") {
                                    "$payRecordImages,$url"
                                } else {
                                    url
                                }
                                val selectPictureShowView = SelectPictureShowView(
                                    activity
                                ) { view, type, list, position ->

                                    if (type == "TYPE_CLICK") {
                                        val listInfos = mutableListOf<ImageInfo>()
                                        list.forEach {
                                            listInfos.add(ImageInfo(it))
                                        }
                                        ImageViewerHelper.showImages(activity, view, listInfos, position)
                                    } else if (type == "TYPE_REMOVE") {
                                        if (list.isEmpty()) {
                                            payRecordImages = ""
                                        } else {
                                            var path = ""
                                            list.forEach {
                                                path = "$path$it,"
                                            }
                                            payRecordImages = path.substring(0, path.length - 1)
                                        }

                                        changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                    }
                                }
                                activity.runOnUiThread {
                                    view.removeAllViews()
                                    view.addView(selectPictureShowView.root, viewParams)
                                    val list = mutableListOf<String>()
                                    payRecordImages.split(",").forEach {
                                        list.add(it)
                                    }
                                    selectPictureShowView.updatePicture(list)
                                    changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                }
                            }
                            // Same as the ticket case, but it appends to and redraws
                            // shopPictureImages.
                            3 -> {
                                shopPictureImages = if (shopPictureImages != "") {
                                    "$shopPictureImages,$url"
                                } else {
                                    url
                                }
                                val selectPictureShowView = SelectPictureShowView(
                                    activity
                                ) { view, type, list, position ->

                                    if (type == "TYPE_CLICK") {
                                        val listInfos = mutableListOf<ImageInfo>()
                                        list.forEach {
                                            listInfos.add(ImageInfo(it))
                                        }
                                        ImageViewerHelper.showImages(activity, view, listInfos, position)
                                    } else if (type == "TYPE_REMOVE") {
                                        if (list.isEmpty()) {
                                            shopPictureImages = ""
                                        } else {
                                            var path = ""
                                            list.forEach {
                                                path = "$path$it,"
                                            }
                                            shopPictureImages = path.substring(0, path.length - 1)
                                        }

                                        changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                    }
                                }
                                activity.runOnUiThread {
                                    view.removeAllViews()
                                    view.addView(selectPictureShowView.root, viewParams)
                                    val list = mutableListOf<String>()
                                    shopPictureImages.split(",").forEach {
                                        list.add(it)
                                    }
                                    selectPictureShowView.updatePicture(list)
                                    changeCallback(consumptionTicketImages, payRecordImages, shopPictureImages)
                                }
                            }
                        }
                    }

                    // A failure only shows a toast. No string changes and no section is redrawn,
                    // so files that already succeeded stay appended.
                    override fun onFail(state: String, reason: String) {
                        ToastUtil.showCenterToast(activity, activity.getString(R.string.str_upload_failed))
                    }

                }
            )
    }
}
