package loader

/**
 * The loader of an installed package's icon.
 */
typealias DataLoader = com.bumptech.glide.load.model.ModelLoader<android.content.pm.PackageInfo, android.graphics.drawable.Drawable>
