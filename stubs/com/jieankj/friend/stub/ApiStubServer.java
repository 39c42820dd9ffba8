/*
 * Answers every path from one synchronized handler, so requests run one at a time and the getters
 * see settled values. Each thrown IllegalArgumentException becomes the reply text. Apart from
 * /imrecharge.php, every path is refused once /Member/del has run. A sign-in pays the table entry
 * at index (count − 1) mod 7.
 */
package com.jieankj.friend.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

/**
 * Stand-in for the app's servers api.example and pay.example, which can't be had here. It keeps
 * one signed-in member in memory and answers the endpoints that the app calls from that state;
 * a refusal is status 400 with a plain-text message. The app reaches it when the system property
 * api.host is http://127.0.0.1:PORT. Run alone with the port as its argument.
 */
public class ApiStubServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private boolean member = true;
    private int points = 100;
    private final List<Map<String, Object>> signTable = new ArrayList<>();
    private final Set<LocalDate> signIns = new HashSet<>();
    private final List<Map<String, Object>> records = new ArrayList<>();
    private final Map<String, Integer> packetStates = new HashMap<>();
    // The pay side's balances by rechar_id
    private final Map<String, Integer> balances = new HashMap<>();

    public ApiStubServer(int port) throws IOException {
        for (int i = 1; i <= 7; i++) {
            signTable.add(Map.of("day", "第" + i + "天", "num", i * 5));
        }
        packetStates.put("1", 4);
        packetStates.put("2", 2);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("listening on " + new ApiStubServer(Integer.parseInt(args[0])).getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int getPoints() {
        return points;
    }

    public synchronized Integer getBalance(String recharId) {
        return balances.get(recharId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = gson.toJson(answer(exchange.getRequestURI().getPath(), gson.fromJson(request, Map.class)));
        } catch (IllegalArgumentException e) {
            status = 400;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> params) {
        if (path.equals("/imrecharge.php")) {
            String recharId = params.get("rechar_id");
            int price = positive(params.get("price"));
            if (recharId == null || recharId.isEmpty()) {
                throw new IllegalArgumentException("充值账号不能为空");
            }
            return Map.of("balance", balances.merge(recharId, price, Integer::sum));
        }
        if (!member) {
            throw new IllegalArgumentException("用户不存在");
        }
        switch (path) {
            case "/Sign/info":
                return Map.of("is_sign", signIns.contains(LocalDate.now()), "sign_days", signIns.size(),
                        "total_sign", points, "sign_integral", signTable);
            case "/Sign/sign":
                if (!signIns.add(LocalDate.now())) {
                    throw new IllegalArgumentException("今天已签到");
                }
                int num = (Integer) signTable.get((signIns.size() - 1) % signTable.size()).get("num");
                addRecord("签到", num);
                return Map.of("amount", num);
            case "/Integral/transfer":
                int amount = positive(params.get("amount"));
                if (amount > points) {
                    throw new IllegalArgumentException("积分不足");
                }
                addRecord("转移积分", -amount);
                return Map.of("amount", amount);
            case "/Integral/lists":
                return records;
            case "/Member/del":
                member = false;
                return Map.of();
            case "/RedPacket/getPacketStatus":
                Integer state = packetStates.get(params.get("id"));
                if (state == null) {
                    throw new IllegalArgumentException("红包不存在");
                }
                return Map.of("state", state);
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private void addRecord(String title, int amount) {
        points += amount;
        records.add(Map.of("title", title, "amount", amount));
    }

    private static int positive(String value) {
        try {
            int number = Integer.parseInt(value);
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new IllegalArgumentException("数额无效: " + value);
    }
}
