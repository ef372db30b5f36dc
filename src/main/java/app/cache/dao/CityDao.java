package app.cache.dao;

import d.c.m;

import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;

public interface CityDao {
    /**
     * Looks up city rows; the implementation returns only the first one.
     */
    m<CityDb> getAll();

    d.c.a insert(CityDb cityDb);
}
