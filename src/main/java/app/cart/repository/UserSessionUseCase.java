package app.cart.repository;

import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.ProfileApi;

import d.c.m;

import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;

/**
 * Each method chains its ProfileApi call with d.c.y.a.b, then d.c.r.b.a.a(). New methods should
 * keep that order.
 */
public final class UserSessionUseCase {
    public final ProfileApi remoteRepo;
    public final PharmacyApi localRepository;

    public UserSessionUseCase(ProfileApi remoteRepo, PharmacyApi localRepository) {
        g0.d0.c.l.e(remoteRepo, "remoteRepo");
        g0.d0.c.l.e(localRepository, "localRepository");
        this.remoteRepo = remoteRepo;
        this.localRepository = localRepository;
    }

    /**
     * Unlike the other reads, this returns m and chains k/h instead of s/n.
     */
    public m<ProfileResponse> authenticate(String phone, String code) {
        g0.d0.c.l.e(phone, "phone");
        g0.d0.c.l.e(code, "code");
        m<ProfileResponse> result = remoteRepo.getProfile(phone, code).k(d.c.y.a.b).h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.auth(phone, c\u2026dSchedulers.mainThread())");
        return result;
    }

    public d.c.f<LocationResponse> getCity() {
        d.c.f<LocationResponse> result = remoteRepo.getLocations().s(d.c.y.a.b).n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getCity()\n   \u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Coordinates are strings and go to getRegionCities unchanged.
     */
    public d.c.f<CityResponse> getCityByLocation(String latitude, String longitude) {
        g0.d0.c.l.e(latitude, "latitude");
        g0.d0.c.l.e(longitude, "longitude");
        d.c.f<CityResponse> result = remoteRepo.getRegionCities(latitude, longitude).s(d.c.y.a.b).n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getCityByLoca\u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * MainDataUseCase.getCity passes the device's local IP address here for its city lookup.
     */
    public d.c.f<CityResponse> getCityByIp(String ip) {
        g0.d0.c.l.e(ip, "ip");
        d.c.f<CityResponse> result = remoteRepo.getCitiesOf(ip).s(d.c.y.a.b).n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getCityByIp(i\u2026dSchedulers.mainThread())");
        return result;
    }

    public d.c.f<ProfileResponse> getUser() {
        d.c.f<ProfileResponse> result = remoteRepo.getCurrentProfile().s(d.c.y.a.b).n(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getUser()\n   \u2026dSchedulers.mainThread())");
        return result;
    }

    /**
     * Returns d.c.a, chained with j/g rather than s/n.
     */
    public d.c.a sendAuthSms(String phone) {
        g0.d0.c.l.e(phone, "phone");
        d.c.a result = remoteRepo.logout(phone).j(d.c.y.a.b).g(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.sendAuthSms(p\u2026dSchedulers.mainThread())");
        return result;
    }
}
