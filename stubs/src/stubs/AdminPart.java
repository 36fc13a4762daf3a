/*
 * Stand-in server, administration part (see StubServer): the school data at <root>/admin/exec and
 * the Lembar Pengesahan at <root>/generator/exec. Every upload (create_*, save_*_batch) is an
 * upsert into a table of the teacher who sends it (row key = nip + "|" + the row's id, so two
 * teachers never overwrite each other); every get_* answers that teacher's rows in the field
 * names of the app's response classes. generate_lembar_pengesahan renders a small PDF, served at
 * <root>/generator/d/<id>/export, and answers its link.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most handlers come from three factories that register fills in. single stores one row from
 * request parameters. batch parses a JSON list and checks every row before writing any. read
 * filters a table by nip_guru and renames fields through split's "answered=stored" form. register
 * must run before any handler, since it sets store, which every handler reads.
 */
final class AdminPart implements StubServer.Part {
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        // one row per request: action, table, key field, then "stored=sent" fields (sent = stored when alone)
        single(s, "create_kelas", "kelas", "id_kelas", "nama_kelas", "tahun_ajaran=tahun", "semester");
        single(s, "create_siswa", "siswa", "id_siswa", "id_kelas", "nama_siswa", "jk");
        single(s, "create_jadwal", "jadwal", "id_jadwal", "id_kelas", "hari", "jam_ke", "jam_mulai", "jam_selesai", "mapel");
        // a JSON list of rows: action, list field, table, key field (null: one row per kelas, materi and siswa), request fields each row takes
        batch(s, "save_absensi_batch", "data_absen", "absen", "id_absen", "id_jadwal", "id_kelas", "tanggal", "pertemuan_ke");
        batch(s, "save_nilai_batch", "data_nilai", "nilai", null, "id_kelas", "materi", "kategori");
        batch(s, "save_remidi_batch", "data_remidi", "remidi", "id_remidi", "id_kelas", "materi");
        batch(s, "save_agenda_batch", "data_agenda", "agenda", "id_agenda");
        batch(s, "save_analisis_batch", "data_analisis", "analisis", null, "id_kelas", "materi");
        batch(s, "save_notula_batch", "data_notula", "notula", "id_notula");
        batch(s, "save_inventaris_batch", "data_inventaris", "inventaris", "id_inventaris");
        batch(s, "save_bk_batch", "data_bk", "bk", "id_bk");
        batch(s, "save_asesmen_awal_batch", "data_asesmen", "asesmen_awal", "id_asesmen");
        // reads: action, table, then "answered=stored" fields
        read(s, "get_kelas", "kelas", "id_kelas", "nip_guru", "nama_kelas", "tahun_ajaran", "semester");
        read(s, "get_all_nilai", "nilai", "id_nilai", "nip_guru", "id_kelas", "id_siswa", "materi", "nilai");
        read(s, "get_all_notula", "notula", "id_notula", "nip_guru", "tanggal", "waktu", "tempat", "agenda", "isi_notula");
        read(s, "get_all_inventaris", "inventaris", "id_inventaris", "nama_barang", "jumlah", "kondisi", "perolehan", "tahun");
        read(s, "get_all_bk", "bk", "id_bk", "nip_guru", "id_kelas", "nama_kelas", "tanggal", "nama_siswa", "bidang", "keluhan", "tindak_lanjut", "hasil");
        read(s, "get_all_absen", "absen", "idAbsen=id_absen", "idJadwal=id_jadwal", "idKelas=id_kelas", "idSiswa=id_siswa", "tanggal", "status");
        read(s, "get_all_asesmen_awal", "asesmen_awal", "idAsesmen=id_asesmen", "idKelas=id_kelas", "idSiswa=id_siswa",
            "metodeBacaan=metode_bacaan", "jilidHalaman=jilid_halaman", "isLancar=is_lancar", "isDiniyah=is_diniyah", "namaDiniyah=nama_diniyah");
        s.on("admin", "get_siswa", this::getSiswa);
        s.on("admin", "get_jadwal", this::getJadwal);
        s.on("generator", "generate_lembar_pengesahan", this::lembarPengesahan);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String[] split(String field) {
        int eq = field.indexOf('=');
        return eq < 0 ? new String[] {field, field} : new String[] {field.substring(0, eq), field.substring(eq + 1)};
    }

    private void upsert(String table, String nip, String id, JsonObject row) {
        row.addProperty("nip_guru", nip);
        store.put(table, nip + "|" + id, row);
    }

    private void single(StubServer s, String action, String table, String key, String... fields) {
        s.on("admin", action, r -> {
            if (r.p("nip").isEmpty() || r.p(key).isEmpty()) return StubServer.fail("nip dan " + key + " wajib diisi");
            JsonObject row = new JsonObject();
            row.addProperty(key, r.p(key));
            for (String f : fields) row.addProperty(split(f)[0], r.p(split(f)[1]));
            upsert(table, r.p("nip"), r.p(key), row);
            return StubServer.ok("1 data tersimpan");
        });
    }

    private void batch(StubServer s, String action, String listField, String table, String key, String... shared) {
        s.on("admin", action, r -> {
            if (r.p("nip").isEmpty()) return StubServer.fail("nip wajib diisi");
            JsonArray items;
            try {
                items = JsonParser.parseString(r.p(listField)).getAsJsonArray();
            } catch (RuntimeException e) {
                return StubServer.fail(listField + " tidak terbaca");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                for (String f : shared) row.addProperty(f, r.p(f));
                // All rows are checked here before the second loop writes any of them, so one row
                // without its key refuses the whole batch and stores nothing.
                if (s(row, key == null ? "id_siswa" : key).isEmpty()) return StubServer.fail("Baris tanpa " + (key == null ? "id_siswa" : key));
                rows.add(row);
            }
            for (JsonObject row : rows) {
                String id = key != null ? s(row, key) : s(row, "id_kelas") + "|" + s(row, "materi") + "|" + s(row, "id_siswa");
                if (table.equals("nilai")) {
                    // a grade keeps the id it got when it was first stored
                    JsonObject old = store.get(table, r.p("nip") + "|" + id);
                    // A grade seen for the first time gets "NIL-" plus one more than the number of
                    // rows store.rows gives for the table; for example, it gets NIL-4 when that
                    // count is 3.
                    row.addProperty("id_nilai", old != null ? s(old, "id_nilai") : "NIL-" + (store.rows(table).size() + 1));
                }
                upsert(table, r.p("nip"), id, row);
            }
            return StubServer.ok(rows.size() + " data tersimpan");
        });
    }

    /** the teacher's rows of a table, in the answered field names */
    private JsonArray rows(String table, String nip, String... fields) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            if (!s(row, "nip_guru").equals(nip)) continue;
            JsonObject out = new JsonObject();
            for (String f : fields) out.add(split(f)[0], row.get(split(f)[1]));
            data.add(out);
        }
        return data;
    }

    private static Map<String, Object> answer(JsonArray data) {
        Map<String, Object> m = StubServer.ok(data.size() + " data");
        m.put("data", data);
        return m;
    }

    private void read(StubServer s, String action, String table, String... fields) {
        s.on("admin", action, r -> answer(rows(table, r.p("nip"), fields)));
    }

    /** a class's students, whoever's class it is: the app sends only id_kelas */
    private Object getSiswa(StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.rows("siswa")) {
            if (!s(row, "id_kelas").equals(r.p("id_kelas"))) continue;
            JsonObject out = new JsonObject();
            for (String f : new String[] {"id_siswa", "id_kelas", "nama_siswa", "jk"}) out.add(f, row.get(f));
            data.add(out);
        }
        return answer(data);
    }

    /** the teacher's timetable, all days when hari is empty */
    private Object getJadwal(StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : rows("jadwal", r.p("nip"), "id_jadwal", "id_kelas", "hari", "jam_ke", "jam_mulai", "jam_selesai")) {
            JsonObject row = e.getAsJsonObject();
            if (!r.p("hari").isEmpty() && !s(row, "hari").equals(r.p("hari"))) continue;
            data.add(row);
        }
        return answer(data);
    }

    private Object lembarPengesahan(StubServer.Request r) throws Exception {
        if (store.get("users", r.p("nip")) == null) return StubServer.fail("NIP tidak terdaftar");
        if (r.p("alamat_sekolah").isEmpty()) return StubServer.fail("Alamat sekolah wajib diisi");
        List<String[]> lines = new ArrayList<>();
        lines.add(new String[] {"LEMBAR PENGESAHAN", "Administrasi Guru PAI"});
        for (String k : new String[] {"sekolah", "alamat_sekolah", "nama", "nip", "kepsek", "nip_kepsek"}) lines.add(new String[] {k, r.p(k)});
        String id = "LP-" + (store.rows("docs").size() + 1);
        JsonObject row = new JsonObject();
        r.params.forEach(row::addProperty);
        store.put("docs", id, row);
        store.putFile("generator/d/" + id + "/export", "application/pdf", DocsPart.render("pdf", lines));
        Map<String, Object> m = StubServer.ok("Lembar pengesahan berhasil dibuat");
        m.put("file_url", r.base + "generator/d/" + id + "/export?format=pdf");
        return m;
    }
}
