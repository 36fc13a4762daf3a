/*
 * Stand-in server, Qur'an part (see StubServer): the surah list at GET <root>/quran/surat and one
 * surah with its verses at GET <root>/quran/surat/<n>, from table "surat" (key = nomor; each row a
 * whole surah with its "ayat"). jumlahAyat is counted from the stored verses. Unknown n: HTTP 404.
 */
package stubs;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * surat splits the path: one segment lists every surah sorted by nomor, two segments look one up,
 * and any other length or an unknown number gets a 404.
 */
final class QuranPart implements StubServer.Part {
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.onPath("quran", "surat", this::surat);
    }

    private Object surat(StubServer.Request r) {
        String[] seg = r.path.split("/");
        if (seg.length == 1) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.rows("surat")) {
                JsonObject item = head(row);
                item.addProperty("deskripsi", row.has("deskripsi") ? row.get("deskripsi").getAsString() : "");
                list.add(item);
            }
            list.sort(Comparator.comparingInt(o -> o.get("nomor").getAsInt()));
            return answer(200, "Daftar surat", list);
        }
        JsonObject row = seg.length == 2 ? store.get("surat", seg[1]) : null;
        if (row == null) return StubServer.Reply.json(404, answer(404, "Surat tidak ditemukan", null));
        JsonObject detail = head(row);
        detail.add("ayat", row.getAsJsonArray("ayat").deepCopy());
        return answer(200, "Detail surat", detail);
    }

    /** the fields the list and the detail share */
    private static JsonObject head(JsonObject row) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"nomor", "nama", "namaLatin"}) o.add(k, row.get(k));
        o.addProperty("jumlahAyat", row.getAsJsonArray("ayat").size());
        for (String k : new String[] {"tempatTurun", "arti"}) o.add(k, row.get(k));
        return o;
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }
}
