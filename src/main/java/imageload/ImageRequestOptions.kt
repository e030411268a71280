package imageload

import com.bumptech.glide.request.RequestOptions

/**
 * The app's Glide request options (what Glide's generated options class would be): the library
 * defaults, applied to ad and picture loads.
 */
class ImageRequestOptions : RequestOptions()
