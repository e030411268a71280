/*
 * Creates views during layout inflation for AppCompat activities and rewrites the text of
 * TextViews whose text comes from a string resource. The four-argument onCreateView finds the
 * hosting AppCompatActivity and lets its delegate build the view. For qualified class names it
 * falls back to the inflater, then sets the looked-up text.
 */
package app.callbacks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.AppSettings
import org.json.JSONObject

class AppCompatViewFactory : LayoutInflater.Factory2 {
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return null
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val inflater = LayoutInflater.from(context)
        var appCompatActivity: AppCompatActivity? = null
        // The activity comes from the parent's context when a parent exists, else from the given
        // context; without one the method returns null and the inflater builds the view itself.
        if (parent == null) {
            if (context is AppCompatActivity) {
                appCompatActivity = context as AppCompatActivity?
            }
        } else if (parent.context is AppCompatActivity) {
            appCompatActivity = parent.context as AppCompatActivity
        }
        if (appCompatActivity == null) {
            return null
        }
        val extension = appCompatActivity.delegate
        val context_attrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        var view = extension.createView(parent, name, context, attrs)
        // A dot after index 0 marks a qualified class name, such as a custom widget, which is
        // created with no package prefix.
        if (view == null && name.indexOf('.') > 0) {
            try {
                view = inflater.createView(name, null, attrs)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
        if (view is TextView) {
            // Index 0 is the text attribute; getResourceId gives 0 for literal or absent text, so
            // only resource-backed text is rewritten.
            val resourceId = context_attrs.getResourceId(0, 0)
            if (resourceId != 0) {
                val textView = view
                var text = context.resources.getString(resourceId).toString()
                val key = text.replace(" ", "")
                val languageJson = JSONObject()
                val replaceText = languageJson.optString(key, text)
                if (!AppSettings.isEmpty(replaceText)) {
                    text = replaceText
                }
                textView.text = text
            }
        }
        context_attrs.recycle()
        return view
    }
}
