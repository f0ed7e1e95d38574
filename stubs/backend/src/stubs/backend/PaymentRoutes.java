// Stand-in for the app's backend: card, Google Pay, PayPal and ACH (Plaid) payments - payment types
// with their limits, payment methods (create, get, patch, remove, Plaid link token, PayPal link) and
// payment requests, which deposit the fiat paid (less the service fee) and buy the asset at the ask.
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;
import static stubs.backend.MarketRoutes.up;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.stream.Stream;

final class PaymentRoutes {
    private static final String BASE = "api/mobile/internal/users/me/payments/v2/";
    private final Store s;

    PaymentRoutes(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.user("GET", BASE + "types/credentials/", this::credentials);
        r.user("GET", BASE + "types/", q -> data(types(q.user, q.needQ("paymentFlow")).filter(t -> q.q("paymentType") == null
                || q.q("paymentType").equals(Store.str(t, "type"))).toList()));
        r.user("GET", BASE + "methods/", q -> data(methods(q.user).filter(m -> q.q("paymentType") == null || q.q("paymentType").equals(Store.str(m, "paymentType")))
                .map(PaymentRoutes::shown).toList()));
        r.user("POST", BASE + "methods", q -> data(shown(createMethod(q.user, q.need("paymentFlow"), q.need("paymentType"), q.json().getAsJsonObject("payload")))));
        r.user("GET", BASE + "methods/{id}/", q -> {
            JsonObject m = ownMethod(q);
            if ("initiated".equals(Store.str(m, "status"))) m.addProperty("status", "finalized"); // the provider's card page was completed
            return data(shown(m));
        });
        r.user("PATCH", BASE + "methods/{id}/", q -> { // relinked at the provider under paymentExternalId
            JsonObject m = ownMethod(q);
            m.addProperty("providerId", q.need("paymentExternalId"));
            m.addProperty("status", "finalized");
            return data(shown(m));
        });
        r.act("DELETE", BASE + "methods/{id}/", q -> {
            JsonObject m = ownMethod(q);
            q.needQ("paymentFlow");
            if ("true".equals(q.q("relink"))) m.addProperty("status", "pending"); // stays listed until relinked (link token, then PATCH)
            else {
                s.paymentMethods.remove(Store.str(m, "externalId"));
                s.event(q.user, "payment_method_removed", Store.str(m, "externalId"));
            }
        });
        r.user("GET", "api/mobile/internal/payments/methods/{id}/link_token/", q -> {
            JsonObject m = ownMethod(q);
            if (!"ach".equals(Store.str(m, "paymentType"))) throw bad("invalid_payment_method", "Only bank accounts are linked through Plaid.");
            return data(o("linkToken", "link-update-" + FundsRoutes.hash(q.user.id, q.p("id"), Store.random(8)).substring(0, 24)));
        });
        r.user("POST", BASE + "requests", this::createRequest);
        r.user("GET", BASE + "requests/{id}/", q -> {
            JsonObject p = s.paymentRequests.get(q.p("id"));
            if (p == null || !q.user.id.equals(Store.str(p, "userId"))) throw Http.notFound("Payment request");
            if ("pending".equals(Store.str(p, "status"))) settle(q.user, p); // the provider's card page was completed
            return data(shown(p));
        });
        r.user("POST", "api/mobile/internal/payments/special/paypal/get_credentials/", q -> data(o("clientToken", "paypal-" + Store.random(16),
                "riskCorrelationId", s.currency(q.need("currency")).code + "-" + Store.random(8),
                "isReturningCustomer", methods(q.user).anyMatch(m -> "paypal".equals(Store.str(m, "paymentType"))))));
        r.act("POST", "api/mobile/internal/users/me/simpleapp/paypal/link/", q -> createMethod(q.user, "simple", "paypal", q.json()));
    }

    // ---------------- types ----------------

    private JsonObject cfg() { return s.seed.getAsJsonObject("payments"); }

    private BigDecimal cfg(String key) { return cfg().get(key).getAsBigDecimal(); }

    private Stream<JsonObject> methods(Store.User u) { return s.paymentMethods.values().stream().filter(m -> u.id.equals(Store.str(m, "userId"))); }

    private Stream<JsonObject> requests(Store.User u, long sinceMs) {
        return s.paymentRequests.values().stream().filter(p -> u.id.equals(Store.str(p, "userId")) && p.get("at").getAsLong() >= sinceMs
                && !List.of("error", "declined", "canceled").contains(Store.str(p, "status")));
    }

    /** What the user paid since then, valued in the tier-limit currency. */
    private BigDecimal spent(Store.User u, long sinceMs) {
        String cur = Store.str(s.seed.getAsJsonObject("tierLimits"), "currency");
        return requests(u, sinceMs).map(p -> new BigDecimal(Store.str(p, "amount")).multiply(s.price(Store.str(p, "currency").toLowerCase(), cur)))
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
    }

    private static Object limit(BigDecimal total, BigDecimal spent) { return o("available", total.subtract(spent).max(BigDecimal.ZERO), "totalLimit", total, "spent", spent); }

    /** The payment types of a user: limits from the tier's deposit limit minus what was paid; account slots minus the methods linked. */
    private Stream<JsonObject> types(Store.User u, String flow) {
        BigDecimal monthly = new BigDecimal(Store.str(s.seed.getAsJsonObject("tierLimits"), "deposit")), daily = cfg("dailyLimit");
        BigDecimal month = spent(u, s.now() - 30L * 86_400_000L), day = spent(u, s.now() - 86_400_000L);
        List<String> pairs = s.pairs.values().stream().filter(p -> s.currencies.get(p.base).crypto() && !s.currencies.get(p.counter).crypto())
                .map(p -> up(p.base) + "/" + up(p.counter)).toList();
        long cards = methods(u).filter(m -> !"ach".equals(Store.str(m, "paymentType"))).count(), banks = methods(u).count() - cards;
        Object cardLimits = o("accountSlotsLeft", cfg("cardSlots").intValue() - cards,
                "accountRemovalsLeft", cfg("cardRemovals").intValue() - s.events.stream().filter(e -> u.id.equals(e[0]) && "payment_method_removed".equals(e[1])).count(),
                "paymentRequestsAvailable", cfg("dailyRequests").intValue() - requests(u, s.now() - 86_400_000L).count(), "minimalPayment", cfg("minimalPayment"),
                "monthlyLimit", limit(monthly, month), "dailyLimit", limit(daily, day));
        Object fees = o("serviceFee", cfg("serviceFee").movePointLeft(2)), // the app reads it as a fraction of the amount; the seed has it in %
                info = o("termsUrl", s.baseUrl + "legal/payments/", "url", s.baseUrl + "payments/" + flow + "/");
        Object credentials = o("allowedCardAuthMethods", List.of("PAN_ONLY", "CRYPTOGRAM_3DS"), "supportedCardNetworks", List.of("visa", "mastercard"),
                "merchantId", "merchant-" + flow, "gatewayMerchantId", "gw-" + u.id, "gateway", "worldpay", "countryCode", u.country);
        Stream<JsonObject> out = Stream.of(o("type", "credit-card", "provider", "worldpay", "limits", cardLimits, "fees", fees, "pairs", pairs, "providerInfo", info),
                o("type", "google-pay", "provider", "worldpay", "limits", cardLimits, "fees", fees, "pairs", pairs, "providerInfo", info, "credentials", credentials),
                o("type", "paypal", "provider", "paypal", "limits", cardLimits, "fees", fees, "pairs", pairs, "credentials", credentials));
        if (!"US".equals(u.country)) return out; // ACH: US bank accounts only
        return Stream.concat(out, Stream.of(o("type", "ach", "provider", "plaid", "requirements", o("phoneNumber", u.phone != null), "pairs", pairs,
                "limits", o("accountSlotsLeft", cfg("achSlots").intValue() - banks, "monthlyLimit", limit(monthly, month), "dailyLimit", limit(daily, day),
                        "minimalPayment", cfg("minimalPayment"), "minimalWithdrawal", cfg("minimalPayment"), "maximumWithdrawal", monthly, "withdrawalReservation", u.withdrawalReservation))));
    }

    private JsonObject type(Store.User u, String flow, String type) {
        return types(u, flow).filter(t -> type.equals(Store.str(t, "type"))).findFirst().orElseThrow(() -> bad("invalid_payment_type", "Payment type " + type + " is not available."));
    }

    private Object credentials(Http.Req q) {
        JsonObject t = type(q.user, q.needQ("paymentFlow"), q.needQ("paymentType"));
        s.currency(q.needQ("currency"));
        String kind = Store.str(t, "type");
        return data(o("sdkToken", kind.equals("google-pay") ? null : (kind.equals("ach") ? "link-" : "sdk-") + FundsRoutes.hash(q.user.id, kind, Store.random(8)).substring(0, 24),
                "credentials", t.get("credentials")));
    }

    // ---------------- methods ----------------

    /** A method as the app reads it (PaymentMethod): without the stand-in's bookkeeping fields. */
    private static JsonObject shown(JsonObject m) {
        JsonObject c = m.deepCopy();
        List.of("userId", "flow", "providerId", "at", "nonce", "paymentMethod").forEach(c::remove);
        return c;
    }

    private JsonObject ownMethod(Http.Req q) {
        JsonObject m = s.paymentMethods.get(q.p("id"));
        if (m == null || !q.user.id.equals(Store.str(m, "userId"))) throw Http.notFound("Payment method");
        return m;
    }

    /** ACH: the first Plaid account of the link; PayPal: the payer of the nonce; cards: the provider's card page follows (status initiated). */
    private JsonObject createMethod(Store.User u, String flow, String type, JsonObject payload) {
        JsonObject t = type(u, flow, type), p = payload == null ? new JsonObject() : payload, details;
        if (t.getAsJsonObject("limits").get("accountSlotsLeft").getAsInt() <= 0) throw bad("limit_reached", "You cannot add more payment methods of this type.");
        String status = "finalized", provider = Store.str(t, "provider");
        switch (type) {
            case "ach" -> {
                JsonElement accounts = p.get("accounts");
                if (Store.str(p, "publicToken") == null || accounts == null || !accounts.isJsonArray() || accounts.getAsJsonArray().isEmpty())
                    throw bad("invalid_payload", "Link a bank account through Plaid first.");
                JsonObject a = accounts.getAsJsonArray().get(0).getAsJsonObject(), inst = p.getAsJsonObject("institution");
                details = o("name", Store.str(a, "name"), "institution", inst == null ? null : Store.str(inst, "name"), "mask", Store.str(a, "mask"),
                        "officialName", Store.str(a, "name"), "accountType", Store.str(a, "type"), "subtype", Store.str(a, "subtype"), "brand", null);
            }
            case "paypal" -> {
                if (Store.str(p, "deviceCorrelationId") == null) throw bad("missing_field", "deviceCorrelationId is required");
                JsonObject user = p.getAsJsonObject("userData");
                if (Store.str(p, "nonce") == null) status = "pending";
                details = o("name", user == null ? "PayPal" : Store.str(user, "email"), "institution", "PayPal", "mask", null,
                        "officialName", user == null ? null : Store.str(user, "firstName") + " " + Store.str(user, "lastName"), "accountType", "paypal", "subtype", null, "brand", null);
            }
            default -> {
                status = "initiated";
                String digits = FundsRoutes.hash(u.id, s.nextId()).replaceAll("\\D", "") + "0000";
                details = o("name", type.equals("google-pay") ? "Google Pay" : "Card", "institution", null, "mask", digits.substring(0, 4),
                        "officialName", null, "accountType", "card", "subtype", null, "brand", digits.charAt(4) < '5' ? "visa" : "mastercard");
            }
        }
        JsonObject m = o("externalId", "pm-" + s.nextId(), "ibanExternalId", null, "paymentType", type, "provider", provider, "status", status, "details", details,
                "userId", u.id, "flow", flow, "nonce", Store.str(p, "nonce"));
        s.paymentMethods.put(Store.str(m, "externalId"), m);
        return m;
    }

    // ---------------- requests ----------------

    private Object createRequest(Http.Req q) {
        return data(shown(request(q.user, q.need("paymentFlow"), q.need("paymentType"), q.need("currency"), q.s("counterCurrency"), q.dec("amount"),
                q.json().getAsJsonObject("payload"), q.s("externalId"))));
    }

    /** A payment of {@code amount} in the fiat {@code currency}, which buys {@code counterCurrency} when that is another currency. */
    private JsonObject request(Store.User u, String flow, String type, String currency, String counterCurrency, BigDecimal amount, JsonObject payload, String externalId) {
        JsonObject t = type(u, flow, type), lim = t.getAsJsonObject("limits");
        Store.Currency counter = s.currency(currency), cur = counterCurrency == null ? counter : s.currency(counterCurrency);
        if (counter.crypto()) throw bad("invalid_currency", "Payments are made in fiat currencies.");
        if (cur != counter && !s.pairs.containsKey(cur.code + counter.code)) throw bad("invalid_pair", up(cur.code) + " cannot be bought with " + up(counter.code) + ".");
        BigDecimal value = amount.multiply(s.price(counter.code, Store.str(s.seed.getAsJsonObject("tierLimits"), "currency")));
        if (amount.compareTo(lim.get("minimalPayment").getAsBigDecimal()) < 0) throw bad("amount_too_low", "The minimum payment is " + lim.get("minimalPayment") + ".");
        if (value.compareTo(lim.getAsJsonObject("dailyLimit").get("available").getAsBigDecimal()) > 0
                || value.compareTo(lim.getAsJsonObject("monthlyLimit").get("available").getAsBigDecimal()) > 0) throw bad("limit_exceeded", "This payment exceeds your limit.");
        if (lim.has("paymentRequestsAvailable") && lim.get("paymentRequestsAvailable").getAsInt() <= 0) throw bad("limit_exceeded", "No more payments today.");
        String method = payload == null ? null : Store.str(payload, "paymentMethodExternalId");
        if (type.equals("ach") && (method == null || methods(u).noneMatch(m -> method.equals(Store.str(m, "externalId")) && "finalized".equals(Store.str(m, "status")))))
            throw bad("invalid_payment_method", "Link a bank account first.");
        if (type.equals("paypal") && (payload == null || Store.str(payload, "paymentMethodNonce") == null)
                && methods(u).noneMatch(m -> "paypal".equals(Store.str(m, "paymentType")) && "finalized".equals(Store.str(m, "status"))))
            throw bad("invalid_payment_method", "Link a PayPal account first.");
        String id = externalId != null ? externalId : "pr-" + s.nextId();
        if (s.paymentRequests.containsKey(id)) throw bad("duplicate", "Payment request " + id + " exists.");
        JsonObject p = o("purchasedAmount", null, "amount", amount.toPlainString(), "counterCurrency", up(cur.code), "currency", up(counter.code), "externalId", id,
                "orderId", null, "provider", Store.str(t, "provider"), "status", "pending", "type", type, "userId", u.id, "at", s.now(), "paymentMethod", method);
        s.paymentRequests.put(id, p);
        if (type.equals("ach") || type.equals("paypal")) settle(u, p); // cards: settled once the provider's page is done (next GET)
        return p;
    }

    // ---------------- the card processor's pages ----------------

    /** The card page saved a card for the user (a finalized card method); returns its id. */
    String addCard(Store.User u) {
        JsonObject m = createMethod(u, "direct", "credit-card", null);
        m.addProperty("status", "finalized");
        return Store.str(m, "externalId");
    }

    /** The add-card page at {@code url} (AppLinks.creditCardWidgetUrl without a method): the user saves a card there (finalized at the app's next GET); returns the message the page posts to the app. */
    String saveCardOnCardPage(Store.User u, String url) {
        okhttp3.HttpUrl q = okhttp3.HttpUrl.get(url);
        JsonObject m = createMethod(u, q.queryParameter("flow"), q.queryParameter("paymentType"), null);
        return o("type", "creditCardRegistrationSuccess", "parameters", o("externalId", Store.str(m, "externalId"), "currency", q.queryParameter("currency"))).toString();
    }

    /** The user linked a US bank account through Plaid (its account {@code name}, mask {@code mask}); returns the ACH method's id. */
    String addBank(Store.User u, String name, String mask) {
        JsonObject link = o("publicToken", "public-" + Store.random(16), "institution", o("name", "Example Bank"),
                "accounts", List.of(o("name", name, "mask", mask, "type", "depository", "subtype", "checking")));
        return Store.str(createMethod(u, "direct", "ach", link), "externalId");
    }

    /** The card payment page at {@code url} (AppLinks.creditCardWidgetUrl): the user pays with the saved card it names; returns the message the page posts to the app. */
    String payOnCardPage(Store.User u, String url) {
        okhttp3.HttpUrl q = okhttp3.HttpUrl.get(url);
        String method = q.queryParameter("paymentMethodId");
        if (method == null || methods(u).noneMatch(m -> method.equals(Store.str(m, "externalId")) && "finalized".equals(Store.str(m, "status"))))
            return o("type", "creditCardPaymentFailure", "parameters", null).toString();
        JsonObject p = request(u, q.queryParameter("flow"), q.queryParameter("paymentType"), q.queryParameter("currency"), q.queryParameter("counterCurrency"),
                Http.dec(q.queryParameter("amount"), "amount"), o("paymentMethodExternalId", method), null);
        return o("type", "creditCardPaymentSuccess", "parameters", o("externalId", Store.str(p, "externalId"), "currency", Store.str(p, "currency"))).toString();
    }

    /** The provider paid: the fiat (less the service fee) is deposited and, for another currency, spent on an instant buy at the ask. */
    private void settle(Store.User u, JsonObject p) {
        Store.Currency counter = s.currency(Store.str(p, "currency")), cur = s.currency(Store.str(p, "counterCurrency"));
        BigDecimal amount = new BigDecimal(Store.str(p, "amount")), fee = Store.pct(amount, cfg("serviceFee"), counter.decimals), net = amount.subtract(fee);
        Store.Bal b = u.bal("main", counter.code);
        b.total = b.total.add(net);
        s.tx(u, "main", "deposit", counter.code, net).fee = fee;
        p.addProperty("status", "finalized");
        if (cur == counter) {
            p.addProperty("purchasedAmount", net.toPlainString());
            return;
        }
        try {
            Store.Order o = s.place(u, "main", cur.code + counter.code, "buy", "instant", net, null, null);
            p.addProperty("orderId", o.id);
            p.addProperty("purchasedAmount", o.fills.get(0).toAmount.toPlainString()); // left null if the buy failed: the fiat stays deposited
        } catch (Http.Fail f) {
            s.event(u, "payment_buy_failed", Store.str(p, "externalId") + ": " + f.getMessage());
        }
    }
}
