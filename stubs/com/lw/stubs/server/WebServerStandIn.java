// Stand-in for the app's web server (WebApi, the pages it links and the WeChat OAuth endpoints it calls), served on loopback.
package com.lw.stubs.server;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.zip.ZipInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps accounts, the captchas it issued, tokens, profiles and the data uploaded per user, all in
 * memory, and answers in the JSON envelope the entities read: {"code":200,"msg":..,"data":..}.
 * A captcha is not mailed: it is printed and kept in {@link #lastCaptcha(String)}.
 * RemoteDataStore sends every request here when the system property {@link #PROPERTY} holds this
 * server's address ({@link #startOnLoopback(int)} sets it).
 */
public class WebServerStandIn {

    public static final String PROPERTY = "linwear.server";

    private static final int OK = 200;
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int WRONG_PASSWORD = 403;
    private static final int UNKNOWN_ACCOUNT = 404;
    private static final int ACCOUNT_EXISTS = 409;
    /** Where the files of the share resources (sportSharing.zip) are served. */
    private static final String SHARE_RESOURCES = "/resource/sportSharing/";

    private static WebServerStandIn sRunning;

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    /** The key this server signs its tokens with, new at each start. */
    private final byte[] mTokenKey = new byte[32];
    private final HttpServer mServer;

    /** Accounts by user name; third-party accounts by "thirdType:userIdentify". */
    private final Map<String, Account> mAccounts = new HashMap<>();
    private final Map<String, Account> mTokens = new HashMap<>();
    private final Map<String, String> mCaptchas = new HashMap<>();
    /** WeChat authorization codes and access tokens, each to the openid they stand for. */
    private final Map<String, String> mWeChatTokens = new HashMap<>();
    /** Zips of packed watch data by file name. */
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mNextUserId = 10001;
    private final PlateStore mPlates = new PlateStore();
    private final WeatherStore mWeather = new WeatherStore();
    private final WatchStore mWatches = new WatchStore();

    /** The file of each data kind in a packed download, as the app's restore reads them. */
    private static final String[][] DATA_FILES = {
            {"heartRate", "heartRateData.json"}, {"bo", "boData.json"}, {"bp", "bpData.json"},
            {"sleep", "sleepData.json"}, {"pressure", "pressureData.json"}, {"sport", "sportData.json"},
            {"step", "stepData.json"}, {"weight", "weightData.json"}, {"sportsTarget", "sportsTargetData.json"}};
    /** The files of sportSharing.zip, read on the first request for them. */
    private Map<String, byte[]> mShareResources;

    private static class Account {
        String userId;
        String username;
        String password;
        String nickname = "";
        String avatars = "";
        long birthday;
        int sex;
        int stature;
        double weight;
        int isGuide = 1;
        /** Feedback sent, the newest first. */
        final List<JsonObject> feedback = new ArrayList<>();
        /** Uploaded records by data kind (the last path segment of upload/download). */
        final Map<String, List<JsonElement>> data = new HashMap<>();
    }

    private WebServerStandIn(int port) throws IOException {
        mRandom.nextBytes(mTokenKey);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", exchange -> {
            // each answer is whole and ends its connection: a kept-alive one that the server closes
            // when idle would fail the client's next request on it ("unexpected end of stream")
            exchange.getResponseHeaders().set("Connection", "close");
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "application/json", envelope(500, String.valueOf(e), null));
            } finally {
                exchange.close();
            }
        });
        mServer.start();
    }

    /**
     * Starts the server once per process on 127.0.0.1 (port 0 picks a free one) and points the
     * app at it through the system property. Later calls return the running server and point the
     * app at it again: test sandboxes each load this class, so another one may have moved the
     * property to its own server.
     */
    public static synchronized WebServerStandIn startOnLoopback(int port) throws IOException {
        if (sRunning == null) {
            sRunning = new WebServerStandIn(port);
        }
        System.setProperty(PROPERTY, sRunning.url());
        return sRunning;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** The last captcha issued for an account, or null: what the mail would have carried. */
    public synchronized String lastCaptcha(String account) {
        return mCaptchas.get(account);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        System.out.println("Web server stand-in at " + startOnLoopback(port).url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        JsonObject body = readBody(exchange);
        Account caller = mTokens.get(exchange.getRequestHeaders().getFirst("x-token"));

        if (path.startsWith("/files/")) {
            byte[] file = mFiles.get(path.substring("/files/".length()));
            if (file == null) {
                send(exchange, 404, "application/json", envelope(404, "no such file: " + path, null));
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(OK, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            }
            return;
        }
        if (path.startsWith(SHARE_RESOURCES)) {
            byte[] file = shareResources().get(path.substring(SHARE_RESOURCES.length()));
            if (file == null) {
                send(exchange, 404, "application/json", envelope(404, "no such file: " + path, null));
            } else {
                send(exchange, OK, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
            }
            return;
        }
        if (path.startsWith("/manual/")) {
            String page = "<html><body><h1>" + path.substring("/manual/".length()) + "</h1>"
                    + "<p>" + query + "</p></body></html>";
            send(exchange, OK, "text/html; charset=utf-8", page);
            return;
        }
        if (path.startsWith(PlateStore.FILES)) {
            byte[] file = mPlates.file(path.substring(PlateStore.FILES.length()));
            if (file == null) {
                send(exchange, 404, "application/json", envelope(404, "no such file: " + path, null));
            } else {
                send(exchange, OK, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
            }
            return;
        }
        if (path.startsWith(WatchStore.FIRMWARE)) {
            byte[] image = mWatches.image(path.substring(WatchStore.FIRMWARE.length()));
            if (image == null) {
                send(exchange, 404, "application/json", envelope(404, "no such file: " + path, null));
            } else {
                send(exchange, OK, "application/octet-stream", image);
            }
            return;
        }
        String answer;
        switch (path) {
            case "/api/v2/user/register":
                answer = register(body, false);
                break;
            case "/api/v2/user/registerExt":
                answer = register(body, true);
                break;
            case "/api/v2/user/login":
                answer = login(body);
                break;
            case "/api/v2/user/thirdLogin":
                answer = thirdLogin(body);
                break;
            case "/api/v2/user/sendCaptcha":
                answer = sendCaptcha(body);
                break;
            case "/api/v2/user/checkCaptcha":
                answer = checkCaptcha(body);
                break;
            case "/api/v2/user/forgetPwd":
                answer = forgetPassword(body);
                break;
            case "/api/v2/user/checkPwd":
                answer = checkPassword(body);
                break;
            case "/api/v2/user/profile/update":
                answer = updateProfile(caller, body);
                break;
            case "/person/feedback":
                answer = feedback(caller, body);
                break;
            case "/person/feedback/list":
                answer = feedbackList(caller);
                break;
            case "/api/v2/token/refresh":
                answer = refreshToken(body);
                break;
            case "/weather/forecast": {
                JsonObject weather = mWeather.forecast(query.get("lng"), query.get("lat"));
                answer = weather == null ? envelope(400, "no location", null) : envelope(OK, "success", weather);
                break;
            }
            case "/api/v2/plate/classifyTotal":
                answer = envelope(OK, "success", mPlates.classifyTotal(url()));
                break;
            case "/api/v2/plate/classify":
                answer = envelope(OK, "success", mPlates.classify(url(), body));
                break;
            case "/api/v2/app/resourceFile":
                answer = resourceFile();
                break;
            case "/watch/classify/list":
                answer = envelope(OK, "success", mWatches.models());
                break;
            case "/watch/funcConfig":
                answer = envelope(OK, "success", mWatches.configs(body));
                break;
            case "/api/v2/sportPush/list":
                answer = envelope(OK, "success", mWatches.sportPush(body));
                break;
            case "/api/v2/ota":
                answer = envelope(OK, "success", mWatches.ota(url(), string(body, "adapterNum"), string(body, "version")));
                break;
            case "/api/v2/ota/fission":
                answer = envelope(OK, "success", mWatches.fissionOta(url(), string(body, "adapterNum"), string(body, "version")));
                break;
            case "/api/v2/user/medalFile/create":
                mWatches.createMedals(body);
                answer = envelope(OK, "success", null);
                break;
            case "/api/v2/user/medalFile/current":
                answer = envelope(OK, "success", mWatches.medalList(body));
                break;
            case "/sns/oauth2/access_token":
                answer = weChatAccessToken(query);
                break;
            case "/sns/userinfo":
                answer = weChatUserInfo(query);
                break;
            default:
                if (path.startsWith("/api/v2/watch/data/upload/")) {
                    answer = upload(caller, path.substring(path.lastIndexOf('/') + 1), body);
                } else if (path.startsWith("/api/v2/watch/data/delete/")) {
                    answer = delete(caller, path.substring(path.lastIndexOf('/') + 1), body);
                } else if (path.equals("/api/v2/watch/data/download/watchData")) {
                    answer = packWatchData(caller);
                } else if (path.startsWith("/api/v2/watch/data/download/")) {
                    answer = download(caller, path.substring(path.lastIndexOf('/') + 1));
                } else {
                    send(exchange, 404, "application/json", envelope(404, "no such endpoint: " + path, null));
                    return;
                }
        }
        send(exchange, OK, "application/json", answer);
    }

    private String register(JsonObject body, boolean withCaptcha) {
        String username = string(body, "username");
        String password = string(body, "password");
        if (username.isEmpty() || password.isEmpty()) {
            return envelope(BAD_REQUEST, "account and password are required", null);
        }
        if (mAccounts.containsKey(username)) {
            return envelope(ACCOUNT_EXISTS, "this account is already registered", null);
        }
        if (withCaptcha && !captchaMatches(username, string(body, "captcha"))) {
            return envelope(BAD_REQUEST, "the verification code is wrong", null);
        }
        mCaptchas.remove(username);
        Account account = newAccount(username);
        account.password = password;
        return envelope(OK, "success", userInfo(account, withCaptcha ? newToken(account) : ""));
    }

    private String login(JsonObject body) {
        Account account = mAccounts.get(string(body, "username"));
        if (account == null || account.password == null) {
            return envelope(UNKNOWN_ACCOUNT, "this account is not registered", null);
        }
        if (!account.password.equals(string(body, "password"))) {
            return envelope(WRONG_PASSWORD, "the password is wrong", null);
        }
        return envelope(OK, "success", userInfo(account, newToken(account)));
    }

    private String thirdLogin(JsonObject body) {
        String identify = string(body, "userIdentify");
        if (identify.isEmpty()) {
            return envelope(BAD_REQUEST, "userIdentify is required", null);
        }
        String key = string(body, "thirdType") + ":" + identify;
        Account account = mAccounts.get(key);
        if (account == null) {
            account = newAccount(key);
            // a third-party account has no account name of its own to log in with
            account.username = "";
            account.nickname = string(body, "nickname");
        }
        return envelope(OK, "success", userInfo(account, newToken(account)));
    }

    private String sendCaptcha(JsonObject body) {
        String username = string(body, "username");
        if (username.isEmpty()) {
            return envelope(BAD_REQUEST, "account is required", null);
        }
        // msgType 1 resets the password of an existing account, any other type registers one
        boolean forReset = "1".equals(string(body, "msgType"));
        if (forReset && !mAccounts.containsKey(username)) {
            return envelope(UNKNOWN_ACCOUNT, "this account is not registered", null);
        }
        if (!forReset && mAccounts.containsKey(username)) {
            return envelope(ACCOUNT_EXISTS, "this account is already registered", null);
        }
        String captcha = String.format("%06d", mRandom.nextInt(1000000));
        mCaptchas.put(username, captcha);
        System.out.println("Web server stand-in: captcha for " + username + " is " + captcha);
        return envelope(OK, "success", null);
    }

    private String checkCaptcha(JsonObject body) {
        if (!captchaMatches(string(body, "username"), string(body, "captcha"))) {
            return envelope(BAD_REQUEST, "the verification code is wrong", null);
        }
        return envelope(OK, "success", null);
    }

    private String forgetPassword(JsonObject body) {
        String username = string(body, "username");
        Account account = mAccounts.get(username);
        if (account == null) {
            return envelope(UNKNOWN_ACCOUNT, "this account is not registered", null);
        }
        if (!captchaMatches(username, string(body, "captcha"))) {
            return envelope(BAD_REQUEST, "the verification code is wrong", null);
        }
        mCaptchas.remove(username);
        account.password = string(body, "password");
        // tokens issued before the change no longer count
        mTokens.values().removeIf(owner -> owner == account);
        return envelope(OK, "success", null);
    }

    private String checkPassword(JsonObject body) {
        Account account = mAccounts.get(string(body, "username"));
        if (account == null || account.password == null || !account.password.equals(string(body, "password"))) {
            return envelope(WRONG_PASSWORD, "the password is wrong", null);
        }
        return envelope(OK, "success", null);
    }

    private String updateProfile(Account account, JsonObject body) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        account.avatars = string(body, "avatars");
        account.nickname = string(body, "nickname");
        account.birthday = body.has("birthday") ? body.get("birthday").getAsLong() : account.birthday;
        account.sex = body.has("sex") ? body.get("sex").getAsInt() : account.sex;
        account.stature = body.has("stature") ? body.get("stature").getAsInt() : account.stature;
        account.weight = body.has("weight") ? body.get("weight").getAsDouble() : account.weight;
        account.isGuide = 0;
        return envelope(OK, "success", null);
    }

    private String feedback(Account account, JsonObject body) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        String content = string(body, "content");
        if (content.trim().isEmpty()) {
            return envelope(BAD_REQUEST, "the feedback is empty", null);
        }
        JsonObject record = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        record.addProperty("id", account.feedback.size() + 1);
        record.addProperty("content", content);
        record.addProperty("reply", "");
        // no one replies here, so the last change is the sending
        record.addProperty("createdAt", now);
        record.addProperty("updatedAt", now);
        account.feedback.add(0, record);
        return envelope(OK, "success", null);
    }

    private String feedbackList(Account account) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        JsonArray list = new JsonArray();
        account.feedback.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return envelope(OK, "success", data);
    }

    private String refreshToken(JsonObject body) {
        Account account = mTokens.get(string(body, "xtoken"));
        if (account == null || !account.userId.equals(string(body, "userIdentify"))) {
            return envelope(UNAUTHORIZED, "the token is not valid", null);
        }
        mTokens.remove(string(body, "xtoken"));
        return envelope(OK, "success", userInfo(account, newToken(account)));
    }

    private String upload(Account account, String kind, JsonObject body) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        JsonArray records = body.has("dataList") ? body.getAsJsonArray("dataList") : new JsonArray();
        List<JsonElement> stored = account.data.computeIfAbsent(kind, k -> new ArrayList<>());
        records.forEach(stored::add);
        JsonObject data = new JsonObject();
        // the data type of the batch is echoed, so the app can tell which table was synced
        if (records.size() > 0 && records.get(0).getAsJsonObject().has("dataType")) {
            data.add("dataType", records.get(0).getAsJsonObject().get("dataType"));
        }
        data.add("list", new JsonArray());
        return envelope(OK, "success", data);
    }

    /**
     * Removes the user's uploaded records of a kind whose fields equal every field of the body
     * (a sport by btMac and recordTime), so a later download no longer holds them.
     */
    private String delete(Account account, String kind, JsonObject body) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        account.data.getOrDefault(kind, new ArrayList<>()).removeIf(record -> body.entrySet().stream()
                .allMatch(field -> field.getValue().equals(record.getAsJsonObject().get(field.getKey()))));
        return envelope(OK, "success", null);
    }

    private String download(Account account, String kind) {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        JsonArray list = new JsonArray();
        account.data.getOrDefault(kind, new ArrayList<>()).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return envelope(OK, "success", data);
    }

    /**
     * Packs every kind of the user's uploaded data into a zip of JSON arrays, one file per kind,
     * and answers that it is ready (processStatus 2) at dataFileUrl.
     */
    private String packWatchData(Account account) throws IOException {
        if (account == null) {
            return envelope(UNAUTHORIZED, "not logged in", null);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] kind : DATA_FILES) {
                JsonArray list = new JsonArray();
                account.data.getOrDefault(kind[0], new ArrayList<>()).forEach(list::add);
                zip.putNextEntry(new ZipEntry(kind[1]));
                zip.write(mGson.toJson(list).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        String name = UUID.randomUUID() + ".zip";
        mFiles.put(name, bytes.toByteArray());
        JsonObject data = new JsonObject();
        data.addProperty("processStatus", 2);
        data.addProperty("dataFileUrl", url() + "/files/" + name);
        return envelope(OK, "success", data);
    }

    /**
     * The share resources, the same for every sport: each picture of sportSharing.zip's pic/
     * folder with its thumbnail (name_small.png), and each font of its font/ folder.
     */
    private String resourceFile() throws IOException {
        JsonArray pictures = new JsonArray();
        JsonArray fonts = new JsonArray();
        for (String name : shareResources().keySet()) {
            String fileName = name.substring(name.lastIndexOf('/') + 1);
            JsonObject entity = new JsonObject();
            entity.addProperty("fileUrl", url() + SHARE_RESOURCES + name);
            entity.addProperty("fileName", fileName);
            if (name.startsWith("pic/") && !name.endsWith("_small.png")) {
                entity.addProperty("smallUrl", url() + SHARE_RESOURCES + name.replace(".png", "_small.png"));
                pictures.add(entity);
            } else if (name.startsWith("font/")) {
                fonts.add(entity);
            }
        }
        JsonObject data = new JsonObject();
        data.add("picList", pictures);
        data.add("fontList", fonts);
        return envelope(OK, "success", data);
    }

    /** The files of sportSharing.zip by their path in it, read once. */
    private Map<String, byte[]> shareResources() throws IOException {
        if (mShareResources == null) {
            Map<String, byte[]> files = new TreeMap<>();
            try (ZipInputStream zip = new ZipInputStream(WebServerStandIn.class.getResourceAsStream("sportSharing.zip"))) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    if (!entry.isDirectory()) {
                        files.put(entry.getName(), zip.readAllBytes());
                    }
                }
            }
            mShareResources = files;
        }
        return mShareResources;
    }

    /** Any code is accepted: it stands for the user who authorized the app in WeChat. */
    private String weChatAccessToken(Map<String, String> query) {
        String code = query.getOrDefault("code", "");
        JsonObject answer = new JsonObject();
        // Only an empty code is refused here with errcode 40029. WeChat's own endpoint also
        // refuses codes it did not issue, codes already used, and requests whose appid, secret or
        // grant_type are wrong, and none of those are read here.
        if (code.isEmpty()) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
            return answer.toString();
        }
        String openid = "wx-" + code;
        String accessToken = UUID.randomUUID().toString();
        mWeChatTokens.put(accessToken, openid);
        answer.addProperty("access_token", accessToken);
        answer.addProperty("openid", openid);
        // The unionid is the openid itself here. WeChat instead gives one id per user across the
        // apps of a developer, and that id differs from the openid.
        answer.addProperty("unionid", openid);
        // expires_in is 7200, as in WeChat, but no token in mWeChatTokens ever runs out here. The
        // answer also lacks the refresh_token and scope fields that WeChat's answer carries.
        answer.addProperty("expires_in", 7200);
        return answer.toString();
    }

    private String weChatUserInfo(Map<String, String> query) {
        String openid = mWeChatTokens.get(query.getOrDefault("access_token", ""));
        JsonObject answer = new JsonObject();
        if (openid == null || !openid.equals(query.get("openid"))) {
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid access_token");
            return answer.toString();
        }
        // Only openid, unionid and nickname are answered, and the nickname is built from the
        // openid. WeChat's user info carries the user's own nickname and also sex, province, city,
        // country, headimgurl and privilege.
        answer.addProperty("openid", openid);
        answer.addProperty("unionid", openid);
        answer.addProperty("nickname", "WeChat " + openid.substring(3));
        return answer.toString();
    }

    private boolean captchaMatches(String username, String captcha) {
        String issued = mCaptchas.get(username);
        return issued != null && issued.equals(captcha);
    }

    private Account newAccount(String key) {
        Account account = new Account();
        account.userId = String.valueOf(mNextUserId++);
        account.username = key;
        mAccounts.put(key, account);
        return account;
    }

    /**
     * A JSON web token as the app reads it: the issuer it checks ("linwearV2"), the user and the
     * time of issue, signed with HMAC-SHA256 under this server's key.
     */
    private String newToken(Account account) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "linwearV2");
        claims.addProperty("sub", account.userId);
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(mGson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mTokenKey, "HmacSHA256"));
            String token = unsigned + "." + base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
            mTokens.put(token, account);
            return token;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userInfo(Account account, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("username", account.username);
        user.addProperty("nickname", account.nickname);
        user.addProperty("avatars", account.avatars);
        user.addProperty("token", token);
        user.addProperty("birthday", account.birthday);
        user.addProperty("sex", account.sex);
        user.addProperty("stature", account.stature);
        user.addProperty("weight", account.weight);
        user.addProperty("isGuide", account.isGuide);
        return user;
    }

    private String envelope(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return mGson.toJson(answer);
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!text.startsWith("{")) {
                return new JsonObject();
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                query.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
