/*
 * Stands for the e-contract server that the e-contract screens (vnpt.it3.sdk.seldavan) reach at InputData.baseUrl:
 * the contract check by Token-Id/Token-Key (TokenKeyServices), the Bearer-token paths of BearerTokenServices (user
 * data, assets, contract list, electronic sign, OTP verify and reset, sign) and the contract file (FileServices); plus
 * POST internal/contracts, through which the dealer backend stand-in creates a dealer's contract. Everything is kept
 * in memory; each OTP is printed on the console.
 */
package server.econtract;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Http;

public final class EContractServer implements Http.Handler {
    static final String DRAFT = "LC_DRAFT_CREATE", SIGNED = "LC_CONTRACT_VALID", OTP = "OTP";

    private static final class User {
        String userId, accessToken;
        Map<String, String> data;
        final Map<String, Http.Part> assets = new HashMap<>();
    }

    private static final class Contract {
        String id, tokenId, tokenKey, fileKey, status = DRAFT, created, modified, signedAt;
        Map<String, String> data;
        User user;
        byte[] pdf;
    }

    /** One signing request of a contract: its current OTP, and whether an OTP of it was verified. */
    private static final class SignRequest {
        String id, otp;
        Contract contract;
        boolean verified;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Contract> contracts = new LinkedHashMap<>();
    private final Map<String, SignRequest> requests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String baseUrl;

    public static HttpServer start(int port) throws IOException {
        EContractServer stand = new EContractServer();
        HttpServer server = Http.serve(port, stand);
        stand.baseUrl = Http.url(server);
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("E-contract server stand-in at " + Http.url(start(args.length > 0 ? Integer.parseInt(args[0]) : 8092)));
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws Exception {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        if (route.equals("POST /internal/contracts")) {
            create(ex);
            return;
        }
        Map<String, String> q = Http.params(ex);
        Matcher m;
        if (route.equals("GET /management-service/contracts/check-exist-contract")) {
            check(ex, q.get("contractId"));
        } else if ((m = at(route, "GET /files/([^/]+)\\.pdf")) != null) {
            Contract c = contracts.get(m.group(1));
            if (c == null || !c.fileKey.equals(q.get("key"))) error(ex, 404, "Không tìm thấy tệp hợp đồng");
            else Http.send(ex, 200, "application/pdf", c.pdf);
        } else if ((m = at(route, "(GET|POST) /management-service/(parties|user-informations)/([^/]+)(?:/([^/]+))?")) != null) {
            User user = users.get(m.group(3));
            if (user == null || user != bearer(ex)) error(ex, 401, "Phiên làm việc không hợp lệ");
            else userPath(ex, m.group(1) + " " + m.group(2) + "/" + (m.group(4) == null ? "" : m.group(4)), user, q);
        } else if ((m = at(route, "POST /management-service/contracts/([^/]+)/electronic-sign")) != null) {
            electronicSign(ex, contracts.get(m.group(1)), q.get("signForm"));
        } else if ((m = at(route, "(GET|POST) /esignature-service/esign/([^/]+)/(verify|reset-otp|sign|v1/sign)")) != null) {
            SignRequest r = requests.get(m.group(2));
            if (r == null) error(ex, 404, "Yêu cầu ký không tồn tại");
            else if (r.contract.user != bearer(ex)) error(ex, 401, "Phiên làm việc không hợp lệ");
            else esign(ex, m.group(1) + " " + m.group(3), r);
        } else {
            error(ex, 404, "Không tìm thấy " + route);
        }
    }

    private static Matcher at(String route, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(route);
        return m.matches() ? m : null;
    }

    /** The dealer backend creates a contract for a dealer from the data it sends. */
    private void create(HttpExchange ex) throws IOException {
        Map<String, String> d = Http.GSON.fromJson(Http.body(ex), new TypeToken<Map<String, String>>() { }.getType());
        String userId = d.get("userId") == null || d.get("userId").isEmpty() ? "U" + token().substring(0, 8) : d.get("userId");
        User user = users.computeIfAbsent(userId, id -> {
            User u = new User();
            u.userId = id;
            u.accessToken = token();
            return u;
        });
        user.data = d;
        Contract c = new Contract();
        c.id = String.format("HD%06d", contracts.size() + 1);
        c.tokenId = token();
        c.tokenKey = token();
        c.fileKey = token();
        c.user = user;
        c.data = d;
        c.created = c.modified = now();
        c.pdf = pdf(lines(c));
        contracts.put(c.id, c);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("contractId", c.id);
        answer.put("tokenId", c.tokenId);
        answer.put("tokenKey", c.tokenKey);
        answer.put("accessToken", user.accessToken);
        answer.put("urlContract", fileUrl(c));
        Http.json(ex, 200, answer);
    }

    private void check(HttpExchange ex, String contractId) throws IOException {
        Contract c = contractId == null ? null : contracts.get(contractId);
        if (c == null) {
            error(ex, 404, "Hợp đồng không tồn tại");
        } else if (!c.tokenId.equals(ex.getRequestHeaders().getFirst("Token-Id"))
                || !c.tokenKey.equals(ex.getRequestHeaders().getFirst("Token-Key"))) {
            error(ex, 401, "Token hợp đồng không hợp lệ");
        } else {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("contractExist", true);
            o.put("contractId", c.id);
            o.put("contractStatus", c.status);
            o.put("signForm", Collections.singletonList(OTP));
            o.put("url", fileUrl(c));
            o.put("sdt", c.data.get("phone"));
            ok(ex, o);
        }
    }

    private void userPath(HttpExchange ex, String route, User user, Map<String, String> q) throws IOException {
        String type = q.get("assetType");
        if (route.equals("GET parties/contract-list-no-page")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Contract c : contracts.values()) {
                if (c.user != user) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("contractId", c.id);
                o.put("contractNumber", c.id);
                o.put("title", "Hợp đồng đại lý");
                o.put("currentStage", c.status);
                o.put("created", c.created);
                o.put("modified", c.modified);
                o.put("url", fileUrl(c));
                o.put("soGt", c.data.get("idNumber"));
                o.put("loaiGtId", "1");
                list.add(o);
            }
            ok(ex, list);
        } else if (route.equals("GET user-informations/")) {
            Map<String, String> d = user.data, o = new LinkedHashMap<>();
            o.put("userId", user.userId);
            o.put("username", d.get("phone"));
            o.put("ten", d.get("fullname"));
            o.put("ngaySinh", d.get("birthday"));
            o.put("cmnd", d.get("idNumber"));
            o.put("ngayCap", d.get("idDate"));
            o.put("noiCap", d.get("idAddress"));
            o.put("diaChi", d.get("address"));
            o.put("email", d.get("email"));
            o.put("sdt", d.get("phone"));
            ok(ex, o);
        } else if (route.equals("POST user-informations/upload-asset") && type != null) {
            Map<String, Http.Part> parts = Http.multipart(ex);
            if (parts.isEmpty()) error(ex, 400, "Thiếu tệp");
            else {
                user.assets.put(type, parts.values().iterator().next());
                Http.send(ex, 200, "application/json", new byte[0]);
            }
        } else if (route.equals("GET user-informations/download-asset") && user.assets.containsKey(type)) {
            Http.Part asset = user.assets.get(type);
            Http.send(ex, 200, asset.contentType == null ? "application/octet-stream" : asset.contentType, asset.data);
        } else {
            error(ex, 404, "Không tìm thấy dữ liệu");
        }
    }

    /** Opens a signing request with an OTP in place of any earlier one of the contract; only the OTP form is offered. */
    private void electronicSign(HttpExchange ex, Contract c, String signForm) throws IOException {
        if (c == null) error(ex, 404, "Hợp đồng không tồn tại");
        else if (c.user != bearer(ex)) error(ex, 401, "Phiên làm việc không hợp lệ");
        else if (SIGNED.equals(c.status)) error(ex, 400, "Hợp đồng đã được ký");
        else if (signForm != null && !OTP.equals(signForm)) error(ex, 400, "Hình thức ký không hợp lệ");
        else {
            requests.values().removeIf(old -> old.contract == c);
            SignRequest r = new SignRequest();
            r.id = token();
            r.contract = c;
            requests.put(r.id, r);
            newOtp(r);
            ok(ex, Collections.singletonMap("idSign", r.id));
        }
    }

    private void esign(HttpExchange ex, String step, SignRequest r) throws IOException {
        Contract c = r.contract;
        if (step.equals("GET reset-otp")) {
            newOtp(r);
            Http.send(ex, 200, "application/json", new byte[0]);
        } else if (step.equals("POST verify")) {
            Map<String, String> body = Http.GSON.fromJson(Http.body(ex), new TypeToken<Map<String, String>>() { }.getType());
            if (r.otp == null || body == null || !r.otp.equals(body.get("otp"))) {
                error(ex, 400, "Mã OTP không đúng");
            } else {
                r.otp = null;
                r.verified = true;
                ok(ex, Collections.singletonMap("idSign", r.id));
            }
        } else if (step.startsWith("POST ")) {
            Http.Part signature = Http.multipart(ex).get("signImg1");
            if (!r.verified) error(ex, 400, "Chưa xác thực OTP");
            else if (signature == null) error(ex, 400, "Thiếu chữ ký");
            else {
                requests.remove(r.id);
                c.status = SIGNED;
                c.modified = c.signedAt = now();
                c.user.assets.put("CHUKY", signature);
                c.pdf = pdf(lines(c));
                ok(ex, step.equals("POST v1/sign") ? Collections.singletonMap("urlContract", fileUrl(c))
                        : Collections.singletonMap("message", "Ký hợp đồng thành công"));
            }
        } else {
            error(ex, 404, "Không tìm thấy " + step);
        }
    }

    private void newOtp(SignRequest r) {
        r.otp = String.format("%06d", random.nextInt(1000000));
        r.verified = false;
        System.out.println("E-contract OTP for contract " + r.contract.id + " (sign request " + r.id + "): " + r.otp);
    }

    private User bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        for (User u : users.values()) {
            if (("Bearer " + u.accessToken).equals(auth)) return u;
        }
        return null;
    }

    private String fileUrl(Contract c) {
        return baseUrl + "files/" + c.id + ".pdf?key=" + c.fileKey;
    }

    private String token() {
        return new java.math.BigInteger(128, random).toString(16);
    }

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    private static void ok(HttpExchange ex, Object object) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", "IDG-00000000");
        body.put("status", "OK");
        body.put("statusCode", "200");
        body.put("object", object);
        Http.json(ex, 200, body);
    }

    /** The error answer the screens read (ErrorHandling): an IDG code in message and the texts in error. */
    private static void error(HttpExchange ex, int status, String text) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", String.format("IDG-%08d", status));
        body.put("status", "ERROR");
        body.put("statusCode", String.valueOf(status));
        body.put("error", Collections.singletonList(text));
        Http.json(ex, status, body);
    }

    private static List<String> lines(Contract c) {
        Map<String, String> d = c.data;
        List<String> lines = new ArrayList<>();
        lines.add("HỢP ĐỒNG ĐẠI LÝ SỐ " + c.id);
        lines.add("Ngày lập: " + c.created);
        lines.add("Bên đại lý: " + d.get("fullname") + ", ngày sinh " + d.get("birthday"));
        lines.add("Số giấy tờ: " + d.get("idNumber") + ", cấp ngày " + d.get("idDate") + " tại " + d.get("idAddress"));
        lines.add("Địa chỉ: " + d.get("address"));
        lines.add("Mã số thuế: " + d.get("taxNumber") + ", số ĐKKD: " + d.get("dkkdNumber"));
        lines.add("Điện thoại: " + d.get("phone") + ", email: " + d.get("email"));
        lines.add(c.signedAt == null ? "Trạng thái: chưa ký" : "Đã ký điện tử lúc " + c.signedAt);
        return lines;
    }

    /** A one-page PDF showing the lines in Helvetica, written as plain ASCII (the standard font has no Vietnamese marks). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String line : lines) {
            String ascii = Normalizer.normalize(line, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                    .replace('đ', 'd').replace('Đ', 'D').replaceAll("[^\\x20-\\x7e]", "?");
            text.append(" (").append(ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
