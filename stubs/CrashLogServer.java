/*
 * Stand-in for the maker's crash-log server, which cannot be had here. It runs on this machine
 * only and takes the place of the host that BugUpAppliction.uploadCrashLog posts to: the app's
 * JVM is pointed at it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
 * the URL in the code stays as it is.
 *
 * It accepts the form body "request=<json with DeviceId and Logs, URL-encoded>", keeps each log
 * it receives, decoded, as a file in the given folder, prints where it put it and answers with a
 * small JSON result.
 *
 * Run: java stubs/CrashLogServer.java [port] [folder]   (defaults: 8099, target/crash-logs)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CrashLogServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File folder = new File(args.length > 1 ? args[1] : "target/crash-logs");
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer;
            int status;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                String json = body.startsWith("request=")
                        ? URLDecoder.decode(body.substring("request=".length()), StandardCharsets.UTF_8) : "";
                if (json.contains("\"Logs\"")) {
                    File log = new File(folder, "crash-" + System.currentTimeMillis() + ".json");
                    Files.write(log.toPath(), json.getBytes(StandardCharsets.UTF_8));
                    System.out.println("received " + body.length() + " bytes for "
                            + exchange.getRequestURI().getPath() + ", kept in " + log.getPath());
                    status = 200;
                    answer = "{\"result\":\"ok\"}";
                } else {
                    status = 400;
                    answer = "{\"result\":\"no request\"}";
                }
            } else {
                status = 405;
                answer = "{\"result\":\"POST only\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("crash-log stand-in listening on 127.0.0.1:" + port + ", logs go to " + folder.getPath());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
