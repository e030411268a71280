/*
 * Open AppCompatTextView subclass with no added behavior, so others can extend it; the
 * two-argument constructor passes 0 as defStyleAttr.
 */
package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class TypefaceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr)
