// Stand-in for the app's backend server: the REST API of RestApi.kt and the live-market websocket,
// served on 127.0.0.1 by OkHttp's MockWebServer with in-memory state (see Store). Start it with
// BackendStub.start(); point the app's base URL at baseUrl() and its socket at wsUrl().
package stubs.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendStub implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store();
    private final Http.Router router = new Http.Router();
    private final FundsRoutes funds = new FundsRoutes(store);
    private final PaymentRoutes payments = new PaymentRoutes(store);

    private BackendStub() {
        store.feed = new LiveFeed(store);
        router.authenticate = this::authenticate;
        new AuthRoutes(store).register(router);
        new MarketRoutes(store).register(router);
        new AccountRoutes(store).register(router);
        funds.register(router);
        payments.register(router);
        new MiscRoutes(store).register(router); // last: its CTA route matches any api/mobile/internal/<segment>
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) { return handle(r); }
        });
    }

    /** Starts a new stand-in on 127.0.0.1 at a free port, seeded from seed.json. */
    public static BackendStub start() {
        BackendStub b = new BackendStub();
        try {
            b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.store.baseUrl = b.baseUrl();
        return b;
    }

    /** e.g. "http://127.0.0.1:PORT/" - the REST base URL (paths such as api/mobile/... are relative to it). */
    public String baseUrl() { return "http://127.0.0.1:" + server.getPort() + "/"; }

    /** e.g. "ws://127.0.0.1:PORT/" - the websocket for bts:subscribe on live_trades_<pair> and order_book_<pair>. */
    public String wsUrl() { return "ws://127.0.0.1:" + server.getPort() + "/"; }

    /** What the stand-in holds: users, orders, transactions, withdrawals, deposits, mails, ... (read-only lists). */
    public Store state() { return store; }

    @Override
    public void close() {
        store.feed.closeAll();
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------- seeding and outside events, for tests ----------------

    /** An active user with the seed's starting balances (newUserBalances), no 2FA and no login challenge. */
    public Store.User addUser(String email, String password) { return addUser(email, password, false, null); }

    /** Same, with 2FA on (read the current code with user.tfaCode()) and/or a login challenge ("email" or "sms", null for none). */
    public Store.User addUser(String email, String password, boolean twoFactor, String loginChallenge) {
        synchronized (store) {
            Store.User u = store.addUser(email, password);
            if (twoFactor) u.tfaSecret = Codes.newTfaSecret();
            u.challengeType = loginChallenge;
            return u;
        }
    }

    /** Creates a sub-account and returns its id. */
    public String addSubAccount(Store.User u, String name) {
        synchronized (store) {
            String id = store.nextId();
            u.subAccounts.put(id, name);
            u.bal(id, "usd");
            return id;
        }
    }

    /** Funds arriving from outside (a crypto deposit confirmed on chain): credits the main account, writes a deposit transaction. */
    public void deposit(Store.User u, String currency, String amount) {
        synchronized (store) {
            store.credit(u, store.currency(currency).code, new BigDecimal(amount));
        }
    }

    /** Another market participant trades: moves the ticker (pushed on live_trades_<pair>, buy = taker bought) and triggers stop orders it crosses. */
    public void marketTrade(String pair, String amount, String price, boolean buy) {
        synchronized (store) {
            Store.Pair p = store.pairOrFail(pair);
            BigDecimal px = new BigDecimal(price), spread = p.ask.subtract(p.bid);
            store.trade(p, new BigDecimal(amount), px, buy, 0);
            p.bid = px.subtract(spread.divide(BigDecimal.valueOf(2)));
            p.ask = p.bid.add(spread);
            store.feed.orderBook(p, "order_changed");
            store.triggerStops(p);
        }
    }

    /** The user saved a card on the card processor's page (a finalized card payment method); returns its id. */
    public String addCard(Store.User u) {
        synchronized (store) {
            return payments.addCard(u);
        }
    }

    /** The user saves a card on the card processor's add-card page that the app opened at {@code url}; returns the message that page posts to the app's "eventBus". */
    public String saveCardOnCardPage(Store.User u, String url) {
        synchronized (store) {
            return payments.saveCardOnCardPage(u, url);
        }
    }

    /** The user linked a US bank account (Plaid) named {@code name} with account mask {@code mask}; returns its ACH payment method's id. */
    public String addBank(Store.User u, String name, String mask) {
        synchronized (store) {
            return payments.addBank(u, name, mask);
        }
    }

    /** The user pays on the card processor's payment page that the app opened at {@code url}; returns the message that page posts to the app's "eventBus". */
    public String payOnCardPage(Store.User u, String url) {
        synchronized (store) {
            return payments.payOnCardPage(u, url);
        }
    }

    /** The user bought on the website: an instant buy of {@code pair}'s base, spending {@code spend} of its counter. */
    public void instantBuy(Store.User u, String pair, String spend) {
        synchronized (store) {
            store.place(u, "main", pair, "buy", "instant", new BigDecimal(spend), null, null);
        }
    }

    /** The user rests a limit order on the website: it joins {@code pair}'s order book, pushed on order_book_<pair> (order_created). */
    public void limitOrder(Store.User u, String pair, boolean buy, String amount, String price) {
        synchronized (store) {
            store.place(u, "main", pair, buy ? "buy" : "sell", "limit", new BigDecimal(amount), new BigDecimal(price), null);
        }
    }

    /** The user starts a fiat withdrawal on the web to a new bank account; returns the authorization request the app is asked to approve. */
    public Store.AuthRequest startWebFiatWithdrawal(Store.User u, String amount, String currency, String iban) {
        synchronized (store) {
            Map<String, String> bank = new LinkedHashMap<>(Map.of("id", store.nextId(), "userId", u.id, "iban", iban, "bank_country", u.country));
            store.bankAccounts.put(bank.get("id"), bank);
            return funds.newAuthRequest(u, bank, Http.o("amount", amount, "currency", currency, "bankAccountId", bank.get("id"), "displayName", u.firstName + " " + u.lastName));
        }
    }

    /** The user added a bank account (IBAN {@code iban}, bank {@code bankName}) on the website; returns its id. */
    public String addBankAccount(Store.User u, String iban, String bankName) {
        synchronized (store) {
            Map<String, String> bank = new LinkedHashMap<>(Map.of("id", store.nextId(), "userId", u.id, "iban", iban, "bank_country", u.country, "bank_name", bankName));
            store.bankAccounts.put(bank.get("id"), bank);
            return bank.get("id");
        }
    }

    /** The user signs in on another phone: a device of theirs that the app lists (and can block). */
    public Store.Device signInElsewhere(Store.User u, String deviceName) {
        synchronized (store) {
            Store.Device d = new Store.Device();
            d.id = Store.random(8);
            d.userId = u.id;
            d.androidId = Store.random(16);
            d.name = deviceName;
            d.lastLogin = store.nowIso();
            store.devices.put(d.id, d);
            return d;
        }
    }

    /** The websocket channels the connected clients are subscribed to now (live_trades_<pair>, order_book_<pair>). */
    public Set<String> subscriptions() {
        Set<String> channels = new TreeSet<>();
        store.feed.subscriptions.values().forEach(channels::addAll);
        return channels;
    }

    /** The requests served so far, as "METHOD /path?query -> status". */
    public List<String> requests() {
        synchronized (store) {
            return List.copyOf(log);
        }
    }

    private final List<String> log = new java.util.ArrayList<>();

    // ---------------- dispatch ----------------

    private MockResponse handle(RecordedRequest r) {
        if ("websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) return new MockResponse().withWebSocketUpgrade(store.feed);
        synchronized (store) {
            MockResponse out;
            try {
                if (store.maintenanceMessage != null) throw new Http.Fail(503, "maintenance", store.maintenanceMessage);
                Http.Req q = new Http.Req(r);
                Http.Router.Route route = router.match(q);
                if (route.auth()) router.authenticate.accept(q);
                Object body = route.handler().apply(q);
                out = body instanceof MockResponse m ? m : Http.json(200, body == null ? new com.google.gson.JsonObject() : body);
            } catch (Http.Fail f) {
                out = Http.failure(f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = Http.failure(new Http.Fail(500, "server_error", String.valueOf(e)));
            }
            log.add(r.getMethod() + " " + r.getPath() + " -> " + out.getStatus().split(" ")[1]);
            return out;
        }
    }

    private void authenticate(Http.Req q) {
        String h = q.header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) throw new Http.Fail(401, "not_authenticated", "Authentication credentials were not provided.");
        String token = h.substring(7).trim();
        Store.Token t = store.tokens.get(token);
        if (t == null || t.revoked || !t.access.equals(token)) throw new Http.Fail(401, "invalid_token", "Invalid or revoked access token.");
        if (t.expiresAt <= store.now()) throw new Http.Fail(401, "token_expired", "Access token expired.");
        Store.User u = store.users.get(t.userId);
        if (u == null || u.closed) throw new Http.Fail(401, "invalid_token", "User is not active.");
        q.user = u;
        q.tokenRecord = t;
    }

    /** Runs the stand-in by hand: prints its URLs and the seeded demo login, then serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendStub b = start();
        System.out.println("Backend stand-in at " + b.baseUrl() + " (websocket " + b.wsUrl() + ")");
        b.state().users().forEach(u -> System.out.println("  user " + u.email + " / " + u.password));
        Runtime.getRuntime().addShutdownHook(new Thread(b::close));
        Thread.currentThread().join();
    }
}
