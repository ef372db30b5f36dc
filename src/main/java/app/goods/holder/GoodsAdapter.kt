/*
 * Shows a mixed list of goods and placeholder rows in a RecyclerView, with three adapter delegates
 * each claiming items through its predicate and binding them with its own layout. The adapter
 * caches the last favorites and basket lists so that every new list passed to setGoods gets its
 * flags reapplied. Favorite and basket state is written straight into the Good objects held in
 * items, and then the affected rows are redrawn. All public methods dereference items with !!,
 * which relies on the init block assigning it first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.goods.holder

import app.orders.list.LoadingBinder
import app.orders.list.LoadingInflater
import app.orders.list.LoadingItem
import app.orders.list.LoadingPredicate
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate as DslListAdapterDelegate
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Creative
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion

class GoodsAdapter(
    onClick: (Good) -> Unit,
    onClickAnalog: (Good) -> Unit,
    inBasket: (Good, amount: Boolean) -> Unit,
    orderGood: () -> Unit,
    onAdd: (Good) -> Unit,
    onDelete: (Good) -> Unit,
    onStrictSearchListener: () -> Unit,
    onClickPromo: (List<Promotion>) -> Unit,
    onCreativeClick: ((Creative) -> Unit)?
) : ListDelegationAdapter<List<Any>>() {

    /**
     * Cached so that setGoods can mark favorites on goods that arrive after this list was last
     * set.
     */
    private var favorites = listOf<Good>()
    /**
     * Cached so that setGoods can reapply basket flags to a freshly set list.
     */
    private var basketItems = listOf<Good>()

    init {
        items = listOf()
        // Each binder and predicate is cast to the function type the DSL delegate constructor
        // expects; the casts are unchecked.
        delegatesManager.addDelegate(DslListAdapterDelegate(
            R.layout.item_goods,
            GoodPredicate.INSTANCE as (Any, List<Any>, Int) -> Boolean,
            ActionsBinder(
                onClick,
                onClickAnalog,
                inBasket,
                orderGood,
                onDelete,
                onAdd,
                onClickPromo,
                onCreativeClick
            ) as AdapterDelegateLayoutContainerViewHolder<Good>.() -> Unit,
            ItemInflater.INSTANCE as (ViewGroup, Int) -> View
        ))

        delegatesManager.addDelegate(
            DslListAdapterDelegate(
                R.layout.item_loading,
                LoadingPredicate.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                LoadingBinder.INSTANCE as AdapterDelegateLayoutContainerViewHolder<LoadingItem>.() -> Unit,
                LoadingInflater.INSTANCE as (ViewGroup, Int) -> View
            )
        )

        delegatesManager.addDelegate(
            DslListAdapterDelegate(
                R.layout.item_strict_search,
                PairPredicate.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                RequestBinder(onStrictSearchListener) as AdapterDelegateLayoutContainerViewHolder<Pair<*, *>>.() -> Unit,
                ProductInflater.INSTANCE as (ViewGroup, Int) -> View
            )
        )
    }

    fun removeStrictSearch() {
        // Removes only the first occurrence. If the marker is absent the list is still copied and
        // the whole list is refreshed.
        items = items!!.toMutableList().apply {
            remove(strictSearchItem)
        }
        notifyDataSetChanged()
    }

    fun updateFavorites(favorites: List<Good>) {
        this.favorites = favorites
        // Matching relies on Good equality through contains, and only rows whose flag actually
        // flips are redrawn.
        items!!.forEachIndexed { index, current ->
            (current as? Good)?.let {
                val isFavorite = favorites.contains(it)
                if (isFavorite && !it.isFavorite) {
                    it.isFavorite = true
                    notifyItemChanged(index)
                } else if (!isFavorite && it.isFavorite) {
                    it.isFavorite = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun setInBasket(good: Good, inBasket: Boolean) {
        // indexOf returns -1 for an absent good, so getOrNull yields null and nothing is changed.
        items!!.getOrNull(items!!.indexOf(good))?.let { item ->
            if (item is Good) {
                item.isBasket = inBasket
                notifyItemChanged(items!!.indexOf(good))
            }
        }
    }

    fun updateBasket(products: List<Good>) {
        basketItems = products
        // Unlike updateFavorites, this redraws every Good row even when its flag is unchanged.
        items!!.forEachIndexed { index, item ->
            (item as? Good)?.let {
                it.isBasket = products.contains(it)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * For example, with goods [g1, marker] and favorites [g1], g1.isFavorite becomes true and the
     * marker is left untouched.
     */
    fun setGoods(goods: List<Any>) {
        items = goods.toMutableList().also {
            it.forEach { item ->
                (item as? Good)?.isFavorite = favorites.contains(item)
            }
        }
        // Reapplies the cached basket list to the new items before the full refresh below.
        updateBasket(basketItems)
        notifyDataSetChanged()
    }

    fun addStrictSearch() {
        items = items!!.toMutableList().apply {
            if (!contains(strictSearchItem)) {
                add(strictSearchItem)
            } else {
                // Returns from the whole function out of apply, so items is not reassigned and no
                // refresh happens when the marker is already present.
                return@addStrictSearch
            }
        }
        notifyDataSetChanged()
    }

    private companion object {

        /**
         * A single shared instance, so contains and remove in the add and remove methods find the
         * same object.
         */
        val strictSearchItem = LoadingItem()

    }

}
