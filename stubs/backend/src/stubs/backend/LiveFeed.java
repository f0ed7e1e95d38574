// Stand-in for the app's backend websocket (SocketServiceProvider / RxWebsocket): bts:subscribe and
// bts:unsubscribe on live_trades_<pair> and order_book_<pair>; pushes "trade" events and order book
// snapshots tagged order_created / order_changed / order_deleted.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps a set of subscribed channels for each open socket. onMessage reads the event and channel
 * and, under the store lock, checks that the channel names a known pair before adding or removing
 * it; an order_book subscription also gets an order book snapshot right away. publish, trade and
 * orderBook send only to sockets subscribed to that channel, and closing, failure and closeAll
 * drop the socket entries.
 */
final class LiveFeed extends WebSocketListener {
    private final Store store;
    final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();

    LiveFeed(Store store) {
        this.store = store;
    }

    @Override
    public void onOpen(WebSocket ws, Response response) { subscriptions.put(ws, new CopyOnWriteArraySet<>()); }

    @Override
    public void onMessage(WebSocket ws, String text) {
        String event, channel;
        try {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            event = m.get("event").getAsString();
            channel = m.getAsJsonObject("data").get("channel").getAsString();
        } catch (RuntimeException e) {
            send(ws, "bts:error", "", Http.o("code", null, "message", "Bad request: " + text));
            return;
        }
        synchronized (store) {
            Store.Pair pair = store.pairs.get(channel.replaceFirst("^(live_trades|order_book)_", ""));
            if (pair == null || !channel.matches("(live_trades|order_book)_\\w+")) {
                send(ws, "bts:error", channel, Http.o("code", null, "message", "Unknown channel " + channel));
                return;
            }
            Set<String> subs = subscriptions.computeIfAbsent(ws, w -> new CopyOnWriteArraySet<>());
            switch (event) {
                case "bts:subscribe" -> {
                    subs.add(channel);
                    send(ws, "bts:subscription_succeeded", channel, new JsonObject());
                    if (channel.startsWith("order_book_")) send(ws, "order_changed", channel, store.orderBook(pair));
                }
                case "bts:unsubscribe" -> {
                    subs.remove(channel);
                    send(ws, "bts:unsubscription_succeeded", channel, new JsonObject());
                }
                default -> send(ws, "bts:error", channel, Http.o("code", null, "message", "Unknown event " + event));
            }
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        subscriptions.remove(ws);
        ws.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) { subscriptions.remove(ws); }

    private static void send(WebSocket ws, String event, String channel, Object data) {
        ws.send(Http.GSON.toJson(Http.o("event", event, "channel", channel, "data", data)));
    }

    void publish(String channel, String event, Object data) {
        subscriptions.forEach((ws, subs) -> {
            if (subs.contains(channel)) send(ws, event, channel, data);
        });
    }

    void trade(Store.PublicTrade t) {
        publish("live_trades_" + t.pair, "trade", Http.o(
                "id", t.id, "timestamp", t.timestamp, "microtimestamp", t.micro,
                "amount", t.amount, "amount_str", t.amount.toPlainString(),
                "price", t.price, "price_str", t.price.toPlainString(),
                "type", t.side, "buy_order_id", t.buyOrderId, "sell_order_id", t.sellOrderId));
    }

    void orderBook(Store.Pair p, String event) { publish("order_book_" + p.id(), event, store.orderBook(p)); }


    void closeAll() {
        subscriptions.keySet().forEach(ws -> ws.close(1001, "server stopping"));
        subscriptions.clear();
    }
}
