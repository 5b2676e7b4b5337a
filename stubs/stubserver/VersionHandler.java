package stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;

import static stubserver.Records.text;

/**
 * Version server of the stand-in: check-version (ConsumSoService.checkVersion, fields device and
 * version_code; reply model CheckVersionInfo). The app's releases are records of type
 * "app-release" {version, version_code, device, released, force, description, file_id}; the
 * answer is the caller's own release with status 1 (nothing newer), 2 (a newer release, update
 * suggested) or 3 (a newer release marked force is there: the update is required), and newVersion
 * the newest release with its apk's address on this server.
 */
class VersionHandler {

    static final String TYPE = "app-release";

    private final Store store;
    private StubServer server;

    VersionHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        this.server = server;
        server.open("check-version", this::checkVersion);
    }

    private JsonObject checkVersion(Call call) {
        String device = Records.value(call, "device");
        int code = number(call.param("version_code"));
        JsonObject own = new JsonObject();
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject release : store.live(TYPE)) {
            if (!device.equals(text(release, "device")) || !"1".equals(text(release, "released"))) {
                continue;
            }
            int releaseCode = number(text(release, "version_code"));
            if (releaseCode == code) {
                own = release;
            } else if (releaseCode > code) {
                forced |= "true".equals(text(release, "force"));
                if (newest == null || releaseCode > number(text(newest, "version_code"))) {
                    newest = release;
                }
            }
        }
        JsonObject data = own.deepCopy();
        data.addProperty("status", newest == null ? 1 : forced ? 3 : 2);
        data.addProperty("force", forced);
        if (newest != null) {
            JsonObject apk = store.find(FileHandler.TYPE, text(newest, "file_id"));
            JsonObject newVersion = newest.deepCopy();
            newVersion.addProperty("file_path", "http://127.0.0.1:" + server.port() + text(apk, "path"));
            newVersion.addProperty("file_size", apk == null ? 0 : Base64.getDecoder().decode(text(apk, "data")).length);
            data.add("newVersion", newVersion);
        }
        return Call.ok(data, "");
    }

    /** Publishes a release for Android (device "0") with its apk, kept as a stored file. */
    static void release(Store store, String version, int versionCode, boolean force, String description, byte[] apk) {
        JsonObject file = new JsonObject();
        file.addProperty("name", "app_" + versionCode + ".apk");
        file.addProperty("extension", "apk");
        file.addProperty("size", apk.length);
        file.addProperty("data", Base64.getEncoder().encodeToString(apk));
        String fileId = store.save(FileHandler.TYPE, file);
        file.addProperty("id", fileId);
        file.addProperty("path", FileHandler.PATH + fileId + ".apk");
        store.save(FileHandler.TYPE, file);
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("version_code", versionCode);
        release.addProperty("device", "0");
        release.addProperty("released", "1");
        release.addProperty("force", force);
        release.addProperty("description", description);
        release.addProperty("file_id", fileId);
        release.addProperty("created_at", Records.now());
        store.save(TYPE, release);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
