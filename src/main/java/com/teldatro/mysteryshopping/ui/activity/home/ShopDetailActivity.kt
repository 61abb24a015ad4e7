/*
 * Shows one shop's summary and the rules for visiting it. The logo, name, address, distance and
 * bonus come straight from the launch extras and are drawn at once in initViews. The visiting
 * rules are fetched from the presenter by shop id, and the answer arrives in
 * getShopDetectRuleSuccess. The help icon and the announcements text each open a dialog. Both
 * dialogs are created in initViews, so those clicks rely on initViews having run first.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.os.Bundle
import android.view.View
import com.teldatro.model.recommend.ShopDetectRuleModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityShopDetailBinding
import com.teldatro.mysteryshopping.iview.IShopDetailView
import com.teldatro.mysteryshopping.presenter.IShopDetailPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.AttentionDialog
import com.teldatro.widget.BonusDescriptionDialog

class ShopDetailActivity : BaseMvpActivity<IShopDetailView, IShopDetailPresenter>(), IShopDetailView {
    private lateinit var viewBiding: ActivityShopDetailBinding
    private lateinit var bonusDialog: BonusDescriptionDialog
    private lateinit var announcementsDialog: AttentionDialog

    /**
     * Bundle.getInt returns 0 when the key is absent, so this stays null only when the whole
     * bundle is null.
     */
    private var id: Int? = null
    private var logo: String? = null           // 店铺logo
    private var name: String? = null           // 店铺名称
    private var address: String? = null        // 店铺地址
    private var distance: String? = null       // 店铺距离
    private var bonus: String? = null          // 奖励

    override fun provideContentViewId() = -1

    override fun provideViewBindingView(): View {
        viewBiding = ActivityShopDetailBinding.inflate(layoutInflater)
        return viewBiding.root
    }

    override fun createPresenter(): IShopDetailPresenter {
        return IShopDetailPresenter()
    }

    override fun addEvents() {
        val clickListeners = arrayOf(viewBiding.ivBonusHelp, viewBiding.tvAnnouncements)
        setSomeOnClickListeners(*clickListeners)
    }

    override fun dealClickAction(v: View?) {
        when (v) {
            viewBiding.ivBonusHelp -> {
                // The tag lets the fragment manager tell this dialog apart from the announcements
                // dialog.
                bonusDialog.show(supportFragmentManager, "BONUS_DIALOG")
            }
            viewBiding.tvAnnouncements -> {
                announcementsDialog.show(supportFragmentManager, "ANNOUNCEMENTS_DIALOG")
            }
        }
    }

    override fun initViews() {
        setTitle("")

        if (!logo.isNullOrEmpty()) {
            // A non-empty logo URL is loaded with a 6F corner value; a null or empty one falls
            // back to the bundled default shop image.
            GlideUtils.load(viewBiding.ivShop, logo!!, 6F)
        } else {
            GlideUtils.load(viewBiding.ivShop, R.drawable.ic_default_shop)
        }
        viewBiding.tvShopName.text = name
        viewBiding.tvAddress.text = address
        viewBiding.tvDistance.text = distance
        // The same bonus string fills two views: here it is formatted through the currency string,
        // and below it is shown as plain text.
        viewBiding.tvBonus.text = getString(R.string.str_rmb_unit, bonus)
        viewBiding.tvUseCoinNum.text = bonus

        // The lambda reads the bonusDialog property only when it is invoked, which is after this
        // assignment has finished, so the lateinit field is set by then.
        bonusDialog = BonusDescriptionDialog(this) { bonusDialog.dismiss() }
        announcementsDialog = AttentionDialog(this) { announcementsDialog.dismiss() }

        if (id != null) {
            // With a missing SHOP_DETAIL_ID key but a present bundle, id is 0, and the request
            // still goes out for shop 0.
            presenter.getShopDetectRule(this, id!!)
        }
    }

    override fun getIntentData(intentData: Bundle?) {
        id = intentData?.getInt("SHOP_DETAIL_ID")
        logo = intentData?.getString("LOGO")
        name = intentData?.getString("NAME")
        address = intentData?.getString("ADDRESS")
        distance = intentData?.getString("DISTANCE")
        bonus = intentData?.getString("BONUS")
    }

    /**
     * Each rule treats a switch or restriction value of 0 as "no limit" and otherwise formats the
     * matching value into a unit string.
     */
    override fun getShopDetectRuleSuccess(model: ShopDetectRuleModel) {
        // 年龄限制
        if (model.detectRoleAgeRestrict == 0) {
            viewBiding.tvAgeLimit.text = getString(R.string.str_not_limit)
        } else {
            viewBiding.tvAgeLimit.text = getString(R.string.str_age_unit, model.detectRoleAgeRange)
        }

        // 性别限制
        if (model.detectRoleSexSwitch == 0) {
            viewBiding.tvGenderLimit.text = getString(R.string.str_not_limit)
        } else if (model.detectRoleSex == 0) {
            viewBiding.tvGenderLimit.text = getString(R.string.str_female)
        } else {
            viewBiding.tvGenderLimit.text = getString(R.string.str_male)
        }

        // 停留时间
        if (model.stayShopTimeSwitch == 0) {
            viewBiding.tvTimeLimit.text = getString(R.string.str_not_limit)
        } else {
            viewBiding.tvTimeLimit.text = getString(R.string.str_minute_unit, model.stayShopTime)
        }

        //用餐人限制
        if (model.repastPeopleSwitch == 0) {
            viewBiding.tvPersonLimit.text = getString(R.string.str_not_limit)
        } else {
            viewBiding.tvPersonLimit.text = getString(R.string.str_person_unit, model.repastPeople)
        }

        //消费限制
        if (model.minimumChargeSwitch == 0) {
            viewBiding.tvConsumeLimit.text = getString(R.string.str_not_limit)
        } else {
            viewBiding.tvConsumeLimit.text = getString(R.string.str_rmb_unit, model.minimumCharge)
        }

        //其他限制
        if (model.isNeedUploadTicket == 1) {
            var limitStr = getString(R.string.str_need_ticket)
            if (model.isNeedUploadRecord == 1) {
                limitStr += "、" + getString(R.string.str_need_record)
            }
            viewBiding.tvOtherLimit.text = limitStr

        } else if (model.isNeedUploadRecord == 1) {
            viewBiding.tvOtherLimit.text = getString(R.string.str_need_record)

        } else {
            viewBiding.tvOtherLimit.text = ""
        }
    }

    override fun getShopDetectRuleError(errorMsg: String) {
        // Only a toast is shown on failure, so the rule rows keep whatever text the layout gave
        // them.
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
