/*
 * Claims only audio sources and pulls out the cover picture embedded in the file through
 * MediaMetadataRetriever. The retriever reads from the file's path when the source has one;
 * otherwise the whole source is copied into memory and served through BytesDataSource.
 */
package app.service

import android.graphics.BitmapFactory
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options

/**
 * Decodes the picture embedded in an audio file (its cover) for the image loader.
 */
class AudioThumbnailFactory : Decoder.Factory {

    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
        // A null or non-audio MIME type gives null, so the image loader tries its other decoders.
        if (result.mimeType?.startsWith("audio/") != true) return null
        return Decoder {
            val retriever = MediaMetadataRetriever()
            try {
                val file = result.source.fileOrNull()
                if (file != null) {
                    retriever.setDataSource(file.toString())
                } else {
                    // With no file behind the source, the full stream is read into memory once and
                    // the retriever reads from that array.
                    retriever.setDataSource(BytesDataSource(result.source.source().readByteArray()))
                }
                // A file with no picture, or with bytes that do not decode, gives a null result
                // rather than an error.
                val picture = retriever.embeddedPicture ?: return@Decoder null
                val bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.size) ?: return@Decoder null
                DecodeResult(bitmap.asImage(), false)
            } finally {
                // Runs on every path, including both early null returns.
                retriever.release()
            }
        }
    }

    private class BytesDataSource(private val bytes: ByteArray) : MediaDataSource() {
        override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
            // Example: with 10 bytes, position 8 and size 4 give count 2, and position 10 gives
            // -1, the end of the data.
            if (position >= bytes.size) return -1
            val count = minOf(size, bytes.size - position.toInt())
            System.arraycopy(bytes, position.toInt(), buffer, offset, count)
            return count
        }

        override fun getSize(): Long = bytes.size.toLong()

        override fun close() {}
    }
}
