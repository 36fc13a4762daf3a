/* Stand-in server's store (see StubServer): tables of JSON rows by key, and served files. */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    static final class StoredFile {
        final String type; final byte[] data;
        StoredFile(String type, byte[] data) { this.type = type; this.data = data; }
    }

    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    private Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** the row, or null */
    public synchronized JsonObject get(String table, String key) { return table(table).get(key); }

    /** insert or replace */
    public synchronized void put(String table, String key, JsonObject row) { table(table).put(key, row); }

    public synchronized List<JsonObject> rows(String table) { return new ArrayList<>(table(table).values()); }

    public synchronized void putFile(String path, String type, byte[] data) { files.put(path, new StoredFile(type, data)); }

    synchronized StoredFile file(String path) { return files.get(path); }

    synchronized void clear() { tables.clear(); files.clear(); }

    /** adds a seed: {"table": {"key": {row}}} */
    synchronized void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> t : seed.entrySet())
            for (Map.Entry<String, JsonElement> row : t.getValue().getAsJsonObject().entrySet())
                put(t.getKey(), row.getKey(), row.getValue().getAsJsonObject().deepCopy());
    }

    synchronized JsonObject dump() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, Map<String, JsonObject>> t : tables.entrySet()) {
            JsonObject rows = new JsonObject();
            t.getValue().forEach(rows::add);
            out.add(t.getKey(), rows);
        }
        return out;
    }
}
