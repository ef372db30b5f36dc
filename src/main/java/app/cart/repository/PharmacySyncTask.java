package app.cart.repository;

import java.util.List;

/**
 * Passes the list to saveStreetNames unchanged. Both handlers given to h have empty bodies.
 */
public final class PharmacySyncTask implements d.c.u.a {
    public final MainDataUseCase useCase;
    public final List pharmacies;

    public PharmacySyncTask(MainDataUseCase useCase, List list) {
        this.useCase = useCase;
        this.pharmacies = list;
    }

    @Override
    public final void run() {
        useCase.localRepo.saveStreetNames(pharmacies)
                .j(d.c.y.a.b)
                .g(d.c.r.b.a.a())
                .h(EmptyCompletableAction.INSTANCE, ErrorLogger.INSTANCE);
    }
}
