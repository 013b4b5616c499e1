/*
 * A search title bar that inflates its own layout and connects the back button, the text field,
 * the clear icon and the search button to callback properties that the host sets. Typing updates
 * the clear icon and reports trimmed text through onInputChanged. Both the search button and the
 * keyboard search action reject blank input with a toast; otherwise they record the keyword with
 * saveSearchHistory before calling clickSearch.
 */
package com.zendelia.huangdou.search.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.history.SearchHistory
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible

class SearchTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clickBack: (() -> Unit)? = null
    var clickClear: (() -> Unit)? = null
    var clickSearch: ((String) -> Unit)? = null
    var clickText: ((String) -> Unit)? = null
    var onInputChanged: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.search_search_title_bar,
            this, true
        )

        setupListeners(context)
    }

    private fun setupListeners(appContext: Context) {
        findViewById<ImageButton>(R.id.ibBack).onClick {
            clickBack?.invoke()
            // The callback runs first, then an Activity host is also finished.
            if (appContext is Activity) {
                appContext.finish()
            }
        }
        findViewById<EditText>(R.id.etBookName).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)

                // The text is trimmed, so whitespace-only input hides the delete icon and is
                // reported as an empty string.
                val result = s.toString().trim()
                if (result.isEmpty()) {
                    this@SearchTitleBar.gone(findViewById<ImageView>(R.id.ivDelete))
                } else {
                    this@SearchTitleBar.visible(findViewById<ImageView>(R.id.ivDelete))
                }
                onInputChanged?.invoke(result)
            }
        })
        findViewById<ImageView>(R.id.ivDelete).onClick {
            gone(findViewById<ImageView>(R.id.ivDelete))
            // Clearing the text also fires afterTextChanged, so onInputChanged receives "" before
            // clickClear runs.
            findViewById<EditText>(R.id.etBookName).setText("")

            clickClear?.invoke()
        }
        findViewById<TextView>(R.id.tvSearch).onClick {
            val inputText = findViewById<EditText>(R.id.etBookName).text.toString().trim()
            // Blank input shows a toast and stops here, so neither history nor clickSearch is
            // touched.
            if (inputText.isEmpty()) {
                ToastUtil.showCustom(appContext.getString(R.string.search_you_have_not_input_search_text))
                return@onClick
            }

            // 搜索历史记录
            saveSearchHistory(inputText)

            clickSearch?.invoke(inputText)
        }

        findViewById<EditText>(R.id.etBookName).setOnEditorActionListener { v, actionId, event ->
            // 处理虚拟键盘回车按钮
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden even when the input turns out to be blank.
                ApkUtils.hideKeyboard(findViewById<EditText>(R.id.etBookName))
                val inputText = findViewById<EditText>(R.id.etBookName).text.toString().trim()
                if (inputText.isEmpty()) {
                    ToastUtil.showCustom(appContext.getString(R.string.search_you_have_not_input_search_text))
                    // Returning true consumes the search action even when nothing is searched.
                    return@setOnEditorActionListener true
                }

                // 搜索历史记录
                saveSearchHistory(inputText)
                clickSearch?.invoke(inputText)
                true
            } else {
                // Other IME actions are left to the default handling.
                false
            }
        }
        findViewById<EditText>(R.id.etBookName).onClick {
            val input = findViewById<EditText>(R.id.etBookName).text.toString().trim()
            clickText?.invoke(input)
        }
    }

    fun clearInputFocus() {
        findViewById<EditText>(R.id.etBookName).clearFocus()
    }

    // 保存搜索记录
    fun saveSearchHistory(keyword: String) {
        val searchHistory = SearchHistory
        // An empty stored string yields an empty list instead of a one-element list holding "".
        val oldWord = if (searchHistory.loadHistory().isNotEmpty()) {
            searchHistory.loadHistory().split("_@^%")
        } else {
            arrayListOf()
        }
        var saveResult = oldWord
        // 出现重发的词组，需要进行去重
        val repeatIndex = saveResult.indexOf(keyword)
        if (repeatIndex != -1) {
            // List minus drops only the first matching entry, so the keyword moves to the front
            // instead of appearing twice.
            saveResult = saveResult.minus(keyword)
        }
        val builder = StringBuilder()
        builder.append(keyword)
        if (saveResult.isNotEmpty()) {
            builder.append("_@^%")
        }
        // Only the first seven older entries are kept, so the saved history holds at most eight
        // words. For example, stored "a_@^%b" with keyword "b" becomes the list [a], and the saved
        // string is "b_@^%a".
        saveResult.forEachIndexed { index, s ->
            if (index < 7) {
                builder.append(s)
                // No separator follows the seventh kept entry or the last entry, so the string
                // never ends with a separator.
                if (index != 6 && index != saveResult.size - 1) {
                    builder.append("_@^%")
                }
            }
        }
        val saveWord = builder.toString()
        searchHistory.saveHistory(saveWord)
    }

    /**
     * Returns the trimmed text, which matches the value the callbacks receive.
     */
    fun getInputText(): String =
        findViewById<EditText>(R.id.etBookName).text.toString().trim()

    fun setInputText(text: String) {
        // Setting the text fires the text watcher, which updates the delete icon and
        // onInputChanged.
        findViewById<EditText>(R.id.etBookName).setText(text)
    }
}
