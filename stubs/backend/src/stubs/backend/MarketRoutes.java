// Stand-in for the app's backend: market data (currencies, trading pairs, tickers, price history,
// candles, order book, public trades, popular assets), favourite pairs and the country lists.
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers route handlers on the router and builds each response from the shared Store.
 * Currencies, pairs and tickers map stored records to JSON-shaped maps. Price history and candles
 * are not read from recorded data: pricePoint computes them as a sine-tinged curve from the pair's
 * open price to its last price. Country answers filter the seed's countries array by its allowed
 * flags.
 */
final class MarketRoutes {
    private final Store s;

    MarketRoutes(Store s) {
        this.s = s;
    }

    static String up(String code) { return code == null ? null : code.toUpperCase(Locale.ROOT); }

    void register(Http.Router r) {
        r.pub("GET", "api/mobile/v1/currencies/", q -> data(s.currencies.values().stream().map(this::currency).toList()));
        r.user("GET", "api/mobile/v1/users/me/currencies/", q -> data(s.currencies.values().stream().map(this::currency).toList()));
        r.pub("GET", "api/mobile/v1/pairs/", q -> data(s.pairs.values().stream().map(p -> pair(p, null)).toList()));
        r.user("GET", "api/mobile/v1/users/me/pairs/", q -> data(s.pairs.values().stream().map(p -> pair(p, q.user)).toList()));
        r.pub("GET", "api/mobile/internal/market/tickers/v2/", q -> data(s.pairs.values().stream().map(this::ticker).toList()));
        r.pub("GET", "api/mobile/internal/market/prices/", this::prices);
        r.pub("GET", "api/mobile/internal/tradeview/price-history/{pair}/", this::priceHistory);
        r.pub("GET", "api/mobile/internal/market/current-candle/{pair}/", q -> {
            Store.Pair p = s.pairOrFail(q.p("pair"));
            long step = resolutionSeconds(q.q("resolution")), t = s.now() / 1000 / step * step;
            return data(o("volume", p.volume, "high", p.high, "low", p.low, "timestamp", t, "close", p.last, "open", pricePoint(p, 1, 2)));
        });
        r.pub("GET", "api/v2/order_book/{pair}/", q -> s.orderBook(s.pairOrFail(q.p("pair"))));
        r.pub("GET", "api/v2/transactions/{pair}/", this::publicTrades);
        r.pub("GET", "api/mobile/internal/market/popular-assets/", q -> data(o(
                "lastListed", s.currencies.values().stream().filter(c -> c.newlyListed).map(c -> up(c.code)).toList(),
                "mostViewed", s.pairs.values().stream().filter(p -> p.counter.equals("usd") && s.currencies.get(p.base).crypto())
                        .sorted((a, b) -> b.volume.multiply(b.last).compareTo(a.volume.multiply(a.last)))
                        .map(p -> o("asset", up(p.base))).toList())));
        r.user("POST", "api/mobile/internal/users/own/pairs/favorites/", q -> {
            Store.Pair p = s.pairOrFail(q.need("pairId"));
            q.user.favorites.add(p.id());
            return data(o("pairId", p.id()));
        });
        r.act("DELETE", "api/mobile/internal/users/own/pairs/favorites/{pair}/", q -> {
            if (!q.user.favorites.remove(s.pairOrFail(q.p("pair")).id())) throw Http.notFound("Favourite pair");
        });
        r.pub("GET", "api/mobile/internal/compliance/countries/", q -> data(complianceCountries(q)));
        r.pub("GET", "api/mobile/internal/countries/", q -> data(s.seed.getAsJsonArray("countries").asList().stream().map(e -> e.getAsJsonObject())
                .filter(c -> c.get("allowed").getAsBoolean()).map(c -> o("isoCode", Store.str(c, "value"), "country", Store.str(c, "name"))).toList()));
        r.pub("GET", "api/mobile/internal/onboarding/entity-affiliation/", q -> {
            JsonObject c = country(q.q("country"));
            if (c == null || !c.get("allowed").getAsBoolean()) throw bad("country_not_supported", "Country " + q.q("country") + " is not supported.");
            return data(o("entity", Store.str(c, "entity")));
        });
    }

    // ---------------- shapes ----------------

    Object currency(Store.Currency c) {
        return o("code", up(c.code), "name", c.name, "type", c.type, "symbol", c.symbol, "decimals", c.decimals,
                "withdrawal_decimals", c.decimals, "trading_fee_decimals", 2, "logo", s.baseUrl + "static/logos/" + c.code + ".png",
                "tags", c.newlyListed ? List.of(o("query", "newly_listed", "name", "Newly listed")) : List.of(),
                "withdrawal_disclaimer", null, "min_withdrawal_amount", c.minWithdrawal, "can_deposit", true, "can_withdraw", true,
                "deposit_disclaimer", null, "supported_chain_types", c.networks, "deposit_address_uniqueness_disclaimer", null);
    }

    Object pair(Store.Pair p, Store.User u) {
        return o("base_decimals", p.baseDecimals, "counter_decimals", p.counterDecimals, "base", up(p.base), "minimum_order", p.minimumOrder,
                "instant_order_counter_decimals", p.counterDecimals, "name", up(p.base) + "/" + up(p.counter), "pair", p.id(), "counter", up(p.counter),
                "description", s.currencies.get(p.base).name + " / " + s.currencies.get(p.counter).name,
                "is_favorite", u != null && u.favorites.contains(p.id()), "market_and_instant_orders_disabled", false, "stop_orders_disabled", false);
    }

    Object ticker(Store.Pair p) {
        return o("high", p.high, "bid", p.bid, "volume", p.volume, "pair", p.id(), "low", p.low, "ask", p.ask, "last", p.last, "open", p.open,
                "microtimestamp", String.valueOf(s.now() * 1000));
    }

    // ---------------- prices ----------------

    /**
     * The price path the stand-in reports for the past: a smooth, deterministic walk from the
     * ticker's open to its last price. Point i of n (0 = oldest).
     */
    static BigDecimal pricePoint(Store.Pair p, int i, int n) {
        if (n <= 1) return p.last;
        double t = (double) i / (n - 1), open = p.open.doubleValue(), last = p.last.doubleValue();
        double wiggle = Math.sin(t * Math.PI * 3) * (p.high.doubleValue() - p.low.doubleValue()) * 0.15 * (1 - t);
        return BigDecimal.valueOf(open + (last - open) * t + wiggle).setScale(p.counterDecimals, RoundingMode.HALF_UP);
    }

    static long parseTime(String v, long fallback) {
        if (v == null || v.isBlank()) return fallback;
        String t = v.trim().replaceAll(" (\\d{2}:?\\d{2})$", "+$1"); // an unescaped "+" in the query reads as a space
        try {
            return t.matches("\\d+") ? Long.parseLong(t) * (t.length() > 11 ? 1 : 1000) : OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(t.replace(' ', 'T').replace("Z", "")).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException e2) {
                return fallback;
            }
        }
    }

    /** Chart resolutions as the app sends them: minutes ("1" ... "720") or days ("1D", "3D"). */
    static long resolutionSeconds(String r) {
        String v = r == null ? "" : r.trim().toUpperCase(Locale.ROOT);
        if (!v.matches("\\d+|\\d*D")) return 3600;
        return v.endsWith("D") ? 86400L * (v.length() > 1 ? Long.parseLong(v.substring(0, v.length() - 1)) : 1) : Long.parseLong(v) * 60;
    }

    private List<Object> candles(Store.Pair p, long fromMs, long toMs, long stepS) {
        List<Object> out = new ArrayList<>();
        long first = fromMs / 1000 / stepS * stepS, last = toMs / 1000 / stepS * stepS;
        int n = (int) Math.min(1000, (last - first) / stepS + 1);
        first = last - (n - 1) * stepS;
        for (int i = 0; i < n; i++) {
            BigDecimal open = pricePoint(p, i, n + 1), close = pricePoint(p, i + 1, n + 1);
            out.add(o("volume", p.volume.divide(BigDecimal.valueOf(Math.max(n, 1)), p.baseDecimals, RoundingMode.HALF_UP),
                    "high", open.max(close), "low", open.min(close), "time", Store.ISO.format(Instant.ofEpochSecond(first + i * stepS)),
                    "close", close, "open", open));
        }
        return out;
    }

    private Object prices(Http.Req q) {
        long end = parseTime(q.q("end"), s.now()), start = parseTime(q.q("start"), end - 86_400_000L);
        long step = q.q("step") == null ? 3600 : Long.parseLong(q.q("step"));
        List<Object> out = new ArrayList<>();
        for (String id : q.qs("pairs")) {
            for (String one : id.split(",")) {
                Store.Pair p = s.pairs.get(one.trim().toLowerCase(Locale.ROOT));
                if (p != null) out.add(o("pair", p.id(), "price", p.last, "history", candles(p, start, end, Math.max(step, 60))));
            }
        }
        return data(out);
    }

    private Object priceHistory(Http.Req q) {
        Store.Pair p = s.pairOrFail(q.p("pair"));
        long end = parseTime(q.q("end_datetime"), s.now()), start = parseTime(q.q("start_datetime"), end - 86_400_000L);
        if (start >= end) throw bad("invalid_range", "start_datetime must be before end_datetime");
        return data(candles(p, start, end, resolutionSeconds(q.q("resolution"))));
    }

    private Object publicTrades(Http.Req q) {
        Store.Pair p = s.pairOrFail(q.p("pair"));
        long window = switch (q.q("time") == null ? "hour" : q.q("time")) {
            case "minute" -> 60;
            case "day" -> 86400;
            case "week" -> 7 * 86400;
            case "month" -> 30 * 86400;
            default -> 3600;
        };
        long since = s.now() / 1000 - window;
        List<Object> out = new ArrayList<>();
        for (int i = s.trades.size() - 1; i >= 0; i--) {
            Store.PublicTrade t = s.trades.get(i);
            if (t.pair.equals(p.id()) && t.timestamp >= since)
                out.add(o("date", String.valueOf(t.timestamp), "tid", String.valueOf(t.id), "price", t.price.toPlainString(), "type", String.valueOf(t.side), "amount", t.amount.toPlainString()));
        }
        return out;
    }

    // ---------------- countries ----------------

    JsonObject country(String code) {
        return code == null ? null : s.seed.getAsJsonArray("countries").asList().stream().map(e -> e.getAsJsonObject())
                .filter(c -> Store.str(c, "value").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    static boolean countryAllowed(Store s, String code, String subdivision) {
        JsonObject c = new MarketRoutes(s).country(code);
        if (c == null || !c.get("allowed").getAsBoolean()) return false;
        if (subdivision == null || !c.has("subdivisions")) return true;
        return c.getAsJsonArray("subdivisions").asList().stream().map(e -> e.getAsJsonObject())
                .filter(d -> Store.str(d, "value").equalsIgnoreCase(subdivision)).allMatch(d -> d.get("allowed").getAsBoolean());
    }

    /** retail_onboarding_residency_allowed lists the supported countries; _selectable lists all. */
    private List<Object> complianceCountries(Http.Req q) {
        boolean allowedOnly = q.q("listName") == null || q.q("listName").endsWith("_allowed");
        boolean subs = "true".equals(q.q("includeSubdivisions"));
        String name = q.q("countryName"), value = q.q("countryValue");
        List<Object> out = new ArrayList<>();
        for (var e : s.seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (allowedOnly && !c.get("allowed").getAsBoolean()) continue;
            if (name != null && !Store.str(c, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            if (value != null && !Store.str(c, "value").equalsIgnoreCase(value)) continue;
            List<Object> sd = null;
            if (subs && c.has("subdivisions")) {
                sd = new ArrayList<>();
                for (var d : c.getAsJsonArray("subdivisions")) {
                    JsonObject x = d.getAsJsonObject();
                    if (!allowedOnly || x.get("allowed").getAsBoolean()) sd.add(o("name", Store.str(x, "name"), "value", Store.str(x, "value"), "subdivisions", null));
                }
            }
            out.add(o("name", Store.str(c, "name"), "value", Store.str(c, "value"), "subdivisions", sd));
        }
        return out;
    }
}
