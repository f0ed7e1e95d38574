// Stand-in for the app's backend: sub-accounts, balances and balance history, orders (place,
// list, get, cancel one or all), fee calculation, user transactions, transfers between accounts
// and dust conversion (small balances sold at the ticker).
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;
import static stubs.backend.MarketRoutes.up;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

final class AccountRoutes {
    private final Store s;

    AccountRoutes(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.user("GET", "api/mobile/v1/subaccounts/", q -> data(q.user.subAccounts.entrySet().stream().map(e -> o("id", e.getKey(), "name", e.getValue())).toList()));
        r.user("GET", "api/mobile/internal/users/me/balances/", this::balances);
        r.user("GET", "api/mobile/internal/users/me/portfolio/balance-history/", this::balanceHistory);
        r.user("GET", "api/mobile/internal/users/me/orders/", q -> data(page(s.orders.values().stream()
                .filter(o -> o.userId.equals(q.user.id) && "Open".equals(o.status))
                .filter(o -> q.q("account") == null || o.account.equals(q.q("account")))
                .filter(o -> q.q("pair") == null || o.pair.equalsIgnoreCase(q.q("pair")))
                .sorted(Comparator.comparing((Store.Order o) -> Long.parseLong(o.id)).reversed()).map(this::order), q)));
        r.user("POST", "api/mobile/internal/users/me/orders/", this::createOrder);
        r.user("PATCH", "api/mobile/internal/users/me/orders/", this::cancelAll);
        r.user("GET", "api/mobile/internal/users/me/orders/{id}", q -> data(order(own(q))));
        r.act("DELETE", "api/mobile/internal/users/me/orders/{id}", q -> s.cancel(own(q)));
        r.user("POST", "api/mobile/internal/users/me/fee-calculation/", this::fee);
        r.user("GET", "api/mobile/v1/user-transactions/", this::transactions);
        r.user("GET", "api/mobile/v1/user-transactions/{id}/", q -> data(s.txs.stream().filter(t -> t.userId.equals(q.user.id) && t.id.equals(q.p("id")))
                .findFirst().map(this::tx).orElseThrow(() -> Http.notFound("Transaction"))));
        r.user("POST", "api/mobile/v1/transfer/", this::transfer);
        // dust: crypto balances of the main account worth less than the seed's dust value, converted at the ticker
        r.user("GET", "api/mobile/internal/users/me/dust-liquidation/currencies/", q -> data(o("currencies", dust(q.user).map(MarketRoutes::up).toList())));
        r.user("POST", "api/mobile/internal/users/me/dust-liquidation/request/", this::dustQuote);
        r.user("POST", "api/mobile/internal/users/me/dust-liquidation/request/{id}/confirm/", this::dustConfirm);
    }

    /** A list with its pagination: {"data": [...], "pagination": {count, page, size}}. */
    static Object listed(List<?> items) { return o("data", items, "pagination", o("count", items.size(), "page", 1, "size", items.size())); }

    static List<Object> page(Stream<Object> items, Http.Req q) {
        int page = q.q("page") == null ? 1 : Integer.parseInt(q.q("page")), per = q.q("per_page") == null ? 1000 : Integer.parseInt(q.q("per_page"));
        return items.skip((long) Math.max(0, page - 1) * per).limit(per).toList();
    }

    // ---------------- balances ----------------

    static BigDecimal totalValue(Store s, Store.User u, String counter) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Store.Bal> acc : u.balances.values())
            for (Map.Entry<String, Store.Bal> e : acc.entrySet()) sum = sum.add(e.getValue().total.multiply(s.price(e.getKey(), counter)));
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private Object balance(String cur, Store.Bal b, String counter) {
        Store.Currency c = s.currencies.get(cur);
        BigDecimal px = s.price(cur, counter);
        int cs = s.currencies.get(counter).decimals;
        return o("code", up(cur), "balance", b.total, "isCrypto", c.crypto(), "value", b.total.multiply(px).setScale(cs, RoundingMode.HALF_UP),
                "reserved", b.reserved, "available", b.available(), "withdrawable", b.available(),
                "counter", o("code", up(counter), "balance", b.total.multiply(px).setScale(cs, RoundingMode.HALF_UP),
                        "reserved", b.reserved.multiply(px).setScale(cs, RoundingMode.HALF_UP),
                        "available", b.available().multiply(px).setScale(cs, RoundingMode.HALF_UP),
                        "withdrawable", b.available().multiply(px).setScale(cs, RoundingMode.HALF_UP)));
    }

    private Object balances(Http.Req q) {
        String counter = q.q("counter") == null ? "usd" : q.q("counter").toLowerCase(Locale.ROOT);
        s.currency(counter);
        Set<String> accounts = new LinkedHashSet<>(List.of("main"));
        accounts.addAll(q.user.subAccounts.keySet());
        Map<String, Store.Bal> total = new java.util.LinkedHashMap<>();
        List<Object> perAccount = new ArrayList<>();
        for (String a : accounts) {
            List<Object> list = new ArrayList<>();
            for (String cur : s.currencies.keySet()) {
                Store.Bal b = q.user.bal(a, cur), t = total.computeIfAbsent(cur, x -> new Store.Bal());
                t.total = t.total.add(b.total);
                t.reserved = t.reserved.add(b.reserved);
                list.add(balance(cur, b, counter));
            }
            perAccount.add(o("account", a, "balances", list));
        }
        return data(o("total", total.entrySet().stream().map(e -> balance(e.getKey(), e.getValue(), counter)).toList(), "accounts", perAccount));
    }

    /** The portfolio value over time, valued along the stand-in's price path and today's holdings. */
    private Object balanceHistory(Http.Req q) {
        String counter = q.q("currency") == null ? "usd" : q.q("currency").toLowerCase(Locale.ROOT);
        s.currency(counter);
        String range = q.q("timeRange") == null ? "day" : q.q("timeRange").toLowerCase(Locale.ROOT);
        long span = switch (range) {
            case "week", "w", "1w" -> 7 * 86400L;
            case "month", "m", "1m" -> 30 * 86400L;
            case "year", "y", "1y" -> 365 * 86400L;
            case "all" -> 3 * 365 * 86400L;
            default -> 86400L;
        };
        int n = 48;
        long gran = span / n, last = s.now() / 1000 / gran * gran;
        List<String> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            BigDecimal v = BigDecimal.ZERO;
            for (Map.Entry<String, Map<String, Store.Bal>> acc : q.user.balances.entrySet()) {
                if (q.q("tradeAccountId") != null && !acc.getKey().equals(q.q("tradeAccountId"))) continue;
                for (Map.Entry<String, Store.Bal> e : acc.getValue().entrySet()) {
                    Store.Pair p = s.pairs.get(e.getKey() + counter);
                    BigDecimal px = p != null ? MarketRoutes.pricePoint(p, i, n) : s.price(e.getKey(), counter);
                    v = v.add(e.getValue().total.multiply(px));
                }
            }
            points.add(v.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return data(o("balanceHistory", points, "currency", up(counter), "firstPointAt", last - (n - 1) * gran, "lastPointAt", last, "granularitySec", gran));
    }

    // ---------------- orders ----------------

    private Store.Order own(Http.Req q) {
        Store.Order o = s.orders.get(q.p("id"));
        if (o == null || !o.userId.equals(q.user.id)) throw Http.notFound("Order");
        return o;
    }

    Object order(Store.Order o) {
        Store.Pair p = s.pairs.get(o.pair);
        BigDecimal filled = o.fills.stream().map(f -> o.type.equals("buy") ? f.fromAmount : f.toAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal price = o.fills.isEmpty() ? o.price : o.fills.get(0).price;
        return o("account", o.account, "amount", o.amount, "datetime", o.datetime, "expire_time", null, "id", o.id, "limitPrice", o.limitPrice,
                "pair", o.pair, "base", up(p.base), "counter", up(p.counter), "price", price, "status", o.status, "subtype", o.subtype,
                "trailingPrice", null, "type", o.type,
                "transactions", o.fills.stream().map(f -> o("datetime", f.datetime, "fee", f.fee.toPlainString(),
                        "from", o("amount", f.fromAmount.toPlainString(), "currency", up(f.fromCurrency)),
                        "to", o("amount", f.toAmount.toPlainString(), "currency", up(f.toCurrency)))).toList(),
                "value", o.fills.isEmpty() ? (o.price == null ? null : o.amount.multiply(o.price)) : filled);
    }

    private Object createOrder(Http.Req q) {
        String price = q.s("data.price"), limit = q.s("data.limitPrice");
        Store.Order o = s.place(q.user, q.s("data.account"), q.need("data.pair"), q.need("data.type"), q.s("data.subtype"), q.dec("data.amount"),
                price == null ? null : Http.dec(price, "price"), limit == null ? null : Http.dec(limit, "limitPrice"));
        return data(order(o));
    }

    private Object cancelAll(Http.Req q) {
        if (!"cancel".equals(q.need("action"))) throw bad("invalid_action", "Only the cancel action is supported");
        String account = s.account(q.user, q.s("account")), pair = q.s("pair");
        for (Store.Order o : new ArrayList<>(s.orders.values()))
            if (o.userId.equals(q.user.id) && o.account.equals(account) && "Open".equals(o.status) && (pair == null || o.pair.equalsIgnoreCase(pair))) s.cancel(o);
        return null;
    }

    private Object fee(Http.Req q) {
        Store.Pair p = s.pairOrFail(q.need("pair"));
        BigDecimal amount = q.dec("orderVolume");
        BigDecimal volume = "gross".equals(q.s("type"))
                ? amount.multiply(BigDecimal.valueOf(100)).divide(p.taker.add(BigDecimal.valueOf(100)), p.counterDecimals, RoundingMode.DOWN)
                : amount;
        BigDecimal fee = "gross".equals(q.s("type")) ? amount.subtract(volume) : Store.pct(amount, p.taker, p.counterDecimals);
        return data(o("fee", fee, "orderVolume", volume));
    }

    // ---------------- dust ----------------

    private Stream<String> dust(Store.User u) {
        com.google.gson.JsonObject d = s.seed.getAsJsonObject("dust");
        return u.balances.getOrDefault("main", Map.of()).entrySet().stream().filter(e -> s.currencies.get(e.getKey()).crypto()
                && e.getValue().available().signum() > 0 && e.getValue().available().multiply(s.price(e.getKey(), Store.str(d, "currency"))).compareTo(d.get("maxValue").getAsBigDecimal()) < 0)
                .map(Map.Entry::getKey);
    }

    /** A quote: each dust balance valued in the target currency at the ticker; it holds for the seed's dust validSeconds. */
    private Object dustQuote(Http.Req q) {
        Store.Currency target = s.currency(q.need("targetCurrency"));
        List<Object> quotes = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String cur : dust(q.user).filter(c -> !c.equals(target.code) && s.price(c, target.code).signum() > 0).toList()) {
            BigDecimal available = q.user.bal("main", cur).available(), value = available.multiply(s.price(cur, target.code)).setScale(target.decimals, RoundingMode.DOWN);
            total = total.add(value);
            quotes.add(o("externalId", "dq-" + s.nextId(), "status", "NEW", "currency", up(cur), "available", available, "price", value));
        }
        if (quotes.isEmpty()) throw bad("no_dust", "You have no small balances to convert.");
        int valid = s.seed.getAsJsonObject("dust").get("validSeconds").getAsInt();
        com.google.gson.JsonObject quote = o("externalId", "dust-" + s.nextId(), "quotes", quotes, "receivingAmount", total, "targetCurrency", up(target.code), "validUntil", valid);
        s.dustQuotes.put(Store.str(quote, "externalId"), o("userId", q.user.id, "expiresAt", s.now() + valid * 1000L, "quote", quote));
        return data(quote);
    }

    /** Converts the selected quotes (currency codes or quote ids; none selected: all); a balance that shrank since the quote fails. */
    private Object dustConfirm(Http.Req q) {
        com.google.gson.JsonObject d = s.dustQuotes.get(q.p("id"));
        if (d == null || !q.user.id.equals(Store.str(d, "userId"))) throw Http.notFound("Dust request");
        if (d.get("expiresAt").getAsLong() < s.now()) throw bad("quote_expired", "The quote has expired. Request a new one.");
        s.dustQuotes.remove(q.p("id"));
        List<String> selected = q.json().has("selectedCurrencies") ? q.json().getAsJsonArray("selectedCurrencies").asList().stream().map(e -> e.getAsString().toUpperCase(Locale.ROOT)).toList() : List.of();
        String target = Store.str(d.getAsJsonObject("quote"), "targetCurrency").toLowerCase(Locale.ROOT);
        List<Object> done = new ArrayList<>(), failed = new ArrayList<>();
        for (var e : d.getAsJsonObject("quote").getAsJsonArray("quotes")) {
            com.google.gson.JsonObject x = e.getAsJsonObject().deepCopy();
            String cur = Store.str(x, "currency").toLowerCase(Locale.ROOT);
            if (!selected.isEmpty() && !selected.contains(up(cur)) && !selected.contains(Store.str(x, "externalId").toUpperCase(Locale.ROOT))) continue;
            BigDecimal amount = x.get("available").getAsBigDecimal(), value = x.get("price").getAsBigDecimal();
            Store.Bal from = q.user.bal("main", cur), to = q.user.bal("main", target);
            boolean ok = from.available().compareTo(amount) >= 0;
            x.addProperty("status", ok ? "COMPLETED" : "FAILED");
            (ok ? done : failed).add(x);
            if (!ok) continue;
            from.total = from.total.subtract(amount);
            to.total = to.total.add(value);
            Store.Tx t = s.tx(q.user, "main", "sell", cur, amount.negate());
            t.counter = target;
            t.price = value.divide(amount, Store.MC);
            t.fee = BigDecimal.ZERO;
            t.value = value.toPlainString();
        }
        return data(o("status", failed.isEmpty() ? "COMPLETED" : done.isEmpty() ? "REJECTED" : "PARTIALLY_COMPLETED", "confirmedQuotes", done, "failedQuotes", failed));
    }

    // ---------------- transactions and transfers ----------------

    Object tx(Store.Tx t) {
        return o("datetime", t.datetime, "id", t.id, "type", t.type, "fee", t.fee, "currency", up(t.currency), "amount", t.amount, "value", t.value,
                "execution_price", t.price, "receipt_url", t.type.equals("buy") || t.type.equals("sell") ? "/receipt/" + t.id + "/" : null,
                "account", t.account, "counter", up(t.counter));
    }

    private Object transactions(Http.Req q) {
        long from = MarketRoutes.parseTime(q.q("date_from"), Long.MIN_VALUE), to = MarketRoutes.parseTime(q.q("date_to"), Long.MAX_VALUE);
        String cur = q.q("currency"), counter = q.q("counter"), type = q.q("type");
        return data(page(s.txs.stream().filter(t -> t.userId.equals(q.user.id))
                .filter(t -> {
                    long at = MarketRoutes.parseTime(t.datetime, 0);
                    return at >= from && at <= to;
                })
                .filter(t -> cur == null || cur.equalsIgnoreCase("all") || cur.equalsIgnoreCase(t.currency))
                .filter(t -> counter == null || counter.equalsIgnoreCase(t.counter))
                .filter(t -> type == null || type.equals("all") || type.equals(t.type) || type.equals("earn") && t.type.startsWith("staking"))
                .sorted(Comparator.comparing((Store.Tx t) -> Long.parseLong(t.id)).reversed()).map(this::tx), q));
    }

    private Object transfer(Http.Req q) {
        Map<String, String> f = q.form();
        String cur = s.currency(f.get("currency")).code;
        String from = s.account(q.user, f.get("from_account")), to = s.account(q.user, f.get("to_account"));
        if (from.equals(to)) throw bad("same_account", "Choose two different accounts.");
        BigDecimal amount = Http.dec(f.getOrDefault("amount", ""), "amount");
        s.reserve(q.user, from, cur, amount); // checks the available balance
        s.release(q.user, from, cur, amount);
        q.user.bal(from, cur).total = q.user.bal(from, cur).total.subtract(amount);
        q.user.bal(to, cur).total = q.user.bal(to, cur).total.add(amount);
        s.tx(q.user, from, "transfer", cur, amount.negate());
        s.tx(q.user, to, "transfer", cur, amount);
        return null;
    }
}
