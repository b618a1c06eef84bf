/*
 * Stand-in for the dealer backend's data (see DealerBackend): accounts, sessions, OTPs, orders, customers and
 * notifications, kept in memory and seeded from seed.json (categories, products, places, report periods, accounts, orders).
 */
package server.dealer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import server.Http;

final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final String[] PLACES = {"city", "district", "ward", "street"};
    static final int OTP_SECONDS = 120;

    /** An answer with errorCode other than 0 (401: no valid session). */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> accounts = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            products = new LinkedHashMap<>(), places = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>(), customers = new ArrayList<>(), notices = new ArrayList<>();
    /** Access token to account id. */
    final Map<String, String> tokens = new HashMap<>();
    /** "kind:target" to {otp id, code}; a new OTP for the same target replaces the old one. */
    final Map<String, String[]> otps = new LinkedHashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) accounts.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("money_policy", String.valueOf(Math.round(num(p, "price") * num(p, "percent_policy") / 100)));
            p.addProperty("category_name", s(categories.get(s(p, "category_id")), "display_name"));
            products.put(s(p, "id"), p);
        }
        index(seed.getAsJsonArray("cities"), 0);
        accounts.values().forEach(this::placeNames);
        for (JsonObject a : accounts.values()) if (!a.has("join_date")) a.addProperty("join_date", today(0)); // joins at the start
        for (JsonElement e : seed.getAsJsonArray("orders")) { // sold and bought when the server starts, as buy() does
            Map<String, String> sent = new HashMap<>();
            e.getAsJsonObject().keySet().forEach(k -> sent.put(k, s(e, k)));
            JsonObject o = newOrder(accounts.get(sent.get("seller_id")), sent.get("channel"));
            fill(o, sent);
            succeed(o);
        }
    }

    private void index(JsonArray list, int level) {
        for (JsonElement e : list) {
            places.put(level + ":" + s(e, "id"), e.getAsJsonObject());
            if (level < 3) index(children(level + 1, s(e, "id")), level + 1);
        }
    }

    /** The places of a level (0 cities ... 3 streets) under the given parent. */
    JsonArray children(int level, String parentId) {
        JsonObject parent = places.get((level - 1) + ":" + parentId);
        return parent == null || !parent.has(PLACES[level] + "s") ? new JsonArray() : parent.getAsJsonArray(PLACES[level] + "s");
    }

    /** Sets city_name ... street_name from the ids the row holds. */
    void placeNames(JsonObject row) {
        for (int i = 0; i < 4; i++) {
            if (row.has(PLACES[i] + "_id")) row.addProperty(PLACES[i] + "_name", s(places.get(i + ":" + s(row, PLACES[i] + "_id")), "name"));
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    // ---- accounts ----

    /** Phone numbers are kept as 0xxxxxxxxx; the app also sends 84xxxxxxxxx. */
    static String phone(String value) {
        String digits = value.replaceAll("\\D", "");
        return digits.startsWith("84") && digits.length() == 11 ? "0" + digits.substring(2) : digits;
    }

    JsonObject find(String field, String value) {
        for (JsonObject a : accounts.values()) if (!value.isEmpty() && s(a, field).equalsIgnoreCase(value)) return a;
        return null;
    }

    /** The account as get-detail answers it: no password, its referral message and its manager. */
    JsonObject view(JsonObject account) {
        JsonObject v = account.deepCopy();
        for (String k : new String[]{"password", "pending", "ref_by", "contracts"}) v.remove(k);
        v.addProperty("username", s(account, "phone_number"));
        v.addProperty("ref_message", "Đăng ký bán hàng cùng tôi với mã giới thiệu " + s(account, "ref_code"));
        v.addProperty("total_member", String.valueOf(members(account, "").size()));
        JsonObject ref = accounts.get(s(account, "ref_by"));
        if (ref != null) v.add("manager", obj("fullname", s(ref, "full_name"), "email", s(ref, "email"),
                "phone_number", s(ref, "phone_number"), "department", s(ref, "group_name")));
        else if (!v.has("manager")) v.add("manager", new JsonObject());
        return v;
    }

    /** Accounts the user brought in with the referral code (category 1), assigned to the user (2), or both. */
    List<JsonObject> members(JsonObject user, String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : accounts.values()) {
            if (!a.has("pending") && (!category.equals("2") && s(a, "ref_by").equals(s(user, "id"))
                    || !category.equals("1") && s(a, "manager_id").equals(s(user, "id")))) list.add(a);
        }
        return list;
    }

    // ---- OTPs, printed as the SMS that would bring them ----

    String[] otp(String kind, String target, String phone) {
        String[] otp = {next(), String.format("%06d", random.nextInt(1_000_000))};
        otps.put(kind + ":" + target, otp);
        System.out.println("[SMS to " + phone + "] OTP " + otp[1] + " (" + kind + ")");
        return otp;
    }

    /** Uses up the OTP of that kind whose code matches and whose (target, otp id) fits; returns the target. */
    String useOtp(String kind, String code, BiPredicate<String, String> fits) {
        for (Iterator<Map.Entry<String, String[]>> it = otps.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String[]> e = it.next();
            String target = e.getKey().substring(kind.length() + 1);
            if (e.getKey().startsWith(kind + ":") && e.getValue()[1].equals(code) && fits.test(target, e.getValue()[0])) {
                it.remove();
                return target;
            }
        }
        throw new Refused(1, "Mã OTP không đúng hoặc đã được thay bằng mã mới");
    }

    // ---- orders, customers, notifications ----

    JsonObject newOrder(JsonObject seller, String channel) {
        String id = next();
        JsonObject o = obj("id", id, "channel", channel, "status", "", "seller_id", s(seller, "id"),
                "seller_name", s(seller, "full_name"), "ref_code", s(seller, "ref_code"), "created_at", now());
        orders.add(0, o);
        return o;
    }

    JsonObject order(String id) {
        for (JsonObject o : orders) if (s(o, "id").equals(id)) return o;
        return null;
    }

    /** Copies the order fields that were sent, then the product, category and place names they name. */
    void fill(JsonObject order, Map<String, String> sent) {
        String[][] fields = {{"fullname", "customer_name"}, {"phone_number", "phone_number"}, {"category_id", "category_id"},
                {"city_id", "city_id"}, {"district_id", "district_id"}, {"ward_id", "ward_id"}, {"street_id", "street_id"},
                {"address", "address"}, {"product_id", "product_id"}, {"type", "type_street"}};
        for (String[] f : fields) if (sent.containsKey(f[0])) order.addProperty(f[1], sent.get(f[0]).trim());
        JsonObject product = products.get(s(order, "product_id"));
        order.addProperty("product_name", s(product, "name"));
        order.addProperty("price", product == null ? "0" : s(product, "price"));
        if (product != null) order.addProperty("category_id", s(product, "category_id"));
        order.addProperty("category_name", s(categories.get(s(order, "category_id")), "display_name"));
        placeNames(order);
        order.addProperty("updated_at", now());
    }

    /** A form order is complete (12, created) once it names its product and full address, else incomplete (11). */
    static String formStatus(JsonObject order) {
        for (String k : new String[]{"product_id", "city_id", "district_id", "ward_id", "address"}) {
            if (s(order, k).isEmpty()) return "11";
        }
        return "12";
    }

    static boolean ended(JsonObject order) {
        return s(order, "status").equals("1") || s(order, "status").equals("2");
    }

    /** The customer bought: the order succeeds, earns its product's commission, and the customer's package runs on. */
    void succeed(JsonObject order) {
        JsonObject product = products.get(s(order, "product_id"));
        order.addProperty("status", "1");
        order.addProperty("commission", s(product, "money_policy"));
        order.addProperty("success_at", now());
        JsonObject customer = null;
        for (JsonObject c : customers) {
            if (s(c, "seller_id").equals(s(order, "seller_id")) && s(c, "phone_number").equals(s(order, "phone_number"))
                    && s(c, "product_id").equals(s(order, "product_id"))) customer = c;
        }
        if (customer == null) {
            customer = obj("id", next(), "phone_number", s(order, "phone_number"), "customer_name", s(order, "customer_name"),
                    "address_full", String.join(", ", List.of(s(order, "address"), s(order, "ward_name"), s(order, "district_name"),
                            s(order, "city_name"))).replaceAll("(, )+", ", ").replaceAll("^, |, $", ""),
                    "product_id", s(product, "id"), "product_code", s(product, "code"), "cycle", s(product, "cycle"),
                    "category_id", s(product, "category_id"), "expired_at", "", "allow_remind", "1", "allow_invite", "0",
                    "allow_extend", "1", "seller_id", s(order, "seller_id"), "created_at", today(0));
            customers.add(0, customer);
        }
        LocalDate from = s(customer, "expired_at").isEmpty() ? LocalDate.now() : LocalDate.parse(s(customer, "expired_at"), DAY);
        if (from.isBefore(LocalDate.now())) from = LocalDate.now();
        customer.addProperty("expired_at", from.plusMonths((long) num(product, "cycle")).format(DAY));
        customer.addProperty("allow_remind", "1");
        notify(s(order, "seller_id"), "3", "Đơn hàng thành công", "Đơn " + s(order, "id") + " (" + s(product, "name")
                + ") đã thành công, hoa hồng " + s(product, "money_policy") + " đ", s(order, "id"));
    }

    /** Whether the phone holds a package of the product that has not expired. */
    boolean holds(String phone, String productId) {
        for (JsonObject c : customers) {
            if (s(c, "phone_number").equals(phone) && s(c, "product_id").equals(productId)
                    && !LocalDate.parse(s(c, "expired_at"), DAY).isBefore(LocalDate.now())) return true;
        }
        return false;
    }

    void notify(String userId, String type, String title, String content, String orderId) {
        notices.add(0, obj("id", next(), "user_id", userId, "type", type, "status", "1", "title", title, "content", content,
                "order_id", orderId, "created_at", now()));
    }

    // ---- reports ----

    static double sum(List<JsonObject> rows, Predicate<JsonObject> when, String field) {
        double total = 0;
        for (JsonObject r : rows) if (when.test(r)) total += field == null ? 1 : num(r, field);
        return total;
    }

    /** Two daily series over the last days, labelled dd/MM; each function gets the day as dd/MM/yyyy. */
    static JsonObject report(int days, String first, ToDoubleFunction<String> a, String second, ToDoubleFunction<String> b) {
        JsonArray labels = new JsonArray(), one = new JsonArray(), two = new JsonArray();
        for (int back = days - 1; back >= 0; back--) {
            String day = today(back);
            labels.add(day.substring(0, 5));
            one.add(a.applyAsDouble(day));
            two.add(b.applyAsDouble(day));
        }
        JsonArray data = new JsonArray();
        data.add(obj("name", first, "data", one));
        data.add(obj("name", second, "data", two));
        return obj("label", labels, "data", data);
    }

    // ---- JSON and dates ----

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], Http.GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static String s(JsonElement o, String key) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonElement o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String today(int daysBack) {
        return LocalDate.now().minusDays(daysBack).format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
    }

    static <T> List<T> page(List<T> all, String page, String size) {
        int n = size.isEmpty() ? 20 : Integer.parseInt(size), from = Math.max(0, ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * n);
        return all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()));
    }
}
