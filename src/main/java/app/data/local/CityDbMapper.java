/*
 * Converts one cached city row into the domain City by copying its id, name and code into a City
 * built with placeholder values. It is used as a shared singleton Function in Rx map calls.
 */
package app.data.local;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;
import ru.pelvonor.farmakopeika.domain.models.City;

/**
 * Класс отображения объекта модели CityDb(база данных) в City (доменная модель)
 */
public final class CityDbMapper<T, R> implements Function {
    public static final CityDbMapper INSTANCE = new CityDbMapper<>();

    @Override
    public Object apply(Object o) {
        // The raw Function cast means any input other than a CityDb fails here with
        // ClassCastException.
        CityDb cityDb = (CityDb) o;
        City city = new City(null, null, false, null, null, null);
        city.setId(cityDb.id);
        city.setName(cityDb.name);
        city.setCodeKladr(cityDb.code);
        return city;
    }
}
