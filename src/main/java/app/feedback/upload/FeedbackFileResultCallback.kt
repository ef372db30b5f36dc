/*
 * Handles the result of a file-picker activity for the feedback screen. The picked URI is copied
 * into the fragment's cache directory and checked against the fragment's size limit and allowed
 * extensions. If both checks pass, it is recorded in the fragment's selectedFiles and in either
 * imagePaths or videoPaths. Each accepted file gets a preview row in the photos or videos
 * container, wired to a PhotoRemoveClickListener that receives this callback. Error labels, the
 * max-files hint and the add button are updated directly through the fragment's view, so that view
 * must exist when the result arrives.
 */
package app.feedback.upload

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Button
import android.webkit.MimeTypeMap
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.common.view.hide
import app.common.view.show
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment
import unnamed.PhotoRemoveClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The type parameter O is only ever cast to ActivityResult, so the callback must be registered for
 * a contract that produces ActivityResult, or the cast throws ClassCastException.
 */
class FeedbackFileResultCallback<O>(
    @JvmField val fragment: FeedbackFragment
) : ActivityResultCallback<O> {
    /**
     * Builds dir/name and rejects it unless its canonical path lies under the canonical path of
     * dir. The separator appended to the prefix keeps a sibling such as cache2 from matching
     * cache. A name whose ../ parts escape the directory raises IOException, which
     * onActivityResult catches.
     */
    private fun resolveInDir(dir: File?, name: String?): File {
        val file = File(dir, name)
        val basePath = (dir ?: File("")).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!file.canonicalPath.startsWith(prefix)) {
            throw IOException("File name resolves outside of the target directory: $name")
        }
        return file
    }

    override fun onActivityResult(result: O) {
        val result = result as ActivityResult
        // Only RESULT_OK results with a non-null data URI are handled, and a URI already in
        // selectedFiles is ignored, so the same file is never added twice.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val uri = data.data
                if (uri != null && !fragment.selectedFiles.contains(uri)) {
                    // Copy the picked file into the cache directory
                    val selectedImagePath: String? = try {
                        // The whole stream is read into memory before the output file is created.
                        // A null anywhere along the context, resolver or stream chain leaves the
                        // path null, and nothing further happens. An IOException from reading or
                        // from resolveInDir is logged and also yields null.
                        fragment.context?.contentResolver?.openInputStream(uri)?.buffered()?.use { bis ->
                            val buf = bis.readBytes()
                            val file = resolveInDir(fragment.context?.cacheDir, fragment.getFileName(uri))
                            FileOutputStream(file).use { fos -> fos.write(buf) }
                            file.absolutePath
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }

                    selectedImagePath?.let { path ->
                        val file = File(path)
                        val maxSizeKb = fragment.maxFileSize
                        val fileSize = file.length()

                        // A null maxFileSize counts as an invalid size. The limit is in kilobytes:
                        // with 500, a file may be up to 512000 bytes.
                        val isValidSize = maxSizeKb != null && fileSize <= maxSizeKb * 1024
                        val sizeErrorTextView =
                            fragment.requireView().findViewById<TextView>(R.id.tvMaxSizeExceeded)

                        if (isValidSize) sizeErrorTextView.hide() else sizeErrorTextView.show()

                        // The extension is the text after the last dot in the path, so
                        // /cache/scan.JPG gives JPG. A path without a dot gives an empty string.
                        val extension = path.lastIndexOf('.')
                            .takeIf { it != -1 }?.let { startIndex ->
                                path.substring(startIndex + 1)
                            } ?: ""

                        // The comparison is case-insensitive, so JPG matches an allowed jpg. The
                        // type error label lists the allowed formats in upper case, joined by
                        // commas.
                        val isValidFormat = fragment.allowedFormats.map { it.lowercase() }
                            .contains(extension.lowercase())
                        if (!isValidFormat) {
                            fragment.requireView().findViewById<TextView>(R.id.tvFilesTypeError)
                                .show()
                            fragment.requireView().findViewById<TextView>(R.id.tvFilesTypeError).text =
                                fragment.getString(
                                    R.string.label_type_uploaded_file,
                                    fragment.allowedFormats.joinToString(
                                        separator = ", ",
                                        transform = { it.uppercase() }
                                    )
                                )
                        }

                        // Both checks must pass before the URI is recorded and a preview row is
                        // built.
                        if (isValidSize && isValidFormat) {
                            fragment.selectedFiles.add(uri)

                            val inflater = LayoutInflater.from(fragment.requireContext())
                            // Content URIs ask the resolver for their MIME type, while other
                            // schemes derive it from the extension in the URI string. Only types
                            // starting with image/ take the photo branch. Anything else, including
                            // a null type, is handled as a video.
                            val type = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                                fragment.context?.contentResolver?.getType(uri)
                            } else {
                                val fileExtension =
                                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                                MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(fileExtension.lowercase())
                            }

                            if (type?.startsWith("image/") == true) {
                                fragment.imagePaths.add(path)

                                val container =
                                    fragment.requireView().findViewById<LinearLayout>(R.id.llPhotos)
                                val footer =
                                    inflater.inflate(R.layout.item_image_preview, container, false)

                                footer.findViewById<ImageView>(R.id.ivPreview).apply {
                                    setImageURI(uri)
                                    (layoutParams as FrameLayout.LayoutParams).apply {
                                        // The preview is sized to 52 dp on both sides through the
                                        // fragment's dpToPx. The view's layoutParams must be
                                        // FrameLayout.LayoutParams, or the cast throws.
                                        width = fragment.dpToPx(52)
                                        height = fragment.dpToPx(52)
                                    }
                                }

                                val ivCircle = footer.findViewById<ImageView>(R.id.ivCircle)
                                // Image rows pass 0 as the first argument and video rows pass 1,
                                // together with the row view, the cached path, the URI and this
                                // callback.
                                ivCircle.setOnClickListener(
                                    PhotoRemoveClickListener(
                                        0,
                                        footer,
                                        path,
                                        uri,
                                        this
                                    )
                                )
                                container.addView(footer)
                            } else {
                                fragment.videoPaths.add(path)
                                val container =
                                    fragment.requireView().findViewById<LinearLayout>(R.id.llVideos)
                                val footer =
                                    inflater.inflate(R.layout.item_video_preview, container, false)

                                // Shows only the file name: /data/cache/clip.mp4 becomes /clip.mp4
                                // after substring, then clip.mp4 after substringAfter.
                                footer.findViewById<TextView>(R.id.tvVideoName).text =
                                    path.substring(startIndex = path.lastIndexOf('/'))
                                        .substringAfter("/")

                                val ivCircle = footer.findViewById<ImageView>(R.id.ivCircleVideo)
                                ivCircle.setOnClickListener(
                                    PhotoRemoveClickListener(
                                        1,
                                        footer,
                                        path,
                                        uri,
                                        this
                                    )
                                )
                                container.addView(footer)
                            }

                            // When maxFiles is set, the limit hint is shown after every accepted
                            // file. Once selectedFiles reaches exactly that count, the add button
                            // is disabled and its text is drawn in colorFilter at alpha 128 of
                            // 255, about half opacity.
                            fragment.maxFiles?.let { files ->
                                val maxFiles = files.toInt()
                                fragment.requireView().findViewById<TextView>(R.id.tvMaxUploadedFiles).text =
                                    fragment.getString(R.string.label_max_uploaded_files, maxFiles)
                                fragment.requireView().findViewById<TextView>(R.id.tvMaxUploadedFiles).show()

                                if (maxFiles == fragment.selectedFiles.size) {
                                    fragment.requireView().findViewById<Button>(R.id.btnAddPhoto)
                                        .apply {
                                            isEnabled = false
                                            fragment.context?.let {
                                                setTextColor(
                                                    ColorUtils.setAlphaComponent(
                                                        ContextCompat.getColor(
                                                            it,
                                                            R.color.colorFilter
                                                        ), 128
                                                    )
                                                )
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
