package model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One cell of the app-detail screenshot gallery: an image, and for the video cells the video it
 * plays. [type] is also the cell's view type, which picks its layout: 0..2 for cells with a
 * video, 3..5 for image-only cells.
 */
class ScreenShotItem : MultiItemEntity {
    var imageUrl: String = ""

    @JvmField
    var videoUrl: String = ""

    var type: Int = 0

    /** The image shown in the cell. */
    val url: String get() = imageUrl

    override val itemType: Int get() = type
}
