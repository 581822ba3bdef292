/*
 * Stand-in for the app's backend, written for tests (it is not part of the app).
 * HTTPS REST on https://localhost:8443 (JDK HttpsServer) and the socket.io chat on
 * https://localhost:8444 (netty-socketio), both with the key in target/stub-keystore.p12
 * (system property stub.keystore; PKCS12, password "changeit"). The state is in Backend, seeded
 * from stubs/server/seed.json (system property stub.seed). Paths are relative to the project dir.
 * Tests call StubServer.startOnce(); "main" starts it and keeps running.
 */
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final int REST_PORT = 8443;
    public static final int CHAT_PORT = 8444;
    private static final String PASSWORD = "changeit";

    static Backend backend;

    /** Starts both servers once per JVM (a system property marks it, whatever class loader runs this). */
    public static synchronized void startOnce() {
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        try {
            start();
        } catch (Exception e) {
            throw new IllegalStateException("The stub server did not start: " + e, e);
        }
        System.setProperty("stubserver.started", "true");
    }

    public static void main(String[] args) {
        startOnce();
        System.out.println("Stub server: REST https://localhost:" + REST_PORT + ", chat https://localhost:" + CHAT_PORT);
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void start() throws Exception {
        String keystore = System.getProperty("stub.keystore", "target/stub-keystore.p12");
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        backend = new Backend(Backend.JSON.readTree(new File(seed)));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", REST_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();

        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(CHAT_PORT);
        config.setKeyStore(new FileInputStream(keystore));
        config.setKeyStorePassword(PASSWORD);
        config.setKeyStoreFormat("PKCS12");
        config.setSSLProtocol("TLS");
        config.getSocketConfig().setReuseAddress(true);
        final SocketIOServer chat = new SocketIOServer(config);
        // ChatActivity joins no room; the room is the one its payload names. The sender joins it
        // and every socket in it, the sender included, gets the message.
        chat.addEventListener("sendchat", JsonNode.class, new DataListener<JsonNode>() {
            public void onData(SocketIOClient client, JsonNode data, AckRequest ack) {
                ObjectNode out = backend.chat(data);
                String room = out.path("room").asText();
                client.joinRoom(room);
                chat.getRoomOperations(room).sendEvent("sendchat", out);
            }
        });
        chat.start();
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange exchange) throws IOException {
        ObjectNode answer;
        int status = 200;
        try {
            String method = exchange.getRequestMethod();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            Map<String, String> form = new HashMap<String, String>();
            JsonNode body = Backend.JSON.createObjectNode();
            if (type.contains("x-www-form-urlencoded")) {
                form = parseForm(new String(raw, charset(type)), charset(type));
            } else if (raw.length > 0) {
                body = Backend.JSON.readTree(decode(raw));
            }
            answer = route(method, exchange.getRequestURI().getPath(), form, body);
            if (answer == null) {
                status = 404;
                answer = Backend.fail("No such endpoint: " + method + " " + exchange.getRequestURI().getPath());
            }
        } catch (Exception e) {
            status = 400;
            answer = Backend.fail("Bad request: " + e.getMessage());
        }
        byte[] out = Backend.JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    // Answers /api/<name>/<params...>; null when no endpoint matches.
    static ObjectNode route(String method, String path, Map<String, String> form, JsonNode body) {
        List<String> s = new ArrayList<String>(Arrays.asList(path.split("/", -1)));
        if (s.size() < 3 || !s.get(0).isEmpty() || !s.get(1).equals("api")) {
            return null;
        }
        String name = s.get(2);
        List<String> p = new ArrayList<String>(s.subList(3, s.size()));
        if (!p.isEmpty() && p.get(p.size() - 1).isEmpty()) {
            p.remove(p.size() - 1);
        }
        Backend b = backend;
        if (method.equals("POST")) {
            switch (name) {
                case "login": return b.login(form);
                case "follow": return b.follow(body, true);
                case "unfollow": return b.follow(body, false);
                case "postComment": return b.postComment(body);
                case "postBlog": return b.postBlog(body);
                case "deleteComment": return b.delete(body, false);
                case "deletePost": return b.delete(body, true);
                case "rezap": return b.rezap(body);
                case "saveDraft": return b.saveDraft(body);
                case "vote": return b.vote(body);
                case "deleteDraft": return b.deleteDraft(body);
                case "updatePassword": return b.updatePassword(body);
                case "updateProfile": return b.updateProfile(body);
                case "transfer": return b.move(body, "transfer");
                case "transferToSavings": return b.move(body, "savings");
                case "powerUp": return b.move(body, "powerUp");
                case "withdraw": return b.move(body, "withdraw");
                case "powerDown": return b.powerDown(body);
                case "cancelPowerDown": return b.cancelPowerDown(body);
                case "getImageVotes": return b.imageVotes(body);
                case "reportAbuse": return b.report(body);
                default: return null;
            }
        }
        if (!method.equals("GET")) {
            return null;
        }
        switch (name) {
            case "getPassword": return p.size() == 0 ? b.newPassword() : null;
            case "getUserInfo": return p.size() == 2 ? b.userInfo(p.get(0), p.get(1)) : null;
            case "getPublicKeys": return p.size() == 1 ? b.publicKeys(p.get(0)) : null;
            case "setNsfwSettings": return p.size() == 2 ? b.setNsfw(p.get(0), p.get(1)) : null;
            case "getUserProfileImage": return p.size() == 1 ? b.profileImage(p.get(0)) : null;
            case "getWallet":
            case "getWalletDetail": return p.size() == 1 ? b.wallet(p.get(0)) : null;
            case "getDraftPost": return p.size() == 1 ? b.drafts(p.get(0)) : null;
            case "getRezapPermlinks": return p.size() == 1 ? b.rezaps(p.get(0)) : null;
            case "getChatUsers": return p.size() == 1 ? b.chatUsers(p.get(0)) : null;
            case "getVotes": return p.size() == 3 ? b.votes(p.get(0), p.get(1), p.get(2)) : null;
            case "getImage_follower": return p.size() == 3 ? b.followList(p.get(0), true, p.get(1), p.get(2)) : null;
            case "getImage_following": return p.size() == 3 ? b.followList(p.get(0), false, p.get(1), p.get(2)) : null;
            case "getHomePosts": return p.size() == 4 ? b.feed(p.get(0), p.get(1), p.get(2), p.get(3), "userFeed") : null;
            case "getUserFeed": return p.size() == 4 ? b.feed(p.get(0), p.get(1), p.get(2), p.get(3), "userInfo") : null;
            case "getUserPostData": return p.size() == 4 ? b.userPosts(p.get(0), p.get(1), p.get(2), p.get(3)) : null;
            case "getReplies": return p.size() == 4 ? b.replies(p.get(0), p.get(1), p.get(2), p.get(3)) : null;
            case "getTagPosts": return p.size() == 5 ? b.tagPosts(p.get(0), p.get(1), p.get(2), p.get(3), p.get(4), false) : null;
            case "searchPosts": return p.size() == 5 ? b.tagPosts(p.get(0), p.get(1), p.get(2), p.get(3), p.get(4), true) : null;
            case "getFeedInfo": return p.size() == 4 ? b.tagPosts(p.get(0), "created", p.get(1), p.get(2), p.get(3), false) : null;
            case "getComments":
                // <user>/<tag>/<author>/<permlink>, with /<start>/<end> from WebserviceHelper case 39.
                if (p.size() == 4) {
                    return b.comments(p.get(0), p.get(2), p.get(3), null, null);
                }
                return p.size() == 6 ? b.comments(p.get(0), p.get(2), p.get(3), p.get(4), p.get(5)) : null;
            default: return null;
        }
    }

    private static Charset charset(String contentType) {
        int i = contentType.indexOf("charset=");
        if (i >= 0) {
            try {
                return Charset.forName(contentType.substring(i + 8).split(";")[0].trim());
            } catch (Exception e) {
                return StandardCharsets.ISO_8859_1;
            }
        }
        return StandardCharsets.ISO_8859_1;
    }

    private static Map<String, String> parseForm(String text, Charset cs) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, cs.name()), URLDecoder.decode(value, cs.name()));
        }
        return form;
    }

    // WebserviceHelper's StringEntity sends ISO-8859-1 under a charset-less JSON header; Volley UTF-8.
    private static String decode(byte[] raw) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(raw)).toString();
        } catch (CharacterCodingException e) {
            return new String(raw, StandardCharsets.ISO_8859_1);
        }
    }
}
