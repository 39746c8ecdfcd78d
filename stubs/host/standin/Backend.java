/*
 * Backend stand-in: the app's server (Api.baseUrl) and Qiniu's image store, which can't be had
 * here, as one small HTTP server on 127.0.0.1. It keeps its state in memory, seeded from
 * stubs/data.json and the images in stubs/covers, and answers only the endpoints the app calls,
 * each with a JSON object shaped like the bean the app reads. SMS codes go to its log.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    private static final String API = "/app/v1/";

    /** requests being answered, and all requests so far: the device waits for both to settle */
    public final AtomicInteger inFlight = new AtomicInteger();
    public final AtomicInteger requests = new AtomicInteger();

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Chat> chats = new ArrayList<>();

    static class Company {
        String id, company;
    }

    static class Member {
        String id, realname, mobile, companyId, token, headImg = "";
    }

    static class Chat {
        int id;
        String a, b;
        List<Message> messages = new ArrayList<>();
    }

    static class Message {
        String from, content, at;
        List<String> imgs = new ArrayList<>();
    }

    private Backend(Path stubs) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(stubs.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("companies")) {
            JsonObject o = c.getAsJsonObject();
            Company company = addCompany(o.get("id").getAsString(), o.get("company").getAsString());
            for (JsonElement m : o.getAsJsonArray("members")) {
                JsonObject mo = m.getAsJsonObject();
                addMember(mo.get("id").getAsString(), mo.get("realname").getAsString(), mo.get("mobile").getAsString(), company.id);
            }
        }
        try (java.util.stream.Stream<Path> covers = Files.list(stubs.resolve("covers"))) {
            for (Path p : (Iterable<Path>) covers::iterator) {
                files.put("covers/" + p.getFileName(), Files.readAllBytes(p));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port, seeded from the stubs/ folder. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(Paths.get("stubs"));
        log("listening on " + backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to a mobile, as its SMS would show it. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private Company addCompany(String id, String name) {
        Company company = new Company();
        company.id = id;
        company.company = name;
        companies.put(id, company);
        return company;
    }

    private Member addMember(String id, String realname, String mobile, String companyId) {
        Member member = new Member();
        member.id = id;
        member.realname = realname;
        member.mobile = mobile;
        member.companyId = companyId;
        members.put(id, member);
        return member;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        requests.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/cdn/")) {
                byte[] file = files.get(path.substring(5));
                send(exchange, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file == null ? new byte[0] : file);
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                qiniuUpload(exchange, body);
            } else if (path.startsWith(API)) {
                Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, byte[]> parts = new HashMap<>();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                } else if (type != null && type.startsWith("multipart/form-data")) {
                    parts = parseMultipart(type, body, new HashMap<>());
                }
                Json answer;
                synchronized (this) {
                    answer = api(path.substring(API.length()), params, parts);
                }
                sendJson(exchange, 200, answer);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            sendJson(exchange, 500, fail("500", String.valueOf(e)));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private Json api(String endpoint, Map<String, String> p, Map<String, byte[]> parts) {
        switch (endpoint) {
            case "auth/validateCode": return validateCode(p.get("mobile"), p.get("action"));
            case "auth/login": return login(p.get("mobile"), p.get("validate_code"));
            case "auth/register": return register(p);
            case "index/articleList": return articleList(p);
            case "index/weather": return ok().put("data", obj("weather", data.get("weather")));
            case "index/getIndexView": return ok().put("data", obj("total_consult_member", String.valueOf(members.size())));
            case "index/getServicePhoneList": return ok().put("data", obj("list", data.get("service_phones")));
            case "index/getLayoutInfoList": return layoutInfoList(p);
            case "file/uploadToken": return uploadToken(p.get("suffix"), p.get("folder"));
            default:
                break;
        }
        if (p.get("member_id") == null || p.get("member_token") == null) {
            return fail("100005", "请先登录");
        }
        Member me = members.get(p.get("member_id"));
        if (me == null || !p.get("member_token").equals(me.token)) {
            return fail("100010", "登录已过期");
        }
        switch (endpoint) {
            case "member/view": return ok().put("data", obj("head_img", me.headImg).put("realname", me.realname).put("mobile", me.mobile));
            case "member/headUpload": return headUpload(me, parts.get("file"), parts.get("file.filename"));
            case "company/companyList": return companyList(p);
            case "company/allMemberList": return allMemberList(p.get("company_id"));
            case "chat/sendMessage": return sendMessage(me, p);
            case "chat/myChatList": return myChatList(me);
            case "chat/messageList": return messageList(me, p);
            default: return fail("404", "未知接口 " + endpoint);
        }
    }

    private Json validateCode(String mobile, String action) {
        boolean registered = memberByMobile(mobile) != null;
        if ("login".equals(action) && !registered) {
            return fail("200001", "该手机号未注册");
        }
        if ("register".equals(action) && registered) {
            return fail("200002", "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code);
        return ok();
    }

    private Json login(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return fail("200003", "验证码错误");
        }
        Member member = memberByMobile(mobile);
        if (member == null) {
            return fail("200001", "该手机号未注册");
        }
        codes.remove(mobile);
        return signIn(member);
    }

    private Json register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (p.get("validate_code") == null || !p.get("validate_code").equals(codes.get(mobile))) {
            return fail("200003", "验证码错误");
        }
        if (memberByMobile(mobile) != null) {
            return fail("200002", "该手机号已注册");
        }
        if (isEmpty(p.get("realname")) || isEmpty(p.get("company"))) {
            return fail("200004", "请填写姓名和公司");
        }
        Company company = null;
        for (Company c : companies.values()) {
            if (c.company.equals(p.get("company"))) {
                company = c;
            }
        }
        if (company == null) {
            company = addCompany(String.valueOf(companies.size() + 1), p.get("company"));
        }
        codes.remove(mobile);
        return signIn(addMember(String.valueOf(1000 + members.size() + 1), p.get("realname"), mobile, company.id));
    }

    private Json signIn(Member member) {
        member.token = UUID.randomUUID().toString().replace("-", "");
        return ok().put("data", obj("member_id", member.id).put("member_token", member.token));
    }

    private Json articleList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type_id").getAsString().equals(p.get("type_id")) && a.get("flag").getAsString().equals(p.get("flag"))) {
                list.add(withUrls(a));
            }
        }
        return ok().put("data", obj("list", page(list, p)));
    }

    private Json layoutInfoList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        JsonArray items = data.getAsJsonObject("layouts").getAsJsonArray(p.get("layout_id"));
        if (items != null) {
            for (JsonElement e : items) {
                list.add(withUrls(e.getAsJsonObject()));
            }
        }
        return ok().put("list", page(list, p));
    }

    /** covers and relative urls of the data file point at this server */
    private JsonObject withUrls(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("cover", url() + "cdn/" + item.get("cover").getAsString());
        String link = item.get("url").getAsString();
        copy.addProperty("url", link.isEmpty() ? "" : url() + link);
        return copy;
    }

    private Json companyList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Company c : companies.values()) {
            list.add(obj("id", c.id).put("company", c.company));
        }
        return ok().put("list", page(list, p)).put("list_count", companies.size());
    }

    private Json allMemberList(String companyId) {
        Company company = companies.get(companyId);
        if (company == null) {
            return fail("300001", "企业不存在");
        }
        List<Object> items = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.companyId.equals(companyId)) {
                items.add(obj("id", m.id).put("realname", m.realname));
            }
        }
        List<Object> groups = new ArrayList<>();
        groups.add(obj("name", company.company).put("items", items));
        return ok().put("list", groups);
    }

    private Json headUpload(Member me, byte[] file, byte[] filename) {
        if (file == null) {
            return fail("400001", "请上传图片");
        }
        String name = filename == null ? "head.png" : new String(filename, StandardCharsets.UTF_8);
        String key = "head/" + me.id + "-" + UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.')));
        files.put(key, file);
        me.headImg = url() + "cdn/" + key;
        return ok();
    }

    private Json uploadToken(String suffix, String folder) {
        String key = folder + "/" + UUID.randomUUID() + "." + suffix;
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String policy = "{\"scope\":\"jinshang:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        // The middle part of this token is random bytes. Qiniu computes an HMAC-SHA1 of the
        // encoded policy under a secret key there, but this stub accepts a token only by finding
        // it in uploadTokens.
        String token = "standin:" + b64.encodeToString(sign) + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, key);
        return ok().put("data", obj("token", token).put("key", key));
    }

    /** Qiniu's form upload: parts file, key and token; only a token issued here, for that key */
    private void qiniuUpload(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, byte[]> parts = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body, new HashMap<>());
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        String expected;
        synchronized (this) {
            expected = uploadTokens.remove(token);
        }
        exchange.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        // The deadline written into the policy is never checked, so an old token still passes
        // here, whereas Qiniu refuses an expired one.
        if (expected == null || !expected.equals(key) || parts.get("file") == null) {
            sendJson(exchange, 401, obj("error", "invalid upload token"));
            return;
        }
        files.put(key, parts.get("file"));
        // The hash returned is the file's plain SHA-1 in hex, unlike Qiniu, which reports its own
        // base64 etag.
        sendJson(exchange, 200, obj("key", key).put("hash", sha1(parts.get("file"))));
    }

    private Json sendMessage(Member me, Map<String, String> p) {
        Chat chat;
        if (isEmpty(p.get("chat_id"))) {
            Member to = members.get(p.get("to_member_id"));
            if (to == null) {
                return fail("500001", "联系人不存在");
            }
            chat = findChat(me.id, to.id);
            if (chat == null) {
                chat = new Chat();
                chat.id = chats.size() + 1;
                chat.a = me.id;
                chat.b = to.id;
                chats.add(chat);
            }
        } else {
            chat = chatOf(me, p.get("chat_id"));
            if (chat == null) {
                return fail("500002", "会话不存在");
            }
        }
        Message message = new Message();
        message.from = me.id;
        message.content = p.get("content") == null ? "" : p.get("content");
        message.at = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (!isEmpty(p.get("imgs"))) {
            for (String img : p.get("imgs").split(",")) {
                message.imgs.add(img);
            }
        }
        chat.messages.add(message);
        return ok().put("chat_id", chat.id);
    }

    private Json myChatList(Member me) {
        List<Chat> mine = new ArrayList<>();
        for (Chat chat : chats) {
            if (chat.a.equals(me.id) || chat.b.equals(me.id)) {
                mine.add(chat);
            }
        }
        mine.sort((x, y) -> last(y).at.compareTo(last(x).at));
        List<Object> list = new ArrayList<>();
        for (Chat chat : mine) {
            Member other = members.get(chat.a.equals(me.id) ? chat.b : chat.a);
            Company company = companies.get(other.companyId);
            Message last = last(chat);
            Json item = obj("member", memberJson(other))
                    .put("company", obj("id", company.id).put("company", company.company))
                    .put("last_message_at", last.at)
                    .put("last_message_summary", last.content.isEmpty() ? "[图片]" : last.content)
                    .put("id", chat.id);
            list.add(item);
        }
        return ok().put("list", list);
    }

    private Json messageList(Member me, Map<String, String> p) {
        Chat chat = chatOf(me, p.get("chat_id"));
        if (chat == null) {
            return fail("500002", "会话不存在");
        }
        int pn = intOf(p.get("pn"), 1), ps = intOf(p.get("ps"), 10);
        int end = Math.max(0, chat.messages.size() - (pn - 1) * ps);
        List<Object> list = new ArrayList<>();
        for (Message m : chat.messages.subList(Math.max(0, end - ps), end)) {
                        list.add(obj("direction", m.from.equals(me.id) ? "send" : "receive")
                    .put("member", memberJson(members.get(m.from)))
                    .put("created_at", m.at).put("content", m.content).put("imgs", m.imgs));
        }
        return ok().put("list", list);
    }

    private Chat findChat(String x, String y) {
        for (Chat chat : chats) {
            if ((chat.a.equals(x) && chat.b.equals(y)) || (chat.a.equals(y) && chat.b.equals(x))) {
                return chat;
            }
        }
        return null;
    }

    private Chat chatOf(Member me, String chatId) {
        int id = intOf(chatId, -1);
        if (id < 1 || id > chats.size()) {
            return null;
        }
        Chat chat = chats.get(id - 1);
        return chat.a.equals(me.id) || chat.b.equals(me.id) ? chat : null;
    }

    private static Message last(Chat chat) {
        return chat.messages.get(chat.messages.size() - 1);
    }

    private Json memberJson(Member m) {
        return obj("realname", m.realname).put("head_img", m.headImg);
    }

    private Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    private static List<Object> page(List<Object> list, Map<String, String> p) {
        int pn = intOf(p.get("pn"), 1), ps = intOf(p.get("ps"), 10);
        return list.subList(Math.min(list.size(), (pn - 1) * ps), Math.min(list.size(), pn * ps));
    }

    /** a JSON object built one member at a time */
    private static Json obj(String name, Object value) {
        return new Json().put(name, value);
    }

    static class Json extends LinkedHashMap<String, Object> {
        @Override
        public Json put(String name, Object value) {
            super.put(name, value);
            return this;
        }
    }

    private static Json ok() {
        return obj("success", true).put("error_code", "").put("error_msg", "");
    }

    private static Json fail(String code, String message) {
        return obj("success", false).put("error_code", code).put("error_msg", message);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Each part's body under its name, and its file name under name + ".filename". */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body, Map<String, byte[]> parts) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        while (start > boundary.length() + 1 && start < body.length) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, java.util.Arrays.copyOfRange(body, headersEnd + 4, end));
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    parts.put(name + ".filename", filename.getBytes(StandardCharsets.UTF_8));
                }
            }
            start = end + delimiter.length + 2;
        }
        return parts;
    }

    private static String attribute(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
