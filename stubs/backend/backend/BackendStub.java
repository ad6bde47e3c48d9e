// Stand-in for the app's PHP/MySQL backend and its image host, which can't be had here. A small HTTP
// server on 127.0.0.1: each of the five PHP pages runs the posted `query` on its own H2 database (MySQL
// mode, loaded from stubs/backend/backend.sql) and answers the rows as a JSON array of objects keyed by
// column label, values as strings; /images/csgo/<name> answers stubs/backend/images/<name>, 404 when
// there is none. The app reaches it through the JVM's http.proxyHost and http.proxyPort settings.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.jdbcx.JdbcDataSource;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

public class BackendStub {

    private static final String PHP = "/PHP/ProsSettings/csgo/";
    private static final Set<String> PAGES = Set.of("syncdatabase.php", "getsettingstable.php",
            "getteamstable.php", "getmostpopulartable.php", "getrecentlyaddedtable.php");
    private static final Path IMAGES = Paths.get("stubs/backend/images");

    private final Connection db;
    private final HttpServer server;

    /** Loads the sample data afresh and starts serving on a free port. */
    public BackendStub() throws IOException, SQLException {
        db = connect();
        try (Statement statement = db.createStatement()) {
            statement.execute("DROP ALL OBJECTS");
            statement.execute("RUNSCRIPT FROM 'stubs/backend/backend.sql'");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PHP, this::query);
        server.createContext("/images/csgo/", this::image);
        server.start();
    }

    /** The stand-in's database, the one its pages query. */
    public static Connection connect() throws SQLException {
        JdbcDataSource source = new JdbcDataSource();
        source.setURL("jdbc:h2:mem:backend;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        return source.getConnection();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    private void query(HttpExchange exchange) throws IOException {
        if (!PAGES.contains(exchange.getRequestURI().getPath().substring(PHP.length()))) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String query = "";
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("query=")) {
                query = URLDecoder.decode(field.substring("query=".length()), StandardCharsets.UTF_8);
            }
        }
        JSONArray rows = new JSONArray();
        try (Statement statement = db.createStatement(); ResultSet result = statement.executeQuery(query)) {
            ResultSetMetaData columns = result.getMetaData();
            while (result.next()) {
                JSONObject row = new JSONObject();
                for (int i = 1; i <= columns.getColumnCount(); i++) {
                    String value = result.getString(i);
                    row.put(columns.getColumnLabel(i), value == null ? JSONObject.NULL : value);
                }
                rows.put(row);
            }
        } catch (SQLException | JSONException e) {
            send(exchange, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, rows.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = IMAGES.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        boolean found = Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
