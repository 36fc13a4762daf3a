/*
 * Stand-in server, pembiasaan part (see StubServer): the daily-habit records at
 * <root>/pembiasaan/exec (JSON body). Table "pembiasaan", key = id_record. sync_pembiasaan stores
 * the sent records, replacing one with the same id_record; get_pembiasaan answers a teacher's
 * records.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * sync skips records without a non-empty id_record and counts only the ones it stores. get filters
 * every stored record by nip_guru, whoever sent it.
 */
final class PembiasaanPart implements StubServer.Part {
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.on("pembiasaan", "sync_pembiasaan", this::sync);
        s.on("pembiasaan", "get_pembiasaan", this::get);
    }

    private Object sync(StubServer.Request r) {
        JsonElement payload = r.json.get("payload");
        if (payload == null || !payload.isJsonArray()) return StubServer.fail("payload harus berupa daftar");
        int n = 0;
        for (JsonElement e : payload.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            JsonElement id = row.get("id_record");
            if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) continue;
            store.put("pembiasaan", id.getAsString(), row.deepCopy());
            n++;
        }
        return StubServer.ok(n + " data tersimpan");
    }

    private Object get(StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.rows("pembiasaan")) {
            JsonElement nip = row.get("nip_guru");
            if (nip != null && !nip.isJsonNull() && nip.getAsString().equals(r.p("nip_guru"))) list.add(row);
        }
        Map<String, Object> reply = StubServer.ok(list.size() + " data ditemukan");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pembiasaan", list);
        reply.put("data", data);
        return reply;
    }
}
