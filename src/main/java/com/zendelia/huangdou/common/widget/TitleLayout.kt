/*
 * A title bar container that inflates a layout holding a back button, a title, a right-hand text
 * and a right-hand image button. At construction it reads XML attributes to style these children,
 * and afterwards the public setters, which mostly return this for chaining, restyle them. Every
 * member reaches the children through findViewById, so the inflation in init must come first. The
 * right text and the right image share one slot: showing either one hides the other. A back tap
 * either goes to a registered listener or finishes the host Activity.
 */
package com.zendelia.huangdou.common.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zendelia.huangdou.common.R
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible

/**
 * 自定义的标题栏容器
 */
class TitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * When non-null, this handler fully replaces the default back behaviour of finishing the
     * Activity.
     */
    private var backClickListener: ((View) -> Unit)? = null
    /**
     * Background used when the XML attribute is absent; it is declared above init so it is already
     * set when initAttributes reads it.
     */
    private val defaultBackgroundColor = ResourcesUtil.getColor(R.color.common_black_1F)

    init {
        // Attaches the inflated children to this layout; the later calls would get null from
        // findViewById if this ran after them.
        LayoutInflater.from(context).inflate(R.layout.common_include_title, this, true)
        initAttributes(attrs)
        initBackClickListener()
    }

    /**
     * 设置左边的返回按钮操作
     */
    private fun initBackClickListener() {
        val context = getContext()
        findViewById<ImageButton>(R.id.ibBack).onClick {
            if (backClickListener != null) {
                backClickListener?.invoke(it)
            } else {
                // The Activity is finished only when the view's context is itself an Activity; for
                // any other context type a back tap with no listener does nothing.
                if (!backHandled) {
                    if (context is Activity) {
                        context.finish()
                    }
                }
            }
        }
    }

    /**
     * 初始化属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        // Attributes are applied in source order, so later ones can override the visibility
        // choices of earlier ones.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        val background =
            typedArray.getColor(R.styleable.TitleLayout_title_layout_background, defaultBackgroundColor)
        setTitleBackgroundColor(background)
        val statusBarBackgroundColor =
            typedArray.getColor(R.styleable.TitleLayout_title_layout_statusBarBackground, background)
        // A missing title attribute clears the title text instead of keeping the layout's own
        // text.
        setTitle(typedArray.getString(R.styleable.TitleLayout_title_layout_titleText) ?: "")
        // -1 marks the attribute as absent. getDimension already returns pixels and setTitleSize
        // takes pixels, so 18sp at density 2 arrives as 36px and is not scaled twice.
        val titleSize = typedArray.getDimension(R.styleable.TitleLayout_title_layout_titleSize, -1.0f)
        if (titleSize != -1.0f) {
            setTitleSize(titleSize)
        }
        val titleColor = typedArray.getColor(R.styleable.TitleLayout_title_layout_titleColor, -1)
        if (titleColor != -1) {
            setTitleColor(titleColor)
        }
        // An absent attribute yields an empty string, which setRightText ignores, so the right
        // views keep their inflated state.
        val rightText = typedArray.getString(R.styleable.TitleLayout_title_layout_rightText) ?: ""
        setRightText(rightText)
        val rightTextSize =
            typedArray.getDimension(R.styleable.TitleLayout_title_layout_rightTextSize, -1.0f)
        if (rightTextSize != -1.0f) {
            setRightTextSize(rightTextSize)
        }
        val rightTextColor = typedArray.getColor(R.styleable.TitleLayout_title_layout_rightTextColor, -1)
        if (rightTextColor != -1) {
            setRightTextColor(rightTextColor)
        }

        // This runs after the right text is set, so when both attributes are given the image wins:
        // setRightImageResource hides the text just shown.
        val rightImageRes = typedArray.getResourceId(R.styleable.TitleLayout_title_layout_rightImageSrc, -1)
        if (rightImageRes != -1) {
            setRightImageResource(rightImageRes)

        }
        val leftImageRes = typedArray.getResourceId(R.styleable.TitleLayout_title_layout_leftImagesSrc, -1)
        if (leftImageRes != -1) {
            setLeftImageResource(leftImageRes)

        }
        // Recycled only after the last read, since the TypedArray cannot be used once recycled.
        typedArray.recycle()
    }

    /**
     * 返回是否由用户自己进行处理<br></br>
     * 如果设置为true则表示用户自己进行处理点击事件<br></br>
     */
    private var backHandled: Boolean = false

    fun hideBackButton() {
        val backButton = findViewById<ImageButton>(R.id.ibBack)
        invisible(backButton)
    }

    /**
     * Showing the image always hides the right text, keeping the two right-hand views mutually
     * exclusive.
     */
    fun setRightImageResource(imageRes: Int) {
        invisible(findViewById<TextView>(R.id.tvRightText))
        visible(findViewById<ImageButton>(R.id.ibRight))
        findViewById<ImageButton>(R.id.ibRight).load(imageRes)
    }

    fun setLeftImageResource(@DrawableRes imageRes: Int) {
        findViewById<ImageButton>(R.id.ibBack).load(imageRes)
    }

    fun setRightTextColor(textColor: Int): TitleLayout {
        val rightTextView = findViewById<TextView>(R.id.tvRightText)
        rightTextView.setTextColor(textColor)
        return this
    }

    fun setTitleBackgroundColor(backgroundColor: Int): TitleLayout {
        setBackgroundColor(backgroundColor)
        return this
    }

    fun setTitleResource(@StringRes stringId: Int): TitleLayout {
        setTitle(ResourcesUtil.getString2(stringId))
        return this
    }

    fun setRightTextSize(rightTextSize: Float): TitleLayout {
        val rightTextView = findViewById<TextView>(R.id.tvRightText)
        // The size is in pixels, not sp, so callers must convert scaled sizes themselves.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        return this
    }

    fun setOnRightTextClickListener(click: (View) -> Unit): TitleLayout {
        findViewById<TextView>(R.id.tvRightText).onClick { click(it) }
        return this
    }


    fun setTitle(title: CharSequence?): TitleLayout {
        val textView = findViewById<TextView>(R.id.tvTitle)
        textView.text = title
        return this
    }

    /**
     * Registering a handler means the Activity is no longer finished on back; the handler must do
     * that itself if needed.
     */
    fun setOnBackClickListener(click: (View) -> Unit): TitleLayout {
        backClickListener = click
        return this
    }

    fun setTitleSize(titleSize: Float): TitleLayout {
        val titleTextView = findViewById<TextView>(R.id.tvTitle)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        return this
    }

    fun setTitleColor(titleColor: Int): TitleLayout {
        val titleTextView = findViewById<TextView>(R.id.tvTitle)
        titleTextView.setTextColor(titleColor)
        return this
    }

    fun setRightText(rightText: CharSequence?): TitleLayout {
        // Null or empty text is a no-op: it neither clears earlier text nor brings the right image
        // back.
        if (!TextUtils.isEmpty(rightText)) {
            val textView = findViewById<TextView>(R.id.tvRightText)
            textView.text = rightText
            visible(textView)

            val rightImageButton = findViewById<ImageButton>(R.id.ibRight)
            invisible(rightImageButton)
        }
        return this
    }

    fun setOnRightIconClickListener(click: (View) -> Unit): TitleLayout {
        findViewById<ImageButton>(R.id.ibRight).onClick {
            click(it)
        }
        return this
    }

    /**
     * These getters look up the view on every access instead of caching it.
     */
    val backImageButton: ImageButton
        get() = findViewById<ImageButton>(R.id.ibBack)

    val rightImageButton: ImageButton
        get() = findViewById<ImageButton>(R.id.ibRight)

    val rightTextView: TextView
        get() = findViewById<TextView>(R.id.tvRightText)

    val titleTextView: TextView
        get() = findViewById<TextView>(R.id.tvTitle)
}
