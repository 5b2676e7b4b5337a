package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Base64;

import static stubserver.Records.text;

/**
 * Attachment endpoints of the stand-in server: file/upload-file (a multipart body, signed like
 * every call, with the file in UploadForm[attachmentFile]) stores the file as a record of type
 * "file" and returns it as UploadAvatarBean's data {id, user_id, meta_key, meta_value, path, ...};
 * the stored bytes are served back, without a signature as an image view loads them, under
 * {@link #PATH} (the path the record gives, put after the server address by the app).
 */
class FileHandler {

    static final String TYPE = "file";
    /** Where stored files are served: /uploads/{id}.{extension}. */
    static final String PATH = "/uploads/";
    /** The largest file taken, as the company server's upload limit. */
    private static final int MAX_BYTES = 20 * 1024 * 1024;

    private final Store store;

    FileHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("file/upload-file", this::upload);
    }

    private JsonObject upload(Call call) {
        if (call.uploads.isEmpty() || call.uploads.get(0).bytes.length == 0) {
            return Call.fail(Call.REFUSED, "请选择要上传的文件");
        }
        Call.Upload upload = call.uploads.get(0);
        if (upload.bytes.length > MAX_BYTES) {
            return Call.fail(Call.REFUSED, "文件不能超过20M");
        }
        JsonObject file = store(store, call, upload, "file");
        String id = text(file, "id");
        String path = text(file, "path");
        String name = text(file, "name");
        String extension = text(file, "extension");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("user_id", call.user.id());
        data.addProperty("meta_key", "attachment");
        data.addProperty("meta_value", path);
        data.addProperty("path", path);
        data.addProperty("url", path);
        data.addProperty("name", name);
        data.addProperty("orig_name", text(file, "orig_name"));
        data.addProperty("extension", extension);
        return Call.ok(data, "上传成功");
    }

    /**
     * Keeps an uploaded file (named unnamed when it has no name) as the caller's; the stored record with its id and
     * path. Its name is its name on the server, the path, which the record pages load; orig_name is the uploaded name.
     */
    static JsonObject store(Store store, Call call, Call.Upload upload, String unnamed) {
        String name = upload.fileName.isEmpty() ? unnamed : upload.fileName;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        JsonObject file = new JsonObject();
        file.addProperty("user_id", call.user.id());
        file.addProperty("orig_name", name);
        file.addProperty("extension", extension);
        file.addProperty("size", upload.bytes.length);
        file.addProperty("data", Base64.getEncoder().encodeToString(upload.bytes));
        String id = store.save(TYPE, file);
        String path = PATH + id + (extension.isEmpty() ? "" : "." + extension);
        file.addProperty("id", id);
        file.addProperty("name", path);
        file.addProperty("path", path);
        file.addProperty("url", path);
        store.save(TYPE, file);
        return file;
    }

    /** AttachmentRelationshipsBean of a stored file: {attachment_id, attachment}, null when none. */
    static JsonObject relationship(Store store, String id) {
        JsonObject file = stored(store, id);
        if (file == null) {
            return null;
        }
        JsonObject attachment = new JsonObject();
        attachment.addProperty("key", id);
        attachment.addProperty("name", text(file, "name"));
        attachment.addProperty("orig_name", text(file, "orig_name"));
        attachment.addProperty("extension", text(file, "extension"));
        attachment.addProperty("path", text(file, "path"));
        attachment.addProperty("url", text(file, "url"));
        JsonObject relationship = new JsonObject();
        relationship.addProperty("attachment_id", id);
        relationship.add("attachment", attachment);
        return relationship;
    }

    private static JsonObject stored(Store store, String id) {
        for (JsonObject file : store.records(TYPE)) {
            if (text(file, "id").equals(id) && file.has("data")) {
                return file;
            }
        }
        return null;
    }

    /** GET {@link #PATH}{id}.{extension}: the stored bytes, 404 when there is no such file. */
    static void serve(Store store, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        JsonObject file = stored(store, id);
        if (file == null || !text(file, "path").equals(PATH + name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(text(file, "data"));
        String type = URLConnection.guessContentTypeFromName(text(file, "name"));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
