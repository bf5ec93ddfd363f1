// Stand-in for the app's backend, which can't be had (see stubs/server/start): answers the app's
// calls from state seeded by data/seed.json and kept in memory while it runs, keeps uploaded files
// and serves them, with the static files under data/www, on 127.0.0.1:80 and (HTTPS) :443.
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {

    static final String FILES = "http://service.example/files/";
    static final int PAGE_SIZE = 20;
    static final Set<String> NEED_LOGIN = Set.of("Collect", "CollectedAuthor", "GetUserInfo", "EditUser",
            "GetIcons", "EditAlbum", "UploadSound", "Buy");
    static final Gson gson = new GsonBuilder().serializeNulls().create();

    static class User {
        int UserId;
        String Phone, Password, NickName, Memo, HeadImg;
        BigDecimal Amount;
    }

    static class Album {
        int Id, AuthorId, TypeId;
        String Title, Memo, CoverImg;
        BigDecimal Price;
    }

    static class Sound {
        int Id, AlbumId, Length, PlayTimes;
        String Title, File, UploadTime;
        BigDecimal Price;
    }

    static class Type {
        int Id;
        String Name;
    }

    static class Icon {
        String Name, IconUrl, LinkUrl;
    }

    /** The state: read from seed.json, changed by the calls. */
    static class Db {
        List<Type> Types;
        List<Icon> Icons;
        List<User> Users;
        List<Album> Albums;
        List<Sound> Sounds;
        /** user id to the album ids collected, teacher ids followed, albums and sounds bought */
        Map<Integer, Set<Integer>> Collects, Follows, BoughtAlbums, BoughtSounds;
    }

    /** FileUploadDto and FileBlockUploadDto: Data holds unsigned byte values. */
    static class FileDto {
        String Guid, Ext;
        int BlockNum, BlockIndex;
        int[] Data;
    }

    static class Upload {
        String Ext;
        int BlockNum;
        Map<Integer, byte[]> blocks = new TreeMap<>();
    }

    static class AlbumEditDto {
        int Id, State;
        String Title, Memo;
        BigDecimal Price;
        FileDto CoverImg;
    }

    static class SoundUploadDto {
        int SoundId, AlbumId, Length;
        String FileGuid, Title;
        BigDecimal Price;
    }

    static class UserEditDto {
        String NickName, Memo;
        FileDto HeadImg;
    }

    static Db db;
    static Path www;
    static int nextId;
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, Upload> uploads = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[0]);
        www = data.resolve("www");
        db = gson.fromJson(Files.readString(data.resolve("seed.json")), Db.class);
        db.Albums.forEach(a -> a.Price = money(a.Price));
        db.Sounds.forEach(s -> s.Price = money(s.Price));
        db.Users.forEach(u -> u.Amount = money(u.Amount));
        nextId = 1 + Stream.of(db.Users.stream().mapToInt(u -> u.UserId), db.Albums.stream().mapToInt(a -> a.Id),
                db.Sounds.stream().mapToInt(s -> s.Id)).flatMapToInt(ids -> ids).max().orElse(0);

        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(args[1]), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https)) {
            server.createContext("/", Server::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("backend stand-in listening on 127.0.0.1:80 and :443");
    }

    /** A call has _Method (_Methed for the WeChat order) in its form or query; anything else is a file. */
    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        String method = p.containsKey("_Method") ? p.get("_Method") : p.get("_Methed");
        byte[] out;
        String type;
        int status = 200;
        if (method != null) {
            Object reply;
            try {
                synchronized (Server.class) {
                    reply = call(method, p);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("500", "服务器错误: " + e);
            }
            out = gson.toJson(reply).getBytes(UTF_8);
            type = "application/json; charset=utf-8";
            System.out.println(method + " -> " + new String(out, 0, Math.min(out.length, 300), UTF_8));
        } else {
            String path = ex.getRequestURI().getPath().substring(1);
            synchronized (Server.class) {
                out = path.startsWith("files/") ? files.get(path.substring(6)) : null;
            }
            Path file = www.resolve(path);
            if (out == null && Files.isRegularFile(file)) {
                out = Files.readAllBytes(file);
            }
            if (out == null) {
                out = "not found".getBytes(UTF_8);
                status = 404;
            }
            type = contentType(path);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    static Object call(String method, Map<String, String> p) {
        Integer me = arg(p, "userid", Integer.class);
        String verf = arg(p, "verf", String.class);
        if (NEED_LOGIN.contains(method) && (verf == null || me == null || !me.equals(tokens.get(verf)))) {
            return fail("-1", "请先登录");
        }
        switch (method) {
            case "CheckRegister":
                return ok(userByPhone(arg(p, "Phone", String.class)) != null);
            case "Register": {
                String phone = arg(p, "Phone", String.class);
                if (userByPhone(phone) != null) {
                    return fail("1001", "该手机号已注册");
                }
                User u = new User();
                u.UserId = nextId++;
                u.Phone = phone;
                u.Password = arg(p, "Password", String.class);
                u.HeadImg = "avatar.png";
                u.Amount = money(null);
                db.Users.add(u);
                return ok(login(u));
            }
            case "Login": {
                User u = userByPhone(arg(p, "Phone", String.class));
                if (u == null || !u.Password.equals(arg(p, "Password", String.class))) {
                    return fail("1002", "账号或密码错误");
                }
                return ok(login(u));
            }
            case "HotAlbumList":
                return ok(albums(a -> true, Comparator.comparingInt(a -> -plays(a))));
            case "HotAuthorList":
                return ok(db.Users.stream().filter(u -> db.Albums.stream().anyMatch(a -> a.AuthorId == u.UserId))
                        .sorted(Comparator.comparingInt(u -> -db.Albums.stream()
                                .filter(a -> a.AuthorId == u.UserId).mapToInt(Server::plays).sum()))
                        .map(u -> userDto(u, 0)).collect(Collectors.toList()));
            case "GetTypeList":
                return ok(db.Types);
            case "GetAlbumList": {
                Integer author = arg(p, "AuthorId", Integer.class);
                Integer type = arg(p, "TypeId", Integer.class);
                return ok(albums(a -> (author == null || a.AuthorId == author) && (type == null || a.TypeId == type),
                        Comparator.comparingInt(a -> a.Id)));
            }
            case "GetAlbumDetail": {
                Album a = album(arg(p, "AlbumId", Integer.class));
                if (a == null) {
                    return fail("1003", "专辑不存在");
                }
                int user = orZero(arg(p, "UserId", Integer.class));
                Map<String, Object> dto = albumDto(a);
                dto.put("SoundList", sounds(s -> s.AlbumId == a.Id, Comparator.comparingInt(s -> s.Id), user));
                dto.put("Author", userDto(user(a.AuthorId), user));
                dto.put("Collected", of(db.Collects, user).contains(a.Id));
                dto.put("Buyed", of(db.BoughtAlbums, user).contains(a.Id));
                return ok(dto);
            }
            case "GetSoundList": {
                Integer albumId = arg(p, "AlbumId", Integer.class);
                if (albumId == null) {
                    int author = orZero(arg(p, "AuthorId", Integer.class));
                    return ok(sounds(s -> album(s.AlbumId).AuthorId == author,
                            Comparator.comparingInt(s -> -s.Id), 0));
                }
                List<Map<String, Object>> list = sounds(s -> s.AlbumId == albumId, Comparator.comparingInt(s -> s.Id), 0);
                Integer page = arg(p, "PageNo", Integer.class);
                if (page != null) {
                    int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                    list = list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
                }
                return ok(list);
            }
            case "CollectedAlbums":
                return ok(albumsOf(db.Collects, orZero(arg(p, "UserId", Integer.class))));
            case "BuyedAlbums":
                return ok(albumsOf(db.BoughtAlbums, orZero(arg(p, "UserId", Integer.class))));
            case "Collect": {
                Integer albumId = arg(p, "AlbumId", Integer.class);
                int target = albumId != null ? albumId : orZero(arg(p, "AuthorId", Integer.class));
                if (albumId != null ? album(target) == null : user(target) == null) {
                    return fail("1003", albumId != null ? "专辑不存在" : "用户不存在");
                }
                Set<Integer> set = of(albumId != null ? db.Collects : db.Follows, me);
                if (!Boolean.FALSE.equals(arg(p, "IsCollect", Boolean.class))) {
                    set.add(target);
                } else {
                    set.remove(target);
                }
                return ok(true);
            }
            case "CollectedAuthor":
                return ok(of(db.Follows, me).stream().map(Server::user).filter(u -> u != null)
                        .map(u -> userDto(u, me)).collect(Collectors.toList()));
            case "GetUserInfo": {
                User target = user(orZero(arg(p, "TargetUserid", Integer.class)));
                return target == null ? fail("1003", "用户不存在") : ok(userDto(target, me));
            }
            case "EditUser": {
                UserEditDto in = arg(p, "inMode", UserEditDto.class);
                User u = user(me);
                if (in.NickName != null) {
                    u.NickName = in.NickName;
                }
                if (in.Memo != null) {
                    u.Memo = in.Memo;
                }
                if (in.HeadImg != null) {
                    u.HeadImg = store(in.HeadImg.Ext, bytes(in.HeadImg.Data));
                }
                return ok(true);
            }
            case "GetIcons":
                return ok(db.Icons);
            case "EditAlbum": {
                if (isBlank(user(me).NickName)) {
                    return fail("404", "请先完善个人资料");
                }
                AlbumEditDto in = arg(p, "inMode", AlbumEditDto.class);
                Album a;
                if (in.Id == 0) {
                    a = new Album();
                    a.Id = nextId++;
                    a.AuthorId = me;
                    a.CoverImg = "cover.png";
                    db.Albums.add(a);
                } else {
                    a = album(in.Id);
                    if (a == null || a.AuthorId != me) {
                        return fail("1003", "专辑不存在");
                    }
                    if (in.State == -1) {
                        db.Albums.remove(a);
                        db.Sounds.removeIf(s -> s.AlbumId == a.Id);
                        return ok(true);
                    }
                }
                a.Title = in.Title;
                a.Memo = in.Memo;
                a.Price = money(in.Price);
                if (in.CoverImg != null) {
                    a.CoverImg = store(in.CoverImg.Ext, bytes(in.CoverImg.Data));
                }
                return ok(true);
            }
            case "UploadSound": {
                if (isBlank(user(me).NickName)) {
                    return fail("404", "请先完善个人资料");
                }
                SoundUploadDto in = arg(p, "inMode", SoundUploadDto.class);
                Sound s;
                if (in.SoundId == 0) {
                    Album a = album(in.AlbumId);
                    if (a == null || a.AuthorId != me) {
                        return fail("1003", "专辑不存在");
                    }
                    Upload up = uploads.get(in.FileGuid);
                    if (up == null || up.blocks.size() < up.BlockNum) {
                        return fail("1004", "文件未上传完整");
                    }
                    byte[] joined = new byte[up.blocks.values().stream().mapToInt(b -> b.length).sum()];
                    int at = 0;
                    for (byte[] block : up.blocks.values()) {
                        System.arraycopy(block, 0, joined, at, block.length);
                        at += block.length;
                    }
                    s = new Sound();
                    s.Id = nextId++;
                    s.AlbumId = a.Id;
                    s.Length = in.Length;
                    s.File = store(up.Ext, joined);
                    s.UploadTime = LocalDate.now().toString();
                    db.Sounds.add(s);
                } else {
                    s = db.Sounds.stream().filter(x -> x.Id == in.SoundId).findFirst().orElse(null);
                    if (s == null || album(s.AlbumId).AuthorId != me) {
                        return fail("1003", "音频不存在");
                    }
                }
                s.Title = in.Title;
                s.Price = money(in.Price);
                return ok(true);
            }
            case "UploadFile": {
                FileDto in = arg(p, "fileData", FileDto.class);
                Upload up = new Upload();
                up.Ext = in.Ext;
                up.BlockNum = in.BlockNum;
                up.blocks.put(1, bytes(in.Data));
                String guid = UUID.randomUUID().toString();
                uploads.put(guid, up);
                return ok(guid);
            }
            case "UploadFileBlock": {
                FileDto in = arg(p, "fileData", FileDto.class);
                Upload up = uploads.get(in.Guid);
                if (up == null) {
                    return fail("1005", "上传不存在");
                }
                up.blocks.put(in.BlockIndex, bytes(in.Data));
                return ok(true);
            }
            // Both payment calls always fail with code 2001, so no purchase ever completes here,
            // and the bought sets change only through seed.json.
            case "Buy":
            case "MEWeiXin":
                return fail("2001", "支付未完成，订单未支付");
            default:
                return fail("400", "未知方法: " + method);
        }
    }

    static Map<String, Object> login(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.UserId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("UserId", u.UserId);
        info.put("Verify", token);
        return info;
    }

    /** AlbumDto; GetAlbumDetail adds the AlbumDto3 fields. */
    static Map<String, Object> albumDto(Album a) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("Id", a.Id);
        dto.put("Title", a.Title);
        dto.put("Memo", a.Memo);
        dto.put("SoundNum", db.Sounds.stream().filter(s -> s.AlbumId == a.Id).count());
        dto.put("Price", a.Price);
        dto.put("PlayTimes", plays(a));
        dto.put("CoverImgUrl", FILES + a.CoverImg);
        dto.put("CoverBigImgUrl", FILES + a.CoverImg);
        dto.put("ShareUrl", "http://app.example/album/" + a.Id);
        dto.put("AuthorId", a.AuthorId);
        dto.put("TypeId", a.TypeId);
        return dto;
    }

    /** UserDto2, which also serves where a UserDto is read. */
    static Map<String, Object> userDto(User u, int viewer) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("Id", u.UserId);
        dto.put("UserId", u.UserId);
        dto.put("NickName", u.NickName);
        dto.put("HeadImgUrl", FILES + u.HeadImg);
        dto.put("Memo", u.Memo);
        dto.put("Amount", u.Amount);
        dto.put("AlbumNum", db.Albums.stream().filter(a -> a.AuthorId == u.UserId).count());
        dto.put("SoundNum", db.Sounds.stream().filter(s -> album(s.AlbumId).AuthorId == u.UserId).count());
        dto.put("FollowNum", of(db.Follows, u.UserId).size());
        dto.put("FansNum", db.Follows.values().stream().filter(f -> f.contains(u.UserId)).count());
        dto.put("IsCollected", of(db.Follows, viewer).contains(u.UserId));
        return dto;
    }

    static List<Map<String, Object>> albums(Predicate<Album> which, Comparator<Album> order) {
        return db.Albums.stream().filter(which).sorted(order).map(Server::albumDto).collect(Collectors.toList());
    }

    static List<Map<String, Object>> albumsOf(Map<Integer, Set<Integer>> sets, int user) {
        return of(sets, user).stream().map(Server::album).filter(a -> a != null)
                .map(Server::albumDto).collect(Collectors.toList());
    }

    /** SoundDto list; Buyed says whether the viewer bought the sound or its album. */
    static List<Map<String, Object>> sounds(Predicate<Sound> which, Comparator<Sound> order, int viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        db.Sounds.stream().filter(which).sorted(order).forEach(s -> {
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("Id", s.Id);
            dto.put("Title", s.Title);
            dto.put("FileUrl", FILES + s.File);
            dto.put("Length", s.Length);
            dto.put("PlayTimes", s.PlayTimes);
            dto.put("AlbumId", s.AlbumId);
            dto.put("AuthorId", album(s.AlbumId).AuthorId);
            dto.put("UploadTime", s.UploadTime);
            dto.put("Price", s.Price);
            dto.put("Buyed", of(db.BoughtSounds, viewer).contains(s.Id) || of(db.BoughtAlbums, viewer).contains(s.AlbumId));
            list.add(dto);
        });
        return list;
    }

    static int plays(Album a) {
        return db.Sounds.stream().filter(s -> s.AlbumId == a.Id).mapToInt(s -> s.PlayTimes).sum();
    }

    static User user(int id) {
        return db.Users.stream().filter(u -> u.UserId == id).findFirst().orElse(null);
    }

    static User userByPhone(String phone) {
        return db.Users.stream().filter(u -> u.Phone.equals(phone)).findFirst().orElse(null);
    }

    static Album album(Integer id) {
        return db.Albums.stream().filter(a -> id != null && a.Id == id).findFirst().orElse(null);
    }

    static Set<Integer> of(Map<Integer, Set<Integer>> sets, int user) {
        return sets.computeIfAbsent(user, k -> new TreeSet<>());
    }

    /** Keeps a file under a new name and gives that name; it is served at FILES + name. */
    static String store(String ext, byte[] data) {
        String name = UUID.randomUUID() + "." + (ext == null ? "bin" : ext.toLowerCase());
        files.put(name, data);
        return name;
    }

    static byte[] bytes(int[] data) {
        byte[] b = new byte[data == null ? 0 : data.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) data[i];
        }
        return b;
    }

    static BigDecimal money(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP);
    }

    static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Every value but _Interface and _Method is sent as JSON. */
    static <T> T arg(Map<String, String> p, String key, Class<T> type) {
        String value = p.get(key);
        return value == null ? null : gson.fromJson(value, type);
    }

    static Map<String, Object> ok(Object body) {
        return reply(1, null, null, body);
    }

    static Map<String, Object> fail(String code, String message) {
        return reply(0, code, message, null);
    }

    static Map<String, Object> reply(int state, String code, String message, Object body) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("State", state);
        r.put("CustomCode", code);
        r.put("CustomMessage", message);
        r.put("Token", null);
        r.put("Body", body);
        return r;
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "html":
                return "text/html; charset=utf-8";
            case "xml":
                return "text/xml; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
                return "image/jpeg";
            case "mp3":
                return "audio/mpeg";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }
}
