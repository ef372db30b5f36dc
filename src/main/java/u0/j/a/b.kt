/*
 * Base adapter delegate that reads items as a List and hands binding and view-type checks to
 * members of the adapterdelegates DSL layout-container classes. The file-level suppression is what
 * allows access to the internal members _item, _bind and on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u0.j.a

import androidx.recyclerview.widget.RecyclerView

abstract class b<I : T, T, VH : RecyclerView.ViewHolder> : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<Any>() {
    override fun onBindViewHolder(items: Any, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // the holder keeps the item and runs its bind block with the payloads
        val item = (items as List<*>)[position]
        val holder = viewHolder as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<Any>
        holder._item = item as Any
        holder._bind?.invoke(payloads)
    }

    override fun isForViewType(items: Any, position: Int): Boolean {
        val list = items as List<*>
        // Works only when the subclass is also a DslLayoutContainerListAdapterDelegate; otherwise
        // the cast throws ClassCastException.
        return (this as Any as com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<Any, Any>).on.invoke(list[position] as Any, list as List<Any>, position)
    }
}
