/*
 * Checks the order request model at its two borders: the JSON the app sends and the Parcel it
 * travels in. The Gson instance registers UserOrderRequestAdapter.FACTORY, so UserOrderRequest is
 * written with the server's keys and explicit nulls while other types keep Gson's default. order()
 * builds a fresh request on each call, so the Parcel test compares two separately built values
 * through equals.
 */
package ru.pelvonor.farmakopeika.domain.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelvonor.farmakopeika.domain.models.Offer;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderRequest;

/** The order the app sends: its JSON keeps absent values as null, and it survives a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderRequestAdapterTest {
    /**
     * Shared by both tests; the factory only changes how the order request is written.
     */
    private final Gson gson = new GsonBuilder().setLenient()
            .registerTypeAdapterFactory(UserOrderRequestAdapter.FACTORY).create();

    private UserOrderRequest order() {
        // Price 120.5 and quantity 2 give the total 241 passed below; seller 7 and serial SN1 show
        // up in the expected JSON.
        Offer offer = new Offer(null, 120.5f, null, 2, 7, "SN1", null, null, null);
        UserOrderRequest.Order.Product product =
                new UserOrderRequest.Order.Product(15, Collections.singletonList(offer), null);
        // The null second product checks that a null list element is written as null and read back
        // as null.
        return new UserOrderRequest(new UserOrderRequest.Order(
                Arrays.asList(product, null), 241f, 2000000000123L, 1, null));
    }

    @Test
    public void orderJsonHasServerKeysAndNulls() {
        String json = gson.toJson(order());
        assertEquals("{\"order\":{\"products\":[{\"id\":15,\"offers\":[{\"expiration_date\":null,"
                + "\"price\":120.5,\"previous_price\":null,\"quantity\":2,\"seller_id\":7,"
                + "\"serial_number\":\"SN1\",\"type\":null,\"when_formatted\":null,\"when_timestamp\":null}],"
                + "\"gift\":null},null],\"total_cost\":241.0,\"bonus_card\":2000000000123,"
                + "\"order_type\":1,\"promocode\":null}}", json);
        // Other types keep Gson's default and drop nulls.
        assertEquals("{\"id\":15}", gson.toJson(new UserOrderRequest.Order.Product(15, null, null)));
    }

    @Test
    public void orderSurvivesParcel() {
        Parcel parcel = Parcel.obtain();
        order().writeToParcel(parcel, 0);
        // Reading must start again from position 0, where the write began.
        parcel.setDataPosition(0);
        UserOrderRequest read = UserOrderRequest.CREATOR.createFromParcel(parcel);
        assertEquals(order(), read);
        assertNull(read.getOrder().getProducts().get(1));
        // Returns the parcel to the pool once the checks are done.
        parcel.recycle();
    }
}
