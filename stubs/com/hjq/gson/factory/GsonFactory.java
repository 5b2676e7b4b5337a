// Stand-in for GsonFactory (com.github.getActivity:GsonFactory, not served here): only the
// members this app calls, under the names it calls them.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * A Gson that tolerates server replies whose values have another JSON kind than the model field:
 * numbers and booleans are read into String fields, numeric strings into number fields, "1"/"0"
 * into booleans; a value that still does not fit (an object for a string, a string for a list,
 * an unreadable number) is skipped, leaving the field's default, and reported to the callback.
 */
public final class GsonFactory {

    private static volatile Gson gson;
    private static volatile ParseExceptionCallback callback;

    private GsonFactory() {
    }

    /** setJsonCallback. */
    public static void d(ParseExceptionCallback parseExceptionCallback) {
        callback = parseExceptionCallback;
    }

    /** getSingletonGson. */
    public static Gson b() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) {
                    gson = new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory()).create();
                }
            }
        }
        return gson;
    }

    /** Skips the value under the reader and reports it (the path is read first: skipping renames it). */
    private static void skipAndReport(TypeToken<?> type, JsonReader in, JsonToken token) throws IOException {
        String path = in.getPath();
        in.skipValue();
        report(type, path, token);
    }

    /**
     * Map entries whose value has the wrong kind come here like any other field, so they go to a
     * with the entry's key as the field name and b is never called; the library reports them
     * through b.
     */
    private static void report(TypeToken<?> type, String path, JsonToken token) {
        ParseExceptionCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (path.endsWith("]")) {
            String field = path.substring(0, path.lastIndexOf('['));
            cb.c(type, field.substring(field.lastIndexOf('.') + 1), token);
        } else {
            cb.a(type, path.substring(path.lastIndexOf('.') + 1), token);
        }
    }

    private static final class TolerantFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw == String.class) {
                return (TypeAdapter<T>) new StringAdapter(type);
            }
            if (raw == boolean.class || raw == Boolean.class) {
                return (TypeAdapter<T>) new BooleanAdapter(type);
            }
            if (raw == int.class || raw == Integer.class || raw == long.class || raw == Long.class
                    || raw == float.class || raw == Float.class || raw == double.class || raw == Double.class
                    || raw == short.class || raw == Short.class) {
                return (TypeAdapter<T>) new NumberAdapter(type, raw);
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            String kind = delegate.getClass().getName();
            JsonToken expected;
            if (Collection.class.isAssignableFrom(raw) || raw.isArray()) {
                expected = JsonToken.BEGIN_ARRAY;
            } else if (Map.class.isAssignableFrom(raw) || kind.contains("ReflectiveTypeAdapterFactory")) {
                expected = JsonToken.BEGIN_OBJECT;
            } else {
                return delegate;
            }
            return new KindCheckingAdapter<>(type, delegate, expected);
        }
    }

    /** Skips and reports a value whose kind is not the one the delegate reads. */
    private static final class KindCheckingAdapter<T> extends TypeAdapter<T> {
        private final TypeToken<T> type;
        private final TypeAdapter<T> delegate;
        private final JsonToken expected;

        KindCheckingAdapter(TypeToken<T> type, TypeAdapter<T> delegate, JsonToken expected) {
            this.type = type;
            this.delegate = delegate;
            this.expected = expected;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            delegate.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token != expected) {
                skipAndReport(type, in, token);
                return null;
            }
            return delegate.read(in);
        }
    }

    private static final class StringAdapter extends TypeAdapter<String> {
        private final TypeToken<?> type;

        StringAdapter(TypeToken<?> type) {
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case STRING:
                case NUMBER:
                    return in.nextString();
                case BOOLEAN:
                    return String.valueOf(in.nextBoolean());
                default:
                    skipAndReport(type, in, token);
                    return null;
            }
        }
    }

    private static final class BooleanAdapter extends TypeAdapter<Boolean> {
        private final TypeToken<?> type;

        BooleanAdapter(TypeToken<?> type) {
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextDouble() != 0;
                case STRING: {
                    String path = in.getPath();
                    String s = in.nextString().trim();
                    if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                        return true;
                    }
                    if ("false".equalsIgnoreCase(s) || "0".equals(s) || s.isEmpty()) {
                        return false;
                    }
                    report(type, path, token);
                    return null;
                }
                default:
                    skipAndReport(type, in, token);
                    return null;
            }
        }
    }

    private static final class NumberAdapter extends TypeAdapter<Number> {
        private final TypeToken<?> type;
        private final Class<?> raw;

        NumberAdapter(TypeToken<?> type, Class<?> raw) {
            this.type = type;
            this.raw = raw;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                skipAndReport(type, in, token);
                return null;
            }
            String path = in.getPath();
            String text = in.nextString().trim();
            try {
                double d = Double.parseDouble(text);
                if (raw == int.class || raw == Integer.class) {
                    return text.matches("-?\\d+") ? Integer.valueOf(text) : (int) d;
                }
                if (raw == long.class || raw == Long.class) {
                    return text.matches("-?\\d+") ? Long.valueOf(text) : (long) d;
                }
                if (raw == short.class || raw == Short.class) {
                    return (short) d;
                }
                if (raw == float.class || raw == Float.class) {
                    return (float) d;
                }
                return d;
            } catch (NumberFormatException e) {
                report(type, path, token);
                return null;
            }
        }
    }
}
