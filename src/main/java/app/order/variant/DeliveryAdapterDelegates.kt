package app.order.variant

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery

/**
 * The label row heading the delivery variant list: a String item shown in tvMessage.
 */
fun messageAdapterDelegate(): AdapterDelegate<List<Any?>> =
    adapterDelegateLayoutContainer<String, Any?>(
        R.layout.item_delivery_message,
        StringMatcher.INSTANCE,
        DeliveryItemInflater.INSTANCE,
        MessageSetup.INSTANCE
    )

/**
 * One delivery variant row; its details button hands the row's variant to [onSelect].
 */
fun selectOrderVariantAdapterDelegate(onSelect: Function1<VariantDelivery, *>): AdapterDelegate<List<Any?>> =
    adapterDelegateLayoutContainer<VariantDelivery, Any?>(
        R.layout.item_order_variant,
        VariantDeliveryMatcher.INSTANCE,
        DeliveryItemInflater.INSTANCE,
        OrderVariantSetup(onSelect)
    )
