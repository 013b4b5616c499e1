/*
 * Switches a FrameLayout between its content child and loading, empty and error views, showing one
 * child at a time. The first child is treated as the content. The other three views are inflated
 * on the first showLoading, showEmpty or showError call and appended after it, and
 * stateChildIndexes records where each one sits. The setters store look-and-feel values in fields
 * that the create methods read when inflating, and they also patch the view if it already exists,
 * so they work before or after the first show. switchState hides every child except the one mapped
 * to the requested state, starts and stops the loading animation, and notifies the layout-change
 * listener.
 */
package com.zendelia.huangdou.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.adclick.PageRoutes
import com.zendelia.lib.businessweak.status.CacheTimer
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible

import kotlinx.android.synthetic.main.common_include_load_empty_or_error_2.view.iconTopSpace

/**
 * Provides the CacheTimer callbacks (showContent, showEmpty, showError(code, message),
 * showLoading) by mapping each one to a state constant and switching to it.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CacheTimer {

    companion object {
        /**
         * The constants are private, so the layout-change listener receives the raw ints: 3
         * content, 2 loading, 1 error, 0 empty.
         */
        private const val STATE_CONTENT = 3
        private const val STATE_LOADING = 2
        private const val STATE_ERROR = 1
        private const val STATE_EMPTY = 0
    }


    /**
     * Invoked at the end of switchState only when the state actually changes, so repeated calls
     * for the current state do not fire it.
     */
    private var layoutChangeListener: ((state: Int) -> Unit)? = null

    /**
     * 空布局
     */
    private var emptyLayout: View? = null
    /**
     * Each of these fields mirrors a property of the empty view. It is read by createEmptyLayout
     * when the view is inflated and pushed to the view directly by the matching setter once the
     * view exists.
     */
    private var emptyIconTopSpaceRes = R.dimen.dp_100
    private var emptyBackgroundRes = R.color.common_white
    private var emptyIconRes = R.drawable.common_load_empty
    private var emptyMessage = ResourcesUtil.getString2(R.string.common_load_empty)
    /**
     * Starts as the same string as the message, so the title and the message text views show
     * identical text until one of them is set.
     */
    private var emptyTitle = emptyMessage
    private var emptyButtonText = ResourcesUtil.getString2(R.string.common_load_button_refresh)
    private var emptyButtonClickListener: ((View) -> Unit)? = null
    private var emptyButtonVisible = false
    private var emptyBackButtonVisible = false

    /**
     * 错误布局
     */
    private var errorLayout: View? = null
    /**
     * Error defaults for the view. errorTitle stays empty until showError(code, message) or
     * setErrorLayoutTitle fills it.
     */
    private var errorIconTopSpaceRes = R.dimen.dp_50
    private var errorBackgroundRes = R.color.common_white
    private var errorIconRes = R.drawable.common_load_error_server
    private var errorTitle: String = ""
    private var errorMessage = ResourcesUtil.getString2(R.string.common_load_error_net)
    private var errorButtonText = ResourcesUtil.getString2(R.string.common_load_button_refresh)
    private var errorButtonVisible = true
    private var errorButtonClickListener: ((View) -> Unit)? = null
    private var errorBackClickListener: ((View) -> Unit)? = null
    private var errorBackButtonVisible = false
    /**
     * Read only while inflating the empty and error views, where it shows or hides titleLayout.
     * Changing it later does not affect a view that is already built.
     */
    private var showTopBack: Boolean = false

    /**
     * 加载布局
     */
    private var loadingLayout: View? = null
    private var loadingBackgroundRes = R.color.common_white

    /**
     * 当前状态
     */
    private var currentState = STATE_CONTENT
    /**
     * Maps each state to its child index. Content is fixed at 0, and the others are appended as
     * they are created. With one content child, calling showLoading and then showEmpty gives
     * loading→1 and empty→2.
     */
    private val stateChildIndexes = SparseIntArray().apply {
        put(STATE_CONTENT, 0)
    }

    private var emptyBackClickListener: ((View) -> Unit)? = null

    /**
     * When false, showEmpty falls back to showContent and no empty view is ever inflated.
     */
    private var emptyEnabled = true

    fun disableEmpty() {
        emptyEnabled = false
    }

    private var errorEnabled = true


    /**
     * Only stored. It takes effect when createEmptyLayout inflates the view.
     */
    fun setEmptyBackButtonVisible(emptyBackButtonVisible: Boolean) {
        this.emptyBackButtonVisible = emptyBackButtonVisible
    }

    /**
     * Swaps in a caller-supplied empty view. The old child is removed and the later indexes are
     * shifted down before the new view is appended and hidden. The new view is not filled from the
     * fields, and the setters below silently skip any id it lacks.
     */
    fun setEmptyLayout(emptyLayout: View) {
        if (this.emptyLayout != null) {
            removeStateChild(STATE_EMPTY)
        }
        this.emptyLayout = emptyLayout
        addEmptyLayout(emptyLayout)
        // Stays hidden until switchState selects STATE_EMPTY.
        invisible(this.emptyLayout!!)
    }

    fun setEmptyLayoutBackgroundResource(@DrawableRes resId: Int) {
        emptyBackgroundRes = resId
        emptyLayout?.setBackgroundResource(resId)
    }

    fun setEmptyLayoutButtonText(@StringRes textId: Int) {
        setEmptyLayoutButtonText(ResourcesUtil.getString2(textId))
    }

    fun setEmptyLayoutButtonText(text: String) {
        emptyButtonText = text
        emptyLayout?.findViewById<Button>(R.id.btnRefresh)?.text = text
    }

    fun setEmptyLayoutButtonVisible(visible: Boolean) {
        emptyButtonVisible = visible
        // setViewVisible uses INVISIBLE, so a hidden button still takes up its space.
        emptyLayout?.findViewById<Button>(R.id.btnRefresh)?.setViewVisible(visible)
    }

    fun setEmptyLayoutIcon(@DrawableRes iconId: Int) {
        emptyIconRes = iconId
        emptyLayout?.findViewById<ImageView>(R.id.ivIcon)?.load(iconId)
    }

    fun setEmptyLayoutIconTopSpaceDimen(@DimenRes resId: Int) {
        emptyIconTopSpaceRes = resId
        // Reassigning layoutParams after changing the height makes the view lay out again with the
        // new height.
        emptyLayout?.findViewById<Space>(R.id.iconTopSpace)?.apply {
            layoutParams = layoutParams.apply {
                height = ResourcesUtil.getDimensionPixelSize2(resId)
            }
        }
    }

    fun setEmptyLayoutMessage(@StringRes messageResId: Int) {
        setEmptyLayoutMessage(ResourcesUtil.getString2(messageResId))
    }

    fun setEmptyLayoutMessage(message: String) {
        emptyMessage = message
        emptyLayout?.findViewById<TextView>(R.id.tvMessage)?.text = message
    }

    fun setEmptyLayoutTitle(@StringRes titleResId: Int) {
        setEmptyLayoutTitle(ResourcesUtil.getString2(titleResId))
    }

    fun setEmptyLayoutTitle(title: String) {
        emptyTitle = title
        emptyLayout?.findViewById<TextView>(R.id.tvTitle)?.text = title
    }

    fun setErrorBackButtonVisible(errorBackButtonVisible: Boolean) {
        this.errorBackButtonVisible = errorBackButtonVisible
    }

    fun setErrorLayout(errorLayout: View) {
        if (this.errorLayout != null) {
            removeStateChild(STATE_ERROR)
        }
        this.errorLayout = errorLayout
        addErrorLayout(errorLayout)
        invisible(this.errorLayout!!)
    }

    fun setErrorLayoutBackgroundResource(@DrawableRes resId: Int) {
        errorBackgroundRes = resId
        errorLayout?.setBackgroundResource(resId)
    }

    fun setErrorLayoutButtonText(@StringRes textId: Int) {
        setErrorLayoutButtonText(ResourcesUtil.getString2(textId))
    }

    fun setErrorLayoutButtonText(text: String) {
        errorButtonText = text
        errorLayout?.findViewById<Button>(R.id.btnRefresh)?.text = text
    }

    fun setErrorLayoutButtonVisible(visible: Boolean) {
        errorButtonVisible = visible
        errorLayout?.findViewById<Button>(R.id.btnRefresh)?.setViewVisible(visible)
    }

    fun setErrorLayoutIcon(@DrawableRes iconId: Int) {
        errorIconRes = iconId
        errorLayout?.findViewById<ImageView>(R.id.ivIcon)?.load(iconId)
    }

    fun setErrorLayoutIconTopSpaceDimen(@DimenRes resId: Int) {
        errorIconTopSpaceRes = resId
        errorLayout?.findViewById<Space>(R.id.iconTopSpace)?.apply {
            layoutParams = layoutParams.apply {
                height = ResourcesUtil.getDimensionPixelSize2(resId)
            }
        }
    }

    fun setErrorLayoutMessage(@StringRes messageResId: Int) {
        setErrorLayoutMessage(ResourcesUtil.getString2(messageResId))
    }

    fun setErrorLayoutMessage(message: String) {
        errorMessage = message
        errorLayout?.findViewById<TextView>(R.id.tvMessage)?.text = message
    }

    fun setErrorLayoutTitle(@StringRes titleResId: Int) {
        setErrorLayoutTitle(ResourcesUtil.getString2(titleResId))
    }

    fun setErrorLayoutTitle(title: String) {
        errorTitle = title
        errorLayout?.findViewById<TextView>(R.id.tvTitle)?.text = title
    }

    fun setLoadingLayoutBackgroundResource(@DrawableRes resId: Int) {
        loadingBackgroundRes = resId
        loadingLayout?.setBackgroundResource(resId)
    }

    fun setOnEmptyLayoutBackClick(listener: (View) -> Unit) {
        emptyBackClickListener = listener
        // If the view is not built yet, only the field is set. The click handler that
        // createEmptyLayout installs reads the field at click time, so it picks up the listener
        // either way.
        emptyLayout?.findViewById<Button>(R.id.btnBack)?.onClick {
            listener.invoke(it)
        }
    }

    fun setOnEmptyLayoutButtonClick(listener: (View) -> Unit) {
        emptyButtonClickListener = listener
        emptyLayout?.findViewById<Button>(R.id.btnRefresh)?.onClick {
            listener.invoke(it)
        }
    }

    fun setOnErrorLayoutBackClick(listener: (View) -> Unit) {
        errorBackClickListener = listener
        errorLayout?.findViewById<Button>(R.id.btnBack)?.onClick {
            listener.invoke(it)
        }
    }

    fun setOnErrorLayoutButtonClick(listener: (View) -> Unit) {
        errorButtonClickListener = listener
        errorLayout?.findViewById<Button>(R.id.btnRefresh)?.onClick {
            listener.invoke(it)
        }
    }

    /**
     * Receives the int constants listed in the companion object after each real state change.
     */
    fun setOnLayoutChangeListener(listener: (state: Int) -> Unit) {
        this.layoutChangeListener = listener
    }

    fun setShowTopBack(show: Boolean) {
        showTopBack = show
    }

    override fun showContent() {
        switchState(STATE_CONTENT)
    }

    override fun showEmpty() {
        // Checked before anything is inflated, so a disabled empty state never creates its view.
        if (!emptyEnabled) {
            showContent()
            return
        }
        if (emptyLayout == null) {
            createEmptyLayout()
        }
        switchState(STATE_EMPTY)
    }

    /**
     * Read only inside the create methods, so it must be set before the first showEmpty or
     * showError. enableEmptyAndErrorLayoutCenter sets it to true, which is already the default, so
     * only this property can turn centering off.
     */
    var emptyAndErrorLayoutCenter: Boolean = true

    fun enableEmptyAndErrorLayoutCenter() {
        emptyAndErrorLayoutCenter = true
    }


    fun showError() {
        if (!errorEnabled) {
            showContent()
            return
        }
        if (errorLayout == null) {
            createErrorLayout()
        }
        switchState(STATE_ERROR)
    }

    override fun showError(code: Int, message: String) {
        // A non-negative code shows the caller's message with the server icon. Codes -1 and -2 use
        // the network icon and string, and other negative codes use the server string. For
        // example, showError(-1, "x") ignores "x" and shows the network-error title.
        if (code >= 0) {
            errorIconRes = R.drawable.common_load_error_server
            errorTitle = message
        } else {
            when (code) {
                -2, -1 -> {
                    errorIconRes = R.drawable.common_load_error_net
                    errorTitle = ResourcesUtil.getString2(R.string.common_load_error_net)
                }
                else -> {
                    errorIconRes = R.drawable.common_load_error_server
                    errorTitle = ResourcesUtil.getString2(R.string.common_load_error_server)
                }
            }
        }
        // These fields are copied into the view inside createErrorLayout. Once the error layout
        // exists, the title and icon are also applied to it here.
        errorLayout?.findViewById<ImageView>(R.id.ivIcon)?.load(errorIconRes)
        errorLayout?.findViewById<TextView>(R.id.tvTitle)?.text = errorTitle
        // Only stored here, so the button text is used when createErrorLayout inflates the view.
        errorButtonText = ResourcesUtil.getString2(R.string.common_load_button_refresh)
        showError()
    }

    override fun showLoading() {
        if (loadingLayout == null) {
            createLoadingLayout()
        }
        switchState(STATE_LOADING)
    }

    /**
     * Created on first use, after the view's context is available.
     */
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private fun createEmptyLayout() {
        // Inflated with attachToRoot set to false, so that addEmptyLayout can append it at a known
        // index and record that index.
        layoutInflater.inflate(R.layout.common_include_load_empty_or_error_2, this, false).apply {
            setBackgroundResource(emptyBackgroundRes)
            findViewById<Space>(R.id.iconTopSpace).apply {
                layoutParams = layoutParams.apply {
                    height = ResourcesUtil.getDimensionPixelSize2(emptyIconTopSpaceRes)
                }
            }
            findViewById<ImageView>(R.id.ivIcon).load(emptyIconRes)
            findViewById<TextView>(R.id.tvTitle).text = emptyTitle
            findViewById<TextView>(R.id.tvMessage).text = emptyMessage
            findViewById<Button>(R.id.btnRefresh).apply {
                setViewVisible(emptyButtonVisible)
                text = emptyButtonText
                onClick { emptyButtonClickListener?.invoke(it) }
            }
            // The back-button click is bound whatever its visibility. It reads
            // emptyBackClickListener at click time, so a listener set later still applies.
            findViewById<Button>(R.id.btnBack).onClick { emptyBackClickListener?.invoke(it) }

            if (emptyBackButtonVisible) {
                this@StatusLayout.visible(findViewById<Button>(R.id.btnBack))
                findViewById<Button>(R.id.btnBack).onClick { emptyBackClickListener?.invoke(it) }

            } else {
                this@StatusLayout.gone(findViewById<Button>(R.id.btnBack))
            }

            if (showTopBack) {
                this@StatusLayout.visible(findViewById<TitleLayout>(R.id.titleLayout))
            } else {
                this@StatusLayout.gone(findViewById<TitleLayout>(R.id.titleLayout))
            }
            // Added before the centering block, so the lookup on StatusLayout below can reach this
            // view's Space. findViewById returns the first match in child order, so a Space in an
            // earlier child wins.
            addEmptyLayout(this@apply)


            if (emptyAndErrorLayoutCenter) {
                // Fresh RelativeLayout params replace those from the XML, leaving emptyView full
                // width, wrapped in height and centered.
                val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    removeRule(RelativeLayout.BELOW)
                }
                findViewById<LinearLayout>(R.id.emptyView).layoutParams = params
                // Looked up on this StatusLayout, not on the inflated layout
                this@StatusLayout.gone(this@StatusLayout.iconTopSpace)
            }


        }
    }

    private fun createErrorLayout() {
        // Uses the same layout file as the empty view, so both views have identical ids and the
        // setters share the same lookups.
        layoutInflater.inflate(R.layout.common_include_load_empty_or_error_2, this, false).apply {
            setBackgroundResource(errorBackgroundRes)
            findViewById<Space>(R.id.iconTopSpace).apply {
                layoutParams = layoutParams.apply {
                    height = ResourcesUtil.getDimensionPixelSize2(errorIconTopSpaceRes)
                }
            }
            findViewById<ImageView>(R.id.ivIcon).load(errorIconRes)
            findViewById<TextView>(R.id.tvTitle).text = errorTitle
            findViewById<TextView>(R.id.tvMessage).text = errorMessage
            findViewById<Button>(R.id.btnRefresh).apply {
                setViewVisible(errorButtonVisible)
                text = errorButtonText
                onClick { errorButtonClickListener?.invoke(it) }
            }

            // This link always opens the network error page, whatever code caused the error.
            // (Shown here only: the empty state shares the layout, which keeps it gone.)
            findViewById<TextView>(R.id.suggest).apply {
                this@StatusLayout.visible(this)
                onClick {
                    PageRoutes.netErrorPage().navigate(this@StatusLayout.context)
                }
            }

            if (errorBackButtonVisible) {
                this@StatusLayout.visible(findViewById<Button>(R.id.btnBack))
                findViewById<Button>(R.id.btnBack).onClick { errorBackClickListener?.invoke(it) }
            } else {
                this@StatusLayout.gone(findViewById<Button>(R.id.btnBack))
            }
            if (showTopBack) {
                this@StatusLayout.visible(findViewById<TitleLayout>(R.id.titleLayout))
            } else {
                this@StatusLayout.gone(findViewById<TitleLayout>(R.id.titleLayout))
            }

            // Runs before addErrorLayout, so the StatusLayout-wide lookup below can only find a
            // Space in a child added earlier, such as an existing empty view. That is why the
            // result is null-checked.
            if (emptyAndErrorLayoutCenter) {
                val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    removeRule(RelativeLayout.BELOW)
                }
                findViewById<LinearLayout>(R.id.emptyView).layoutParams = params
                // Looked up on this StatusLayout, not on the inflated layout
                this@StatusLayout.iconTopSpace?.let { this@StatusLayout.gone(it) }
            }

            // Appends the view and records its index for STATE_ERROR. It stays visible until
            // showError calls switchState.
            addErrorLayout(this@apply)


        }
    }

    private fun createLoadingLayout() {
        layoutInflater.inflate(R.layout.common_include_load_loading, this, false).apply {
            setBackgroundResource(loadingBackgroundRes)
            loadingLayout = this@apply
            // childCount before the add is the index the new last child will take.
            val childIndex = childCount
            addView(this@apply, childIndex)
            stateChildIndexes.put(STATE_LOADING, childIndex)
        }
    }

    private fun switchState(state: Int) {
        // A repeated state does nothing. Because currentState starts as content, the first
        // showContent does not change any visibility and does not notify the listener.
        if (currentState == state) {
            return
        }
        if (state == STATE_LOADING) {
            // Entering loading starts the animation. Leaving loading for any other state releases
            // it, and the early return prevents a restart while already loading.
            loadingLayout?.findViewById<LoadingView>(R.id.loadingView)?.startAnimation()
        }
        if (currentState == STATE_LOADING) {
            loadingLayout?.findViewById<LoadingView>(R.id.loadingView)?.release()
        }
        val childCount = childCount
        // SparseIntArray returns 0 for a missing key, which is the content index. The show methods
        // create and record each other view before calling switchState, so those keys are present.
        val visibilityIndex = stateChildIndexes[state]

        // Every other child becomes INVISIBLE, including any extra children from XML after index
        // 0. In the content state, only index 0 is shown.
        for (index in 0 until childCount) {
            if (index == visibilityIndex) {
                visible(getChildAt(index))
            } else {
                invisible(getChildAt(index))
            }
        }
        currentState = state
        layoutChangeListener?.invoke(state)
    }

    private fun addEmptyLayout(emptyLayout: View) {
        this.emptyLayout = emptyLayout
        val childIndex = childCount
        addView(emptyLayout, childIndex)
        stateChildIndexes.put(STATE_EMPTY, childIndex)
    }

    private fun addErrorLayout(errorLayout: View) {
        this.errorLayout = errorLayout
        val childIndex = childCount
        addView(errorLayout, childIndex)
        stateChildIndexes.put(STATE_ERROR, childIndex)
    }

    private fun removeStateChild(state: Int) {
        // For example, with content 0, loading 1, empty 2 and error 3, removing empty deletes
        // child 2 and moves error to 2. The next addEmptyLayout then records empty at 3.
        val removed = stateChildIndexes[state]
        removeViewAt(removed)
        for (i in 0 until stateChildIndexes.size()) {
            val index = stateChildIndexes.valueAt(i)
            if (index > removed) {
                // put on an existing key replaces the value in place, so the loop's size and
                // positions stay valid. The removed state's own entry is left in place until the
                // following add method overwrites it.
                stateChildIndexes.put(stateChildIndexes.keyAt(i), index - 1)
            }
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so toggling the button does not shift the surrounding
     * content.
     */
    private fun View.setViewVisible(visible: Boolean) {
        if (visible) {
            this.visibility = VISIBLE
        } else {
            this.visibility = INVISIBLE
        }
    }

}
