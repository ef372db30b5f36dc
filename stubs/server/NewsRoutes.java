// Stands in for the shop's API server (news): the latest news, the news list by pages (newest
// first) and one article, from home.json.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.ShopServer.Access;

final class NewsRoutes {
    /** How many news news/latest gives. */
    static final int LATEST = 5;

    static final class Article {
        int id;
        String title;
        long date;
        String teaser;
        String content;
        String image;
        Map<String, String> creative;
    }

    private final ShopServer server;
    private final List<Article> news;

    NewsRoutes(ShopServer server, List<Article> news) {
        this.server = server;
        this.news = new ArrayList<>(news);
        this.news.sort(Comparator.comparingLong((Article a) -> a.date).reversed());
        server.route("GET", "news/latest", Access.TOKEN, this::latest);
        server.route("GET", "news/list", Access.TOKEN, this::list);
        server.route("GET", "news/get/{news_id}", Access.TOKEN, this::get);
    }

    /** {news:[...]}: the newest LATEST news. */
    private Object latest(Call call) {
        List<Object> list = new ArrayList<>();
        for (Article a : news.subList(0, Math.min(LATEST, news.size()))) list.add(item(a));
        return ShopServer.obj("news", list);
    }

    /** {data:[...], meta:{current_page, last_page}}: page `page` (from 1) of `limit` news. */
    private Object list(Call call) {
        int limit = call.requireInt("limit");
        int page = call.requireInt("page");
        if (limit < 1 || limit > 100) throw ApiError.invalid("limit", "out_of_range", call.param("limit"));
        if (page < 1) throw ApiError.invalid("page", "out_of_range", call.param("page"));
        int lastPage = Math.max(1, (news.size() + limit - 1) / limit);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(news.size(), page * limit); i++) data.add(item(news.get(i)));
        return ShopServer.obj("data", data, "meta", ShopServer.obj("current_page", page, "last_page", lastPage));
    }

    /** {news:{id, title, image, date, teaser, content, creative}}, or 404 ContentNotFound. */
    private Object get(Call call) {
        int id = call.requireInt("news_id");
        for (Article a : news) {
            if (a.id == id) {
                Map<String, Object> article = item(a);
                article.put("content", a.content);
                return ShopServer.obj("news", article);
            }
        }
        throw new ApiError(404, "ContentNotFound", "News not found");
    }

    private Map<String, Object> item(Article a) {
        return ShopServer.obj("id", a.id, "title", a.title, "date", a.date, "teaser", a.teaser,
                "image", HomeRoutes.imageUrl(server, a.image), "creative", a.creative);
    }
}
