// Stand-in for the app's backend: home-screen data (feature status, app version, legal documents and
// their acknowledgement, new assets, prompts and their CTA links, trade & win), notification settings
// and price alerts, push token, earn, referrals, device safety, support and campaign tracking.
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;
import static stubs.backend.MarketRoutes.up;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class MiscRoutes {
    private final Store s;
    private final Map<String, String> nonces = new LinkedHashMap<>(), safety = new LinkedHashMap<>();

    MiscRoutes(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.user("GET", "api/mobile/internal/users/me/feature-status/", q -> data(featureStatus(q.user, "true".equals(q.q("details")))));
        r.pub("GET", "api/mobile/internal/mobile/version/notification/", q -> {
            String latest = Store.str(s.seed, "latestAppVersion"), mine = q.header("X-App-Version");
            boolean mandatory = s.minimumAppVersion != null && older(mine, s.minimumAppVersion);
            boolean isLatest = !mandatory && (latest == null || latest.equals(mine)); // seed "latestAppVersion" vs the app's X-App-Version header
            return data(o("isLatestVersion", isLatest, "text", isLatest ? null : mandatory ? "This version is no longer supported. Update the app to go on."
                    : "A new version is available.", "latestVersion", latest == null ? s.minimumAppVersion : latest,
                    "isMandatoryUpdate", mandatory, "link", "market://details?id=net.solrarel.app"));
        });
        r.user("GET", "api/mobile/internal/users/me/legal/documents/", q -> data(legalDocuments(q.user).map(d -> o("title", Store.str(d, "title"), "id", Store.str(d, "id"),
                "imageLink", s.baseUrl + "static/legal.png", "body", Store.str(d, "body"), "links", List.of(o("url", s.baseUrl + Store.str(d, "path"), "title", Store.str(d, "title"))))).toList()));
        r.act("POST", "api/mobile/internal/legal/documents/{id}/acknowledge/", q -> {
            if (legalDocuments(q.user).noneMatch(d -> q.p("id").equals(Store.str(d, "id")))) throw Http.notFound("Legal document " + q.p("id"));
            q.user.dismissedPrompts.add("legal:" + q.p("id"));
        });
        r.user("GET", "api/mobile/internal/users/me/notifications/new-assets-listing/", q -> data(o(
                "assets", s.currencies.values().stream().filter(c -> c.newlyListed && !q.user.dismissedPrompts.contains("new-assets"))
                        .map(c -> o("imageUrl", s.baseUrl + "static/logos/" + c.code + ".png", "code", up(c.code), "name", c.name)).toList(),
                "buttonText", "Trade now", "description", "These assets were just listed.", "title", "New assets", "unsubscribeText", "Don't notify me about new assets")));
        r.act("POST", "api/mobile/internal/users/me/notifications/new-assets-listing/dismiss/", q -> q.user.dismissedPrompts.add("new-assets"));
        r.user("GET", "api/mobile/internal/users/own/prompts/", q -> data(prompts(q.user)));
        r.act("POST", "api/mobile/internal/users/own/prompts/{id}/dismiss/", q -> {
            if (prompts(q.user).stream().noneMatch(p -> ((JsonObject) p).get("externalId").getAsString().equals(q.p("id")))) throw Http.notFound("Prompt");
            q.user.dismissedPrompts.add(q.p("id"));
        });
        r.user("GET", "api/mobile/internal/compliance/tiers/tier-information-config/", q -> {
            JsonObject t = s.seed.getAsJsonObject("tierLimits");
            String limit = " " + up(Store.str(t, "currency")) + " / 30 days";
            return data(o("tierInformationConfig", List.of(
                    o("title", "Deposits", "description", "Bank and crypto deposits", "tierOne", Store.str(t, "deposit") + limit, "tierTwo", "Unlimited", "tierOneInfo", null),
                    o("title", "Withdrawals", "description", "Bank and crypto withdrawals", "tierOne", Store.str(t, "withdrawal") + limit, "tierTwo", "Unlimited", "tierOneInfo", null)),
                    "disclaimer", null));
        });
        r.user("GET", "api/mobile/internal/users/me/redeem-bonus/balance/", q -> data(o("balances", q.user.bonus.entrySet().stream()
                .map(e -> o("code", up(e.getKey()), "balance", e.getValue())).toList(), "expirationDate", q.user.bonus.isEmpty() ? null : q.user.bonusExpires)));
        r.act("POST", "api/mobile/internal/users/me/redeem-bonus/", q -> {
            String code = q.need("code").toUpperCase();
            JsonObject b = s.seed.getAsJsonObject("bonusCodes").getAsJsonObject(code);
            if (b == null || s.events.stream().anyMatch(e -> "bonus".equals(e[1]) && code.equals(e[2]))) throw bad("invalid_code", "This bonus code is not valid.");
            q.user.bonus.merge(Store.str(b, "currency"), new BigDecimal(Store.str(b, "amount")), BigDecimal::add);
            q.user.bonusExpires = Store.str(b, "expires");
            s.event(q.user, "bonus", code);
        });
        // trade & win: campaigns from the seed; tickets for the volume traded on the campaign's pair since the stand-in started
        r.user("GET", "api/mobile/internal/users/me/trade-and-win/overview/", q -> data(o("campaigns", campaigns().map(c -> campaign(q.user, c)).toList(),
                "prompts", campaigns().filter(c -> !q.user.campaigns.contains(Store.str(c, "id")) && !q.user.dismissedPrompts.contains("tw:" + Store.str(c, "id")))
                        .map(c -> o("description", Store.str(c, "title"), "excerpt", "Opt in and trade " + Store.str(c, "pair").toUpperCase() + " to collect tickets.",
                                "externalId", Store.str(c, "id"), "imageUrl", s.baseUrl + "static/trade-and-win.png", "title", Store.str(c, "title"), "name", Store.str(c, "name"))).toList())));
        r.act("POST", "api/mobile/internal/users/me/trade-and-win/campaigns/{id}/opt-in/", q -> {
            if (!q.user.campaigns.add(Store.str(campaign(q.p("id")), "id"))) throw bad("already_enrolled", "You have already opted in.");
        });
        r.act("POST", "api/mobile/internal/users/me/trade-and-win/prompts/{id}/dismiss/", q -> q.user.dismissedPrompts.add("tw:" + Store.str(campaign(q.p("id")), "id")));
        // notifications and price alerts
        r.user("GET", "api/mobile/internal/users/own/push/notifications/types/", q -> data(List.of(
                type("Crypto withdrawal confirmation", 1), type("Bank withdrawal confirmation", 2), type("Crypto deposits", 4), type("Bank deposits", 5),
                type("Security", 8), type("Price alerts", 9), type("Order execution", 11), type("New assets", 14))));
        r.user("GET", "api/mobile/internal/users/own/push/notifications/settings/", q -> data(settings(q.user)));
        r.user("PATCH", "api/mobile/internal/users/own/push/notifications/settings/", this::updateSettings);
        r.user("PATCH", "api/mobile/internal/users/own/push/notifications/attribute/{attribute_id}/", q -> {
            JsonObject alert = q.user.priceAlerts.stream().filter(a -> a.get("attributeId").getAsString().equals(q.p("attribute_id"))).findFirst()
                    .orElseThrow(() -> Http.notFound("Price alert"));
            if ("false".equals(q.s("pushNotificationEnabled"))) q.user.priceAlerts.remove(alert);
            return data(settings(q.user));
        });
        r.user("POST", "api/mobile/internal/users/notifications/settings/", q -> {
            q.user.newAssetsNotifications = "true".equals(q.need("newAssetsEnabled"));
            q.user.pushSettings.put(14, q.user.newAssetsNotifications);
            return o("data", o("newAssetsEnabled", q.user.newAssetsNotifications));
        });
        r.act("POST", "api/mobile/internal/users/own/push/device/token/", q -> {
            q.user.pushToken = q.need("deviceToken");
            s.event(q.user, "push_token", q.need("deviceId") + ":" + q.user.pushToken);
        });
        // earn
        r.user("GET", "api/mobile/internal/users/me/earn/options/", q -> data(earnOptions(q.user, q.q("quoteCurrency"))));
        r.user("GET", "api/mobile/internal/users/me/earn/available-balance/", q -> data(o("availableBalance",
                q.user.bal("main", earnCurrency(q.q("currency")).code).available())));
        r.user("POST", "api/mobile/internal/users/me/earn/subscribe/", q -> stake(q, true));
        r.user("POST", "api/mobile/internal/users/me/earn/unsubscribe/", q -> stake(q, false));
        r.user("POST", "api/mobile/internal/users/me/earn/optin/", q -> optIn(q, true));
        r.user("POST", "api/mobile/internal/users/me/earn/optout/", q -> optIn(q, false));
        r.user("GET", "api/mobile/internal/users/me/earn/history/", this::earnHistory);
        r.pub("GET", "api/mobile/internal/learn-center/posts/", q -> o("data", List.of(), "pagination", o("count", 0, "page", 1, "size", 0)));
        // referrals and campaigns
        r.pub("GET", "api/mobile/internal/referral/status/", q -> data(o("disclaimerActionUrl", s.baseUrl + "legal/referral/", "warningText", null, "enabled", true,
                "disclaimerActionText", "Terms", "disclaimerText", "Referral rewards are paid in USD.")));
        r.user("GET", "api/mobile/internal/users/me/referral/", q -> data(referral(q.user)));
        r.pub("GET", "api/mobile/internal/giveaway-campaign/{code}/", q -> {
            JsonObject g = s.seed.has("giveaways") ? s.seed.getAsJsonObject("giveaways").getAsJsonObject(q.p("code").toUpperCase()) : null;
            if (g == null) throw Http.notFound("Campaign " + q.p("code"));
            return data(g);
        });
        r.act("POST", "api/mobile/internal/users/me/marketing/branch-campaign/", q -> s.event(q.user, "campaign", q.body));
        // device safety (Play Integrity)
        r.pub("GET", "api/mobile/internal/device-safety/{device_id}/issue-nonce/", q -> {
            String n = Store.random(16);
            nonces.put(q.p("device_id"), n);
            return data(o("nonce", n));
        });
        r.pub("POST", "api/mobile/internal/device-safety/{device_id}/evaluate-attestation/", q -> {
            if (nonces.remove(q.p("device_id")) == null) throw bad("no_nonce", "Request a nonce first.");
            q.need("jwt");
            boolean compromised = "true".equals(q.s("override"));
            safety.put(q.p("device_id"), String.valueOf(compromised));
            return data(o("compromised", compromised));
        });
        r.pub("GET", "api/mobile/internal/device-safety/{device_id}/", q -> {
            String v = safety.get(q.p("device_id"));
            return data(o("compromised", v == null ? null : Boolean.valueOf(v), "nonce", nonces.get(q.p("device_id"))));
        });
        r.pub("GET", "api/mobile/internal/device-safety/{device_id}/clear-cache/", q -> {
            safety.remove(q.p("device_id"));
            return null;
        });
        // support
        r.user("GET", "api/mobile/v1/support/", q -> data(s.seed.getAsJsonArray("supportCategories")));
        r.act("POST", "api/mobile/v1/support/", q -> {
            Map<String, String> f = q.form();
            String cat = f.getOrDefault("subject", ""), desc = f.getOrDefault("description", "");
            JsonObject c = s.seed.getAsJsonArray("supportCategories").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(x -> x.get("category").getAsString().equals(cat.replace("\"", ""))).findFirst().orElseThrow(() -> bad("invalid_category", "Choose a category."));
            if (desc.replace("\"", "").isBlank()) throw bad("missing_field", "Describe your problem.");
            s.event(q.user, "support", c.get("name").getAsString() + "/" + f.get("subcategory") + ": " + desc + (f.containsKey("attachments") ? " [" + f.get("attachments") + "]" : ""));
        });
        // a prompt's ctaApiLink, sent as one encoded path segment: runs the endpoint it names (registered last: matches any single segment)
        r.pub("POST", "api/mobile/internal/{link}", q -> {
            String link = q.p("link").replaceAll("^/+", "");
            if (!link.contains("/")) throw Http.notFound("Endpoint /" + q.path); // a plain path: an endpoint the stand-in does not answer
            r.authenticate.accept(q);
            if (prompts(q.user).stream().noneMatch(p -> link.equals(Store.str((JsonObject) p, "ctaApiLink")))) throw Http.notFound("Endpoint /" + q.path);
            Http.Req sub = new Http.Req(q, "api/mobile/internal/" + link);
            return r.match(sub).handler().apply(sub);
        });
    }

    private Stream<JsonObject> legalDocuments(Store.User u) {
        return s.seed.getAsJsonArray("legalDocuments").asList().stream().map(JsonElement::getAsJsonObject).filter(d -> !u.dismissedPrompts.contains("legal:" + Store.str(d, "id"))
                && d.getAsJsonArray("countries").asList().stream().anyMatch(c -> c.getAsString().equalsIgnoreCase(u.country)));
    }

    private Stream<JsonObject> campaigns() { return s.seed.getAsJsonArray("tradeWinCampaigns").asList().stream().map(JsonElement::getAsJsonObject); }

    private JsonObject campaign(String id) { return campaigns().filter(c -> id.equals(Store.str(c, "id"))).findFirst().orElseThrow(() -> Http.notFound("Campaign " + id)); }

    private Object campaign(Store.User u, JsonObject c) {
        String id = Store.str(c, "id"), pair = Store.str(c, "pair");
        boolean in = u.campaigns.contains(id);
        long start = s.started / 1000, perTicket = c.get("volumePerTicket").getAsLong();
        BigDecimal volume = !in ? BigDecimal.ZERO : s.orders.values().stream().filter(o -> o.userId.equals(u.id) && o.pair.equals(pair))
                .flatMap(o -> o.fills.stream().map(f -> o.type.equals("buy") ? f.fromAmount : f.toAmount)).reduce(BigDecimal.ZERO, BigDecimal::add);
        long tickets = Math.min(c.get("maxTickets").getAsLong(), volume.divide(BigDecimal.valueOf(perTicket), 0, RoundingMode.DOWN).longValue());
        Store.Pair p = s.pairs.get(pair);
        return o("cta", "Trade " + up(p.base), "description", Store.str(c, "title"), "endDateTimestamp", start + c.get("days").getAsLong() * 86400, "enrolled", in,
                "excerpt", Store.str(c, "title"), "externalId", id, "faqUrl", s.baseUrl + "trade-and-win/faq/", "genericLabel1", "Your volume", "genericLabel2", "Your tickets",
                "genericValue1", volume.setScale(2, RoundingMode.HALF_UP).toPlainString() + " " + up(p.counter), "genericValue2", String.valueOf(tickets),
                "imageUrl", s.baseUrl + "static/trade-and-win.png", "marketUrl", s.baseUrl + "markets/" + p.base + "/" + p.counter + "/", "maxTickets", c.get("maxTickets").getAsString(),
                "name", Store.str(c, "name"), "startDateTimestamp", start, "tickets", String.valueOf(tickets), "title", Store.str(c, "title"),
                "tooltipText", "One ticket for every " + perTicket + " " + up(p.counter) + " traded", "touUrl", s.baseUrl + "trade-and-win/terms/", "volumePerTicket", perTicket);
    }

    /** Whether version {@code a} ("1.2.3"; none counts as oldest) is below {@code b}. */
    private static boolean older(String a, String b) {
        if (a == null) return true;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != r) return p < r;
        }
        return false;
    }

    private List<Object> featureStatus(Store.User u, boolean details) {
        List<Object> out = new ArrayList<>();
        String[][] features = {{"platform", "Platform"}, {"trade", "Trading"}, {"deposit", "Deposits"}, {"withdraw", "Withdrawals"},
                {"credit-card", "Credit card"}, {"paypal", "PayPal"}, {"simple-buy", "Simple buy"}};
        for (String[] f : features) {
            String step = u.blockedFeatures.get(f[0]);
            boolean enabled = !u.closed && step == null;
            List<Object> prerequisites = step == null ? List.of() : List.of(o("type", "verification", "title", step, "description",
                    f[1] + " open again once this is done.", "pendingAgent", false, "ctaLink", "/get-verified", "ctaText", "Start"));
            out.add(o("description", f[1] + (enabled ? " available" : " not available"), "enabled", enabled, "hint", null,
                    "prerequisites", details ? prerequisites : null, "summary", f[1], "type", f[0]));
        }
        return out;
    }

    private List<Object> prompts(Store.User u) {
        List<Object> out = new ArrayList<>();
        if (!u.tfaEnabled()) out.add(prompt("secure-account", "Secure your account", "Turn on two-factor authentication.", "warning", s.baseUrl + "onboarding/2fa", null));
        if (s.txs.stream().noneMatch(t -> t.userId.equals(u.id) && t.type.equals("deposit")))
            out.add(prompt("first-deposit", "Make your first deposit", "Fund your account to start trading.", "info", s.baseUrl + "account/deposit/", null));
        campaigns().filter(c -> !u.campaigns.contains(Store.str(c, "id"))).forEach(c -> out.add(prompt("join-" + Store.str(c, "id"), Store.str(c, "name"),
                Store.str(c, "title"), "info", s.baseUrl + "trade-and-win/", "users/me/trade-and-win/campaigns/" + Store.str(c, "id") + "/opt-in/")));
        out.removeIf(p -> u.dismissedPrompts.contains(((JsonObject) p).get("externalId").getAsString()));
        return out;
    }

    private Object prompt(String id, String title, String message, String variant, String link, String apiLink) {
        return o("createdAt", s.nowIso(), "ctaLink", link, "ctaApiLink", apiLink, "ctaTitle", "Continue", "deletedAt", null, "dismissedAt", null,
                "dismissible", true, "externalId", id, "group", "dashboard", "icon", null, "message", message, "tag", null, "title", title, "type", "banner", "variant", variant);
    }

    private static Object type(String name, int value) { return o("notificationContentTypeName", name, "notificationContentTypeValue", value); }

    private List<Object> settings(Store.User u) {
        List<Object> out = new ArrayList<>();
        u.pushSettings.forEach((t, on) -> {
            if (t != 9) out.add(o("pushNotificationEnabled", on, "currencyPair", null, "notificationContentType", t, "ruleAttributes", null));
        });
        Map<String, List<Object>> byPair = new LinkedHashMap<>();
        for (JsonObject a : u.priceAlerts) byPair.computeIfAbsent(a.get("pair").getAsString(), p -> new ArrayList<>()).add(o(
                "attributeStatus", a.get("attributeStatus").getAsInt(), "attributeType", a.get("attributeType").getAsInt(),
                "attributeValue", a.get("attributeValue").getAsString(), "attributeId", a.get("attributeId").getAsInt()));
        out.add(o("pushNotificationEnabled", u.pushSettings.getOrDefault(9, true), "currencyPair", null, "notificationContentType", 9, "ruleAttributes", null));
        byPair.forEach((pair, attrs) -> out.add(o("pushNotificationEnabled", true, "currencyPair", pair, "notificationContentType", 9, "ruleAttributes", attrs)));
        return out;
    }

    private Object updateSettings(Http.Req q) {
        int type = Integer.parseInt(q.need("notificationContentType"));
        boolean enabled = "true".equals(q.s("pushNotificationEnabled"));
        String pair = q.s("currencyPair");
        if (type == 9 && pair != null && q.json().has("ruleAttributes") && q.json().get("ruleAttributes").isJsonArray()) {
            Store.Pair p = s.pairOrFail(pair);
            for (JsonElement e : q.json().getAsJsonArray("ruleAttributes")) {
                JsonObject a = e.getAsJsonObject();
                int attrType = a.get("attributeType").getAsInt();
                BigDecimal price = Http.dec(Store.str(a, "attributeValue"), "attributeValue");
                if (attrType == 2 && price.compareTo(p.last) <= 0 || attrType == 1 && price.compareTo(p.last) >= 0)
                    throw bad("invalid_price_alert", "The alert price must be " + (attrType == 2 ? "above" : "below") + " the current price.");
                q.user.priceAlerts.add(Http.o("pair", p.id(), "attributeId", Integer.parseInt(s.nextId()), "attributeType", attrType,
                        "attributeValue", price.toPlainString(), "attributeStatus", 1));
            }
        } else {
            if (!q.user.pushSettings.containsKey(type) && type != 9) throw bad("invalid_type", "Unknown notification type " + type);
            q.user.pushSettings.put(type, enabled);
        }
        return data(settings(q.user));
    }

    // ---------------- earn ----------------

    private Store.Currency earnCurrency(String code) {
        Store.Currency c = s.currency(code);
        if (c.earnType == null) throw bad("earn_not_available", "Earn is not available for " + up(c.code) + ".");
        return c;
    }

    private Object earnOptions(Store.User u, String quote) {
        String qc = quote == null ? "usd" : s.currency(quote).code;
        List<Object> options = new ArrayList<>();
        BigDecimal earned = BigDecimal.ZERO, earning = BigDecimal.ZERO;
        for (Store.Currency c : s.currencies.values()) {
            if (c.earnType == null) continue;
            boolean lending = c.earnType.equals("LENDING");
            BigDecimal amount = lending ? (u.earnOptIn.contains(c.code) ? u.bal("main", c.code).total : BigDecimal.ZERO) : u.earning.getOrDefault(c.code, BigDecimal.ZERO);
            BigDecimal rewards = s.txs.stream().filter(t -> t.userId.equals(u.id) && t.currency.equals(c.code) && t.type.equals("staking_reward"))
                    .map(t -> t.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal px = s.price(c.code, qc);
            earned = earned.add(rewards.multiply(px));
            earning = earning.add(amount.multiply(px));
            List<String> actions = lending ? List.of(u.earnOptIn.contains(c.code) ? "OPT_OUT" : "OPT_IN")
                    : amount.signum() > 0 ? List.of("SUBSCRIBE", "UNSUBSCRIBE") : List.of("SUBSCRIBE");
            options.add(o("actions", actions, "activationPeriod", lending ? null : "1 day", "annualYield", c.earnApy, "annualYieldRange", c.earnApy + "-" + c.earnApy,
                    "commission", "15", "currency", up(c.code), "disclaimer", null, "disclaimerUrl", null, "distributionPeriod", "WEEKLY",
                    "earnedAmount", rewards, "earnedAmountValue", rewards.multiply(px).setScale(2, RoundingMode.HALF_UP), "earningAmount", amount,
                    "earningAmountValue", amount.multiply(px).setScale(2, RoundingMode.HALF_UP), "minEarningAmount", c.minWithdrawal,
                    "allowedDecimalPlaces", c.decimals, "term", "FLEXIBLE", "type", c.earnType));
        }
        return o("options", options, "quoteCurrency", up(qc), "todayEarnedValue", BigDecimal.ZERO.setScale(2),
                "totalEarnedValue", earned.setScale(2, RoundingMode.HALF_UP), "totalEarningValue", earning.setScale(2, RoundingMode.HALF_UP));
    }

    private Object stake(Http.Req q, boolean in) {
        Store.Currency c = earnCurrency(q.need("currency"));
        if (!"STAKING".equals(q.need("earnType")) || !c.earnType.equals("STAKING")) throw bad("invalid_earn_type", up(c.code) + " cannot be staked.");
        BigDecimal amount = q.dec("amount"), staked = q.user.earning.getOrDefault(c.code, BigDecimal.ZERO);
        Store.Bal b = q.user.bal("main", c.code);
        if (in) {
            if (amount.compareTo(c.minWithdrawal) < 0) throw bad("amount_too_low", "Minimum amount is " + c.minWithdrawal.toPlainString() + " " + up(c.code) + ".");
            s.reserve(q.user, "main", c.code, amount);
            s.release(q.user, "main", c.code, amount);
            b.total = b.total.subtract(amount);
            q.user.earning.put(c.code, staked.add(amount));
            s.tx(q.user, "main", "staking_deposit", c.code, amount.negate());
        } else {
            if (amount.signum() <= 0 || amount.compareTo(staked) > 0) throw bad("insufficient_funds", "You have " + staked.toPlainString() + " " + up(c.code) + " staked.");
            q.user.earning.put(c.code, staked.subtract(amount));
            b.total = b.total.add(amount);
            s.tx(q.user, "main", "crypto_unstaking", c.code, amount);
        }
        return null;
    }

    private Object optIn(Http.Req q, boolean in) {
        Store.Currency c = earnCurrency(q.need("currency"));
        if (!c.earnType.equals("LENDING")) throw bad("invalid_earn_type", up(c.code) + " is not a lending product.");
        if (in ? !q.user.earnOptIn.add(c.code) : !q.user.earnOptIn.remove(c.code)) throw bad("no_change", "Already opted " + (in ? "in" : "out") + ".");
        s.event(q.user, in ? "earn_opt_in" : "earn_opt_out", c.code);
        return null;
    }

    private Object earnHistory(Http.Req q) {
        Store.Currency c = s.currency(q.q("currency"));
        String quote = q.q("quoteCurrency") == null ? "usd" : s.currency(q.q("quoteCurrency")).code;
        List<Object> items = s.txs.stream().filter(t -> t.userId.equals(q.user.id) && t.currency.equals(c.code)
                        && (t.type.startsWith("staking") || t.type.equals("crypto_unstaking")))
                .map(t -> (Object) o("amount", t.amount.abs(), "currency", up(c.code), "datetime", t.datetime, "quoteCurrency", up(quote), "status", "COMPLETED",
                        "type", switch (t.type) {
                            case "staking_deposit" -> "STAKE";
                            case "staking_reward" -> "REWARD_RECEIVED";
                            default -> "UNSTAKE";
                        }, "value", t.amount.abs().multiply(s.price(c.code, quote)).setScale(2, RoundingMode.HALF_UP))).toList();
        List<Object> page = AccountRoutes.page(items.stream(), q);
        return o("pagination", o("count", items.size(), "page", q.q("page") == null ? 1 : Integer.parseInt(q.q("page")), "size", page.size()), "data", page);
    }

    // ---------------- referrals ----------------

    private Object referral(Store.User u) {
        long referred = s.events.stream().filter(e -> "referred".equals(e[1]) && u.referralCode.equalsIgnoreCase(e[2])).count();
        BigDecimal bonus = BigDecimal.TEN.multiply(BigDecimal.valueOf(referred));
        // friends referred, by the month they signed up in (newest first)
        Map<String, Long> months = s.events.stream().filter(e -> "referred".equals(e[1]) && u.referralCode.equalsIgnoreCase(e[2]))
                .collect(Collectors.groupingBy(e -> s.users.get(e[0]).joined.substring(0, 7) + "-01", () -> new TreeMap<String, Long>(Comparator.reverseOrder()), Collectors.counting()));
        return o("bonusDescriptionText", "Get 10 USD for every friend who signs up and trades.", "campaignEndTimestamp", null, "currencyCode", "USD",
                "faqUrl", s.baseUrl + "faq/referral/", "mobileSubtitle", "Invite friends, earn rewards",
                "policy", o("bonus", "10", "type", "fixed", "typeDisplay", "10 USD per friend"), "referralCtaText", "Share your link",
                "referralUrl", s.baseUrl + "ref/" + u.referralCode, "summary", o("available", bonus, "byMonth", months.entrySet().stream().map(m -> o("amount", BigDecimal.TEN.multiply(BigDecimal.valueOf(m.getValue())),
                        "count", m.getValue(), "date", m.getKey(), "tradingBonus", false)).toList(), "earned", bonus,
                        "totalReferredUsers", referred, "tradingBonus", o("available", BigDecimal.ZERO, "earned", BigDecimal.ZERO)),
                "termsText", "Referral terms apply.", "termsUrl", s.baseUrl + "legal/referral/", "referralDateDistinction", "month");
    }
}
