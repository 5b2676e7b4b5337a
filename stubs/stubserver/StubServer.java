package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the company's server (not to be had): serves the app's endpoints under /v2/ on
 * 127.0.0.1, from data seeded from stubserver/seed.json and from what clients save.
 * Every call must carry the app's signature ("token"); every call but the open ones (login) must
 * carry an access_token issued by login/login. Replies use the app's envelope
 * {"code":"200","msg":[{"success":..,"error":..}],"data":..}.
 */
public class StubServer {

    /** The part of the path before the endpoint, as the app's Retrofit base (IpConfig + "/v2/"). */
    static final String BASE = "/v2/";

    /** One endpoint: reads the call, returns the whole reply envelope (Call.ok / Call.fail). */
    interface Endpoint {
        JsonObject handle(Call call);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> openRoutes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Store store) {
        this.store = store;
        new AuthHandler(store).register(this);
        new UserHandler(store).register(this);
        new MainShellHandler(store).register(this);
        new ProfileHandler(store).register(this);
        new ScheduleHandler(store).register(this);
        new CalendarHandler(store).register(this);
        new WorkLogHandler(store).register(this);
        new ProjectHandler(store).register(this);
        new PreSalesHandler(store).register(this);
        new ImplementHandler(store).register(this);
        new ServiceHandler(store).register(this);
        new SalesOrderHandler(store).register(this);
        new SalesContractHandler(store).register(this);
        new CaseHandler(store).register(this);
        new CallbackHandler(store).register(this);
        new TicketHandler(store).register(this);
        new ClientHandler(store).register(this);
        new AddressBookHandler(store).register(this);
        new CommentHandler(store).register(this);
        new FileHandler(store).register(this);
        new SearchHandler(store).register(this);
        PunchRequestHandler.registerAll(store, this);
        new RatingHandler(store).register(this);
        new AnalysisHandler(store).register(this);
        new PunchHandler(store).register(this);
        new FootPrintHandler(store).register(this);
        new ApproveHandler(store).register(this);
        new ReimbursementHandler(store).register(this);
        new DocumentHandler(store).register(this);
        new TaskHandler(store).register(this);
        new SupplierHandler(store).register(this);
        new PurchaseContractHandler(store).register(this);
        new VersionHandler(store).register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh store from the seed. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.fromSeed());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext(BASE, server::serve);
        server.http.createContext(FileHandler.PATH, exchange -> FileHandler.serve(server.store, exchange));
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /** Publishes a new Android release with its apk: what check-version answers from then on. */
    public void release(String version, int versionCode, boolean force, String description, byte[] apk) {
        VersionHandler.release(store, version, versionCode, force, description, apk);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Endpoint that needs a logged-in caller. */
    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Endpoint that needs the signature only (no access_token yet). */
    void open(String path, Endpoint endpoint) {
        openRoutes.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            Endpoint open = openRoutes.get(path);
            Endpoint endpoint = open != null ? open : routes.get(path);
            if (endpoint == null) {
                send(exchange, 404, "{}");
                return;
            }
            Call call = Call.read(exchange);
            call.user = store.session(call.param("access_token"));
            JsonObject reply;
            if (!Signature.verify(call.signedParams(), call.signature())) {
                reply = Call.fail(Call.NOT_LOGGED_IN, "签名错误，请重新登录");
            } else if (open == null && call.user == null) {
                reply = Call.fail(Call.NOT_LOGGED_IN, "登录已失效，请重新登录");
            } else {
                reply = endpoint.handle(call);
            }
            send(exchange, 200, gson.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** README command: serves until the process ends. Port from args[0], default 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server on http://127.0.0.1:" + server.port() + " (IpConfig), API under " + BASE);
    }
}
