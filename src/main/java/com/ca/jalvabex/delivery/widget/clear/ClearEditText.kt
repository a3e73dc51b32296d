/*
 * Adds a tap-to-clear icon to an edit text, taken from the end-side compound drawable declared on
 * the view. The view registers itself as its own text watcher and focus listener. Both callbacks
 * funnel into setClearIconVisible, so the icon shows only while the field is focused and
 * non-empty. Releasing a tap over the icon area empties the text, which fires afterTextChanged and
 * hides the icon again.
 */
package com.ca.jalvabex.delivery.widget.clear

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.ca.jalvabex.deliverer.R

/**
 * 带删除按钮的edittext
 */
open class ClearEditText : AppCompatEditText,TextWatcher,View.OnFocusChangeListener{
    /**
     * Cached once in init and kept while hidden, so it can be put back into the right slot.
     */
    private var mClearDrawable:Drawable ?= null
    private var hasFocus = false
    private var hiddenClearIcon = false

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)
    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr){
        init()
    }

    fun setHiddenClearIcon(ishidden : Boolean) {
        hiddenClearIcon= ishidden
    }

    protected fun init(){
        hasFocus = hasFocus()
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = compoundDrawablesRelative[2]
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this call the icon
        // would have zero size.
        if(mClearDrawable != null) mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        setClearIconVisible(false)
        // Setting another OnFocusChangeListener on this view replaces this one and stops icon
        // updates on focus change.
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if(mClearDrawable != null && compoundDrawables[2] != null){
                val drawbalePadding = compoundDrawablePadding
                // Example: width 500, totalPaddingRight 80 and drawable padding 10 give 410, so a
                // release at x = 450 clears the text.
                val clearDrawableStartX  = width - totalPaddingRight - drawbalePadding

                if (event.x > clearDrawableStartX  && event.x < width) {
                    this.setText("")
                }
            }
        }
        // The event is still passed on, so normal touch handling runs after clearing.
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        setClearIconVisible(hasFocus && s.isNotEmpty())
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(text))
    }

    //控制删除按钮的显示与隐藏
    private fun setClearIconVisible(visible:Boolean){
        mClearDrawable ?: return
        //hiddenClearIcon 为 true 时始终不显示清空图标
        if(visible && hiddenClearIcon){
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
        }else{
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    if (visible) mClearDrawable else null , compoundDrawables[3])
        }
    }
}
