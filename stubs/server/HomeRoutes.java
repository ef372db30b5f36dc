// Stands in for the shop's API server (the home screen's content): the named sliders (banners)
// from home.json, each slide's images at the server's address; the news routes come along.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.ShopServer.Access;

final class HomeRoutes {
    /** home.json: the sliders by name and the news. */
    static final class HomeData {
        List<Slider> sliders = new ArrayList<>();
        List<NewsRoutes.Article> news = new ArrayList<>();
    }

    static final class Slider {
        String name;
        List<Slide> slides = new ArrayList<>();
    }

    static final class Slide {
        int id;
        String title;
        String contentUrl;
        String contentUrlTarget;
        List<String> images = new ArrayList<>();
        Map<String, String> creative;
    }

    private final ShopServer server;
    final HomeData data = ShopData.load("home.json", HomeData.class);

    HomeRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "sliders/get/{name}", Access.TOKEN, this::slider);
        new NewsRoutes(server, data.news);
    }

    /** {slider:{name, slides:[{id, title, content_url, content_url_target, images:[{url}], creative}]}}. */
    private Object slider(Call call) {
        String name = call.require("name");
        for (Slider s : data.sliders) {
            if (!s.name.equals(name)) continue;
            List<Object> slides = new ArrayList<>();
            for (Slide slide : s.slides) {
                List<Object> images = new ArrayList<>();
                for (String image : slide.images) images.add(ShopServer.obj("url", imageUrl(server, image)));
                slides.add(ShopServer.obj("id", slide.id, "title", slide.title,
                        "content_url", slide.contentUrl, "content_url_target", slide.contentUrlTarget,
                        "images", images, "creative", slide.creative));
            }
            return ShopServer.obj("slider", ShopServer.obj("name", s.name, "slides", slides));
        }
        throw new ApiError(404, "SliderNotFound", "Slider not found: " + name);
    }

    /** An image path of the data as a URL of this server (which has no images: it answers 404). */
    static String imageUrl(ShopServer server, String path) {
        return path == null ? null : server.baseUrl() + path;
    }
}
