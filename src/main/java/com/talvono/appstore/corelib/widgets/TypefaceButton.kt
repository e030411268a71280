/*
 * AppCompatButton subclass with no added behavior. @JvmOverloads supplies the two- and
 * three-argument constructors, and the two-argument form passes 0 as the default style attribute.
 */
package com.talvono.appstore.corelib.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class TypefaceButton @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr)
