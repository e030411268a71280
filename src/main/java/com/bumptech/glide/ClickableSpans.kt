package com.bumptech.glide

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The app's own span helper (not a Glide API): makes [start, end) a link. A click hands the
 * widget to [onClick]; drawing hands the TextPaint to [onDrawState], which styles the link.
 */
fun SpannableString.g(
    start: Int,
    end: Int,
    onClick: (View) -> Unit,
    onDrawState: (TextPaint) -> Unit
) {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            onDrawState(ds)
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
