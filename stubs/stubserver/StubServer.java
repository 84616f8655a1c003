// Stand-in for the app's backend (a charging-pile platform that can't be had): speaks the app's socket protocol on a loopback port.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request in, one reply out, socket closed: the protocol of HttpSocket/RequestDispatcher. */
public class StubServer {

    public interface Handler {
        JsonObject handle(JsonObject request) throws Exception;
    }

    public interface Calls {
        void register(StubServer server);
    }

    /** A handler that is given the member whose token the request carries. */
    public interface MemberHandler {
        JsonObject handle(JsonObject request, Store.Member member) throws Exception;
    }

    private static final Pattern TRAN_CODE = Pattern.compile("<field name=\"tranCode\">(.*?)</field>", Pattern.DOTALL);
    private static final Pattern CONTENT = Pattern.compile("<field name=\"content\">(.*?)</field>", Pattern.DOTALL);

    private final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The topics, also read by the member's dynamics. */
    final CommunityCalls community = new CommunityCalls();
    private ServerSocket serverSocket;

    public StubServer() {
        new AccountCalls().register(this);
        new ChargeCalls().register(this);
        new BookingCalls().register(this);
        new StationCalls().register(this);
        new WalletCalls().register(this);
        new OrderCalls().register(this);
        new MemberCalls().register(this);
        new HomeCalls().register(this);
        // last: it passes station-comment likes and replies on to the handlers registered before it
        community.register(this);
    }

    public Store store() {
        return store;
    }

    public void on(String tranCode, Handler handler) {
        handlers.put(tranCode, handler);
    }

    /** Registers a call that needs a login: 40102 unless the request's token is a member's. */
    public void onMember(String tranCode, MemberHandler handler) {
        onMember(tranCode, true, handler);
    }

    /** As onMember; with loginNeeded false a request without a token is answered too (member null), an unknown token still gets 40102. */
    public void onMember(String tranCode, boolean loginNeeded, MemberHandler handler) {
        on(tranCode, request -> {
            String token = str(request, "token");
            Store.Member m = store.byToken(token);
            if (m == null && (token != null || loginNeeded)) return fail(40102, "请重新登录");
            return handler.handle(request, m);
        });
    }

    /** The handler registered for the tranCode, null if none. */
    public Handler handler(String tranCode) {
        return handlers.get(tranCode);
    }

    /** The port start() bound. */
    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Binds a free loopback port and answers on it; returns the port. */
    public int start() throws java.io.IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "stubserver-call");
                        t.setDaemon(true);
                        t.start();
                    } catch (java.io.IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("[stubserver] listening on 127.0.0.1:" + serverSocket.getLocalPort());
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (java.io.IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            int length = 0;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            char[] body = new char[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(body, 0, read);
            String tranCode = find(TRAN_CODE, text);
            String json = new String(Base64.getDecoder().decode(find(CONTENT, text).replace(';', '+').replace('#', '/')),
                    StandardCharsets.UTF_8);
            JsonObject reply = answer(tranCode, json);
            String out = "HTTP/1.1 200 OK\r\nContent-Type: text/xml;charset=UTF-8\r\nConnection: close\r\n\r\n"
                    + "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head><field name=\"tranCode\">" + tranCode
                    + "</field></head><body><field name=\"content\">"
                    + reply.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</field></body></message>";
            OutputStream os = socket.getOutputStream();
            os.write(out.getBytes(StandardCharsets.UTF_8));
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    private JsonObject answer(String tranCode, String json) {
        Handler handler = handlers.get(tranCode);
        JsonObject reply;
        if (handler == null) {
            reply = fail(-1, "未知接口");
        } else {
            try {
                // Gson keeps the last value of a duplicated key (sellerNo)
                JsonElement request = JsonParser.parseString(json);
                synchronized (store) {
                    reply = handler.handle(request.getAsJsonObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail(-1, "服务器错误");
            }
        }
        System.out.println("[stubserver] " + tranCode + " " + json + " -> " + reply);
        return reply;
    }

    private static String find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : "";
    }

    /** {"failReason":code}. */
    public static JsonObject reply(int failReason) {
        JsonObject o = new JsonObject();
        o.addProperty("failReason", failReason);
        return o;
    }

    /** {"failReason":code,"message":message}. */
    public static JsonObject fail(int failReason, String message) {
        JsonObject o = reply(failReason);
        o.addProperty("message", message);
        return o;
    }

    /** How many items a page of a list holds (where the request does not say). */
    public static final int PAGE_SIZE = 10;

    /** The items of page number page (from 1), size a page; empty past either end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.max(from, Math.min(all.size(), page * size)));
    }

    /** Pages for n items, at least one. */
    public static int pages(int n, int size) {
        return Math.max(1, (n + size - 1) / size);
    }

    /** A number kept as a string (the seed's prices and coordinates). */
    public static double num(JsonObject o, String key) {
        return Double.parseDouble(o.get(key).getAsString());
    }

    /** Epoch ms in a date pattern. */
    public static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    /** A request value as a string; null when missing or JSON null. */
    public static String str(JsonObject request, String key) {
        JsonElement e = request.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
