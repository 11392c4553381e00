/*
 * Part of the data server's stand-in (see FeedServer): the news list, for all, one team's or one
 * series' news, and a story's text.
 */
package feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class NewsFeed {

    static void register(FeedServer feed) {
        JsonArray news = FeedServer.data("news.json").getAsJsonArray("news");

        // The list's page parameter carries a team or series path when the app asks for their news:
        // "1", "1team/7" or "1series/3001".
        feed.route("/CricketScores/news\\.php", request -> {
            if (!"news".equals(request.query.get("case"))) {
                return FeedServer.notFound();
            }
            String page = request.query.getOrDefault("currentpage", "1");
            String key = null, id = null;
            if (page.contains("/")) {
                key = page.substring(1, page.indexOf('/')).equals("team") ? "teams" : "series";
                id = page.substring(page.indexOf('/') + 1);
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : news) {
                JsonObject story = element.getAsJsonObject();
                if (key != null && !story.getAsJsonArray(key).contains(new JsonPrimitive(id))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", story.get("id").getAsString());
                item.addProperty("title", story.get("title").getAsString());
                item.addProperty("date", story.get("date").getAsString());
                item.addProperty("thumb", request.base + "/i/stats/fw/640x320/img/news_" + story.get("id").getAsString() + ".jpg");
                list.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("news", list);
            return FeedServer.json(reply);
        });

        feed.route("/cbzios/news/details-html/([^/]+)", request -> {
            for (JsonElement element : news) {
                JsonObject story = element.getAsJsonObject();
                if (story.get("id").getAsString().equals(request.group(1))) {
                    JsonObject content = new JsonObject();
                    content.addProperty("content", story.get("content").getAsString());
                    JsonObject reply = new JsonObject();
                    reply.add("content", content);
                    return FeedServer.json(reply);
                }
            }
            return FeedServer.notFound();
        });
    }
}
