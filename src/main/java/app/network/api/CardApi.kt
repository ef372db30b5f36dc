/*
 * Declares the Retrofit endpoints for bonus cards: listing them, issuing one, and paging through a
 * card's transactions. Each result arrives as an RxJava Observable that emits the parsed response.
 */
package app.network.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.response.CardHistoryResponse
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse
import ru.pelvonor.farmakopeika.domain.models.response.IssueCardResponse

interface CardApi {
    @GET("cards/get")
    fun getCards(): Observable<CardsResponse>

    @GET("cards/issue_bonus_card")
    fun issueSeldeNex(): Observable<IssueCardResponse>

    @GET("cards/transactions")
    fun getCardTransactions(
        @Query("bonus_card") seldeNex: Long,
        @Query("transaction_type") transactionType: String,
        @Query("period_from") periodFrom: String,
        @Query("period_to") periodTo: String,
        @Query("page") page: Int
    ): Observable<CardHistoryResponse>

    /**
     * Uses the same cards/transactions endpoint as getCardTransactions but sends no period_from or
     * period_to, so the request carries only the card, the type and the page.
     */
    @GET("cards/transactions")
    fun getCardTransactionsByType(
        @Query("bonus_card") seldeNex: Long,
        @Query("transaction_type") transactionType: String,
        @Query("page") page: Int
    ): Observable<CardHistoryResponse>
}
