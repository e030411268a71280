package app.dispatch

/**
 * The kind-switched helper under the name the permission requests of this package use; kind 1
 * starts the request through the permission fragment and reports both outcomes to the callback.
 */
typealias SubTask = DownloadHelper
