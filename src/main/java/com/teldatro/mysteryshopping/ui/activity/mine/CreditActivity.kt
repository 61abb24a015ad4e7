/*
 * Shows the user's credit score and a horizontal strip of credit curve entries, and links to the
 * detail screen. initViews builds the strip and asks the presenter for the score, using the user
 * id stored in mmkv. The presenter answers through getCreditSuccess or getCreditError, and both of
 * these then ask for the curve, so the curve request always follows the score request. The curve
 * answer lands in getCreditScoreCurveSuccess or getCreditScoreCurveError, which switch the state
 * view between content and empty.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.credit.CreditCurveModel
import com.teldatro.model.credit.CreditModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CreditScoreAdapter
import com.teldatro.mysteryshopping.databinding.ActivityCreditBinding
import com.teldatro.mysteryshopping.iview.ICreditView
import com.teldatro.mysteryshopping.presenter.ICreditPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.updateList

class CreditActivity : BaseMvpActivity<ICreditView, ICreditPresenter>(), ICreditView {

    private lateinit var viewBinding: ActivityCreditBinding

    private lateinit var adapter: CreditScoreAdapter

    override fun createPresenter(): ICreditPresenter {
        return ICreditPresenter()
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityCreditBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        //设置标题
        title = getString(R.string.str_credit_center)
        // The tap callback keeps a single selection: it clears every entry, marks only the tapped
        // position and redraws the whole list.
        adapter = CreditScoreAdapter(this,callback ={ data, position ->
            for (model in data) {
                model.clicked = false
            }
            data[position].clicked = true
            adapter.notifyDataSetChanged()
        })
        val usingLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        // Horizontal orientation puts the curve entries side by side in one scrolling row.
        usingLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.recyclerView.layoutManager = usingLayoutManager
        viewBinding.recyclerView.adapter = adapter

        //获取积分
        presenter.getCredit(this,mmkv.decodeInt("USER_ID"))
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvCreditDetail)
    }

    override fun dealClickAction(v: View?) {
        when (v) {
            viewBinding.tvCreditDetail -> {
                readyGo(CreditDetailActivity::class.java)
            }

        }
    }

    override fun getCreditSuccess(model: CreditModel) {
       viewBinding.tvMyCredit.text = model.creditScore.toString()
        viewBinding.tvCreditType.text = model.creditDesc
        viewBinding.arcProgress.showAnimation(model.creditScore.toFloat(), 500)
        // Only levels 1 to 4 set an icon and a tip. Any other level leaves both as they already
        // were.
        when(model.creditLevel) {
            1-> {
                viewBinding.ivCreditType.setImageResource(R.drawable.ic_credit_level_1)
                viewBinding.tvCreditTips.text = getString(R.string.str_credit_tips_1)
            }
            2 -> {
                viewBinding.ivCreditType.setImageResource(R.drawable.ic_credit_level_2)
                viewBinding.tvCreditTips.text = getString(R.string.str_credit_tips_2)
            }
            3 -> {
                viewBinding.ivCreditType.setImageResource(R.drawable.ic_credit_level_3)
                viewBinding.tvCreditTips.text = getString(R.string.str_credit_tips_3)
            }
            4 -> {
                viewBinding.ivCreditType.setImageResource(R.drawable.ic_credit_level_4)
                viewBinding.tvCreditTips.text = getString(R.string.str_credit_tips_4)
            }
        }
        // The curve is requested only once the score has arrived.
        getCreditScoreCurve()
    }

    private fun getCreditScoreCurve() {
        presenter.getCreditScoreCurve(this, mmkv.decodeInt("USER_ID"))
    }

    /**
     * A failed score request still shows its message and then fetches the curve, so the strip
     * loads either way.
     */
    override fun getCreditError(errorMsg: String) {
        ToastUtil.showCenterToast(this,errorMsg)
        getCreditScoreCurve()
    }

    override fun getCreditScoreCurveSuccess(list: List<CreditCurveModel>) {
        viewBinding.stateView.showContent()
        if(list.isEmpty()) {
            // no curve data yet: show 14 zero-score placeholder entries
            val placeholderList = ArrayList<CreditCurveModel>()
            // For example, an empty reply gives entries labelled 1 to 14, each with score 0 and
            // not clicked.
            for(i in 1..14) {
                placeholderList.add(CreditCurveModel(i.toString(),"0",false))
            }
            adapter.submitList(placeholderList)
        }else {
            // Non-empty replies go through the updateList extension rather than the adapter's
            // submitList.
            adapter.updateList(list)
        }
    }

    /**
     * On curve failure the state view switches to empty, even when the score itself loaded.
     */
    override fun getCreditScoreCurveError(errorMsg: String) {
        viewBinding.stateView.showEmpty()
        ToastUtil.showCenterToast(this,errorMsg)
    }
}
