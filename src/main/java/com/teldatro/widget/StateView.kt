package com.teldatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.teldatro.lib_common.R

/**
 * Lazy state switcher placed beside the content in the same parent. It stays GONE while the
 * content shows; showEmpty/showRetry/showLoading inflate the state layout on first use, show it
 * and hide the visible siblings, and showContent brings those siblings back.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnRetryClickListener {
        fun onRetryClick()
    }

    fun interface OnEmptyWithClickListener {
        fun OnEmptyWithClick()
    }

    private var emptyResource = R.layout.view_empty
    private var emptyWithClickResource = R.layout.view_empty_click
    private var retryResource = R.layout.view_retry_new
    private var loadingResource = R.layout.view_loading_new

    private var emptyView: View? = null
    private var emptyWithClickView: View? = null
    private var retryView: View? = null
    private var loadingView: View? = null

    private var onRetryClickListener: OnRetryClickListener? = null
    private var onEmptyWithClickListener: OnEmptyWithClickListener? = null

    // Siblings hidden by this view, given back by showContent.
    private val hiddenSiblings = mutableListOf<View>()

    // Set by setGravity(): the empty state sits at the top instead of the middle.
    private var topGravity = false

    init {
        visibility = View.GONE
    }

    fun setEmptyResource(layoutId: Int) {
        emptyResource = layoutId
        emptyView = dropView(emptyView)
    }

    fun setEmptyResourceWithClick(layoutId: Int) {
        emptyWithClickResource = layoutId
        emptyWithClickView = dropView(emptyWithClickView)
    }

    fun setErrorResource(layoutId: Int) {
        retryResource = layoutId
        retryView = dropView(retryView)
    }

    fun setLoadingResource(layoutId: Int) {
        loadingResource = layoutId
        loadingView = dropView(loadingView)
    }

    fun setOnRetryClickListener(listener: OnRetryClickListener?) {
        onRetryClickListener = listener
    }

    fun setOnEmptyWithClickListener(listener: OnEmptyWithClickListener?) {
        onEmptyWithClickListener = listener
    }

    fun showContent() {
        emptyView?.visibility = View.GONE
        emptyWithClickView?.visibility = View.GONE
        retryView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        visibility = View.GONE
        for (sibling in hiddenSiblings) {
            sibling.visibility = View.VISIBLE
        }
        hiddenSiblings.clear()
    }

    fun showEmpty() {
        val view = emptyView ?: inflateState(emptyResource).also { emptyView = it }
        applyGravity(view)
        showState(view)
    }

    /**
     * Shows the clickable empty state with msg as its text and subMsg below it; a tap on subMsg
     * reaches the OnEmptyWithClickListener only when clickable.
     */
    fun showEmptyWithMsgAndClick(msg: String, subMsg: String, clickable: Boolean) {
        val view = emptyWithClickView
            ?: inflateState(emptyWithClickResource).also { emptyWithClickView = it }
        view.findViewById<TextView>(R.id.stateview_text)?.text = msg
        view.findViewById<TextView>(R.id.tv_sub_text_with_click)?.apply {
            text = subMsg
            visibility = if (subMsg.isEmpty()) View.GONE else View.VISIBLE
            if (clickable) {
                setOnClickListener { onEmptyWithClickListener?.OnEmptyWithClick() }
            } else {
                setOnClickListener(null)
                isClickable = false
            }
        }
        showState(view)
    }

    fun showRetry() {
        val view = retryView ?: inflateState(retryResource).also { v ->
            retryView = v
            v.setOnClickListener { onRetryClickListener?.onRetryClick() }
        }
        showState(view)
    }

    fun showLoading() {
        val view = loadingView ?: inflateState(loadingResource).also { loadingView = it }
        showState(view)
    }

    /** Moves the empty state to the top, for pages whose empty list sits under a header. */
    fun setGravity() {
        topGravity = true
        emptyView?.let { applyGravity(it) }
    }

    private fun inflateState(layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        return view
    }

    private fun dropView(view: View?): View? {
        if (view != null) removeView(view)
        return null
    }

    private fun applyGravity(view: View) {
        (view.layoutParams as? LayoutParams)?.let {
            it.gravity = if (topGravity) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.CENTER
            view.layoutParams = it
        }
        view.findViewById<View>(R.id.ll_default)?.visibility =
            if (topGravity) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ll_gravity)?.visibility =
            if (topGravity) View.VISIBLE else View.GONE
    }

    private fun showState(view: View) {
        for (state in listOf(emptyView, emptyWithClickView, retryView, loadingView)) {
            if (state != null && state !== view) state.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
        visibility = View.VISIBLE
        hideSiblings()
    }

    // INVISIBLE rather than GONE, so a hidden list still lays out and reports its scroll.
    private fun hideSiblings() {
        val parent = parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== this && child.visibility == View.VISIBLE) {
                child.visibility = View.INVISIBLE
                hiddenSiblings.add(child)
            }
        }
    }
}
