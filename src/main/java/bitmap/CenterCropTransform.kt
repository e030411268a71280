package bitmap

/**
 * Scales a bitmap to fill the target and crops the overflow (Glide's CenterCrop).
 */
typealias CenterCropTransform = com.bumptech.glide.load.resource.bitmap.CenterCrop
