// Stand-in for the app's backend: deposits (crypto addresses per network, fiat deposit requests),
// withdrawals (crypto with 2FA and e-mail confirmation, travel-rule checks; fiat with an authorization
// request - 2FA or in-app SCA - and e-mail confirmation), bank accounts and the tier limits.
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;
import static stubs.backend.MarketRoutes.up;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FundsRoutes {
    private final Store s;

    FundsRoutes(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.user("GET", "api/mobile/v1/wallets/", q -> data(wallets(q.user)));
        r.user("GET", "api/mobile/internal/users/me/withdrawals/fee/", this::cryptoFee);
        r.user("POST", "api/mobile/internal/users/me/withdrawals/crypto/", this::cryptoWithdraw);
        r.user("POST", "api/mobile/internal/users/me/withdrawals/crypto/{hash}/confirm/", q -> {
            Store.Withdrawal w = byHash(q, "crypto");
            settle(w);
            return data(o("currency", up(w.currency), "amount", w.amount));
        });
        // travel rule: beneficiary data needed for a crypto withdrawal, by value and by whether the address was used before
        r.user("GET", "api/mobile/internal/withdrawals/crypto/vasps/", q -> AccountRoutes.listed(s.seed.getAsJsonArray("vasps").asList()));
        r.user("GET", "api/mobile/internal/withdrawals/crypto/travel-rule-address-book/", q -> AccountRoutes.listed(addressBook(q.user).toList()));
        r.user("POST", "api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data/", this::travelRule);
        r.user("GET", "api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data-response/{uuid}/", q -> {
            JsonObject t = s.travelRule.get(q.p("uuid"));
            if (t == null || !q.user.id.equals(Store.str(t, "userId"))) throw Http.notFound("Travel rule request");
            JsonObject out = t.deepCopy();
            out.remove("userId");
            return data(out);
        });
        // fiat deposits
        r.user("GET", "api/mobile/internal/users/me/deposits/fiat/available-currencies/", q -> data(o("depositCurrencies",
                fiat().stream().map(c -> o("currency", c.name, "isoCode", up(c.code))).toList())));
        r.user("GET", "api/mobile/internal/users/me/deposits/fiat/limits/", q -> data(o("limits", s.seed.getAsJsonObject("depositLimits"))));
        r.user("POST", "api/mobile/internal/users/me/deposits/fiat/request/", this::fiatDeposit);
        r.user("GET", "api/mobile/internal/users/me/deposits/fiat/v2/", q -> data(AccountRoutes.page(s.deposits.values().stream()
                .filter(d -> d.userId.equals(q.user.id) && (q.q("status") == null || q.q("status").equals(d.status)))
                .map(d -> (Object) o("createdAt", d.createdAt, "depositType", "Bank transfer", "depositTypeId", "bank", "fromAmount", d.amount,
                        "fromCurrency", up(d.fromCurrency), "id", d.id, "status", d.status.substring(0, 1).toUpperCase() + d.status.substring(1).replace('_', ' '),
                        "statusId", d.status, "toCurrency", up(d.toCurrency))), q)));
        r.user("GET", "api/mobile/internal/deposits/fiat/{id}/info/", q -> data(depositInfo(ownDeposit(q))));
        // fiat withdrawals
        r.user("GET", "api/mobile/internal/users/me/withdrawals/fiat/available-currencies/", this::fiatCurrencies);
        r.user("GET", "api/mobile/internal/users/me/withdrawals/fiat/available-payment-types/", q -> data(o("message", "",
                "paymentTypes", List.of(paymentType(q.user, s.currency(q.q("toCurrency")).code)))));
        r.user("GET", "api/mobile/internal/users/me/withdrawals/fiat/request/", this::fiatRequest);
        r.user("POST", "api/mobile/internal/users/me/withdrawals/fiat/", this::fiatWithdraw);
        r.user("POST", "api/mobile/internal/withdrawals/fiat/{hash}/confirm/", q -> {
            Store.Withdrawal w = byHash(q, "fiat");
            settle(w);
            return data(fiatWithdrawal(w));
        });
        r.act("POST", "api/mobile/internal/withdrawals/fiat/{id}/resend-confirmation/", q -> {
            Store.Withdrawal w = ownWithdrawal(q);
            if (!w.status.equals("awaiting_confirmation")) throw bad("already_confirmed", "This withdrawal needs no confirmation.");
            confirmMail(q.user, w);
        });
        // authorization requests
        r.user("POST", "api/mobile/internal/users/own/authorization-requests/", this::createAuthRequest);
        r.user("GET", "api/mobile/internal/users/own/authorization-requests/", q -> data(s.authRequests.values().stream()
                .filter(a -> a.userId.equals(q.user.id)).peek(this::expire)
                .filter(a -> q.q("outcome") == null || q.q("outcome").equals(a.outcome)).map(this::authRequest).toList()));
        r.user("GET", "api/mobile/internal/users/own/authorization-requests/{id}/", q -> data(authRequest(expire(ownAuth(q)))));
        r.user("POST", "api/mobile/internal/users/own/authorization-requests/{id}/authorize/", this::authorizeRequest);
        r.user("POST", "api/mobile/internal/users/own/authorization-requests/{id}/cancel/", q -> {
            Store.AuthRequest a = expire(ownAuth(q));
            if (!a.outcome.equals("challenge")) throw bad("not_pending", "This request is no longer pending.");
            a.outcome = "rejected";
            return data(authRequest(a));
        });
        // bank accounts
        r.user("GET", "api/mobile/internal/users/me/bank-accounts/transfer-types/", q -> data(List.of(
                o("canAdd", true, "canEdit", false, "canDelete", true, "transferTypeDisplay", "SEPA", "transferType", "sepa"),
                o("canAdd", true, "canEdit", false, "canDelete", true, "transferTypeDisplay", "International wire", "transferType", "international"))));
        r.user("GET", "api/mobile/internal/users/me/bank-accounts/form/v2/", this::bankForm);
        r.user("GET", "api/mobile/internal/users/me/bank-accounts/", q -> data(AccountRoutes.page(s.bankAccounts.values().stream()
                .filter(b -> b.get("userId").equals(q.user.id)).map(b -> bankAccount(b)), q)));
        r.user("POST", "api/mobile/internal/users/me/bank-accounts/", this::addBank);
        r.act("DELETE", "api/mobile/internal/users/me/bank-accounts/{id}/", q -> s.bankAccounts.remove(ownBank(q).get("id")));
        // tier limits
        r.user("GET", "api/mobile/internal/compliance/aml/limits/", q -> o("data", limits(q.user, q.q("transactionType")),
                "pagination", o("count", 2, "page", 1, "size", 2)));
        r.user("POST", "api/mobile/internal/compliance/aml/limits/verify/", this::verifyLimits);
    }

    private List<Store.Currency> fiat() { return s.currencies.values().stream().filter(c -> !c.crypto()).toList(); }

    // ---------------- crypto ----------------

    static String hash(String... parts) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.join("|", parts).getBytes()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's deposit address on a network: derived from user, currency and network, so it stays the same. */
    String address(Store.User u, String cur, String network) {
        String h = hash(u.id, cur, network);
        return switch (network) {
            case "btc" -> "bc1q" + h.substring(0, 38);
            case "eth", "arb" -> "0x" + h.substring(0, 40);
            case "xrp" -> "r" + h.substring(0, 33);
            default -> h.substring(0, 44);
        };
    }

    private List<Object> wallets(Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Store.Currency c : s.currencies.values()) {
            if (!c.crypto()) continue;
            for (String n : c.networks) {
                out.add(o("network", o("name", n.toUpperCase(), "currency", up(n)), "default_network", o("name", c.networks.get(0).toUpperCase(), "currency", up(c.networks.get(0))),
                        "currency", up(c.code), "address", address(u, c.code, n), "wallet_version_change", false, "address_format", null,
                        "destination_tag", c.destinationTag ? u.id : null, "multisig_address", null, "tags", null, "gas_limit", null, "min_confirmations", "3"));
            }
        }
        return out;
    }

    private Object cryptoFee(Http.Req q) {
        Store.Currency c = s.currency(q.q("currency"));
        BigDecimal amount = Http.dec(q.q("amount") == null ? "" : q.q("amount"), "amount");
        boolean net = "0".equals(q.q("amount_type"));
        BigDecimal gross = net ? amount.add(c.withdrawalFee) : amount, netAmount = net ? amount : amount.subtract(c.withdrawalFee);
        // A zero amount asks for the fee alone.
        if (netAmount.signum() < 0 && amount.signum() > 0) throw bad("amount_too_low", "The amount does not cover the withdrawal fee.");
        return data(o("currency", up(c.code), "feeCurrency", up(c.code), "grossAmount", gross, "netAmount", netAmount.max(BigDecimal.ZERO), "feeAmount", c.withdrawalFee));
    }

    private Object cryptoWithdraw(Http.Req q) {
        Store.Currency c = s.currency(q.need("currency"));
        if (!c.crypto()) throw bad("invalid_currency", "Use a fiat withdrawal for " + up(c.code));
        String network = q.s("chainCurrency") == null ? c.networks.get(0) : q.s("chainCurrency").toLowerCase();
        if (!c.networks.contains(network)) throw bad("invalid_network", up(c.code) + " cannot be sent on " + up(network));
        String address = q.need("address");
        if (!address.matches("[A-Za-z0-9]{20,100}")) throw bad("invalid_address", "The address is not valid.");
        BigDecimal amount = q.dec("amount");
        if (amount.compareTo(c.minWithdrawal) < 0) throw bad("amount_too_low", "Minimum withdrawal is " + c.minWithdrawal.toPlainString() + " " + up(c.code) + ".");
        if (q.user.tfaEnabled()) {
            String code = q.s("authCode");
            if (code == null || code.isBlank()) throw bad("required_2fa", "Two-factor authentication code is required.");
            if (!Codes.totpOk(q.user.tfaSecret, code, s.now())) throw bad("invalid_2fa_code", "Invalid two-factor authentication code.");
        }
        s.reserve(q.user, "main", c.code, amount.add(c.withdrawalFee));
        Store.Withdrawal w = withdrawal(q.user, "crypto", c, amount);
        w.address = address;
        w.network = network;
        w.destinationTag = q.s("destinationTag");
        w.beneficiary = q.s("beneficiaryInfoData");
        w.sentEmail = true;
        confirmMail(q.user, w);
        return data(o("id", Long.parseLong(w.id), "currency", up(c.code), "amount", amount, "sentEmail", true, "address", address, "status", "Awaiting e-mail confirmation"));
    }

    /** Addresses the user withdrew to before (whitelisted for the travel rule). */
    private java.util.stream.Stream<JsonObject> addressBook(Store.User u) {
        return s.withdrawals.values().stream().filter(w -> w.userId.equals(u.id) && w.kind.equals("crypto") && w.status.equals("finished"))
                .map(w -> o("address", w.address, "currency", up(w.currency), "tag", w.destinationTag == null ? "" : w.destinationTag)).distinct();
    }

    /** Withdrawals worth the seed's travelRule threshold or more need the beneficiary's details unless the address was used before. */
    private Object travelRule(Http.Req q) {
        Store.Currency c = s.currency(q.need("currency"));
        String network = q.s("chainCurrency") == null ? c.networks.get(0) : q.s("chainCurrency").toLowerCase(), address = q.need("address");
        if (!c.crypto() || !c.networks.contains(network)) throw bad("invalid_network", up(c.code) + " cannot be sent on " + up(network));
        if (!address.matches("[A-Za-z0-9]{20,100}")) throw bad("invalid_address", "The address is not valid.");
        JsonObject limit = s.seed.getAsJsonObject("travelRule");
        boolean known = addressBook(q.user).anyMatch(a -> address.equals(Store.str(a, "address")) && up(c.code).equals(Store.str(a, "currency")));
        boolean large = q.dec("amount").multiply(s.price(c.code, Store.str(limit, "currency"))).compareTo(limit.get("amount").getAsBigDecimal()) >= 0, ask = large && !known;
        String internal = s.users.values().stream().filter(u -> address.equals(address(u, c.code, network))).map(u -> Store.str(entityOf(u.country), "name")).findFirst().orElse(null);
        String uuid = java.util.UUID.randomUUID().toString();
        s.travelRule.put(uuid, o("addressVerificationRequired", ask && internal == null, "isAddressWhitelisted", known, "detectedBeneficiaryVasp", internal,
                "isResponseReady", true, "needsMoreInfo", ask, "requestUuid", uuid,
                "requiredCompanyInfo", o("address", ask, "companyName", ask, "country", ask, "customerId", ask && internal != null),
                "requiredPersonInfo", o("city", ask, "country", ask, "customerId", ask && internal != null, "firstName", ask, "lastName", ask, "dateOfBirth", ask,
                        "streetAndHouseNumber", ask, "zip", ask),
                "firstPartyNonCustodialAllowed", true, "thirdPartyNonCustodialAllowed", !large, "userId", q.user.id));
        return data(o("requestUuid", uuid));
    }

    /** A new withdrawal awaiting e-mail confirmation; its funds (amount and fee) are reserved by the caller. */
    private Store.Withdrawal withdrawal(Store.User u, String kind, Store.Currency c, BigDecimal amount) {
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = s.nextId();
        w.hash = Store.random(16);
        w.userId = u.id;
        w.kind = kind;
        w.currency = c.code;
        w.amount = amount;
        w.fee = c.withdrawalFee;
        w.datetime = s.nowIso();
        w.status = "awaiting_confirmation";
        s.withdrawals.put(w.id, w);
        return w;
    }

    private void confirmMail(Store.User u, Store.Withdrawal w) {
        String param = w.kind.equals("crypto") ? "crypto_hash" : "international".equals(w.transferType) ? "wire_hash" : "sepa_hash";
        s.mail(u.email, "Confirm your withdrawal", s.baseUrl + "account/withdraw/?" + param + "=" + w.hash, null);
    }

    private Store.Withdrawal byHash(Http.Req q, String kind) {
        Store.Withdrawal w = s.withdrawals.values().stream().filter(x -> x.hash.equals(q.p("hash")) && x.kind.equals(kind)).findFirst().orElse(null);
        if (w == null || !w.userId.equals(q.user.id)) throw Http.notFound("Withdrawal");
        if (!w.status.equals("awaiting_confirmation")) throw bad("already_confirmed", "This withdrawal link has already been used.");
        return w;
    }

    /** The withdrawal leaves the account: funds (and fee) are taken, a transaction is written. */
    private void settle(Store.Withdrawal w) {
        Store.User u = s.users.get(w.userId);
        BigDecimal all = w.amount.add(w.fee);
        s.release(u, "main", w.currency, all);
        Store.Bal b = u.bal("main", w.currency);
        b.total = b.total.subtract(all);
        Store.Tx t = s.tx(u, "main", "withdrawal", w.currency, all.negate());
        t.fee = w.fee;
        w.status = w.kind.equals("crypto") ? "finished" : "processing";
    }

    // ---------------- fiat deposits ----------------

    private Store.Deposit ownDeposit(Http.Req q) {
        Store.Deposit d = s.deposits.get(q.p("id"));
        if (d == null || !d.userId.equals(q.user.id)) throw Http.notFound("Deposit");
        return d;
    }

    private JsonObject entityOf(String country) {
        JsonElement c = new MarketRoutes(s).country(country);
        String entity = c == null || c.getAsJsonObject().get("entity").isJsonNull() ? "eu" : c.getAsJsonObject().get("entity").getAsString();
        return s.seed.getAsJsonObject("entities").getAsJsonObject(entity);
    }

    private Object fiatDeposit(Http.Req q) {
        Store.Currency from = s.currency(q.need("from_currency")), to = s.currency(q.need("to_currency"));
        if (from.crypto() || to.crypto()) throw bad("invalid_currency", "Bank deposits are in fiat currencies only.");
        BigDecimal amount = q.dec("amount");
        JsonObject lim = s.seed.getAsJsonObject("depositLimits");
        if (amount.compareTo(lim.get("min").getAsBigDecimal()) < 0 || amount.compareTo(lim.get("max").getAsBigDecimal()) > 0)
            throw bad("amount_out_of_limits", "Deposit amount must be between " + lim.get("min") + " and " + lim.get("max") + ".");
        String country = q.s("user_bank_country") == null ? q.user.country : q.s("user_bank_country");
        if (!MarketRoutes.countryAllowed(s, country, null)) throw bad("country_not_supported", "Deposits from this country are not supported.");
        Store.Deposit d = new Store.Deposit();
        d.id = s.nextId();
        d.userId = q.user.id;
        d.fromCurrency = from.code;
        d.toCurrency = to.code;
        d.amount = amount;
        d.country = country;
        d.reference = "DEP" + q.user.id + "X" + d.id;
        d.status = "pending";
        d.createdAt = s.now() / 1000;
        s.deposits.put(d.id, d);
        return data(depositInfo(d));
    }

    private Object depositInfo(Store.Deposit d) {
        JsonObject e = entityOf(d.country);
        Object company = o("name1", Store.str(e, "name"), "name2", null, "street", Store.str(e, "address"), "cityAndPostalCode", null, "country", null);
        return o("companyBankInfo", o("name1", Store.str(e, "bankName"), "name2", null, "street", null, "cityAndPostalCode", null, "country", null),
                "companyInfo", company, "depositId", d.id, "fromAmount", d.amount, "fromCurrency", up(d.fromCurrency),
                "moreBankFields", List.of(o("id", "bank_name", "label", "Bank name", "value", Store.str(e, "bankName"))),
                "preferredBankFields", List.of(o("id", "iban", "label", "IBAN", "value", Store.str(e, "iban")), o("id", "bic", "label", "BIC", "value", Store.str(e, "bic")),
                        o("id", "reference", "label", "Reference", "value", d.reference)),
                "qrData", null, "reference", d.reference, "toCurrency", up(d.toCurrency));
    }

    // ---------------- fiat withdrawals ----------------

    private Store.Withdrawal ownWithdrawal(Http.Req q) {
        Store.Withdrawal w = s.withdrawals.get(q.p("id"));
        if (w == null || !w.userId.equals(q.user.id)) throw Http.notFound("Withdrawal");
        return w;
    }

    private Object fiatCurrencies(Http.Req q) {
        List<Object> currencies = fiat().stream().map(c -> (Object) o("isoCode", up(c.code), "currency", c.name)).toList();
        List<Object> balances = fiat().stream().map(c -> {
            Store.Bal main = q.user.bal("main", c.code);
            BigDecimal subs = q.user.subAccounts.keySet().stream().map(a -> q.user.bal(a, c.code).total).reduce(BigDecimal.ZERO, BigDecimal::add);
            return (Object) o("sum", main.total.add(subs), "currency", up(c.code), "lockedAchWithdrawable", BigDecimal.ZERO, "onTradingAccounts", subs, "withdrawable", main.available());
        }).toList();
        return data(o("accountCurrencies", currencies, "balances", balances, "withdrawalCurrencies", currencies));
    }

    private Object paymentType(Store.User u, String currency) {
        boolean sepa = currency.equals("eur");
        Store.Currency c = s.currencies.get(currency);
        return o("amountMax", new BigDecimal(Store.str(s.seed.getAsJsonObject("tierLimits"), "withdrawal")), "amountMin", c.minWithdrawal,
                "bankAccounts", s.bankAccounts.values().stream().filter(b -> b.get("userId").equals(u.id)).map(this::bankAccount).toList(),
                "daysMax", sepa ? 1 : 5, "daysMin", sepa ? 0 : 2, "fee", c.withdrawalFee, "isFixedFee", true, "transferType", sepa ? "sepa" : "international");
    }

    private Object fiatRequest(Http.Req q) {
        Store.Currency from = s.currency(q.q("from_currency")), to = s.currency(q.q("to_currency"));
        BigDecimal amount = Http.dec(q.q("amount") == null ? "" : q.q("amount"), "amount");
        Map<String, String> bank = s.bankAccounts.get(q.q("user_bank_account_id"));
        if (bank == null || !bank.get("userId").equals(q.user.id)) throw Http.notFound("Bank account");
        BigDecimal net = amount.subtract(from.withdrawalFee);
        if (net.signum() <= 0) throw bad("amount_too_low", "The amount does not cover the withdrawal fee.");
        BigDecimal subs = q.user.subAccounts.keySet().stream().map(a -> q.user.bal(a, from.code).total).reduce(BigDecimal.ZERO, BigDecimal::add);
        return data(o("fee", from.withdrawalFee,
                "userBankRoutingInfoFields", List.of(o("id", "iban", "value", bank.get("iban"), "label", "IBAN"), o("id", "bic", "value", bank.getOrDefault("bic", ""), "label", "BIC")),
                "userBankInfo", o("cityAndPostalCode", bank.get("bank_city"), "country", bank.get("bank_country"), "street", bank.get("bank_address"), "name2", null, "name1", bank.get("bank_name")),
                "toCurrency", up(to.code), "tradingAccountsAmount", subs,
                "userBankRoutingInfo", o("intermedRoutingNumber", bank.get("intermed_bic"), "routingNumber", bank.getOrDefault("bic", ""), "accountNumber", bank.get("iban")),
                "toAmount", net.multiply(s.price(from.code, to.code)).setScale(to.decimals, RoundingMode.DOWN),
                "userInfo", o("cityAndPostalCode", "1000 Example City", "country", q.user.country, "street", "1 Example Street", "name2", null, "name1", q.user.firstName + " " + q.user.lastName),
                "message", null, "transferableAmount", q.user.bal("main", from.code).available(), "fromAmount", amount, "fromCurrency", up(from.code)));
    }

    private Object fiatWithdraw(Http.Req q) {
        Store.AuthRequest a = s.authRequests.get(q.need("authorizationRequestId"));
        if (a == null || !a.userId.equals(q.user.id)) throw Http.notFound("Authorization request");
        if (!"authorized".equals(expire(a).outcome)) throw new Http.Fail(403, "not_authorized", "The withdrawal has not been authorized.");
        if (s.withdrawals.values().stream().anyMatch(w -> a.id.equals(w.authorizationRequestId))) throw bad("already_used", "This authorization has already been used.");
        Map<String, String> bank = s.bankAccounts.get(q.need("bankAccountId"));
        if (bank == null || !bank.get("userId").equals(q.user.id)) throw Http.notFound("Bank account");
        Store.Currency c = s.currency(q.s("accountCurrency") != null ? q.s("accountCurrency") : q.need("currency"));
        BigDecimal amount = q.dec("amount");
        if (amount.compareTo(new BigDecimal(Store.str(a.intent, "amount"))) != 0 || !c.code.equalsIgnoreCase(Store.str(a.intent, "currency")))
            throw bad("authorization_mismatch", "The withdrawal differs from what was authorized.");
        s.reserve(q.user, "main", c.code, amount);
        Store.Withdrawal w = withdrawal(q.user, "fiat", c, amount.subtract(c.withdrawalFee));
        w.bankAccountId = bank.get("id");
        w.authorizationRequestId = a.id;
        w.transferType = c.code.equals("eur") ? "sepa" : "international";
        if (q.user.withdrawalEmailConfirmation) {
            w.sentEmail = true;
            confirmMail(q.user, w);
        } else {
            settle(w);
        }
        return data(fiatWithdrawal(w));
    }

    private Object fiatWithdrawal(Store.Withdrawal w) {
        return o("id", w.id, "amount", w.amount, "accountCurrency", up(w.currency), "dateTime", w.datetime, "type", w.transferType, "currency", up(w.currency),
                "data", "", "status", w.status, "canCancel", w.status.equals("awaiting_confirmation"), "intermediateBankId", null,
                "bankAccountId", w.bankAccountId, "currencyAmount", w.amount, "userFee", w.fee, "isBankWithdrawalEmailConfirmationEnabled", w.sentEmail);
    }

    // ---------------- authorization requests (SCA) ----------------

    private Store.AuthRequest ownAuth(Http.Req q) {
        Store.AuthRequest a = s.authRequests.get(q.p("id"));
        if (a == null || !a.userId.equals(q.user.id)) throw Http.notFound("Authorization request");
        return a;
    }

    private Store.AuthRequest expire(Store.AuthRequest a) {
        if (a.outcome.equals("challenge") && a.expiresAt < s.now() / 1000) a.outcome = "expired";
        return a;
    }

    private Object createAuthRequest(Http.Req q) {
        if (!"FIAT_WITHDRAWAL".equals(q.need("intentType"))) throw bad("invalid_intent", "Unsupported intent type " + q.s("intentType"));
        JsonObject in = q.json().getAsJsonObject("intentFiatWithdrawal");
        if (in == null) throw bad("missing_field", "intentFiatWithdrawal is required");
        Map<String, String> bank = s.bankAccounts.get(Store.str(in, "bankAccountId"));
        if (bank == null || !bank.get("userId").equals(q.user.id)) throw Http.notFound("Bank account");
        Http.dec(String.valueOf(Store.str(in, "amount")), "amount");
        return data(authRequest(newAuthRequest(q.user, bank, in)));
    }

    /** A fiat withdrawal to the user's bank account waits for approval (2FA code, or the mobile app's code). */
    Store.AuthRequest newAuthRequest(Store.User user, Map<String, String> bank, JsonObject in) {
        Store.AuthRequest a = new Store.AuthRequest();
        a.id = Store.random(12);
        a.userId = user.id;
        a.intentType = "FIAT_WITHDRAWAL";
        a.challengeType = user.tfaEnabled() ? "2fa" : "mobile_app";
        a.outcome = "challenge";
        a.challengeAt = s.now() / 1000;
        a.expiresAt = a.challengeAt + 300;
        a.intent = Http.o("amount", Store.str(in, "amount"), "bankAccountId", bank.get("id"), "currency", up(Store.str(in, "currency")),
                "displayName", Store.str(in, "displayName"), "bankAccountInfo", List.of(o("id", "iban", "label", "IBAN", "value", bank.get("iban")),
                        o("id", "bic", "label", "BIC", "value", bank.getOrDefault("bic", ""))));
        s.authRequests.put(a.id, a);
        return a;
    }

    private Object authRequest(Store.AuthRequest a) {
        return o("authId", a.id, "challengeType", a.challengeType, "challengeAt", a.challengeAt, "expiresAt", a.expiresAt, "challengeExpiresAt", a.expiresAt,
                "intentFiatWithdrawal", a.intent, "intentType", a.intentType, "outcome", a.outcome);
    }

    private Object authorizeRequest(Http.Req q) {
        Store.AuthRequest a = expire(ownAuth(q));
        if (!a.outcome.equals("challenge")) throw bad("not_pending", "This request is " + a.outcome + ".");
        String code = q.need("authorizationCode");
        boolean ok;
        if (a.challengeType.equals("2fa")) {
            ok = Codes.totpOk(q.user.tfaSecret, code, s.now());
        } else {
            List<String> fields = new ArrayList<>(List.of(q.user.id, a.id, String.valueOf(Store.str(a.intent, "displayName")), Store.str(a.intent, "amount"), Store.str(a.intent, "currency")));
            a.intent.getAsJsonArray("bankAccountInfo").forEach(e -> fields.add(Store.str(e.getAsJsonObject(), "value")));
            ok = Codes.scaOk(code, q.tokenRecord.access, fields, s.now());
        }
        if (!ok) throw bad("invalid_code", "The authorization code is not valid.");
        a.outcome = "authorized";
        return data(authRequest(a));
    }

    // ---------------- bank accounts ----------------

    private Map<String, String> ownBank(Http.Req q) {
        Map<String, String> b = s.bankAccounts.get(q.p("id"));
        if (b == null || !b.get("userId").equals(q.user.id)) throw Http.notFound("Bank account");
        return b;
    }

    private static Object field(String id, String label, boolean required) {
        return o("apiId", id, "id", id, "infoMessage", "", "label", label, "readonly", false, "required", required);
    }

    private Object bankForm(Http.Req q) {
        return data(o("currencies", fiat().stream().map(c -> up(c.code)).toList(),
                "userCountries", s.seed.getAsJsonArray("countries").asList().stream().map(e -> o("isoCode", Store.str(e.getAsJsonObject(), "value"), "country", Store.str(e.getAsJsonObject(), "name"))).toList(),
                "bankCountries", s.seed.getAsJsonArray("countries").asList().stream().map(e -> o("isoCode", Store.str(e.getAsJsonObject(), "value"), "country", Store.str(e.getAsJsonObject(), "name"))).toList(),
                "form", o("bankAccountInformationFields", List.of(field("iban", "IBAN / account number", true), field("bic", "BIC / SWIFT", false), field("account_name", "Account name", false)),
                        "bankInformationFields", List.of(field("bank_name", "Bank name", true), field("bank_address", "Bank address", false), field("bank_city", "Bank city", false),
                                field("bank_postal_code", "Bank postal code", false), field("bank_country", "Bank country", true), field("intermed_bic", "Intermediary BIC", false)),
                        "personalInformationFields", List.of(field("user_first_name", "First name", true), field("user_last_name", "Last name", true), field("user_address", "Address", true),
                                field("user_city", "City", true), field("user_postal_code", "Postal code", true), field("user_country", "Country", true))),
                "transferType", "eur".equalsIgnoreCase(q.q("to_currency")) ? "sepa" : "international"));
    }

    private Object addBank(Http.Req q) {
        Map<String, String> b = new LinkedHashMap<>();
        q.json().entrySet().forEach(e -> b.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        String iban = b.getOrDefault("iban", "") == null ? "" : b.get("iban").replace(" ", "").toUpperCase();
        List<Object> errors = new ArrayList<>();
        if (!iban.matches("[A-Z0-9]{10,34}")) errors.add(o("code", "invalid", "field", "iban", "message", "Enter a valid IBAN or account number."));
        if (b.get("bank_country") == null || new MarketRoutes(s).country(b.get("bank_country")) == null)
            errors.add(o("code", "invalid", "field", "bank_country", "message", "Choose the bank's country."));
        if (!errors.isEmpty()) throw new Http.Fail(400, "invalid", "Please check the bank account details.", o("errors", errors));
        b.put("iban", iban);
        b.put("id", s.nextId());
        b.put("userId", q.user.id);
        s.bankAccounts.put(b.get("id"), b);
        return data(bankAccount(b));
    }

    Object bankAccount(Map<String, String> b) {
        Store.User u = s.users.get(b.get("userId"));
        String iban = b.get("iban");
        return o("accountMask", "****" + iban.substring(iban.length() - 4), "accountName", b.get("account_name"), "accountType", iban.matches("^[A-Z]{2}.*") ? "sepa" : "international",
                "bankAddress", b.getOrDefault("bank_address", ""), "bankCity", b.getOrDefault("bank_city", ""), "bankCountry", b.get("bank_country"), "bankName", b.get("bank_name"),
                "bankPostalCode", b.getOrDefault("bank_postal_code", ""), "bic", b.get("bic"), "iban", iban, "ibanDisplay", iban.replaceAll("(.{4})", "$1 ").trim(), "id", b.get("id"),
                "intermedBic", b.get("intermed_bic"), "userAddress", b.getOrDefault("user_address", "1 Example Street"), "userCity", b.getOrDefault("user_city", "Example City"),
                "userCountry", b.getOrDefault("user_country", u.country), "userFirstName", b.getOrDefault("user_first_name", u.firstName),
                "userLastName", b.getOrDefault("user_last_name", u.lastName), "userPostalCode", b.getOrDefault("user_postal_code", "1000"));
    }

    // ---------------- tier limits ----------------

    /** What the user moved in or out in the last 30 days, valued in the limit currency. */
    private BigDecimal used(Store.User u, String type, String cur) {
        long since = s.now() - 30L * 86_400_000L;
        return s.txs.stream().filter(t -> t.userId.equals(u.id) && t.type.equals(type) && MarketRoutes.parseTime(t.datetime, 0) >= since)
                .map(t -> t.amount.abs().multiply(s.price(t.currency, cur))).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
    }

    private List<Object> limits(Store.User u, String only) {
        JsonObject t = s.seed.getAsJsonObject("tierLimits");
        String cur = Store.str(t, "currency");
        List<Object> out = new ArrayList<>();
        for (String type : List.of("deposit", "withdrawal")) {
            if (only != null && !only.equals(type)) continue;
            BigDecimal max = new BigDecimal(Store.str(t, type)), used = used(u, type, cur);
            out.add(o("allowed", used.compareTo(max) < 0, "description", "30-day " + type + " limit", "limit", o("currency", up(cur), "threshold", max.toPlainString(), "value", used.toPlainString()),
                    "reason", null, "threshold", max.toPlainString(), "transactionType", type));
        }
        return out;
    }

    private Object verifyLimits(Http.Req q) {
        String type = q.need("transactionType");
        JsonObject t = s.seed.getAsJsonObject("tierLimits");
        String cur = Store.str(t, "currency");
        BigDecimal max = new BigDecimal(Store.str(t, type.equals("deposit") ? "deposit" : "withdrawal")), used = used(q.user, type, cur);
        BigDecimal value = q.dec("transactionDetails.value").multiply(s.price(s.currency(q.need("transactionDetails.currency")).code, cur));
        boolean allowed = used.add(value).compareTo(max) <= 0;
        return data(List.of(o("allowed", allowed, "description", allowed ? "Within your limit" : "This exceeds your 30-day " + type + " limit",
                "limit", o("currency", up(cur), "threshold", max.toPlainString(), "value", used.toPlainString()),
                "reason", allowed ? null : o("category", "limit", "comment", "Limit exceeded", "internal_comment", "", "cta_title", "Upgrade",
                        "cta_description", "Verify more details to raise your limit.", "cta_link", s.baseUrl + "get-verified/"),
                "threshold", max.toPlainString())));
    }
}
