/*
 * Shows a read-only preview of a submitted report as a list in which every row except the last
 * renders one CheckPointModel group through a nested PreviewChildSubmitReportVAdapter. The last
 * row is replaced by a fixed section of ticket, payment and shop pictures. Integer flags in the
 * default MMKV store decide which picture sections appear. The picture URLs come from
 * comma-separated strings under other keys in that store, so those keys must be written before
 * binding. Postil and instruction events from the nested rows are passed straight up to the two
 * constructor callbacks.
 */
package com.teldatro.mysteryshopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draggable.library.extension.ImageViewerHelper
import com.teldatro.model.report.CheckPointModel
import com.teldatro.mysteryshopping.databinding.ViewSubmitReportVPreviewBinding
import com.teldatro.mysteryshopping.widgets.task.SelectPictureOnlyShowView
import com.teldatro.ui.base.BaseActivity
import com.tencent.mmkv.MMKV

/**
 * Both callbacks default to lambdas that do nothing, so a caller may omit either; they are only
 * relayed into each child adapter built in onBindViewHolder.
 */
class PreviewSubmitReportVAdapter(
    var activity: BaseActivity,
    private val postilCallback: (postil: String, time: String) -> Unit = { _, _ -> },
    private val instructionsCallback: (position: Int, instructions: String) -> Unit = { _, _ -> },
) : ListAdapter<CheckPointModel, PreviewSubmitReportVAdapter.PreviewSubmitReportVHolder>(PreviewSubmitReportVDifferCallBack) {
    // Used by initOtherView for the URL strings; onBindViewHolder opens its own local handle to
    // the same default store for the flags.
    private var mmkv: MMKV = MMKV.defaultMMKV()
    // These three hold the last raw comma-separated string read from MMKV; initOtherView
    // overwrites them on every bind of the last row, and an absent or empty value becomes an empty
    // string.
    private var consumptionTicketImages = ""
    private var payRecordImages = ""
    private var shopPictureImages = ""

    class PreviewSubmitReportVHolder(
        val viewBinding: ViewSubmitReportVPreviewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewSubmitReportVHolder {
        val viewBinding = ViewSubmitReportVPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewSubmitReportVHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PreviewSubmitReportVHolder, position: Int) {
        // The last position is always the picture section, whatever CheckPointModel sits there:
        // with three items, positions 0 and 1 show check points and position 2 shows pictures, and
        // a one-item list shows only pictures.
        if(currentList.size == position.plus(1)){
            holder.viewBinding.llOther.visibility = View.VISIBLE
            holder.viewBinding.recyclerView.visibility = View.GONE
            holder.viewBinding.tvItemTitle.visibility = View.GONE
            holder.viewBinding.tvItemDesc.visibility = View.GONE

            //根据参数控制 拍摄小票 凭证截图 门店照片 是否需要显示
            val mmkv = MMKV.defaultMMKV()
            // Only a stored value of exactly 1 shows a section; any other value, including a
            // missing key that MMKV reads as 0, hides all of that section's views.
            val isTicket = mmkv.decodeInt("IS_NEED_UPLOAD_TICKET")
            if(isTicket == 1){
                holder.viewBinding.llConsumptionTicketView.visibility = View.VISIBLE
                holder.viewBinding.viewConsumptionTicket.visibility = View.VISIBLE
                holder.viewBinding.llConsumptionTicketContent.visibility = View.VISIBLE
            }else{
                holder.viewBinding.llConsumptionTicketView.visibility = View.GONE
                holder.viewBinding.viewConsumptionTicket.visibility = View.GONE
                holder.viewBinding.llConsumptionTicketContent.visibility = View.GONE
            }

            val isPayRecord = mmkv.decodeInt("IS_NEED_PAY_RECORD")
            if(isPayRecord == 1){
                holder.viewBinding.llPay.visibility = View.VISIBLE
                holder.viewBinding.viewPay.visibility = View.VISIBLE
                holder.viewBinding.llAddPayContent.visibility = View.VISIBLE
            }else{
                holder.viewBinding.llPay.visibility = View.GONE
                holder.viewBinding.viewPay.visibility = View.GONE
                holder.viewBinding.llAddPayContent.visibility = View.GONE
            }

            val isShopPic = mmkv.decodeInt("IS_NEED_SHOP_PIC")
            if(isShopPic == 1){
                holder.viewBinding.llShopPic.visibility = View.VISIBLE
                holder.viewBinding.llShopPictureContent.visibility = View.VISIBLE
            }else{
                holder.viewBinding.llShopPic.visibility = View.GONE
                holder.viewBinding.llShopPictureContent.visibility = View.GONE
            }

            initOtherView(holder)
        }else{
            // Visibility is set explicitly in both branches because RecyclerView may reuse a
            // holder that last showed the other kind of row.
            holder.viewBinding.llOther.visibility = View.GONE
            holder.viewBinding.recyclerView.visibility = View.VISIBLE
            holder.viewBinding.tvItemTitle.visibility = View.VISIBLE
            holder.viewBinding.tvItemDesc.visibility = View.VISIBLE
            holder.viewBinding.tvItemTitle.text = getItem(position).parentClassName
            // A null or empty description hides the line instead of leaving a blank gap.
            if(!getItem(position).description.isNullOrEmpty()){
                holder.viewBinding.tvItemDesc.text = getItem(position).description
                holder.viewBinding.tvItemDesc.visibility = View.VISIBLE
            }else{
                holder.viewBinding.tvItemDesc.visibility = View.GONE
            }

            // A new child adapter and layout manager are built on every bind, so no nested state
            // carries over between rows; both callbacks pass their arguments through unchanged.
            val adapter = PreviewChildSubmitReportVAdapter (
                activity,
                postilCallback = { postil, time ->
                    postilCallback.invoke(postil, time)
                },
                instructionsCallback = { position, instructions ->
                    instructionsCallback.invoke(position, instructions)
                }
            )

            val manager = LinearLayoutManager(activity)
            holder.viewBinding.recyclerView.layoutManager = manager
            holder.viewBinding.recyclerView.adapter = adapter
            adapter.submitList(getItem(position).reports)
        }
    }

    private fun initOtherView(holder: PreviewSubmitReportVHolder){
        // Each key is read once for the emptiness check and again for the value; null or empty
        // yields an empty string.
        consumptionTicketImages = if(mmkv.decodeString("TYPE_CONSUMPTION_TICKET").isNullOrEmpty()){
            ""
        }else{
            mmkv.decodeString("TYPE_CONSUMPTION_TICKET").toString()
        }
        payRecordImages = if(mmkv.decodeString("TYPE_PAY_RECORD").isNullOrEmpty()){
            ""
        }else{
            mmkv.decodeString("TYPE_PAY_RECORD").toString()
        }
        shopPictureImages = if(mmkv.decodeString("TYPE_SHOP_PIC").isNullOrEmpty()){
            ""
        }else{
            mmkv.decodeString("TYPE_SHOP_PIC").toString()
        }

        // Each section gets its own picture view whose callback ignores every click type except
        // TYPE_CLICK, which opens the image viewer over all of that view's URLs, starting at the
        // tapped position.
        val view =
            SelectPictureOnlyShowView(activity, callback = { view, clickType, imageUrl, position ->
                if (clickType == "TYPE_CLICK") {
                    val infoList = ArrayList<ImageViewerHelper.ImageInfo>()
                    imageUrl.forEach {
                        infoList.add(ImageViewerHelper.ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, view, infoList, position)
                }
            })
        // Clearing first keeps a rebound holder from stacking a second picture view in the same
        // container.
        holder.viewBinding.llConsumptionTicketContent.removeAllViews()
        holder.viewBinding.llConsumptionTicketContent.addView(view.root, viewParams)
        val list1 = ArrayList<String>()
        // Strings of five characters or fewer count as no pictures, so the view gets an empty
        // list; otherwise each comma-separated piece becomes one entry, e.g. "u1.jpg,u2.jpg" gives
        // two pictures, and empty pieces from doubled commas are kept.
        if(consumptionTicketImages.length > 5){
            consumptionTicketImages.split(",").forEach {
                list1.add(it)
            }
        }

        view.updatePicture(list1)

        val view1 =
            SelectPictureOnlyShowView(activity, callback = { view, clickType, imageUrl, position ->
                if (clickType == "TYPE_CLICK") {
                    val infoList = ArrayList<ImageViewerHelper.ImageInfo>()
                    imageUrl.forEach {
                        infoList.add(ImageViewerHelper.ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, view, infoList, position)
                }
            })
        // Same clear-then-add order as the ticket section, for the payment pictures.
        holder.viewBinding.llAddPayContent.removeAllViews()
        holder.viewBinding.llAddPayContent.addView(view1.root, viewParams)
        val list2 = ArrayList<String>()
        if(payRecordImages.length > 5){
            payRecordImages.split(",").forEach {
                list2.add(it)
            }
        }

        view1.updatePicture(list2)

        val view2 =
            SelectPictureOnlyShowView(activity, callback = { view, clickType, imageUrl, position ->
                if (clickType == "TYPE_CLICK") {
                    val infoList = ArrayList<ImageViewerHelper.ImageInfo>()
                    imageUrl.forEach {
                        infoList.add(ImageViewerHelper.ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, view, infoList, position)
                }
            })
        // Same clear-then-add order, for the shop pictures.
        holder.viewBinding.llShopPictureContent.removeAllViews()
        holder.viewBinding.llShopPictureContent.addView(view2.root, viewParams)
        val list3 = ArrayList<String>()
        if(shopPictureImages.length > 5){
            shopPictureImages.split(",").forEach {
                list3.add(it)
            }
        }
        view2.updatePicture(list3)
    }

    // A single LayoutParams instance is shared by every picture view added to the three
    // containers; it is initialized at construction, so it exists before any bind even though it
    // is declared after initOtherView.
    private val viewParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
}
