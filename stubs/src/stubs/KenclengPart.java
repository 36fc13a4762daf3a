/*
 * Stand-in server, money-box part (see StubServer): the kencleng ledger at <root>/kencleng/exec.
 * Table "kencleng", row "ledger" = {"entries": [{tipe: "masuk"|"keluar", nama, jumlah, tanggal}...]}.
 * Reads need the configured token. POST /_control/kencleng {"entries":[...]} replaces the ledger.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both reads rebuild the entry list from the single ledger row on every call, so a replaced ledger
 * takes effect at once. With no ledger row, entries() is empty and the summary answers zeros.
 */
final class KenclengPart implements StubServer.Part {
    static final String TOKEN = "YOUR_API_KEY";
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.on("kencleng", "get_riwayat", r -> withToken(r, () -> riwayat(r.p("tipe"))));
        s.on("kencleng", "get_ringkasan", r -> withToken(r, this::ringkasan));
        s.onControl("kencleng", r -> {
            store.put("kencleng", "ledger", r.json);
            return StubServer.ok(entries().size() + " catatan kencleng");
        });
    }

    private interface Action { Object run(); }

    private static Object withToken(StubServer.Request r, Action action) {
        return TOKEN.equals(r.p("token")) ? action.run() : StubServer.fail("Token tidak valid");
    }

    private List<JsonObject> entries() {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject ledger = store.get("kencleng", "ledger");
        if (ledger != null) for (JsonElement e : ledger.getAsJsonArray("entries")) rows.add(e.getAsJsonObject());
        return rows;
    }

    private Map<String, Object> riwayat(String tipe) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject row : entries()) {
            if (!row.get("tipe").getAsString().equals(tipe)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nama", row.get("nama").getAsString());
            item.put("jumlah", row.get("jumlah").getAsLong());
            item.put("tanggal", row.get("tanggal").getAsString());
            data.add(item);
        }
        data.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("tanggal")).reversed());
        Map<String, Object> reply = StubServer.ok(data.size() + " catatan");
        reply.put("data", data);
        return reply;
    }

    private Map<String, Object> ringkasan() {
        long masuk = 0, keluar = 0;
        for (JsonObject row : entries()) {
            long jumlah = row.get("jumlah").getAsLong();
            if (row.get("tipe").getAsString().equals("masuk")) masuk += jumlah; else keluar += jumlah;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("saldo", masuk - keluar);
        data.put("pemasukan", masuk);
        data.put("pengeluaran", keluar);
        Map<String, Object> reply = StubServer.ok("Ringkasan kencleng");
        reply.put("data", data);
        return reply;
    }
}
