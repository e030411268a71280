package header

import java.io.IOException

/**
 * Thrown when a header read runs past the end of the data.
 */
class EndOfFileException : IOException("Unexpectedly reached end of a file")
