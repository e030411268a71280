package model

/** The key and fetcher of one load (Glide's ModelLoader.LoadData). */
typealias LoadData<Data> = com.bumptech.glide.load.model.ModelLoader.LoadData<Data>
