/*
 * Stands for the eKYC IDG server that ekyc.api.IdgApi reaches at its base URL (CHANGE_BASE_URL): an image-analysis
 * service that no served package provides, so this is a plain stand-in. It keeps the uploaded files and answers with
 * the SHA-256 of their bytes; OCR, card and face liveness and face compare answer plain values taken from what was
 * uploaded (an image is real and a face is the same only when every hash asked about was uploaded here). A request
 * without the Authorization, Token-id and Token-key headers gets IDG-00000401. Everything is kept in memory.
 */
package server.idg;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Http;

public final class IdgServer implements Http.Handler {
    private static final String OK = "IDG-00000000";

    /** Uploaded files by the hex SHA-256 of their bytes. */
    private final Map<String, Http.Part> files = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        return Http.serve(port, new IdgServer());
    }

    public static void main(String[] args) throws IOException {
        System.out.println("IDG server stand-in at " + Http.url(start(args.length > 0 ? Integer.parseInt(args[0]) : 8093)));
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws Exception {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        for (String header : new String[]{"Authorization", "Token-id", "Token-key"}) {
            String value = ex.getRequestHeaders().getFirst(header);
            if (value == null || value.trim().isEmpty()) {
                answer(ex, 401, "IDG-00000401", null);
                return;
            }
        }
        if (route.equals("POST /file-service/v1/addFile")) {
            upload(ex);
            return;
        }
        JsonObject in = route.startsWith("POST ") ? Http.GSON.fromJson(Http.body(ex), JsonObject.class) : null;
        if (in == null) {
            answer(ex, 404, "IDG-00000404", null);
        } else if (route.equals("POST /ai/v1/ocr/id") || route.equals("POST /ai/v1/ocr/id/front")) {
            ocr(ex, text(in, "img_front"), text(in, "img_back"));
        } else if (route.equals("POST /ai/v1/card/liveness") || route.equals("POST /ai/v1/face/liveness")) {
            liveness(ex, known(text(in, "img")));
        } else if (route.equals("POST /ai/v1/face/liveness-3d")) {
            liveness(ex, known(text(in, "far_img")) && known(text(in, "near_img")) && known(text(in, "scan3d")));
        } else if (route.equals("POST /ai/v1/face/compare")) {
            boolean same = known(text(in, "img_front")) && known(text(in, "img_face"));
            Map<String, String> result = new LinkedHashMap<>();
            result.put("result", same ? "Khuôn mặt khớp" : "Khuôn mặt không khớp");
            result.put("msg", same ? "MATCH" : "NOMATCH");
            answer(ex, 200, OK, result);
        } else {
            answer(ex, 404, "IDG-00000404", null);
        }
    }

    private void upload(HttpExchange ex) throws Exception {
        Http.Part file = Http.multipart(ex).get("file");
        if (file == null) {
            answer(ex, 400, "IDG-00000400", null);
            return;
        }
        String hash = Http.sha256(file.data);
        files.put(hash, file);
        Map<String, String> object = new LinkedHashMap<>();
        object.put("hash", hash);
        object.put("fileName", file.fileName);
        answer(ex, 200, OK, object);
    }

    /** The stand-in reads no text from an image: the card number is the digits of the front's hash, the rest is empty, with no warnings. */
    private void ocr(HttpExchange ex, String front, String back) throws IOException {
        if (!known(front) || (back != null && !known(back))) {
            answer(ex, 400, "IDG-00000400", null);
            return;
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", String.format("%012d", new BigInteger(front, 16).mod(BigInteger.TEN.pow(12))));
        for (String field : new String[]{"name", "birthDay", "originLocation", "recentLocation", "issuePlace"}) {
            card.put(field, "");
        }
        answer(ex, 200, OK, card);
    }

    private void liveness(HttpExchange ex, boolean real) throws IOException {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("liveness", real ? "success" : "failure");
        result.put("liveness_msg", real ? "Ảnh thật" : "Không có ảnh đã tải lên");
        answer(ex, 200, OK, result);
    }

    private boolean known(String hash) {
        return hash != null && files.containsKey(hash);
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : null;
    }

    private static void answer(HttpExchange ex, int status, String message, Object object) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        if (object != null) body.put("object", object);
        Http.json(ex, status, body);
    }
}
