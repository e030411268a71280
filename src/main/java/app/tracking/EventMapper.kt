package app.tracking

import app.event.UploadEvent

/**
 * Turns a tracked event into the event that is uploaded, or null when it is not uploaded.
 */
fun interface EventMapper {
    fun map(event: SourceEvent): UploadEvent?
}
