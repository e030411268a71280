/*
 * Builds a SimpleExoPlayer with its own buffering policy and network stack. Track selection is
 * adaptive, and the load control buffers between 25 and 50 seconds of media. Bandwidth is
 * measured, and media loads through an OkHttp data source backed by HttpClient.
 */
package com.google.exoplayer

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import app.http.HttpClient
import app.http.HttpClientBuilder
import java.util.concurrent.TimeUnit

/**
 * 优化Exo ..
 */
object XExoPlayer {
    private val MAX_BUFFER_US = C.msToUs(50000.toLong()) //最大缓存时长 50秒
    private val MIN_BUFFER_US = MAX_BUFFER_US / 2 //最小缓存时长 25秒

    fun getSimpleExoPlayer(context: Context): SimpleExoPlayer {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        // The microsecond constants go back to milliseconds for the builder, giving 25000 and
        // 50000.
        val min = C.usToMs(MIN_BUFFER_US).toInt()
        val max = C.usToMs(MAX_BUFFER_US).toInt()
        // The allocator hands out 64 KiB segments and trims them on reset. Zero for both
        // start-playback buffers means playback does not wait for a minimum amount of buffered
        // media before starting or resuming.
        val dataLoad = DefaultLoadControl.Builder() //设置数据分配器
            .setAllocator(DefaultAllocator(true, 65536)) //设置缓存时长
            .setBufferDurationsMs(
                min,
                max,
                0,
                0
            )
            .setPrioritizeTimeOverSizeThresholds(false) //是否按照时间优先，来判定是否停止缓存
            .setTargetBufferBytes(-1) // 设置目标总存储量
            .build() //设置网络带宽计量
        val defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        val factory = DefaultRenderersFactory(context)

        // 使用Http数据源工厂
        val httpClientBuilder = HttpClientBuilder()
        // Connect, read and write timeouts are each 15 seconds, and redirects between SSL and
        // plain connections are not followed.
        httpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(15L, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(15L, TimeUnit.SECONDS)
        httpClientBuilder.followSslRedirects = false
        val httpClient = HttpClient(httpClientBuilder)
        val dataSourceFactory = OkHttpDataSource.Factory(httpClient)
        // Each call builds a new player with its own selector, load control and HTTP client, so
        // nothing is shared between players.
        return SimpleExoPlayer.Builder(context, factory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .setTrackSelector(trackSelector)
            .setLoadControl(dataLoad)
            .setBandwidthMeter(defaultBandwidthMeter)
            .build()
    }
}
