/*
 * Builds the Room database for FarmakopeikaDatabase from the injected context, under the name
 * "Farmakopeika-Room". AppComponent wraps this factory in DoubleCheck, so get() runs once per
 * component and every DAO source shares the result.
 */
package app.common.view;

import android.content.Context;

import androidx.room.Room;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.data.cashe.db.FarmakopeikaDatabase;

public final class DatabaseFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final DatabaseModule databaseModule;

    public DatabaseFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.databaseModule = databaseModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        DatabaseModule module = this.databaseModule;
        // In AppComponent this is getContextProvider, so Room holds the Application rather than a
        // screen's context.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing migration wipes and recreates the database instead of failing
        FarmakopeikaDatabase database = Room.databaseBuilder(context, FarmakopeikaDatabase.class, "Farmakopeika-Room")
                .fallbackToDestructiveMigration()
                .build();
        // Throws with this message if build() returned null; otherwise the database is returned as
        // built.
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con\u2026\n                .build()");
        return database;
    }
}
