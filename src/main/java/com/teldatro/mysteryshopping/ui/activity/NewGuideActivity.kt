/*
 * Runs a nineteen-page guide inside one activity, with a progress bar that advances as the user
 * moves through it. initViews builds every page object up front and gives each a callback that
 * empties the content container, attaches the next page's root and raises the bar, so only one
 * page is attached at a time. Pages eight through eighteen also receive a second callback that
 * opens HomeActivity through readyGoThenKill; page nineteen receives only that exit callback.
 * initViews reads viewBinding, so provideViewBindingView must have run before it.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.teldatro.mysteryshopping.databinding.ActivityNewGuideBinding
import com.teldatro.mysteryshopping.widgets.guide.EighteenthView
import com.teldatro.mysteryshopping.widgets.guide.EighthView
import com.teldatro.mysteryshopping.widgets.guide.EleventhView
import com.teldatro.mysteryshopping.widgets.guide.FifteenthView
import com.teldatro.mysteryshopping.widgets.guide.FifthView
import com.teldatro.mysteryshopping.widgets.guide.FirstView
import com.teldatro.mysteryshopping.widgets.guide.FourteenthView
import com.teldatro.mysteryshopping.widgets.guide.FourthView
import com.teldatro.mysteryshopping.widgets.guide.NineteenthView
import com.teldatro.mysteryshopping.widgets.guide.NinthView
import com.teldatro.mysteryshopping.widgets.guide.SecondView
import com.teldatro.mysteryshopping.widgets.guide.SeventeenthView
import com.teldatro.mysteryshopping.widgets.guide.SeventhView
import com.teldatro.mysteryshopping.widgets.guide.SixteenthView
import com.teldatro.mysteryshopping.widgets.guide.SixthView
import com.teldatro.mysteryshopping.widgets.guide.TenthView
import com.teldatro.mysteryshopping.widgets.guide.ThirdView
import com.teldatro.mysteryshopping.widgets.guide.ThirteenthView
import com.teldatro.mysteryshopping.widgets.guide.TwelfthView
import com.teldatro.ui.base.ToolbarActivity

class NewGuideActivity : ToolbarActivity() {
    /**
     * A single params instance fills the container and is reused for every page that is added.
     */
    private val viewParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
    private lateinit var viewBinding: ActivityNewGuideBinding
    /**
     * These are lateinit because each callback refers to a page that is assigned later in
     * initViews, for example firstView's lambda reads secondView. That works only because a lambda
     * reads the field when it is invoked, which happens after initViews has assigned every page.
     */
    private lateinit var firstView:FirstView
    private lateinit var secondView:SecondView
    private lateinit var thirdView:ThirdView
    private lateinit var fourthView:FourthView
    private lateinit var fifthView:FifthView
    private lateinit var sixthView:SixthView
    private lateinit var seventhView:SeventhView
    private lateinit var eighthView:EighthView
    private lateinit var ninthView: NinthView
    private lateinit var tenthView: TenthView
    private lateinit var eleventhView: EleventhView
    private lateinit var twelfthView: TwelfthView
    private lateinit var thirteenthView: ThirteenthView
    private lateinit var fourteenthView: FourteenthView
    private lateinit var fifteenthView: FifteenthView
    private lateinit var sixteenthView: SixteenthView
    private lateinit var seventeenthView: SeventeenthView
    private lateinit var eighteenthView: EighteenthView
    private lateinit var nineteenthView: NineteenthView

    override fun provideContentViewId(): Int {
       // Returns -1 rather than a layout id; the screen's view is supplied by
       // provideViewBindingView instead.
       return -1
    }

    override fun provideViewBindingView(): View {
        // Kept in a field so initViews can reach progressBar and content.
        viewBinding = ActivityNewGuideBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * No listeners are registered here; all page navigation is wired through the constructor
     * callbacks in initViews.
     */
    override fun addEvents() {

    }

    override fun onClick(v: View?) {

    }

    override fun initViews() {
        // With a maximum of 1000, each progress value is in thousandths of the bar. For example,
        // the opening value of 55 fills 5.5%, and the final value of 1000 fills it completely.
        viewBinding.progressBar.max = 1000
        // Clearing the container before adding keeps exactly one page attached and avoids adding a
        // view that already has a parent.
        firstView = FirstView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(secondView.root, viewParams)
            viewBinding.progressBar.progress = 110
        }
        secondView = SecondView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(thirdView.root, viewParams)
            viewBinding.progressBar.progress = 165
        }
        thirdView = ThirdView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(fourthView.root, viewParams)
            viewBinding.progressBar.progress = 220
        }
        fourthView = FourthView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(fifthView.root, viewParams)
            viewBinding.progressBar.progress = 275
        }
        fifthView = FifthView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(sixthView.root, viewParams)
            viewBinding.progressBar.progress = 330
        }
        sixthView = SixthView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(seventhView.root, viewParams)
            viewBinding.progressBar.progress = 385
        }
        seventhView = SeventhView(this) {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(eighthView.root, viewParams)
            viewBinding.progressBar.progress = 440
        }
        // From this page on, the constructor takes a second lambda that the page can invoke to go
        // to HomeActivity and finish this activity, leaving the guide before its end.
        eighthView = EighthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(ninthView.root, viewParams)
            viewBinding.progressBar.progress = 495
        }) { readyGoThenKill(HomeActivity::class.java) }
        ninthView = NinthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(tenthView.root, viewParams)
            viewBinding.progressBar.progress = 550
        }) { readyGoThenKill(HomeActivity::class.java) }
        tenthView = TenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(eleventhView.root, viewParams)
            viewBinding.progressBar.progress = 605
        }) { readyGoThenKill(HomeActivity::class.java) }
        eleventhView = EleventhView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(twelfthView.root, viewParams)
            viewBinding.progressBar.progress = 660
        }) { readyGoThenKill(HomeActivity::class.java) }
        twelfthView = TwelfthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(thirteenthView.root, viewParams)
            viewBinding.progressBar.progress = 715
        }) { readyGoThenKill(HomeActivity::class.java) }
        // The step here is 45 rather than the earlier 55, and later steps vary (55, 45, 55, 45,
        // 40). Every value is a literal, so changing the number of pages means editing each
        // callback's progress by hand.
        thirteenthView = ThirteenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(fourteenthView.root, viewParams)
            viewBinding.progressBar.progress = 760
        }) { readyGoThenKill(HomeActivity::class.java) }
        fourteenthView = FourteenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(fifteenthView.root, viewParams)
            viewBinding.progressBar.progress = 815
        }) { readyGoThenKill(HomeActivity::class.java) }
        fifteenthView = FifteenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(sixteenthView.root, viewParams)
            viewBinding.progressBar.progress = 860
        }) { readyGoThenKill(HomeActivity::class.java) }
        sixteenthView  = SixteenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(seventeenthView.root, viewParams)
            viewBinding.progressBar.progress = 915
        }) { readyGoThenKill(HomeActivity::class.java) }
        seventeenthView  = SeventeenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(eighteenthView.root, viewParams)
            viewBinding.progressBar.progress = 960
        }) { readyGoThenKill(HomeActivity::class.java) }
        eighteenthView  = EighteenthView(this, {
            viewBinding.content.removeAllViews()
            viewBinding.content.addView(nineteenthView.root, viewParams)
            // Reaching 1000 fills the bar exactly when the last page is shown.
            viewBinding.progressBar.progress = 1000
        }) { readyGoThenKill(HomeActivity::class.java) }
        // The last page has no next page, so its only callback leaves for HomeActivity.
        nineteenthView = NineteenthView(this) { readyGoThenKill(HomeActivity::class.java) }
        // The first page is attached only after every page exists, so any callback it fires can
        // safely reach the page that follows.
        viewBinding.content.addView(firstView.root, viewParams)
        viewBinding.progressBar.progress = 55
    }
}
