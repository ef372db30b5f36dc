/*
 * Holds exactly one NewsArticle in its news field, nothing else.
 */
package ru.pelvonor.farmakopeika.domain.models

data class NewsArticleResponse(
    val news: NewsArticle
)
