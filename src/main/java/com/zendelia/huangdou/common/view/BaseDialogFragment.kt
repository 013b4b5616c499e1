/*
 * Provides an abstract dialog fragment that builds its content from a layout id or a created view,
 * prepares the dialog window, and sizes it each time it starts. onCreateView calls setupDialog
 * before returning the content. onActivityCreated then runs the DialogLifecycle hooks, and onStart
 * applies dim, size and gravity taken from overridable getters. Cancel and dismiss callbacks are
 * stored in one slot each, and showInternal adds or shows the fragment by tag with immediate
 * commits.
 */
package com.zendelia.huangdou.common.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.lib.core.common.util.BookInfo
import com.zendelia.lib.core.common.view.lifecycle.DialogLifecycle

abstract class BaseDialogFragment : DialogFragment(), DialogLifecycle {

    /**
     * Holds one callback; each setDismissListener call replaces the previous one.
     */
    private var dismissListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    /**
     * Runs after onCreateView has produced the content, so initView can reach child views; the
     * hooks run as data, view, events, then presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData(savedInstanceState)
        initView(savedInstanceState)
        initEvents()
        initPresenter()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before the window gets content, so setupDialog runs
        // before the view is returned.
        setupDialog()
        val contentView: View
        val layoutId = getLayoutId()
        // A layout id of 0 means the subclass supplies the view through createContentView; a null
        // result there throws NullPointerException.
        if (layoutId == 0) {
            contentView = createContentView() ?: throw NullPointerException("ContentView can not be null")
        } else {
            contentView = inflater.inflate(layoutId, container, false)
        }
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or window, none of the sizing below is applied.
        val attributes = dialog?.window?.attributes ?: return
        attributes.dimAmount = getDimAmount()
        attributes.width = getWidth()
        val height = getHeight()
        // A MATCH_PARENT height is turned into the screen height, optionally without the system bars
        attributes.height = if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
            height
        } else if (shouldUseScreenHeight()) {
            // For example, a screen height of 2400 with a status bar of 80 and a navigation bar of
            // 120 gives a height of 2200.
            ScreenUtils.getScreenHeight().run {
                this - BookInfo.run {
                    statusBarHeight + navigationBarHeight
                }
            }
        } else {
            ScreenUtils.getScreenHeight()
        }
        attributes.gravity = getGravity()
        // The attributes are written back so the window applies the changed values.
        dialog?.window?.attributes = attributes;
    }

    protected open fun shouldUseScreenHeight(): Boolean {
        return true
    }

    protected open fun getDimAmount(): Float {
        return 0.8f
    }

    protected open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }

    protected open fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    open fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    open fun setCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun initEvents() {
        super.initEvents()
    }

    open fun showInternal(manager: FragmentManager, tag: String) {
        try {
            // When this fragment is already added, or any fragment holds the tag, the existing
            // entry is shown instead of adding a second one; exceptions are printed to standard
            // output and not rethrown.
            if (this@BaseDialogFragment.isAdded || manager.findFragmentByTag(tag) != null) {
                manager.beginTransaction().show(this).commitNowAllowingStateLoss();
            } else {
                manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
            }
        } catch (e: Exception) {
            e.printStackTrace(System.out);
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    open fun showDialog(manager: FragmentManager) {
        showInternal(manager, getDefaultTag())
    }

    open fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {

        }
    }

    protected open fun getDefaultTag(): String {
        // The default tag is the class name, so every instance of one subclass shares a tag and
        // showDialog takes the show branch once one is present.
        return javaClass.name
    }

    override fun createContentView(): View? {
        return super.createContentView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }

    fun setupDialog() {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val attributes = dialog?.window?.attributes
        if (attributes != null) {
            // Integer.MAX_VALUE means the window's animation is left unchanged; a subclass returns
            // a style resource to replace it.
            if (getWindowAnimations() != Integer.MAX_VALUE) {
                attributes.windowAnimations = getWindowAnimations()
            }
            dialog?.window?.attributes = attributes
        }

        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        // shouldCancel is false by default, so back presses do not cancel the dialog and the
        // cancel callback does not run for them.
        setCancelable(shouldCancel())
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        if (isNotFocusable()) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            );
        }
    }

    protected open fun isNotFocusable() = false

    protected open fun shouldCancel() = false

    /**
     * Used for custom window animation
     * @see [WindowManager.LayoutParams.windowAnimations]
     */
    protected open fun getWindowAnimations() = Integer.MAX_VALUE

    fun getSafeActivity(): FragmentActivity {
        // When the fragment is detached, the top activity from ActivityStackManager is used and
        // cast to FragmentActivity.
        return activity ?: ActivityStackManager.getTopFragmentActivity() as FragmentActivity
    }

    /**
     * Empty hook that onDestroyView calls after the superclass has torn down the view.
     */
    open fun onDestroyed() {
    }
}
