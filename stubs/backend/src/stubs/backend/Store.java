// Stand-in for the app's backend: the in-memory state (users, sessions, markets, balances, orders,
// funding, settings) and the rules that change it (order fills, reservations, transfers).
package stubs.backend;

import static stubs.backend.Http.bad;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Store {
    static final MathContext MC = MathContext.DECIMAL64;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------- entities (fields are readable by tests; change them only through the server) ----------------

    public static final class Currency {
        public String code, name, type, symbol;
        public int decimals;
        public BigDecimal withdrawalFee, minWithdrawal;
        public List<String> networks = new ArrayList<>();
        public boolean destinationTag, newlyListed;
        public String earnType, earnApy;

        public boolean crypto() { return "crypto".equals(type); }
    }

    public static final class Pair {
        public String base, counter;
        public int baseDecimals, counterDecimals;
        public BigDecimal minimumOrder, maker, taker, last, bid, ask, open, high, low, volume;

        public String id() { return base + counter; }
    }

    public static final class Bal {
        public BigDecimal total = BigDecimal.ZERO, reserved = BigDecimal.ZERO;

        public BigDecimal available() { return total.subtract(reserved); }
    }

    public static final class User {
        public String id, email, password, firstName, lastName, country, subdivision, dateOfBirth;
        public boolean active, closed, marketingConsent, withdrawalEmailConfirmation = true, newAssetsNotifications = true;
        public String tfaSecret, challengeType, ocraSecret, phone, callingCode, referralCode, tier = "tier_two";
        String activationToken, phoneCode, pendingPhone;
        int failedLogins, failedOcra;
        public final Set<String> favorites = new LinkedHashSet<>();
        public final Map<String, String> subAccounts = new LinkedHashMap<>(); // id -> name
        public final Map<String, Map<String, Bal>> balances = new LinkedHashMap<>(); // account -> currency -> balance
        public final Set<String> dismissedPrompts = new LinkedHashSet<>(); // also "tw:<campaign>" and "legal:<document>"
        public final Set<String> campaigns = new LinkedHashSet<>(); // trade & win campaigns opted in
        public String joined; // when the user was added, on the stand-in's clock
        public boolean simpleAppPromo; // offered the simple app's promotion
        public String proToSimplePromo; // end date (yyyy-MM-dd'T'HH:mm:ss) of the reward for switching to the simple app, or null
        public final Map<Integer, Boolean> pushSettings = new TreeMap<>(); // content type -> enabled
        public final List<JsonObject> priceAlerts = new ArrayList<>();
        public final Map<String, BigDecimal> earning = new LinkedHashMap<>(); // currency -> staked/lent amount
        public final Set<String> earnOptIn = new LinkedHashSet<>();
        public final Map<String, BigDecimal> bonus = new LinkedHashMap<>(); // currency -> redeemed bonus
        public final Map<String, String> blockedFeatures = new LinkedHashMap<>(); // feature ("withdraw", "deposit", ...) -> the step the user must take first
        public String pushToken, bonusExpires;
        public boolean travelRuleEnabled; // the travel rule applies to this user's crypto withdrawals
        public BigDecimal withdrawalReservation; // held back from withdrawals (ACH deposits not yet settled), in the tier-limit currency

        public boolean tfaEnabled() { return tfaSecret != null; }

        /** The code an authenticator app shows for this user now. */
        public String tfaCode() { return Codes.totp(tfaSecret, System.currentTimeMillis()); }

        public Bal bal(String account, String currency) {
            return balances.computeIfAbsent(account, a -> new LinkedHashMap<>()).computeIfAbsent(currency, c -> new Bal());
        }
    }

    /** A login in progress, carried by the sessionid cookie: password checked, then 2FA or challenge. */
    public static final class LoginSession {
        public String id, userId, stage; // "2fa", "challenge", "authenticated"
        String challengeCode;
    }

    public static final class Token {
        public String access, refresh, userId, deviceId, clientId;
        public long expiresAt;
        public boolean revoked;
    }

    static final class AuthCode {
        String code, userId, challenge, method, redirectUri;
        long expiresAt;
        boolean used;
    }

    public static final class Device {
        public String id, userId, name, androidId, status = "verified", lastLogin;
    }

    public static final class Fill {
        public String datetime, fromCurrency, toCurrency;
        public BigDecimal fromAmount, toAmount, fee, price;
    }

    public static final class Order {
        public String id, userId, account, pair, type, subtype, status, datetime;
        public BigDecimal amount, price, limitPrice;
        public final List<Fill> fills = new ArrayList<>();
        String reservedCurrency;
        BigDecimal reserved = BigDecimal.ZERO;
    }

    public static final class Tx {
        public String id, userId, account, type, currency, counter, datetime, value;
        public BigDecimal amount, fee, price;
    }

    public static final class Withdrawal {
        public String id, hash, userId, kind, currency, address, network, destinationTag, status, datetime, bankAccountId, authorizationRequestId, transferType;
        public String beneficiary; // travel rule: the beneficiaryInfoData sent with a crypto withdrawal (JSON)
        public BigDecimal amount, fee;
        public boolean sentEmail;
    }

    public static final class Deposit {
        public String id, userId, fromCurrency, toCurrency, reference, status, country;
        public BigDecimal amount;
        public long createdAt;
    }

    public static final class AuthRequest {
        public String id, userId, challengeType, outcome, intentType;
        public JsonObject intent;
        public long challengeAt, expiresAt;
    }

    /** A message the backend sent: to an e-mail address or phone number, with a link or a code. */
    public record Mail(String to, String subject, String link, String code) {}

    public static final class PublicTrade {
        public long id, timestamp, micro, buyOrderId, sellOrderId;
        public String pair;
        public int side; // 0 buy, 1 sell
        public BigDecimal amount, price;
    }

    // ---------------- state ----------------

    final JsonObject seed;
    final Map<String, Currency> currencies = new LinkedHashMap<>();
    final Map<String, Pair> pairs = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, LoginSession> logins = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>(); // by access and by refresh token
    final Map<String, AuthCode> codes = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Tx> txs = new ArrayList<>();
    final Map<String, Withdrawal> withdrawals = new LinkedHashMap<>();
    final Map<String, Deposit> deposits = new LinkedHashMap<>();
    final Map<String, AuthRequest> authRequests = new LinkedHashMap<>();
    final Map<String, Map<String, String>> bankAccounts = new LinkedHashMap<>(); // id -> fields (incl. userId)
    final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>(), paymentRequests = new LinkedHashMap<>(); // by externalId, with "userId"
    final Map<String, JsonObject> dustQuotes = new LinkedHashMap<>(), travelRule = new LinkedHashMap<>(); // by id, with "userId"
    final List<Mail> mails = new ArrayList<>();
    final List<PublicTrade> trades = new ArrayList<>();
    final List<String[]> events = new ArrayList<>(); // {userId, kind, detail}: records of requests with no other trace
    long clockOffset;
    final long started = System.currentTimeMillis();
    private long seq = 1000;
    String baseUrl = "http://127.0.0.1/";
    LiveFeed feed;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path (stubs/backend/resources)");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("currencies")) {
            Currency c = Http.GSON.fromJson(e, Currency.class);
            currencies.put(c.code, c);
        }
        for (JsonElement e : seed.getAsJsonArray("pairs")) {
            Pair p = Http.GSON.fromJson(e, Pair.class);
            p.baseDecimals = currencies.get(p.base).decimals;
            p.counterDecimals = p.last.scale();
            pairs.put(p.id(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(str(o, "email"), str(o, "password"));
            u.firstName = str(o, "firstName");
            u.lastName = str(o, "lastName");
            u.country = str(o, "country");
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------- read-only views for tests ----------------

    public synchronized List<User> users() { return List.copyOf(users.values()); }

    public synchronized User user(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    public synchronized List<Order> orders() { return List.copyOf(orders.values()); }

    public synchronized List<Tx> transactions() { return List.copyOf(txs); }

    public synchronized List<Withdrawal> withdrawals() { return List.copyOf(withdrawals.values()); }

    /** An app older than this version must update (version/notification answers isMandatoryUpdate); null: none must. */
    public volatile String minimumAppVersion;

    /** While set, the backend is in maintenance: every request is answered 503 with this message; null: it serves. */
    public volatile String maintenanceMessage;

    public synchronized List<JsonObject> paymentRequests() { return paymentRequests.values().stream().map(JsonObject::deepCopy).toList(); }

    public synchronized List<Deposit> deposits() { return List.copyOf(deposits.values()); }

    public synchronized List<AuthRequest> authorizationRequests() { return List.copyOf(authRequests.values()); }

    public synchronized List<Device> devices() { return List.copyOf(devices.values()); }

    /** E-mails and SMS the backend "sent": activation links, challenge codes, withdrawal confirmations. */
    public synchronized List<Mail> mails() { return List.copyOf(mails); }

    public synchronized Mail lastMail(String to) {
        for (int i = mails.size() - 1; i >= 0; i--) if (mails.get(i).to.equalsIgnoreCase(to)) return mails.get(i);
        return null;
    }

    /** Requests that leave no other trace (support tickets, push tokens, campaigns...): {userId, kind, detail}. */
    public synchronized List<String[]> events() { return List.copyOf(events); }

    public synchronized List<Pair> pairs() { return List.copyOf(pairs.values()); }

    /** Moves the backend's clock forward (token, code and authorization-request expiry). */
    public synchronized void advanceClock(long millis) { clockOffset += millis; }

    // ---------------- helpers ----------------

    long now() { return System.currentTimeMillis() + clockOffset; }

    String nowIso() { return ISO.format(Instant.ofEpochMilli(now())); }

    String nextId() { return String.valueOf(++seq); }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return java.util.HexFormat.of().formatHex(b);
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    void mail(String to, String subject, String link, String code) { mails.add(new Mail(to, subject, link, code)); }

    void event(User u, String kind, String detail) { events.add(new String[] {u == null ? null : u.id, kind, detail}); }

    synchronized User addUser(String email, String password) {
        if (user(email) != null) throw new IllegalArgumentException("user exists: " + email);
        User u = new User();
        u.id = nextId();
        u.email = email;
        u.password = password;
        u.active = password != null;
        u.firstName = "Test";
        u.lastName = "User";
        u.country = "GB";
        u.dateOfBirth = "1990-01-01";
        u.referralCode = "REF" + u.id;
        u.joined = nowIso();
        u.ocraSecret = random(32);
        for (int t : new int[] {1, 2, 4, 5, 8, 9, 11, 14}) u.pushSettings.put(t, true);
        if (password != null) seed.getAsJsonObject("newUserBalances").entrySet().forEach(e -> u.bal("main", e.getKey()).total = new BigDecimal(e.getValue().getAsString()));
        u.bal("main", "usd");
        users.put(u.id, u);
        return u;
    }

    Currency currency(String code) {
        Currency c = code == null ? null : currencies.get(code.toLowerCase());
        if (c == null) throw bad("invalid_currency", "Unknown currency " + code);
        return c;
    }

    Pair pairOrFail(String id) {
        Pair p = id == null ? null : pairs.get(id.toLowerCase().replace("/", "").replace("-", "").replace("_", ""));
        if (p == null) throw bad("invalid_pair", "Unknown trading pair " + id);
        return p;
    }

    /** Value of one unit of {@code from} in {@code to}, from the tickers (directly, inverted or through usd). */
    BigDecimal price(String from, String to) {
        if (from.equals(to)) return BigDecimal.ONE;
        Pair p = pairs.get(from + to);
        if (p != null) return p.last;
        p = pairs.get(to + from);
        if (p != null && p.last.signum() > 0) return BigDecimal.ONE.divide(p.last, MC);
        if (!from.equals("usd") && !to.equals("usd")) {
            BigDecimal a = pairs.containsKey(from + "usd") || pairs.containsKey("usd" + from) ? price(from, "usd") : null;
            BigDecimal b = pairs.containsKey("usd" + to) || pairs.containsKey(to + "usd") ? price("usd", to) : null;
            if (a != null && b != null) return a.multiply(b, MC);
        }
        return BigDecimal.ZERO;
    }

    String account(User u, String account) {
        String a = account == null || account.isBlank() ? "main" : account;
        if (!a.equals("main") && !u.subAccounts.containsKey(a)) throw bad("invalid_account", "Unknown account " + account);
        return a;
    }

    void reserve(User u, String account, String cur, BigDecimal amount) {
        Bal b = u.bal(account, cur);
        if (amount.signum() <= 0) throw bad("invalid_amount", "Amount must be greater than zero");
        if (b.available().compareTo(amount) < 0) throw bad("insufficient_funds", "You do not have enough " + cur.toUpperCase() + " available.");
        b.reserved = b.reserved.add(amount);
    }

    void release(User u, String account, String cur, BigDecimal amount) {
        Bal b = u.bal(account, cur);
        b.reserved = b.reserved.subtract(amount).max(BigDecimal.ZERO);
    }

    Tx tx(User u, String account, String type, String currency, BigDecimal amount) {
        Tx t = new Tx();
        t.id = nextId();
        t.userId = u.id;
        t.account = account;
        t.type = type;
        t.currency = currency;
        t.amount = amount;
        t.datetime = nowIso();
        txs.add(t);
        return t;
    }

    /** Money that arrives from outside (a confirmed deposit). */
    void credit(User u, String currency, BigDecimal amount) {
        Bal b = u.bal("main", currency);
        b.total = b.total.add(amount);
        tx(u, "main", "deposit", currency, amount);
    }

    // ---------------- trading ----------------

    static BigDecimal down(BigDecimal v, int scale) { return v.setScale(scale, RoundingMode.DOWN); }

    static BigDecimal pct(BigDecimal v, BigDecimal percent, int scale) {
        return v.multiply(percent).divide(BigDecimal.valueOf(100), scale, RoundingMode.UP);
    }

    /**
     * Places an order. Instant buys spend {@code amount} of the counter currency (fee included); other
     * orders are for {@code amount} of the base currency, except stop buys which, like instant buys,
     * name the counter amount. Market and instant orders fill at once against the ticker; a limit
     * order that crosses the ticker fills at once as well, otherwise it rests (funds reserved) until
     * cancelled. Stop orders rest (funds reserved) until the ticker crosses their stop price (see
     * {@link #triggerStops}), then fill at the market.
     */
    Order place(User u, String account, String pairId, String type, String subtype, BigDecimal amount, BigDecimal price, BigDecimal limitPrice) {
        Pair p = pairOrFail(pairId);
        account = account(u, account);
        if (!"buy".equals(type) && !"sell".equals(type)) throw bad("invalid_type", "Order type must be buy or sell");
        if (amount == null || amount.signum() <= 0) throw bad("invalid_amount", "Amount must be greater than zero");
        boolean buy = type.equals("buy");
        Order o = new Order();
        o.id = nextId();
        o.userId = u.id;
        o.account = account;
        o.pair = p.id();
        o.type = type;
        o.subtype = subtype == null ? "market" : subtype;
        o.amount = amount;
        o.price = price;
        o.limitPrice = limitPrice;
        o.datetime = nowIso();
        BigDecimal ref = buy ? p.ask : p.bid;
        switch (o.subtype) {
            case "instant", "market" -> {
                BigDecimal notional = o.subtype.equals("instant") && buy ? amount : amount.multiply(ref);
                if (notional.compareTo(p.minimumOrder) < 0) throw bad("minimum_order", "Minimum order size is " + p.minimumOrder.toPlainString() + " " + p.counter.toUpperCase() + ".");
                fill(u, o, p, ref, o.subtype.equals("instant") && buy);
            }
            case "limit" -> {
                if (price == null || price.signum() <= 0) throw bad("invalid_price", "Price is required for a limit order");
                if (amount.multiply(price).compareTo(p.minimumOrder) < 0) throw bad("minimum_order", "Minimum order size is " + p.minimumOrder.toPlainString() + " " + p.counter.toUpperCase() + ".");
                if (buy ? price.compareTo(p.ask) >= 0 : price.compareTo(p.bid) <= 0) {
                    fill(u, o, p, ref, false);
                } else {
                    BigDecimal hold = buy ? amount.multiply(price).add(pct(amount.multiply(price), p.maker, p.counterDecimals)) : amount;
                    rest(u, o, buy ? p.counter : p.base, hold);
                }
            }
            case "stop" -> {
                if (price == null || price.signum() <= 0) throw bad("invalid_price", "Stop price is required");
                if (buy ? price.compareTo(p.last) <= 0 : price.compareTo(p.last) >= 0) throw bad("invalid_price", "Stop price must be " + (buy ? "above" : "below") + " the last price");
                rest(u, o, buy ? p.counter : p.base, amount);
            }
            default -> throw bad("invalid_subtype", "Unsupported order subtype " + subtype);
        }
        orders.put(o.id, o);
        if (o.status.equals("Open")) feed.orderBook(p, "order_created");
        return o;
    }

    private void rest(User u, Order o, String cur, BigDecimal hold) {
        reserve(u, o.account, cur, hold);
        o.reservedCurrency = cur;
        o.reserved = hold;
        o.status = "Open";
    }

    /** Fills the whole order at {@code price}; {@code counterAmount} means o.amount is what the buyer spends. */
    private void fill(User u, Order o, Pair p, BigDecimal price, boolean counterAmount) {
        boolean buy = o.type.equals("buy");
        BigDecimal base, gross, fee;
        if (counterAmount) {
            fee = o.amount.multiply(p.taker).divide(p.taker.add(BigDecimal.valueOf(100)), p.counterDecimals, RoundingMode.UP);
            gross = o.amount.subtract(fee);
            base = down(gross.divide(price, p.baseDecimals + 4, RoundingMode.DOWN), p.baseDecimals);
        } else {
            base = o.amount;
            gross = base.multiply(price).setScale(p.counterDecimals, buy ? RoundingMode.UP : RoundingMode.DOWN);
            fee = pct(gross, p.taker, p.counterDecimals);
        }
        if (base.signum() <= 0) throw bad("minimum_order", "Order amount is too small");
        Bal b = u.bal(o.account, p.base), c = u.bal(o.account, p.counter);
        if (buy) {
            BigDecimal cost = gross.add(fee);
            if (c.available().compareTo(cost) < 0) throw bad("insufficient_funds", "You do not have enough " + p.counter.toUpperCase() + " available.");
            c.total = c.total.subtract(cost);
            b.total = b.total.add(base);
        } else {
            if (b.available().compareTo(base) < 0) throw bad("insufficient_funds", "You do not have enough " + p.base.toUpperCase() + " available.");
            b.total = b.total.subtract(base);
            c.total = c.total.add(gross.subtract(fee));
        }
        Fill f = new Fill();
        f.datetime = nowIso();
        f.price = price;
        f.fee = fee;
        f.fromCurrency = buy ? p.counter : p.base;
        f.fromAmount = buy ? gross.add(fee) : base;
        f.toCurrency = buy ? p.base : p.counter;
        f.toAmount = buy ? base : gross.subtract(fee);
        o.fills.add(f);
        o.status = "Finished";
        Tx t = tx(u, o.account, o.type, p.base, buy ? base : base.negate());
        t.counter = p.counter;
        t.price = price;
        t.fee = fee;
        t.value = (buy ? gross.negate() : gross).toPlainString();
        trade(p, base, price, buy, Long.parseLong(o.id));
    }

    /** A trade on the public market: moves the ticker and is published on live_trades_<pair>. */
    void trade(Pair p, BigDecimal amount, BigDecimal price, boolean buy, long orderId) {
        PublicTrade t = new PublicTrade();
        t.id = Long.parseLong(nextId());
        t.pair = p.id();
        t.amount = amount;
        t.price = price;
        t.side = buy ? 0 : 1;
        t.micro = now() * 1000 + trades.size() % 1000;
        t.timestamp = now() / 1000;
        t.buyOrderId = buy ? orderId : 0;
        t.sellOrderId = buy ? 0 : orderId;
        trades.add(t);
        p.last = price;
        p.volume = p.volume.add(amount);
        p.high = p.high.max(price);
        p.low = p.low.min(price);
        if (feed != null) feed.trade(t);
    }

    /** After the ticker moved: stop buys whose stop price the last price reached (stop sells: fell to), fill at the ask (bid). */
    void triggerStops(Pair p) {
        for (Order o : new ArrayList<>(orders.values())) {
            boolean buy = "buy".equals(o.type);
            if (!o.pair.equals(p.id()) || !"stop".equals(o.subtype) || !"Open".equals(o.status) || p.last.compareTo(o.price) * (buy ? 1 : -1) < 0) continue;
            User u = users.get(o.userId);
            release(u, o.account, o.reservedCurrency, o.reserved);
            o.reserved = BigDecimal.ZERO;
            try {
                fill(u, o, p, buy ? p.ask : p.bid, buy);
            } catch (Http.Fail f) {
                o.status = "Canceled";
            }
        }
    }

    void cancel(Order o) {
        if (!"Open".equals(o.status)) throw bad("order_not_open", "Order " + o.id + " is not open");
        release(users.get(o.userId), o.account, o.reservedCurrency, o.reserved);
        o.reserved = BigDecimal.ZERO;
        o.status = "Canceled";
        feed.orderBook(pairs.get(o.pair), "order_deleted");
    }

    /** The book: market liquidity around the ticker plus the resting limit orders of users. */
    JsonObject orderBook(Pair p) {
        Map<BigDecimal, BigDecimal> bids = new TreeMap<>(Collections.reverseOrder()), asks = new TreeMap<>();
        BigDecimal unit = BigDecimal.valueOf(1000).divide(p.last.max(new BigDecimal("0.000001")), p.baseDecimals, RoundingMode.HALF_UP);
        for (int i = 0; i < 15; i++) {
            BigDecimal step = BigDecimal.ONE.subtract(new BigDecimal("0.0005").multiply(BigDecimal.valueOf(i)));
            BigDecimal up = BigDecimal.ONE.add(new BigDecimal("0.0005").multiply(BigDecimal.valueOf(i)));
            bids.merge(p.bid.multiply(step).setScale(p.counterDecimals, RoundingMode.DOWN), unit.multiply(BigDecimal.valueOf(i + 1)), BigDecimal::add);
            asks.merge(p.ask.multiply(up).setScale(p.counterDecimals, RoundingMode.UP), unit.multiply(BigDecimal.valueOf(i + 1)), BigDecimal::add);
        }
        for (Order o : orders.values()) {
            if (o.pair.equals(p.id()) && "limit".equals(o.subtype) && "Open".equals(o.status)) {
                (o.type.equals("buy") ? bids : asks).merge(o.price.setScale(p.counterDecimals, RoundingMode.HALF_UP), o.amount, BigDecimal::add);
            }
        }
        long micro = now() * 1000;
        return Http.o("timestamp", String.valueOf(micro / 1_000_000), "microtimestamp", String.valueOf(micro), "bids", levels(bids), "asks", levels(asks));
    }

    private static JsonArray levels(Map<BigDecimal, BigDecimal> m) {
        JsonArray a = new JsonArray();
        m.forEach((price, amount) -> {
            JsonArray l = new JsonArray();
            l.add(price.toPlainString());
            l.add(amount.stripTrailingZeros().toPlainString());
            a.add(l);
        });
        return a;
    }
}
