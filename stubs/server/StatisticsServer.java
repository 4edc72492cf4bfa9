// Stand-in for the app's statistics server, which can't be had: prints each event that it receives
// and answers 200. Not part of the app. Run: java stubs/server/StatisticsServer.java [port]
// (the port of server_host in src/main/res/values/strings.xml, 18090 unless given).

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StatisticsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/statistics", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("statistics event: " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("statistics server on 127.0.0.1:" + port);
    }
}
