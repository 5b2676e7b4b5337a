package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data, in memory: the accounts, menus and option lists of the seed file
 * (resource stubserver/seed.json), the sessions that login opens, and the records clients save.
 */
class Store {

    private static final String SEED = "stubserver/seed.json";

    /** A seeded account: its profile (the user's fields as the models read them) and its menus. */
    static class Account {
        final JsonObject profile;
        String passwordSha256;
        final List<Integer> menu = new ArrayList<>();
        final List<Integer> createMenu = new ArrayList<>();

        Account(JsonObject seed) {
            profile = seed.getAsJsonObject("profile");
            passwordSha256 = seed.get("password_sha256").getAsString();
            seed.getAsJsonArray("menu").forEach(id -> menu.add(id.getAsInt()));
            seed.getAsJsonArray("createMenu").forEach(id -> createMenu.add(id.getAsInt()));
        }

        String id() {
            return profile.get("id").getAsString();
        }

        String email() {
            return profile.get("email").getAsString();
        }
    }

    private final JsonObject seed;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject seed) {
        this.seed = seed;
        seed.getAsJsonArray("accounts").forEach(a -> accounts.add(new Account(a.getAsJsonObject())));
    }

    static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IOException("resource " + SEED + " not on the classpath");
            }
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A section of the seed that is served as it stands (menu titles, option lists). */
    synchronized JsonElement seed(String name) {
        return seed.get(name).deepCopy();
    }

    /** The account with this email and password, or null. */
    synchronized Account account(String email, String password) {
        for (Account account : accounts) {
            if (account.email().equalsIgnoreCase(email) && account.passwordSha256.equals(sha256(password))) {
                return account;
            }
        }
        return null;
    }

    /** Opens a session for the account and returns its fresh access_token. */
    synchronized String openSession(Account account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = hex(bytes);
        sessions.put(token, account);
        return token;
    }

    /** The account a token belongs to, or null for a missing, unknown or closed one. */
    synchronized Account session(String accessToken) {
        return accessToken == null ? null : sessions.get(accessToken);
    }

    synchronized void closeSession(String accessToken) {
        sessions.remove(accessToken);
    }

    /** Copies of the saved records of one type ("calendar", "announcement", ...). */
    synchronized List<JsonObject> records(String type) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : records.computeIfAbsent(type, t -> seeded(t))) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    /** The kept records of a type (those not marked deleted). */
    List<JsonObject> live(String type) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records(type)) {
            if (!record.has("deleted")) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** The kept record of the type with this id, or null. */
    JsonObject find(String type, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject record : live(type)) {
            if (id.equals(Records.text(record, "id"))) {
                return record;
            }
        }
        return null;
    }

    /** Kept records of the type the caller may see: the caller's own, and others' that are not drafts. */
    List<JsonObject> visible(Call call, String type) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : live(type)) {
            if (call.user.id().equals(Records.text(record, "created_by")) || !"1".equals(Records.text(record, "is_draft"))) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** The record of the type with this id that the caller may see, or null. */
    JsonObject findVisible(Call call, String type, String id) {
        for (JsonObject record : visible(call, type)) {
            if (Records.text(record, "id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** Records of the type that the seed brings, if any. */
    private List<JsonObject> seeded(String type) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject seededRecords = seed.getAsJsonObject("records");
        if (seededRecords != null && seededRecords.has(type)) {
            for (JsonElement record : seededRecords.getAsJsonArray(type)) {
                list.add(record.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** Whether the password is the account's. */
    synchronized boolean passwordMatches(Account account, String password) {
        return account.passwordSha256.equals(sha256(password));
    }

    /** Sets a new password; the account's sessions stay open. */
    synchronized void changePassword(Account account, String password) {
        account.passwordSha256 = sha256(password);
    }

    /** The account with this email, or null. */
    synchronized Account accountByEmail(String email) {
        for (Account account : accounts) {
            if (account.email().equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Saves a record of the type: one with the "id" of a kept record replaces it, one without an
     * id gets the next free one and is added. Returns the saved record's id.
     */
    synchronized String save(String type, JsonObject record) {
        List<JsonObject> list = records.computeIfAbsent(type, t -> seeded(t));
        if (record.has("id") && !record.get("id").isJsonNull()) {
            String id = record.get("id").getAsString();
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).get("id").getAsString())) {
                    list.set(i, record.deepCopy());
                    return id;
                }
            }
            list.add(record.deepCopy());
            return id;
        }
        long next = 1;
        for (JsonObject kept : list) {
            try {
                next = Math.max(next, Long.parseLong(kept.get("id").getAsString()) + 1);
            } catch (NumberFormatException | NullPointerException | UnsupportedOperationException e) {
                // ids that are not numbers do not count
            }
        }
        JsonObject saved = record.deepCopy();
        saved.addProperty("id", String.valueOf(next));
        list.add(saved);
        return String.valueOf(next);
    }

    /** Removes the kept record of the type with this id; false when there is none. */
    synchronized boolean remove(String type, String id) {
        return records.computeIfAbsent(type, t -> seeded(t))
                .removeIf(kept -> kept.has("id") && !kept.get("id").isJsonNull() && kept.get("id").getAsString().equals(id));
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
