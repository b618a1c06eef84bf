/*
 * Stand-in for the dealer backend: the server behind app.network.api.ApiService (paths api/web/index.php/...), answering
 * the calls the app makes with what it keeps in memory (Store), seeded from stubs/server/dealer/seed.json. OTPs are
 * printed on the console as the SMS would bring them; seldavan/render creates the contract in the e-contract stand-in.
 */
package server.dealer;

import static server.dealer.Store.obj;
import static server.dealer.Store.page;
import static server.dealer.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Http;
import server.dealer.Store.Refused;

public final class DealerBackend {
    static final String PREFIX = "/api/web/index.php/", SEED = "stubs/server/dealer/seed.json";

    private final Store store;

    private DealerBackend(Store store) {
        this.store = store;
    }

    public static HttpServer start(int port) throws Exception {
        return start(port, SEED);
    }

    public static HttpServer start(int port, String seedFile) throws Exception {
        Store store = new Store(JsonParser.parseString(Files.readString(Path.of(seedFile))).getAsJsonObject());
        return Http.serve(port, new DealerBackend(store)::handle);
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091, args.length > 1 ? args[1] : SEED);
        System.out.println("Dealer backend stand-in at " + Http.url(server));
    }

    /** What one request sent. */
    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> p;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            this.p = Http.params(ex);
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String token() {
            String a = ex.getRequestHeaders().getFirst("Authorization");
            return a == null ? "" : a.replaceFirst("^Bearer ", "").trim();
        }
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        JsonObject data;
        int status = 200;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                data = path.startsWith(PREFIX) ? answer(path.substring(PREFIX.length()), r) : null;
            }
            if (data == null) {
                Http.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (!data.has("errorCode")) data.addProperty("errorCode", 0);
        } catch (Refused e) {
            data = obj("errorCode", e.code, "errorMessage", e.getMessage(), "errorDescription", e.getMessage());
            status = e.code == 401 ? 401 : 200;
        }
        Http.json(ex, 200, obj("success", true, "statusCode", status, "data", data));
    }

    private JsonObject answer(String route, Req r) throws Exception {
        switch (route) {
            case "site/app-info": return store.seed.getAsJsonObject("app").deepCopy();
            case "wallet/get-config": return store.seed.getAsJsonObject("wallet").deepCopy();
            case "wallet/check-user-info": return checkUserInfo(JsonParser.parseString(Http.body(r.ex)).getAsJsonObject());
            case "category/get-list": return obj("items", new ArrayList<>(store.categories.values()));
            case "user/get-city-info": return places(store.seed.getAsJsonArray("cities"), "");
            case "user/get-district-info": return places(store.children(1, r.get("city_id")), "");
            case "user/get-ward-info": return places(store.children(2, r.get("district_id")), "");
            case "user/get-street-info": return places(store.children(3, r.get("ward_id")), r.get("type"));
            case "user/check-user-code": return obj("user_name", s(referrer(r.get("code")), "full_name"));
            case "user/register-account": return register(r);
            case "user/check-register-otp": return confirmRegistration(store.useOtp("register", r.get("otp"), (t, id) -> true));
            case "user/send-otp": return sendOtp(r);
            case "user/login": return login(store.find("phone_number", Store.phone(r.get("username"))), r.get("password"));
            case "user/kd-login": return login(store.find("email", r.get("email")), r.get("password"));
            case "user/logout": me(r); store.tokens.remove(r.token()); return obj("errorMessage", "Đã đăng xuất");
            case "user/change-password": return changePassword(r);
            case "user/get-detail": return obj("item", store.view(me(r)));
            case "user/update-account": return updateAccount(r);
            case "product/get-list-by-category": return products(r);
            case "product/get-detail": return obj("item", product(me(r), r.get("product_id")));
            case "order/create": case "order/introduce": return createOrder(r);
            case "order/update": return updateOrder(r);
            case "order/cancel": return cancelOrder(r);
            case "order/get-list": return orders(r);
            case "order/get-detail": return obj("item", visibleOrder(me(r), r.get("order_id")));
            case "customer/validate-buy-product": return validateBuy(me(r), r.get("product_id"), Store.phone(r.get("phone_number")));
            case "customer/invite-buy-product": case "customer/direct-invite-buy-product": return invite(r);
            case "customer/buy-product": return buy(r);
            case "customer/get-list": return customers(r);
            case "customer/get-info": return customerInfo(me(r), Store.phone(r.get("phone_number")));
            case "customer/remind-extend": return remind(r);
            case "customer/validate-invite-extend": return extend(r);
            case "member/get-list": return members(r);
            case "member/get-detail": return member(r);
            case "commision/get-commision": return commission(me(r));
            case "commision/get-commision-history": return commissionHistory(r);
            case "report/list-type-report": me(r); return obj("items", store.seed.get("reportTypes"));
            case "report/revenue-report": case "report/development-report": case "report/interaction-report": return report(route, r);
            case "notification/get-list": return notices(r);
            case "notification/count-notification":
                return obj("item", amount(Store.sum(mine(store.notices, me(r)), n -> s(n, "status").equals("1"), null)));
            case "notification/update-status": return updateNotices(r);
            case "seldavan/render": return render(r);
            case "seldavan/save-contract": return saveContract(r);
            default: return null;
        }
    }

    // ---- sessions and accounts ----

    private JsonObject me(Req r) {
        String id = store.tokens.get(r.token());
        if (id == null) throw new Refused(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        return store.accounts.get(id);
    }

    private static String id(JsonObject row) {
        return s(row, "id");
    }

    private JsonObject referrer(String code) {
        JsonObject a = store.find("ref_code", code);
        if (a == null || a.has("pending")) throw new Refused(1, "Mã giới thiệu không tồn tại");
        return a;
    }

    private JsonObject register(Req r) {
        String phone = Store.phone(r.get("phone_number")), email = r.get("email");
        if (r.get("fullname").isEmpty() || !phone.matches("0\\d{9}") || !email.contains("@") || r.get("password").isEmpty()) {
            throw new Refused(1, "Thông tin đăng ký chưa đủ hoặc không hợp lệ");
        }
        JsonObject old = store.find("phone_number", phone), sameMail = store.find("email", email);
        if (old != null && !old.has("pending")) throw new Refused(2, "Số điện thoại đã được đăng ký");
        if (sameMail != null && sameMail != old && !sameMail.has("pending")) throw new Refused(3, "Email đã được đăng ký");
        JsonObject ref = r.get("code").isEmpty() ? null : referrer(r.get("code"));
        String id = old != null ? id(old) : store.next(), type = r.get("type").equals("4") ? "4" : "2";
        JsonObject a = obj("id", Long.parseLong(id), "full_name", r.get("fullname"), "phone_number", phone, "email", email,
                "password", r.get("password"), "type", Integer.parseInt(type), "status", 1, "request_upgrade", 0,
                "group_name", type.equals("4") ? "Đại lý" : "Cộng tác viên", "ref_code", "CTV" + id, "join_date", Store.today(0),
                "city_id", r.get("city_id"), "district_id", r.get("district_id"), "ward_id", r.get("ward_id"), "pending", true);
        if (ref != null) a.addProperty("ref_by", id(ref));
        store.placeNames(a);
        store.accounts.put(id, a);
        store.otp("register", id, phone);
        return obj("opt_expired_time", Store.OTP_SECONDS, "item", obj("id", Long.parseLong(id), "phone_number", r.get("phone_number")));
    }

    private JsonObject confirmRegistration(String id) {
        JsonObject a = store.accounts.get(id);
        a.remove("pending");
        store.notify(id, "2", "Chào mừng", "Tài khoản " + s(a, "phone_number") + " đã được tạo, mã CTV của bạn là " + s(a, "ref_code"), null);
        if (a.has("ref_by")) {
            store.notify(s(a, "ref_by"), "1", "Thành viên mới", s(a, "full_name") + " đã đăng ký bằng mã giới thiệu của bạn", null);
        }
        return obj("ref_code", s(a, "ref_code"), "errorMessage", "Đăng ký thành công");
    }

    /** type 4: the registration's OTP again; type 2: the invite OTP of an order; otherwise (forgot password): a reset OTP. */
    private JsonObject sendOtp(Req r) {
        String type = r.get("type");
        if (type.equals("4")) {
            JsonObject a = store.accounts.get(r.get("user_id"));
            if (a == null || !a.has("pending")) throw new Refused(1, "Không tìm thấy đăng ký đang chờ xác nhận");
            store.otp("register", id(a), s(a, "phone_number"));
            return obj("opt_expired_time", Store.OTP_SECONDS, "errorMessage", "Đã gửi lại mã OTP");
        }
        if (type.equals("2")) {
            JsonObject o = store.order(r.get("order_id"));
            if (o == null || !s(o, "seller_id").equals(r.get("user_id")) || !s(o, "status").equals("3")) {
                throw new Refused(1, "Không tìm thấy lời mời của đơn hàng");
            }
            String[] otp = store.otp("invite", id(o), s(o, "phone_number"));
            return obj("opt_expired_time", Store.OTP_SECONDS, "order_id", id(o), "otp_id", otp[0]);
        }
        JsonObject a = store.find("phone_number", Store.phone(r.get("phone_number")));
        if (a == null || a.has("pending")) throw new Refused(1, "Số điện thoại chưa đăng ký tài khoản");
        String[] otp = store.otp("password", id(a), s(a, "phone_number"));
        return obj("otp_id", otp[0], "opt_expired_time", Store.OTP_SECONDS);
    }

    private JsonObject login(JsonObject a, String password) {
        if (a == null || a.has("pending")) throw new Refused(1, "Tài khoản không tồn tại");
        if (!s(a, "password").equals(password)) throw new Refused(2, "Sai mật khẩu");
        String token = UUID.randomUUID().toString();
        store.tokens.put(token, id(a));
        return obj("errorMessage", "Đăng nhập thành công", "item", obj("id", Long.parseLong(id(a)), "username", s(a, "phone_number"),
                "access_token", token, "full_name", s(a, "full_name"), "email", s(a, "email"), "phone_number", s(a, "phone_number")));
    }

    /** With otp and otp_id: the forgot-password reset; otherwise the signed-in user's change from the old password. */
    private JsonObject changePassword(Req r) {
        JsonObject a;
        if (r.p.containsKey("otp")) {
            a = store.accounts.get(store.useOtp("password", r.get("otp"), (t, otpId) -> otpId.equals(r.get("otp_id"))));
        } else {
            a = me(r);
            if (!s(a, "password").equals(r.get("old_password"))) throw new Refused(2, "Mật khẩu hiện tại không đúng");
        }
        if (r.get("new_password").isEmpty()) throw new Refused(3, "Mật khẩu mới không được để trống");
        a.addProperty("password", r.get("new_password"));
        store.notify(id(a), "2", "Đổi mật khẩu", "Mật khẩu tài khoản của bạn đã được đổi", null);
        return obj("errorMessage", "Đổi mật khẩu thành công");
    }

    private JsonObject updateAccount(Req r) {
        JsonObject a = me(r), sameMail = store.find("email", r.get("email"));
        if (sameMail != null && sameMail != a) throw new Refused(3, "Email đã được dùng cho tài khoản khác");
        for (String k : new String[]{"full_name", "address", "email", "city_id", "district_id", "ward_id", "fenbeno_acc"}) {
            if (r.p.containsKey(k)) a.addProperty(k, r.get(k));
        }
        store.placeNames(a);
        store.notify(id(a), "2", "Cập nhật tài khoản", "Thông tin tài khoản của bạn đã được cập nhật", null);
        return obj("item", store.view(a), "errorMessage", "Cập nhật thành công");
    }

    private JsonObject checkUserInfo(JsonObject body) throws Exception {
        JsonObject wallet = store.seed.getAsJsonObject("wallet");
        String signed = String.join("|", s(wallet, "partnerCode"), s(body, "phoneNumber"), s(body, "fullName"),
                s(body, "requestId"), s(body, "requestDate"), s(wallet, "apikey"));
        if (!Http.sha256(signed.getBytes(StandardCharsets.UTF_8)).equals(s(body, "secureCode"))) throw new Refused(1, "Sai mã bảo mật của yêu cầu");
        if (s(body, "fullName").isEmpty()) throw new Refused(212, "Tên chủ tài khoản không đúng");
        return obj("requestId", s(body, "requestId"), "responseDate", Store.now(), "data", s(body, "phoneNumber"));
    }

    private static JsonObject places(JsonArray list, String type) {
        JsonArray items = new JsonArray();
        for (JsonElement e : list) if (type.isEmpty() || s(e, "type").equals(type)) items.add(obj("id", s(e, "id"), "name", s(e, "name")));
        return obj("items", items);
    }

    // ---- products and orders ----

    /** The product as the user sees it: its affiliate link carries the user's referral code. */
    private JsonObject product(JsonObject user, String id) {
        JsonObject p = store.products.get(id);
        if (p == null) throw new Refused(1, "Sản phẩm không tồn tại");
        JsonObject v = p.deepCopy();
        v.addProperty("link", s(p, "link") + "?ref=" + s(user, "ref_code"));
        return v;
    }

    private JsonObject products(Req r) {
        JsonObject user = me(r);
        String category = r.get("category"), keyword = r.get("keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            if ((category.isEmpty() || s(p, "category_id").equals(category))
                    && (s(p, "name") + " " + s(p, "summary")).toLowerCase().contains(keyword)) found.add(p);
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : page(found, r.get("page"), r.get("page_size"))) {
            JsonElement last = items.size() == 0 ? null : items.get(items.size() - 1);
            if (last == null || !s(last, "category_id").equals(s(p, "category_id"))) {
                items.add(obj("category_id", s(p, "category_id"), "category_name", s(p, "category_name"), "products", new JsonArray()));
                last = items.get(items.size() - 1);
            }
            last.getAsJsonObject().getAsJsonArray("products").add(product(user, id(p)));
        }
        return obj("items", items);
    }

    /** An order of the user or of one of the user's members. */
    private JsonObject visibleOrder(JsonObject user, String id) {
        JsonObject o = store.order(id);
        if (o != null && (s(o, "seller_id").equals(id(user)) || store.members(user, "").contains(store.accounts.get(s(o, "seller_id"))))) return o;
        throw new Refused(1, "Không tìm thấy đơn hàng");
    }

    /** An order of the user that has not ended yet. */
    private JsonObject openOrder(JsonObject user, String id) {
        JsonObject o = store.order(id);
        if (o == null || !s(o, "seller_id").equals(id(user))) throw new Refused(1, "Không tìm thấy đơn hàng");
        if (Store.ended(o)) throw new Refused(2, "Đơn hàng đã kết thúc");
        return o;
    }

    private JsonObject createOrder(Req r) {
        JsonObject user = me(r);
        String phone = Store.phone(r.get("phone_number"));
        if (r.get("fullname").isEmpty() || !phone.matches("0\\d{9}")) throw new Refused(1, "Tên hoặc số điện thoại khách hàng không hợp lệ");
        if (!r.get("product_id").isEmpty()) product(user, r.get("product_id"));
        else if (!store.categories.containsKey(r.get("category_id"))) throw new Refused(1, "Chưa chọn dịch vụ");
        JsonObject o = store.newOrder(user, "2");
        store.fill(o, r.p);
        o.addProperty("phone_number", phone);
        o.addProperty("status", Store.formStatus(o));
        store.notify(id(user), "3", "Đơn hàng mới", "Đơn " + id(o) + " của khách " + s(o, "customer_name") + " đã được tạo", id(o));
        return obj("errorMessage", "Đã tạo đơn hàng " + id(o));
    }

    private JsonObject updateOrder(Req r) {
        JsonObject user = me(r), o = openOrder(user, r.get("order_id"));
        if (!r.get("product_id").isEmpty()) product(user, r.get("product_id"));
        store.fill(o, r.p);
        if (s(o, "status").equals("11") || s(o, "status").equals("12")) o.addProperty("status", Store.formStatus(o));
        store.notify(id(user), "3", "Cập nhật đơn hàng", "Đơn " + id(o) + " đã được cập nhật", id(o));
        return obj("errorMessage", "Đã cập nhật đơn hàng " + id(o));
    }

    private JsonObject cancelOrder(Req r) {
        JsonObject user = me(r), o = openOrder(user, r.get("order_id"));
        o.addProperty("status", "2");
        o.addProperty("cancellation_reason", r.get("cancellation_reason"));
        o.addProperty("updated_at", Store.now());
        store.otps.remove("invite:" + id(o));
        store.notify(id(user), "3", "Hủy đơn hàng", "Đơn " + id(o) + " đã bị hủy: " + r.get("cancellation_reason"), id(o));
        return obj("errorMessage", "Đã hủy đơn hàng " + id(o));
    }

    private JsonObject orders(Req r) {
        JsonObject user = me(r);
        String seller = r.get("member_id").isEmpty() ? id(user) : id(member(user, r.get("member_id")));
        String channel = r.get("channel"), status = r.get("status"), keyword = r.get("key_word").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (s(o, "seller_id").equals(seller) && (channel.isEmpty() || channel.equals("0") || s(o, "channel").equals(channel))
                    && (status.isEmpty() || status.equals("0") || Arrays.asList(status.split(",\\s*")).contains(s(o, "status")))
                    && String.join(" ", id(o), s(o, "phone_number"), s(o, "customer_name"), s(o, "product_name")).toLowerCase().contains(keyword)) {
                found.add(o);
            }
        }
        return obj("items", page(found, r.get("page"), r.get("page_size")));
    }

    // ---- customers ----

    private JsonObject validateBuy(JsonObject user, String productId, String phone) {
        JsonObject p = product(user, productId);
        if (!phone.matches("0\\d{9}")) throw new Refused(1, "Số điện thoại khách hàng không hợp lệ");
        if (store.holds(phone, productId)) throw new Refused(2, "Thuê bao " + phone + " đang dùng gói " + s(p, "name"));
        return obj("errorMessage", "Thuê bao có thể đăng ký gói " + s(p, "name"));
    }

    /** Invites the phone to buy the product: a new SMS-channel order, or the given open order; the customer gets an OTP. */
    private JsonObject invite(Req r) {
        JsonObject user = me(r);
        String phone = Store.phone(r.get("phone_number")), productId = r.get("product_id");
        validateBuy(user, productId, phone);
        JsonObject o = r.get("order_id").isEmpty() ? store.newOrder(user, "1") : openOrder(user, r.get("order_id"));
        store.fill(o, Map.of("product_id", productId, "phone_number", phone));
        o.addProperty("status", "3");
        String[] otp = store.otp("invite", id(o), phone);
        store.notify(id(user), "3", "Đã gửi lời mời", "Đã mời " + phone + " đăng ký " + s(o, "product_name"), id(o));
        return obj("opt_expired_time", Store.OTP_SECONDS, "order_id", id(o), "otp_id", otp[0]);
    }

    private JsonObject buy(Req r) {
        JsonObject user = me(r);
        String orderId = store.useOtp("invite", r.get("otp"), (target, otpId) -> {
            JsonObject o = store.order(target);
            return s(o, "seller_id").equals(id(user)) && s(o, "product_id").equals(r.get("product_id"));
        });
        JsonObject o = store.order(orderId);
        store.succeed(o);
        return obj("errorMessage", "Khách hàng " + s(o, "phone_number") + " đã đăng ký " + s(o, "product_name"));
    }

    private JsonObject customers(Req r) {
        JsonObject user = me(r);
        String phone = r.get("phone_number"), code = r.get("package").toLowerCase(), category = r.get("category");
        LocalDate until = r.get("date_expired").isEmpty() ? null : LocalDate.parse(r.get("date_expired"), Store.DAY);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.customers) {
            if (s(c, "seller_id").equals(id(user)) && s(c, "phone_number").contains(phone) && s(c, "product_code").toLowerCase().contains(code)
                    && (category.isEmpty() || category.equals("0") || s(c, "category_id").equals(category))
                    && (until == null || !LocalDate.parse(s(c, "expired_at"), Store.DAY).isAfter(until))) found.add(c);
        }
        return obj("item", page(found, r.get("page"), r.get("page_size")));
    }

    /** What the phone can still buy, by category. */
    private JsonObject customerInfo(JsonObject user, String phone) {
        if (!phone.matches("0\\d{9}")) throw new Refused(1, "Số điện thoại khách hàng không hợp lệ");
        JsonArray items = new JsonArray();
        for (JsonObject c : store.categories.values()) {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.products.values()) {
                if (s(p, "category_id").equals(id(c)) && !store.holds(phone, id(p))) list.add(product(user, id(p)));
            }
            if (list.size() > 0) items.add(obj("tab_name", s(c, "display_name"), "list_product", list));
        }
        return obj("items", items);
    }

    private JsonObject customer(JsonObject user, String id) {
        for (JsonObject c : store.customers) if (id(c).equals(id) && s(c, "seller_id").equals(id(user))) return c;
        throw new Refused(1, "Không tìm thấy thuê bao");
    }

    private JsonObject remind(Req r) {
        JsonObject user = me(r), c = customer(user, r.get("customer_package_id"));
        if (s(c, "allow_remind").equals("0")) throw new Refused(2, "Thuê bao đã được nhắc gia hạn");
        c.addProperty("allow_remind", "0");
        System.out.println("[SMS to " + s(c, "phone_number") + "] Gói " + s(c, "product_code") + " hết hạn ngày " + s(c, "expired_at")
                + ", liên hệ " + s(user, "phone_number") + " để gia hạn");
        store.notify(id(user), "1", "Nhắc gia hạn", "Đã nhắc " + s(c, "phone_number") + " gia hạn gói " + s(c, "product_code"), null);
        JsonArray item = new JsonArray();
        item.add(c);
        return obj("item", item, "errorMessage", "Đã gửi tin nhắn nhắc gia hạn");
    }

    /** The customer renews the package: a new SMS-channel order that succeeds at once. */
    private JsonObject extend(Req r) {
        JsonObject user = me(r), c = customer(user, r.get("customer_package_id"));
        JsonObject o = store.newOrder(user, "1");
        store.fill(o, Map.of("product_id", s(c, "product_id"), "phone_number", s(c, "phone_number"), "fullname", s(c, "customer_name")));
        store.succeed(o);
        return obj("errorMessage", "Đã gia hạn gói " + s(c, "product_code") + " đến " + s(c, "expired_at"));
    }

    // ---- members, commission, reports ----

    private JsonObject member(JsonObject user, String id) {
        JsonObject a = store.accounts.get(id);
        if (a == null || !store.members(user, "").contains(a)) throw new Refused(1, "Không tìm thấy thành viên");
        return a;
    }

    private List<JsonObject> won(String sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) if (s(o, "seller_id").equals(sellerId) && s(o, "status").equals("1")) list.add(o);
        return list;
    }

    private static String amount(double value) {
        return String.valueOf(Math.round(value));
    }

    private JsonObject members(Req r) {
        JsonObject user = me(r);
        String status = r.get("status"), keyword = r.get("keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.members(user, r.get("category"))) {
            if ((status.isEmpty() || s(a, "status").equals(status))
                    && String.join(" ", s(a, "full_name"), s(a, "phone_number"), s(a, "ref_code")).toLowerCase().contains(keyword)) {
                found.add(obj("id", id(a), "fullname", s(a, "full_name"), "ref_code", s(a, "ref_code"), "email", s(a, "email"),
                        "group_name", s(a, "group_name"), "join_date", s(a, "join_date"), "status", a.get("status"),
                        "type", a.get("type"), "revenue", Store.sum(won(id(a)), o -> true, "price")));
            }
        }
        return obj("items", page(found, r.get("page"), r.get("page_size")));
    }

    private JsonObject member(Req r) {
        JsonObject a = member(me(r), r.get("member_id"));
        List<JsonObject> own = new ArrayList<>(), won = won(id(a));
        for (JsonObject o : store.orders) if (s(o, "seller_id").equals(id(a))) own.add(o);
        JsonObject detail = obj("id", id(a), "fullname", s(a, "full_name"), "birthday", s(a, "birthday"), "email", s(a, "email"),
                "address", s(a, "address"), "group_name", s(a, "group_name"), "join_date", s(a, "join_date"),
                "phone_number", s(a, "phone_number"), "status", s(a, "status"), "ref_code", s(a, "ref_code"), "total_click", "0",
                "success_order", String.valueOf(won.size()), "revenue", amount(Store.sum(won, o -> true, "price")),
                "commission", amount(Store.sum(won, o -> true, "commission")), "tax_number", s(a, "tax_number"),
                "fenbeno_acc", s(a, "fenbeno_acc"), "city_name", s(a, "city_name"), "district_name", s(a, "district_name"),
                "ward_name", s(a, "ward_name"));
        return obj("item", obj("detail", detail, "activity_history", Store.report(7,
                "Đơn hàng", day -> Store.sum(own, o -> s(o, "created_at").startsWith(day), null),
                "Thành công", day -> Store.sum(won, o -> s(o, "success_at").startsWith(day), null))));
    }

    /** A won order's commission; the stand-in pays none out (the balance is all that is earned), so each waits for payment. */
    private static JsonObject historyRow(JsonObject o) {
        return obj("order_id", id(o), "order_value", s(o, "price"), "commission", s(o, "commission"),
                "created_at", s(o, "success_at").substring(0, 10), "status_payment", "Chờ thanh toán");
    }

    private JsonObject commission(JsonObject user) {
        List<JsonObject> won = won(id(user));
        double waiting = Store.sum(store.orders, o -> s(o, "seller_id").equals(id(user)) && !Store.ended(o), null);
        JsonArray history = new JsonArray();
        for (JsonObject o : won.subList(0, Math.min(5, won.size()))) history.add(historyRow(o));
        String earned = amount(Store.sum(won, o -> true, "commission"));
        return obj("item", obj("waiting_order", amount(waiting), "success_order", String.valueOf(won.size()), "commission", earned,
                "balance", earned, "commission_history", history));
    }

    private JsonObject commissionHistory(Req r) {
        JsonObject user = me(r);
        String seller = r.get("member_id").isEmpty() ? id(user) : id(member(user, r.get("member_id")));
        LocalDate from = r.get("time_from").isEmpty() ? LocalDate.MIN : LocalDate.parse(r.get("time_from"), Store.DAY);
        LocalDate to = r.get("time_to").isEmpty() ? LocalDate.MAX : LocalDate.parse(r.get("time_to"), Store.DAY);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : won(seller)) {
            LocalDate day = LocalDate.parse(s(o, "success_at").substring(0, 10), Store.DAY);
            if (!day.isBefore(from) && !day.isAfter(to) && id(o).contains(r.get("order_id"))) found.add(historyRow(o));
        }
        return obj("items", page(found, r.get("page"), r.get("page_size")));
    }

    private JsonObject report(String route, Req r) {
        JsonObject user = me(r);
        int days = 7;
        for (JsonElement t : store.seed.getAsJsonArray("reportTypes")) if (s(t, "value").equals(r.get("type_report"))) days = (int) Store.num(t, "days");
        List<JsonObject> own = mine(store.orders, user), won = won(id(user));
        switch (route) {
            case "report/revenue-report":
                return obj("item", Store.report(days, "Doanh thu", day -> Store.sum(won, o -> s(o, "success_at").startsWith(day), "price"),
                        "Hoa hồng", day -> Store.sum(won, o -> s(o, "success_at").startsWith(day), "commission")));
            case "report/development-report":
                List<JsonObject> members = store.members(user, ""), clients = mine(store.customers, user);
                return obj("item", Store.report(days, "Thành viên mới", day -> Store.sum(members, a -> s(a, "join_date").equals(day), null),
                        "Khách hàng mới", day -> Store.sum(clients, c -> s(c, "created_at").equals(day), null)));
            default:
                return obj("item", Store.report(days, "Đơn hàng", day -> Store.sum(own, o -> s(o, "created_at").startsWith(day), null),
                        "Thành công", day -> Store.sum(won, o -> s(o, "success_at").startsWith(day), null)));
        }
    }

    /** The rows of the user: orders and customers by seller, notifications by recipient. */
    private static List<JsonObject> mine(List<JsonObject> rows, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) if (s(row, row.has("seller_id") ? "seller_id" : "user_id").equals(id(user))) list.add(row);
        return list;
    }

    // ---- notifications ----

    private JsonObject notices(Req r) {
        String status = r.get("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : mine(store.notices, me(r))) {
            if (!s(n, "status").equals("4") && (status.isEmpty() || s(n, "status").equals(status))) found.add(n);
        }
        return obj("items", page(found, r.get("page"), r.get("page_size")));
    }

    private JsonObject updateNotices(Req r) {
        List<JsonObject> own = mine(store.notices, me(r));
        if (!r.get("status").equals("3") && !r.get("status").equals("4")) throw new Refused(1, "Trạng thái không hợp lệ");
        for (String id : r.get("ids").split(",")) {
            for (JsonObject n : own) if (id(n).equals(id.trim())) n.addProperty("status", r.get("status"));
        }
        return obj("errorMessage", r.get("status").equals("4") ? "Đã xóa thông báo" : "Đã đọc thông báo");
    }

    // ---- e-contract ----

    /** Keeps the identity sent, creates the contract in the e-contract stand-in and hands its data on. */
    private JsonObject render(Req r) throws Exception {
        JsonObject user = me(r);
        Map<String, Http.Part> parts = Http.multipart(r.ex);
        for (String k : new String[]{"birthday", "id_number", "id_date", "id_address", "tax_number", "dkkd_number"}) {
            if (parts.containsKey(k)) user.addProperty(k, parts.get(k).text().trim());
        }
        if (parts.containsKey("address")) user.addProperty("contract_address", parts.get("address").text().trim());
        String base = System.getProperty("econtract.url", "http://127.0.0.1:8092/");
        JsonObject body = obj("userId", id(user), "fullname", parts.containsKey("fullname") ? parts.get("fullname").text().trim() : s(user, "full_name"),
                "birthday", s(user, "birthday"), "idNumber", s(user, "id_number"), "idDate", s(user, "id_date"),
                "address", s(user, "contract_address"), "idAddress", s(user, "id_address"), "taxNumber", s(user, "tax_number"),
                "dkkdNumber", s(user, "dkkd_number"), "phone", s(user, "phone_number"), "email", s(user, "email"));
        JsonObject contract;
        try {
            HttpResponse<String> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "internal/contracts"))
                    .timeout(Duration.ofSeconds(10)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(), HttpResponse.BodyHandlers.ofString());
            if (res.statusCode() != 200) throw new java.io.IOException("HTTP " + res.statusCode());
            contract = JsonParser.parseString(res.body()).getAsJsonObject();
        } catch (Exception e) {
            throw new Refused(1, "Không tạo được hợp đồng điện tử (" + e + ")");
        }
        if (!user.has("contracts")) user.add("contracts", new JsonObject());
        user.getAsJsonObject("contracts").addProperty(s(contract, "contractId"), s(contract, "urlContract"));
        contract.addProperty("baseUrl", base);
        return contract;
    }

    /** The signed contract (one rendered for this user) is kept on the account, which is then confirmed. */
    private JsonObject saveContract(Req r) {
        JsonObject user = me(r);
        String id = r.get("contract_id");
        if (!user.has("contracts") || !user.getAsJsonObject("contracts").has(id)) throw new Refused(1, "Hợp đồng không tồn tại");
        user.addProperty("contract_id", id);
        user.addProperty("seldavan_file", s(user.getAsJsonObject("contracts"), id));
        user.addProperty("status", 2);
        store.notify(id(user), "4", "Hợp đồng điện tử", "Hợp đồng " + id + " đã được ký, tài khoản đã được xác thực", null);
        return obj("errorMessage", "Đã lưu hợp đồng");
    }
}
