/*
 * Local cache for the selected city, pharmacy street names and the delivery address, backed by the
 * database DAOs. Writes convert domain values into row objects, and reads map DAO results back
 * through the shared mapper singletons. No scheduler is set here.
 */
package app.data.local;

import app.cache.dao.AddressDao;
import app.cache.dao.CityDao;
import app.cache.dao.PharmacyAddressDao;
import app.data.remote.delivery.DeliveryLocationApi;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.db.FarmakopeikaDatabase;
import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;
import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;
import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;

/**
 * Класс локального хранилища данных приложения
 */
public final class LocalDataSource implements DeliveryLocationApi {
    public final FarmakopeikaDatabase database;

    public LocalDataSource(FarmakopeikaDatabase database) {
        this.database = database;
    }

    @Override
    public io.reactivex.Completable saveCity(City city) {
        CityDao cityDao = database.cityDao();
        CityDb cityDb = new CityDb();
        int id;
        // A missing city id is stored as 0 rather than rejected.
        if (city.getId() == null) {
            id = 0;
        } else {
            Integer cityId = city.getId();
            id = cityId;
        }
        cityDb.id = id;
        cityDb.name = city.getName();
        cityDb.code = city.getCodeKladr();
        return cityDao.insert(cityDb);
    }

    @Override
    public Single<City> getCities() {
        // CityDbMapper casts its input to CityDb, so getAll must emit a single CityDb here, not a
        // list.
        return database.cityDao().getAll()
                .map(CityDbMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable saveStreetNames(List<String> requests) {
        PharmacyAddressDao pharmacyAddressDao = database.pharmacyAddressDao();
        ArrayList<PharmacyAddressDB> addresses = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(requests, 10));
        for (String address : requests) {
            addresses.add(new PharmacyAddressDB(0, address));
        }
        return pharmacyAddressDao.insertAll(addresses);
    }

    @Override
    public Single<List<String>> getStreetNames() {
        // flatMap is used because PharmacyAddressesMapper returns a Single rather than a plain
        // list.
        return database.pharmacyAddressDao().getAll()
                .flatMap(PharmacyAddressesMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable saveDeliveryAddress(DeliveryAddress deliveryAddress) {
        // Completable.create defers the insert until subscription and repeats it for every
        // subscriber. An exception thrown here is delivered as onError.
        CompletableOnSubscribe onSubscribe = new CompletableOnSubscribe() {
            @Override
            public final void subscribe(io.reactivex.CompletableEmitter emitter) {
                AddressDao addressDao = LocalDataSource.this.database.addressDao();
                // The street column receives getStreetAndBuilding, while building is stored
                // separately in its own column.
                addressDao.insert(new AddressDb(deliveryAddress.getCity(), deliveryAddress.getStreetAndBuilding(),
                        deliveryAddress.getFlat(), deliveryAddress.getPorch(), deliveryAddress.getFloor(),
                        deliveryAddress.getComment(), deliveryAddress.getLatitude(), deliveryAddress.getLongitude(),
                        deliveryAddress.getBuilding(), 0));
                // завершение эмиттера, если он ещё не освобождён
                emitter.onComplete();
            }
        };
        return io.reactivex.Completable.create(onSubscribe);
    }

    @Override
    public Single<DeliveryAddress> getDeliveryAddress(String city) {
        return database.addressDao().getByCity(city)
                .map(DeliveryAddressMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable clearStreetNames() {
        return database.pharmacyAddressDao().deleteAll();
    }

}
