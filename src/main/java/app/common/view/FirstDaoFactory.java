/*
 * Builds a LocalDataSource over the FarmakopeikaDatabase from its provider, creating a new data
 * source on each get() after the module and database pass null checks.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.local.LocalDataSource;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.data.cashe.db.FarmakopeikaDatabase;

public final class FirstDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<FarmakopeikaDatabase> databaseProvider;

    public FirstDaoFactory(DaoModule daoModule, Provider<FarmakopeikaDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        DaoModule daoModule = this.module;
        FarmakopeikaDatabase farmakopeikaDatabase = this.databaseProvider.get();
        Objects.requireNonNull(daoModule);
        Intrinsics.checkNotNullParameter(farmakopeikaDatabase, "database");
        // Data sources from separate get() calls share whatever database object the provider hands
        // back.
        return new LocalDataSource(farmakopeikaDatabase);
    }
}
