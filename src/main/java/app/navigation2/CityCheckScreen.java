/*
 * Builds CityCheckFragment with three values fixed at construction: the flag under "isMain", the
 * phone string under "phone" and the City as a Parcelable under "city". Each create call makes a
 * new fragment and Bundle from the stored values.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.ui.auth.city.CityCheckFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CityCheckScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean isMain;
    public final City city;
    public final String phone;

    public CityCheckScreen(boolean isMain2, City city2, String phone2) {
        this.isMain = isMain2;
        this.city = city2;
        this.phone = phone2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        boolean isMain2 = this.isMain;
        City city2 = this.city;
        String phone2 = this.phone;
        Fragment f = new CityCheckFragment();
        Bundle b = new Bundle();
        // The flag is always written, so false is stored as an explicit entry rather than left
        // absent.
        b.putBoolean("isMain", isMain2);
        b.putString("phone", phone2);
        b.putParcelable("city", city2);
        f.setArguments(b);
        return f;
    }
}
