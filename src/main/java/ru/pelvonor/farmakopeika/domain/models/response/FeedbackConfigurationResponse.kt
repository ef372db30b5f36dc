/*
 * Holds feedback-upload settings read from JSON. Each annotation maps a snake_case key onto a
 * nullable field, and that field stays null when its key is absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackConfigurationResponse(
    @SerializedName("upload_enabled")
    var uploadEnabled: Boolean? = null,
    @SerializedName("upload_button_caption")
    var uploadButtonCaption: String? = null,
    @SerializedName("upload_max_file_size")
    var uploadMaxFileSize: Int? = null,
    @SerializedName("upload_max_files")
    var uploadMaxFiles: Int? = null,
    @SerializedName("upload_allowed_formats")
    var uploadAllowedFormats: List<String>? = null,
)
