/*
 * Non-null news item with its full content; toNews copies it into the parcelable News model,
 * leaving url and creative null.
 */
package ru.pelvonor.farmakopeika.domain.models

/**
 * A news item with its content
 */
data class NewsArticle(
    val id: Int,
    val title: String,
    val image: String,
    val date: Long,
    val teaser: String,
    val content: String,
    val creative: Creative? = null
) {
    fun toNews(): News = News(
        id = id,
        title = title,
        date = date,
        teaser = teaser,
        content = content,
        image = image
    )
}
