/*
 * Click handler for a screenshot list item that opens a full-screen image viewer. From the
 * adapter's data it collects the url of every entry without a video url and finds the clicked
 * item's position. It shifts that position down by one when any video entry exists. It then passes
 * the urls and the index to ImageDetailFragment as arguments. Both mode branches run the same
 * steps, and nothing opens unless the activity is neither finishing nor destroyed.
 */
package appdetail.screenshot

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talvono.appstore.appdetail.ImageDetailFragment
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter
import model.ScreenShotItem

class ScreenShotClickListener(
    private val adapter: AppDetailScreenShotListAdapter,
    private val selectedItem: ScreenShotItem?,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Both the finishing and the destroyed check must pass before the fragment is
                // shown.
                if (!adapter.activity.isFinishing) {
                    val unwrappedActivity = adapter.activity
                    //判断activity是否已经销毁
                    if (!unwrappedActivity.isDestroyed) {
                        val data = adapter.data
                        val image_urls = ArrayList<String>()
                        var has_video = false
                        // Entries with a non-empty videoUrl are skipped, so image_urls is shorter
                        // than data by the number of video entries.
                        for (i in 0 until data.size) {
                            if (!TextUtils.isEmpty(data[i].videoUrl)) {
                                has_video = true
                                continue
                            }
                            image_urls.add(data[i].url)
                        }
                        // indexOf returns -1 when the item is not in data, and a null selection or
                        // empty data also gives -1.
                        val data_index = if (selectedItem != null && data.isNotEmpty()) data.indexOf(selectedItem) else -1
                        // This lines the index up with image_urls, which has no video entries. For
                        // example, with data [video, img, img], tapping data[2] gives data_index 2
                        // and realIndex 1, which is image_urls[1].
                        val realIndex = if (has_video) data_index - 1 else data_index
                        ImageDetailFragment().apply {
                            arguments = Bundle().apply {
                                putStringArrayList("image_urls", image_urls)
                                putInt("current_index", realIndex)
                            }
                        }.showSafely(unwrappedActivity.supportFragmentManager)
                    }
                }
            }
            else -> {
                // These are the same steps as mode 0.
                if (!adapter.activity.isFinishing) {
                    val unwrappedActivity = adapter.activity
                    //判断activity是否已经销毁
                    if (!unwrappedActivity.isDestroyed) {
                        val data = adapter.data
                        val image_urls = ArrayList<String>()
                        var has_video = false
                        for (i in 0 until data.size) {
                            if (!TextUtils.isEmpty(data[i].videoUrl)) {
                                has_video = true
                                continue
                            }
                            image_urls.add(data[i].url)
                        }
                        val data_index = if (selectedItem != null && data.isNotEmpty()) data.indexOf(selectedItem) else -1
                        val realIndex = if (has_video) data_index - 1 else data_index
                        ImageDetailFragment().apply {
                            arguments = Bundle().apply {
                                putStringArrayList("image_urls", image_urls)
                                putInt("current_index", realIndex)
                            }
                        }.showSafely(unwrappedActivity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
