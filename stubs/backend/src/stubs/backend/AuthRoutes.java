// Stand-in for the app's backend: OAuth2 (token, revoke, PKCE authorize, app-open), login, 2FA,
// login challenges, registration and activation, user info, password, OCRA PIN check, phone
// verification, identity documents, devices and account closing.
package stubs.backend;

import static stubs.backend.Http.bad;
import static stubs.backend.Http.data;
import static stubs.backend.Http.o;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

final class AuthRoutes {
    private final Store s;

    AuthRoutes(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.pub("POST", "api/oauth2/token/", this::token);
        r.pub("POST", "api/oauth2/revoke-token/", this::revoke);
        r.pub("GET", "api/oauth2/authorize/", this::authorize);
        r.user("GET", "api/oauth2/app-open/", q -> data(o("businessEntity", entity(q.user), "totalBalance", AccountRoutes.totalValue(s, q.user, "usd").toPlainString())));
        r.pub("POST", "api/mobile/internal/auth/login/", this::login);
        r.pub("POST", "api/mobile/internal/auth/tfa-authenticate/", this::tfa);
        r.pub("POST", "api/mobile/internal/auth/challenge/{type}/resend/", this::resendChallenge);
        r.pub("POST", "api/mobile/internal/auth/challenge/{type}/", this::challenge);
        r.pub("POST", "api/mobile/internal/users/", this::registerUser);
        r.pub("POST", "api/mobile/internal/user/activate/", this::activate);
        r.pub("POST", "api/mobile/internal/user/resend-activation/", this::resendActivation);
        r.user("GET", "api/mobile/internal/users/own/", q -> data(userInfo(q.user)));
        r.user("POST", "api/mobile/internal/auth/own/change-password/", this::changePassword);
        r.user("GET", "api/mobile/v1/ocra/", q -> o("data", ocraQuestion(q)));
        r.user("POST", "api/mobile/v1/ocra/", this::ocraVerify);
        r.user("GET", "api/mobile/internal/users/me/deactivate/check/", q -> data(o("canBeDeactivated", canClose(q.user))));
        r.user("POST", "api/mobile/internal/users/me/deactivate/", this::close);
        r.act("POST", "api/mobile/internal/onboarding/tier-upgrade/", q -> q.user.tier = "tier_two");
        // identity documents (ixsafen SDK): a token per verification (v1) or identification (v2), then the documents, then (v2) the scan
        r.user("POST", "api/mobile/internal/verifications/{id}/ixsafen-web-sdk/", q -> idToken(q, "v1"));
        r.user("POST", "api/mobile/internal/identifications/{id}/token/", q -> idToken(q, "v2"));
        r.act("PATCH", "api/mobile/internal/verifications/{id}/", q -> idDocuments(q, "v1", q.json().has("document") || q.json().has("liveness")));
        r.act("PATCH", "api/mobile/internal/identifications/{id}/documents/", q -> idDocuments(q, "v2", q.json().has("data")
                && q.json().getAsJsonObject("data").has("documents") && q.json().getAsJsonObject("data").getAsJsonArray("documents").asList().stream()
                .allMatch(e -> Store.str(e.getAsJsonObject(), "uuid") != null && Store.str(e.getAsJsonObject(), "side") != null)));
        r.act("POST", "api/mobile/internal/identifications/{id}/documents/scan/", q -> {
            if (!had(q.user, "id_documents", "v2:" + q.p("id"))) throw bad("no_documents", "Upload the documents first.");
            if (had(q.user, "id_scan", q.p("id"))) throw bad("already_submitted", "This identification was already submitted.");
            s.event(q.user, "id_scan", q.p("id"));
        });
        r.user("GET", "api/mobile/internal/users/own/phone-verification/", q -> data(s.seed.getAsJsonArray("countries").asList().stream()
                .map(e -> e.getAsJsonObject()).map(c -> o("country", Store.str(c, "name"), "code", "+" + Store.str(c, "callingCode"), "countryCode", Store.str(c, "value"))).toList()));
        r.user("POST", "api/mobile/internal/users/own/phone-verification/", this::phoneStart);
        r.user("PATCH", "api/mobile/internal/users/own/phone-verification/", this::phoneConfirm);
        r.user("GET", "api/mobile/internal/users/own/devices/", q -> {
            List<Object> list = s.devices.values().stream().filter(d -> d.userId.equals(q.user.id)).map(d -> device(d, q)).toList();
            return o("pagination", o("count", list.size(), "page", 1, "size", list.size()), "data", list);
        });
        r.user("GET", "api/mobile/internal/devices/{id}/", q -> data(device(ownDevice(q), q)));
        r.act("PATCH", "api/mobile/internal/devices/{id}/", q -> {
            Store.Device d = ownDevice(q);
            String action = q.need("action");
            if (action.equals("allow")) d.status = "verified";
            else if (action.equals("report")) {
                d.status = "blocked";
                s.tokens.values().stream().filter(t -> d.id.equals(t.deviceId)).forEach(t -> t.revoked = true);
            } else throw bad("invalid_action", "Unknown device action " + action);
        });
    }

    // ---------------- identity documents ----------------

    private boolean had(Store.User u, String kind, String detail) {
        return s.events.stream().anyMatch(e -> u.id.equals(e[0]) && kind.equals(e[1]) && e[2].startsWith(detail));
    }

    private Object idToken(Http.Req q, String flow) {
        String app = q.need("applicationId");
        s.event(q.user, "id_token", flow + ":" + q.p("id") + " " + app);
        return data(o("token", "idv-" + FundsRoutes.hash(q.user.id, flow, q.p("id"), app, Store.random(8)).substring(0, 32)));
    }

    /** Documents (recorded as events "id_documents") are accepted for a verification / identification that a token was issued for. */
    private void idDocuments(Http.Req q, String flow, boolean wellFormed) {
        if (!had(q.user, "id_token", flow + ":" + q.p("id") + " ")) throw Http.notFound("Verification " + q.p("id"));
        if (!wellFormed) throw bad("invalid_documents", "No documents were sent.");
        s.event(q.user, "id_documents", flow + ":" + q.p("id") + " " + q.body);
    }

    // ---------------- OAuth2 ----------------

    private Object token(Http.Req q) {
        Map<String, String> f = q.form();
        String client = clientId(q, f);
        String grant = f.getOrDefault("grant_type", "");
        Store.User u;
        switch (grant) {
            case "authorization_code" -> {
                Store.AuthCode c = s.codes.get(f.getOrDefault("code", ""));
                if (c == null || c.used || c.expiresAt < s.now()) throw oauth("invalid_grant", "Authorization code is invalid or expired.");
                c.used = true;
                if (!Codes.pkceOk(c.method, c.challenge, f.get("code_verifier"))) throw oauth("invalid_grant", "Code verifier does not match the challenge.");
                u = s.users.get(c.userId);
            }
            case "refresh_token" -> {
                Store.Token old = s.tokens.get(f.getOrDefault("refresh_token", ""));
                if (old == null || old.revoked || !old.refresh.equals(f.get("refresh_token"))) throw oauth("invalid_grant", "Refresh token is invalid.");
                old.revoked = true;
                u = s.users.get(old.userId);
            }
            case "password" -> {
                u = byUsername(f.get("username"));
                if (u == null || !u.active || !f.getOrDefault("password", "").equals(u.password)) throw oauth("invalid_grant", "Invalid credentials given.");
                if (u.tfaEnabled() && !Codes.totpOk(u.tfaSecret, f.get("tfa_code"), s.now())) throw oauth("invalid_grant", "Two-factor authentication code required.");
            }
            default -> throw oauth("unsupported_grant_type", "Unsupported grant type " + grant);
        }
        if (u == null || u.closed) throw oauth("invalid_grant", "User is not active.");
        Store.Device d = device(u, f.get("android_id"), f.get("device_name"));
        Store.Token t = new Store.Token();
        t.access = Store.random(20);
        t.refresh = Store.random(20);
        t.userId = u.id;
        t.clientId = client;
        t.deviceId = d == null ? null : d.id;
        long life = s.seed.get("tokenLifetimeSeconds").getAsLong();
        t.expiresAt = s.now() + life * 1000;
        s.tokens.put(t.access, t);
        s.tokens.put(t.refresh, t);
        return o("access_token", t.access, "token_type", "Bearer", "expires_in", life, "refresh_token", t.refresh, "scope", "read write");
    }

    private static Http.Fail oauth(String error, String description) {
        return new Http.Fail(400, error, description, o("error", error, "error_description", description));
    }

    private String clientId(Http.Req q, Map<String, String> f) {
        String h = q.header("Authorization");
        if (h != null && h.startsWith("Basic ")) {
            String creds = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            return creds.split(":", 2)[0];
        }
        if (f.get("client_id") != null) return f.get("client_id");
        throw new Http.Fail(401, "invalid_client", "Client authentication failed.", o("error", "invalid_client"));
    }

    private Store.Device device(Store.User u, String androidId, String name) {
        if (androidId == null) return null;
        Store.Device d = s.devices.values().stream().filter(x -> x.userId.equals(u.id) && androidId.equals(x.androidId)).findFirst().orElse(null);
        if (d == null) {
            d = new Store.Device();
            d.id = Store.random(8);
            d.userId = u.id;
            d.androidId = androidId;
            s.devices.put(d.id, d);
        }
        if (d.status.equals("blocked")) throw oauth("invalid_grant", "This device has been reported and is blocked.");
        d.name = name == null ? "Android device" : name;
        d.lastLogin = s.nowIso();
        return d;
    }

    private Object revoke(Http.Req q) {
        Store.Token t = s.tokens.get(q.form().getOrDefault("token", ""));
        if (t != null) t.revoked = true;
        return null;
    }

    /** PKCE authorize: the signed-in login session (cookie) or bearer user gets a code in the Location redirect. */
    private Object authorize(Http.Req q) {
        Store.User u = sessionUser(q);
        if (u == null) throw new Http.Fail(401, "not_authenticated", "Log in before authorizing.");
        String challenge = q.q("code_challenge"), redirect = q.q("redirect_uri");
        if (challenge == null || challenge.isBlank()) throw bad("invalid_request", "code_challenge is required");
        if (!"code".equals(q.q("response_type"))) throw bad("unsupported_response_type", "response_type must be code");
        if (redirect == null) throw bad("invalid_request", "redirect_uri is required");
        Store.AuthCode c = new Store.AuthCode();
        c.code = Store.random(16);
        c.userId = u.id;
        c.challenge = challenge;
        c.method = q.q("code_challenge_method") == null ? "plain" : q.q("code_challenge_method");
        c.redirectUri = redirect;
        c.expiresAt = s.now() + 60_000;
        s.codes.put(c.code, c);
        return new MockResponse().setResponseCode(302).setHeader("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + c.code);
    }

    private Store.User sessionUser(Http.Req q) {
        Store.LoginSession l = loginSession(q);
        if (l != null && l.stage.equals("authenticated")) return s.users.get(l.userId);
        String h = q.header("Authorization");
        if (h != null && h.startsWith("Bearer ")) {
            Store.Token t = s.tokens.get(h.substring(7).trim());
            if (t != null && !t.revoked && t.access.equals(h.substring(7).trim()) && t.expiresAt > s.now()) return s.users.get(t.userId);
        }
        return null;
    }

    private Store.LoginSession loginSession(Http.Req q) {
        String cookie = q.header("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionid")) return s.logins.get(kv[1]);
        }
        return null;
    }

    private Store.LoginSession needLogin(Http.Req q, String stage) {
        Store.LoginSession l = loginSession(q);
        if (l == null || !l.stage.equals(stage)) throw new Http.Fail(401, "not_authenticated", "Your login session has expired. Please log in again.");
        return l;
    }

    // ---------------- login, 2FA, challenge ----------------

    private Store.User byUsername(String name) {
        if (name == null) return null;
        Store.User u = s.users.get(name.trim());
        return u != null ? u : s.user(name.trim());
    }

    private Object login(Http.Req q) {
        Store.User u = byUsername(q.need("username"));
        String password = q.need("password");
        if (u != null && u.failedLogins >= 5) throw new Http.Fail(403, "blocked", "Too many failed attempts; your account is temporarily blocked.");
        if (u == null || u.closed || u.password == null || !u.password.equals(password)) {
            if (u != null) u.failedLogins++;
            throw new Http.Fail(403, "invalid_credentials", "Invalid username and/or password.");
        }
        if (!u.active) throw new Http.Fail(403, "account_not_activated", "Please activate your account first.");
        u.failedLogins = 0;
        Store.LoginSession l = new Store.LoginSession();
        l.id = Store.random(16);
        l.userId = u.id;
        Object challenge = null;
        if (u.tfaEnabled()) {
            l.stage = "2fa";
        } else if (u.challengeType != null) {
            l.stage = "challenge";
            challenge = o("type", u.challengeType, "sentTo", sendChallenge(u, l));
        } else {
            l.stage = "authenticated";
        }
        s.logins.put(l.id, l);
        Object body = data(o("twoFactorRequired", u.tfaEnabled(), "link", q.s("redirectTo") == null ? "/account/balance/" : q.s("redirectTo"),
                "castleId", "cid-" + u.id, "signedCastleId", "signed-cid-" + u.id, "challenge", challenge));
        return Http.json(200, body).addHeader("Set-Cookie", "sessionid=" + l.id + "; Path=/; HttpOnly");
    }

    private String sendChallenge(Store.User u, Store.LoginSession l) {
        l.challengeCode = Store.digits(6);
        boolean sms = u.challengeType.equals("sms") && u.phone != null;
        String to = sms ? "+" + u.callingCode + u.phone : u.email;
        s.mail(to, "Login verification code", null, l.challengeCode);
        return sms ? "******" + to.substring(Math.max(0, to.length() - 3)) : u.email.charAt(0) + "***" + u.email.substring(u.email.indexOf('@'));
    }

    private Object tfa(Http.Req q) {
        Store.LoginSession l = needLogin(q, "2fa");
        Store.User u = s.users.get(l.userId);
        if (!Codes.totpOk(u.tfaSecret, q.s("authCode"), s.now())) throw bad("invalid_2fa_code", "Invalid two-factor authentication code.");
        l.stage = "authenticated";
        return null;
    }

    private Object challenge(Http.Req q) {
        Store.LoginSession l = needLogin(q, "challenge");
        Store.User u = s.users.get(l.userId);
        if (!q.p("type").equals(u.challengeType)) throw bad("invalid_challenge_type", "No " + q.p("type") + " challenge is pending.");
        if (!q.need("code").equals(l.challengeCode)) throw bad("invalid_code", "The verification code is not valid.");
        l.stage = "authenticated";
        return null;
    }

    private Object resendChallenge(Http.Req q) {
        Store.LoginSession l = needLogin(q, "challenge");
        sendChallenge(s.users.get(l.userId), l);
        return null;
    }

    // ---------------- registration ----------------

    private Object registerUser(Http.Req q) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String email = q.s("email"), first = q.s("firstName"), last = q.s("lastName"), dob = q.s("dateOfBirth"), country = q.s("country");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", List.of("Enter a valid e-mail address."));
        else if (s.user(email) != null) errors.put("email", List.of("A user with this e-mail address already exists."));
        if (first == null || first.isBlank()) errors.put("firstName", List.of("This field is required."));
        if (last == null || last.isBlank()) errors.put("lastName", List.of("This field is required."));
        try {
            if (LocalDate.parse(dob).plusYears(18).isAfter(LocalDate.now())) errors.put("dateOfBirth", List.of("You must be at least 18 years old."));
        } catch (RuntimeException e) {
            errors.put("dateOfBirth", List.of("Enter a valid date (yyyy-MM-dd)."));
        }
        if (!errors.isEmpty()) throw new Http.Fail(400, "validation_error", "Please correct the errors below.", o("errors", errors, "message", "Please correct the errors below."));
        if (!MarketRoutes.countryAllowed(s, country, q.s("subdivision"))) throw bad("country_not_supported", "Registration is not available in your country.");
        Store.User u = s.addUser(email.trim(), null);
        u.firstName = first.trim();
        u.lastName = last.trim();
        u.dateOfBirth = dob;
        u.country = country;
        u.subdivision = q.s("subdivision");
        u.marketingConsent = "true".equals(q.s("marketingConsent"));
        if (q.s("referralCode") != null) s.event(u, "referred", q.s("referralCode"));
        sendActivation(u);
        return o("data", o("email", u.email));
    }

    private void sendActivation(Store.User u) {
        u.activationToken = Store.random(12);
        String b64 = Base64.getUrlEncoder().withoutPadding().encodeToString(u.id.getBytes(StandardCharsets.UTF_8));
        s.mail(u.email, "Activate your account", s.baseUrl + "account/register/activate/" + b64 + "/" + u.activationToken + "/", null);
    }

    private Object activate(Http.Req q) {
        String id;
        try {
            id = new String(Base64.getUrlDecoder().decode(q.need("b64UserId")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            id = "";
        }
        Store.User u = s.users.get(id);
        if (u == null || u.activationToken == null || !u.activationToken.equals(q.need("token")))
            throw new Http.Fail(401, "invalid_activation_link", "This activation link is invalid or has already been used.");
        String password = q.need("password");
        checkPassword(password);
        u.password = password;
        u.active = true;
        u.activationToken = null;
        return data(o("userId", u.id));
    }

    static void checkPassword(String p) {
        if (p.length() < 8 || !p.matches(".*[a-z].*") || !p.matches(".*[A-Z].*") || !p.matches(".*\\d.*") || !p.matches(".*[^A-Za-z0-9].*"))
            throw bad("weak_password", "Password needs at least 8 characters, upper- and lower-case letters, a number and a special character.");
    }

    private Object resendActivation(Http.Req q) {
        Store.User u = s.user(q.need("email"));
        if (u != null && u.active) throw bad("already_active", "This account is already activated.");
        if (u != null) sendActivation(u);
        return null;
    }

    // ---------------- the signed-in user ----------------

    String entity(Store.User u) {
        return s.seed.getAsJsonArray("countries").asList().stream().map(e -> e.getAsJsonObject())
                .filter(c -> Store.str(c, "value").equals(u.country)).map(c -> Store.str(c, "entity")).findFirst().orElse("eu");
    }

    Object userInfo(Store.User u) {
        Map<String, Object> fees = new LinkedHashMap<>();
        s.pairs.values().forEach(p -> fees.put(MarketRoutes.up(p.base) + "/" + MarketRoutes.up(p.counter), o("maker", p.maker, "taker", p.taker)));
        // Address, postal code and city are the same fixed example values for every user here, and
        // flags such as verificationComplete, pendingVerification, hasReferral and
        // isRootCheckRequired are constants, whereas a real account endpoint reports each user's
        // own address and status; the name, e-mail, birth date, country, phone, tier, trading fees
        // and 2FA state do come from the stored user and pairs.
        return o("username", u.id, "firstName", u.firstName, "lastName", u.lastName, "companyName", null, "email", u.email,
                "dateOfBirth", u.dateOfBirth, "address", "1 Example Street", "postalCode", "1000", "city", "Example City", "state", u.subdivision,
                "country", u.country, "phoneNumber", u.phone, "countryCallingCode", u.callingCode, "pendingVerification", false,
                "companyEntity", entity(u), "companyEntityInfo", null, "tfauthActive", u.tfaEnabled(), "verificationComplete", true,
                "tradingFees", fees, "isSepaDepositEnabled", true, "isEarnEnabled", true, "isLendingEnabled", true,
                "userTier", u.tier, "userTierVerified", u.tier, "isPushNotificationsEnabled", u.pushSettings.containsValue(true), "isRootCheckRequired", false,
                "hasReferral", true, "isManagedUser", false, "isUserTierUpgraded", u.tier.equals("tier_two"), "isTravelRuleEnabled", u.travelRuleEnabled,
                "showVaspInvestmentRiskWarning", false, "vaspInvestmentRiskWarningUrl", null, "showSimpleAppPromo", u.simpleAppPromo,
                "userInteractions", false, "proToSimpleAppRewardPromo", u.proToSimplePromo, "normeTec", true, "userInteractionId", "ui-" + u.id, "is_device_rooted", false);
    }

    private Object changePassword(Http.Req q) {
        if (!q.need("oldPassword").equals(q.user.password)) throw bad("invalid_password", "Your current password is not correct.");
        String p = q.need("newPassword");
        if (p.equals(q.user.password)) throw bad("same_password", "The new password must differ from the current one.");
        checkPassword(p);
        q.user.password = p;
        return null;
    }

    private final Map<String, String> ocraQuestions = new LinkedHashMap<>();

    private String ocraQuestion(Http.Req q) {
        if (q.user.failedOcra >= 5) throw new Http.Fail(403, "blocked", "Too many wrong PIN attempts.");
        String question = Store.digits(8);
        ocraQuestions.put(q.user.id, question);
        return question;
    }

    private Object ocraVerify(Http.Req q) {
        String question = ocraQuestions.remove(q.user.id);
        if (q.user.failedOcra >= 5) throw new Http.Fail(403, "blocked", "Too many wrong PIN attempts.");
        String expected = question == null ? null : Codes.ocra(Store.str(s.seed, "ocraSuite"), q.user.ocraSecret, question);
        if (expected == null || !expected.equals(q.form().get("response"))) {
            q.user.failedOcra++;
            throw new Http.Fail(q.user.failedOcra >= 5 ? 403 : 400, q.user.failedOcra >= 5 ? "blocked" : "invalid_pin", "The PIN is not correct.");
        }
        q.user.failedOcra = 0;
        return o("data", "ok");
    }

    private boolean canClose(Store.User u) {
        boolean funds = u.balances.values().stream().flatMap(m -> m.values().stream()).anyMatch(b -> b.total.signum() != 0);
        boolean open = s.orders.values().stream().anyMatch(o -> o.userId.equals(u.id) && "Open".equals(o.status));
        return !funds && !open;
    }

    private Object close(Http.Req q) {
        if (!q.need("password").equals(q.user.password)) throw bad("invalid_password", "Your password is not correct.");
        if (!canClose(q.user)) throw bad("cannot_deactivate", "Withdraw your funds and cancel open orders before closing the account.");
        q.user.closed = true;
        s.tokens.values().stream().filter(t -> t.userId.equals(q.user.id)).forEach(t -> t.revoked = true);
        return null;
    }

    private Object phoneStart(Http.Req q) {
        String number = q.need("number").replaceAll("\\D", ""), code = q.need("countryCallingCode").replaceAll("\\D", "");
        if (number.length() < 6) throw bad("invalid_phone_number", "Enter a valid phone number.");
        q.user.phoneCode = Store.digits(4); // the app takes a four-digit SMS code
        q.user.pendingPhone = code + ":" + number;
        s.mail("+" + code + number, "Phone verification code", null, q.user.phoneCode);
        return null;
    }

    private Object phoneConfirm(Http.Req q) {
        if (q.user.phoneCode == null) throw bad("no_verification", "Request a verification code first.");
        if (!q.need("confirmationCode").equals(q.user.phoneCode)) throw bad("invalid_code", "The verification code is not valid.");
        String[] p = q.user.pendingPhone.split(":");
        q.user.callingCode = p[0];
        q.user.phone = p[1];
        q.user.phoneCode = null;
        return null;
    }

    private Store.Device ownDevice(Http.Req q) {
        Store.Device d = s.devices.get(q.p("id"));
        if (d == null || !d.userId.equals(q.user.id)) throw Http.notFound("Device");
        return d;
    }

    private Object device(Store.Device d, Http.Req q) {
        boolean current = d.id.equals(q.tokenRecord == null ? null : q.tokenRecord.deviceId);
        // City, country, IP address, operating system and browser are the same fixed values for
        // every device in this stub, while a real device list reports where and how each device
        // signed in; only status, name, id, last login and whether it is the caller's current
        // device vary.
        return o("status", d.status, "city", "Example City", "activeNow", current, "country", "GB", "token", d.id,
                "lastLoginDatetime", d.lastLogin.replace('T', ' ') + ".000000+0000", "device", d.name, "ipAddress", "127.0.0.1",
                "operatingSystem", "Android", "isMobile", true, "browser", "App");
    }
}
