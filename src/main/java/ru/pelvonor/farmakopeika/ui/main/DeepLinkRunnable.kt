/*
 * Routes a deep link, either a web Uri or a path string from a push payload, by pushing screens
 * onto the child router of the MainFlowFragment two levels above the given MainFragment. run picks
 * the overload by linkType and casts link to match, so link must hold a Uri for 0 and a String for
 * 1; any other linkType does nothing. The Uri overload accepts only http and https links, matches
 * on the first path segment and often selects a bottom tab first. The String overload matches the
 * whole path and never changes tabs. A malformed numeric id ends handling, sometimes after a
 * parent list has already been pushed.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.net.Uri
import app.navigation2.BasketScreen
import app.navigation2.SeldeNexScreen
import app.navigation2.CatalogGoodsScreen
import app.navigation2.BelbeTecDetailScreen
import app.navigation2.NewsScreen
import app.navigation2.OrderCheckScreen
import app.navigation2.OrderListScreen
import app.navigation2.PharmaciesScreen
import app.navigation2.PharmacyCardIdScreen
import app.navigation2.SaleListScreen
import app.navigation2.SearchResultsScreen
import app.navigation2.ShowArticleInformationScreen
import ru.pelvonor.farmakopeika.app.App
import com.github.terrakok.cicerone.androidx.FragmentScreen

// linkType 0: web link as Uri, 1: path string from a push payload
class DeepLinkRunnable(private val linkType: Int, private val link: Any, private var fragment: MainFragment) : Runnable {
    override fun run() {
        when (linkType) {
            0 -> handleDeepLink(link as Uri)
            1 -> handleDeepLink(link as String)
            else -> {}
        }
    }

    /**
     * Exact paths are tested before the prefixed ones, so "/news" opens the list while "/news/5"
     * opens article 5. The grandparent must be a MainFlowFragment because this cast is not
     * nullable.
     */
    private fun handleDeepLink(url: String) {
        App.instance.appComponent.provideLocalPrefs()
        val mainFlowFragment = fragment.parentFragment?.parentFragment as MainFlowFragment
        when {
            url == "/news" -> {
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = NewsScreen.instance))
            }

            url.startsWith("/news/") -> {
                val numberString = url.toString()
                    .removePrefix("/news/")
                // A non-numeric or empty id, as in "/news/" or "/news/abc", stops here without
                // opening anything.
                val newsId = numberString.toIntOrNull() ?: return
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = ShowArticleInformationScreen(newsId)))
            }

            url == "/promotions/best-price" -> {
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = SaleListScreen.instance))
            }

            url == "/basket" -> {
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = BasketScreen.instance))
            }

            url == "/orders" -> {
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = OrderListScreen.INSTANCE))
            }

            // For example "/orders/1057" opens OrderCheckScreen(1057, false) directly, with no
            // order list beneath it.
            url.startsWith("/orders/") -> {
                val numberString = url.toString()
                    .removePrefix("/orders/")
                val orderNumber = numberString.toIntOrNull() ?: return
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = OrderCheckScreen(orderNumber, false)))
            }

            url == "/discount-card" -> {
                mainFlowFragment.forwardToChildRouter(FragmentScreen(null, fragmentCreator = SeldeNexScreen.instance))
            }

            url.startsWith("/products/") -> {
                // Only integer ids pass. For example, "/products/42" opens
                // BelbeTecDetailScreen("42", ""), while "/products/4a" does nothing.
                val productId = url.toString()
                    .removePrefix("/products/")
                    .toIntOrNull() ?: return
                mainFlowFragment.forwardToChildRouter(
                    FragmentScreen(null, fragmentCreator = BelbeTecDetailScreen(productId.toString(), ""))
                )
            }

            // For example "/categories/7" opens CatalogGoodsScreen(7, "", 0, 0); no query flags
            // are read here, so both trailing values stay 0.
            url.startsWith("/categories/") -> {
                val categoryId = url.toString()
                    .removePrefix("/categories/")
                    .toIntOrNull() ?: return
                mainFlowFragment.forwardToChildRouter(
                    FragmentScreen(
                        null,
                        fragmentCreator = CatalogGoodsScreen(categoryId, "", 0, 0)
                    )
                )
            }
        }

    }

    /**
     * Returns early for any scheme other than http or https and for a link with no path segments.
     * The grandparent cast is nullable here, so without a MainFlowFragment every navigation call
     * is skipped, while the local prefs are still read for the orders authorisation check.
     */
    private fun handleDeepLink(uri: Uri) {
        val authRepository = App.instance.appComponent.provideLocalPrefs()
        val mainFlowFragment = fragment.parentFragment?.parentFragment as? MainFlowFragment
        if (uri.scheme == "http" || uri.scheme == "https") {
            when (uri.pathSegments.getOrNull(0) ?: return) {
                "apteki" -> {
                    // "/apteki" and "/apteki/map" open the list only. "/apteki/12" opens the list
                    // and then pushes card 12 on top. A non-numeric second segment opens the
                    // list only.
                    if (uri.pathSegments.size == 1) {
                        mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = PharmaciesScreen.INSTANCE))
                    } else if (uri.pathSegments.size == 2 && uri.pathSegments[1]
                            .equals("map")
                    ) {
                        mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = PharmaciesScreen.INSTANCE))
                    } else if (uri.pathSegments.size == 2) {
                        mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = PharmaciesScreen.INSTANCE))
                        val pharmacyId = uri.pathSegments[1].toIntOrNull() ?: return
                        mainFlowFragment?.forwardToChildRouter(
                            FragmentScreen(null, fragmentCreator = PharmacyCardIdScreen(pharmacyId))
                        )
                    } else {
                        // Three or more segments under "apteki" open nothing.
                        return
                    }
                }

                "orders" -> {
                    // With three segments, for example "/orders/x/123", the third segment is
                    // parsed as the order number and skipped if it is not numeric. The order detail
                    // is added only when authorised. The order list and tab 3 are always shown.
                    if (uri.pathSegments.size == 3) {
                        mainFlowFragment?.selectBottomTab(3, true)
                        mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = OrderListScreen.INSTANCE))
                        val orderNumber = uri.pathSegments[2].toIntOrNull()
                        if (authRepository.isAuthorized() && orderNumber != null) {
                            mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = OrderCheckScreen(orderNumber, false)))
                        }
                    } else {
                        // Any other segment count, including "/orders" alone or "/orders/123",
                        // selects tab 3 and opens only the list.
                        mainFlowFragment?.selectBottomTab(3, true)
                        mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = OrderListScreen.INSTANCE))
                    }
                }

                "katalog" -> {
                    when (uri.pathSegments.size) {
                        // For "/katalog/15/77", category 15 is opened and product "77" is pushed
                        // on top. A non-numeric category segment falls back to 0.
                        3 -> {
                            mainFlowFragment?.selectBottomTab(1, true)
                            mainFlowFragment?.forwardToChildRouter(
                                FragmentScreen(
                                    null,
                                    fragmentCreator = CatalogGoodsScreen(
                                        uri.pathSegments[1].toIntOrNull() ?: 0,
                                        "",
                                        0,
                                        0
                                    )
                                )
                            )
                            // The product segment is passed as text with no numeric check, so
                            // "/katalog/15/abc" still opens BelbeTecDetailScreen("abc", "") above
                            // category 15.
                            mainFlowFragment?.forwardToChildRouter(
                                FragmentScreen(
                                    null,
                                    fragmentCreator = BelbeTecDetailScreen(
                                        uri.pathSegments[2].toString(),
                                        ""
                                    )
                                )
                            )
                        }
                        // The category falls back to 0 when it is not numeric. The flags default
                        // to "0", so "/katalog/15?has_discount_only=1" gives
                        // CatalogGoodsScreen(15, "", 0, 1). A non-numeric flag falls back to 0.
                        2 -> {
                            mainFlowFragment?.selectBottomTab(1, true)
                            mainFlowFragment?.forwardToChildRouter(
                                FragmentScreen(
                                    null,
                                    fragmentCreator = CatalogGoodsScreen(
                                        uri.pathSegments[1].toIntOrNull() ?: 0,
                                        "",
                                        uri.getQueryParameter("without_rx_only")?.toIntOrNull() ?: 0,
                                        uri.getQueryParameter("has_discount_only")?.toIntOrNull() ?: 0
                                    )
                                )
                            )
                        }
                        // A bare "/katalog" only switches to tab 1 and pushes nothing; four or
                        // more segments do nothing at all.
                        1 -> {
                            mainFlowFragment?.selectBottomTab(1, true)
                        }
                        else -> {
                            return
                        }
                    }
                }

                "search" -> {
                    // Only "/search" itself qualifies; extra segments end handling before any tab
                    // change.
                    if (uri.pathSegments.size != 1) {
                        return
                    }

                    // The tab switches before q is checked, so "/search" with no q still moves to
                    // tab 1 but opens no results.
                    mainFlowFragment?.selectBottomTab(1, true)

                    val searchTerm = uri.getQueryParameter("q")
                    // availability is passed as raw text, and the numeric filters become null when
                    // absent or not numeric, unlike the catalog flags, which default to 0.
                    val availability = uri.getQueryParameter("availability")
                    val withoutRxOnly =
                        uri.getQueryParameter("without_rx_only")?.toIntOrNull()
                    val minPrice = uri.getQueryParameter("min_price")?.toIntOrNull()
                    val maxPrice = uri.getQueryParameter("max_price")?.toIntOrNull()
                    val hasDiscountOnly =
                        uri.getQueryParameter("has_discount_only")?.toIntOrNull()
                    // Each pharmacies[] value is kept in order, and a non-numeric one becomes a
                    // null element: "pharmacies[]=3&pharmacies[]=x" gives [3, null]; with none
                    // present the list is empty.
                    val pharmacies = uri.getQueryParameters("pharmacies[]")
                        .map { it.toIntOrNull() }

                    if (searchTerm == null) {
                        return
                    }

                    // For example "/search?q=aspirin&min_price=100" opens
                    // SearchResultsScreen("aspirin", null, null, 100, null, null, []).
                    mainFlowFragment?.forwardToChildRouter(
                        FragmentScreen(
                            null,
                            fragmentCreator = SearchResultsScreen(
                                searchTerm,
                                availability,
                                withoutRxOnly,
                                minPrice,
                                maxPrice,
                                hasDiscountOnly,
                                ArrayList(pharmacies)
                            )
                        )
                    )
                }

                "novosti" -> {
                    // Unlike the other web sections, news links do not select a bottom tab.
                    when (uri.pathSegments.size) {
                        // For "/novosti/8" the news list opens and article 8 goes on top; a
                        // non-numeric id such as "/novosti/abc" leaves just the list.
                        2 -> {
                            val articleId = uri.pathSegments[1].toIntOrNull()
                            mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = NewsScreen.instance))
                            if (articleId != null) {
                                mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = ShowArticleInformationScreen(articleId)))
                            }
                        }
                        1 -> {
                            mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = NewsScreen.instance))
                        }
                        else -> {
                            // Three or more segments open nothing.
                            return
                        }
                    }
                }
            }
        }
    }
}
