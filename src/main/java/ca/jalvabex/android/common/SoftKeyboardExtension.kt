/*
 * Activity helpers that hide or show the soft keyboard through InputMethodManager.
 */
package ca.jalvabex.android.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 隐藏软键盘
 * @param  focusView 焦点的view
 */
fun Activity.hideSoftKeyboard(focusView: View? = null) {
    // Uses the given view, else the currently focused one; with neither there is no window token
    // to hide from, so it returns without doing anything.
    val tarView = focusView ?: currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(tarView.windowToken, 0)
}

/**
 * 显示软键盘
 * @param editText 待获焦输入view
 * @param delay 默认延时300ms显示，防止出现界面未完全显示，软键盘顶出界面问题
 */
fun Activity.showSoftKeyboard(editText: EditText, delay:Long = 300) {
    // Focusing and showing run later on the view's message queue after the delay, so this call
    // returns at once.
    editText.postDelayed({
        editText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }, delay)
}
