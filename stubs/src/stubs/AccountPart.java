/*
 * Stand-in server, account part (see StubServer): the teachers' accounts at <root>/api/exec and
 * the active school year at <root>/setting/exec. Table "users", key = NIP. A teacher starts
 * inactive (status_aktif 0, semester_user "0", no Google e-mail); only the control call
 * POST /_control/user {"nip":..., any field...} changes status_aktif and semester_user.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountPart implements StubServer.Part {
    private static final String[] PROFILE = {"nama_lengkap", "nama_sekolah", "kepala_sekolah", "nip_ks", "nama_pengawas", "nip_pengawas"};
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.on("api", "login", this::login);
        s.on("api", "cek_status_user", this::cekStatus);
        s.on("api", "get_profil", r -> withUser(r, u -> data(StubServer.ok("Profil ditemukan"), userData(u))));
        s.on("api", "edit_profile", this::editProfile);
        s.on("api", "update_sekolah", this::updateSekolah);
        s.on("api", "upload_foto", this::uploadFoto);
        s.on("api", "link_google", this::linkGoogle);
        s.on("api", "logout", r -> withUser(r, u -> {
            u.addProperty("logged_in", false);
            return StubServer.ok("Logout berhasil");
        }));
        s.on("setting", "get_tahun_aktif", this::tahunAktif);
        s.onControl("user", this::controlUser);
        s.onControl("tahun_aktif", r -> {
            store.put("setting", "tahun_aktif", r.json);
            return StubServer.ok("tahun aktif diganti");
        });
    }

    private interface UserAction { Object on(JsonObject user) throws Exception; }

    private Object withUser(StubServer.Request r, UserAction action) throws Exception {
        JsonObject u = store.get("users", r.p("nip"));
        return u == null ? StubServer.fail("NIP tidak terdaftar") : action.on(u);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> data(Map<String, Object> reply, Object data) {
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> userData(JsonObject u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", s(u, "username"));
        boolean complete = true;
        for (String k : PROFILE) {
            d.put(k, s(u, k));
            complete &= !s(u, k).isEmpty();
        }
        d.put("email_google", s(u, "email_google"));
        d.put("role", u.has("role") ? s(u, "role") : "guru");
        d.put("foto_url", s(u, "foto_url"));
        d.put("status_aktif", u.has("status_aktif") ? u.get("status_aktif").getAsInt() : 0);
        d.put("is_data_complete", complete);
        return d;
    }

    private Object login(StubServer.Request r) {
        JsonObject u = store.get("users", r.p("username"));
        if (u == null || r.p("password").isEmpty() || !r.p("password").equals(s(u, "password")))
            return data(StubServer.fail("NIP atau password salah"), null);
        u.addProperty("logged_in", true);
        return data(StubServer.ok("Login berhasil"), userData(u));
    }

    private Object cekStatus(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            Map<String, Object> m = StubServer.ok("Status pengguna");
            m.put("email_google", s(u, "email_google"));
            m.put("semester_user", u.has("semester_user") ? s(u, "semester_user") : "0");
            return m;
        });
    }

    private Object editProfile(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            if (r.p("nama_lengkap").isEmpty() || r.p("nama_sekolah").isEmpty())
                return StubServer.fail("Nama dan sekolah wajib diisi");
            u.addProperty("nama_lengkap", r.p("nama_lengkap"));
            u.addProperty("nama_sekolah", r.p("nama_sekolah"));
            setSekolah(u, r);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : PROFILE) d.put(k, s(u, k));
            return data(StubServer.ok("Profil diperbarui"), d);
        });
    }

    private Object updateSekolah(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            if (r.p("nama_kepsek").isEmpty() || r.p("nip_kepsek").isEmpty())
                return StubServer.fail("Nama dan NIP kepala sekolah wajib diisi");
            setSekolah(u, r);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[] {"kepala_sekolah", "nip_ks", "nama_pengawas", "nip_pengawas"}) d.put(k, s(u, k));
            return data(StubServer.ok("Data sekolah diperbarui"), d);
        });
    }

    private static void setSekolah(JsonObject u, StubServer.Request r) {
        u.addProperty("kepala_sekolah", r.p("nama_kepsek"));
        u.addProperty("nip_ks", r.p("nip_kepsek"));
        u.addProperty("nama_pengawas", r.p("nama_pengawas"));
        u.addProperty("nip_pengawas", r.p("nip_pengawas"));
    }

    private Object uploadFoto(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(r.p("foto_base64"));
            } catch (IllegalArgumentException e) {
                return StubServer.fail("Foto tidak terbaca");
            }
            if (jpeg.length < 3 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8)
                return StubServer.fail("Foto harus JPEG");
            String path = "api/foto/" + r.p("nip") + ".jpg";
            store.putFile(path, "image/jpeg", jpeg);
            int version = u.has("foto_versi") ? u.get("foto_versi").getAsInt() + 1 : 1;
            u.addProperty("foto_versi", version);
            u.addProperty("foto_url", r.base + path + "?v=" + version);
            Map<String, Object> m = StubServer.ok("Foto tersimpan");
            m.put("file_url", s(u, "foto_url"));
            return m;
        });
    }

    private Object linkGoogle(StubServer.Request r) throws Exception {
        return withUser(r, u -> {
            if (!r.p("email_google").contains("@")) return StubServer.fail("Email Google tidak valid");
            u.addProperty("email_google", r.p("email_google"));
            return data(StubServer.ok("Akun Google tertaut"), userData(u));
        });
    }

    private Object tahunAktif(StubServer.Request r) {
        Map<String, Object> m = StubServer.ok("Tahun ajaran aktif");
        JsonObject set = store.get("setting", "tahun_aktif");
        LocalDate today = LocalDate.now();
        int y = today.getYear();
        boolean ganjil = today.getMonthValue() >= 7;
        m.put("tahun_ajaran", set != null ? s(set, "tahun_ajaran") : ganjil ? y + "/" + (y + 1) : (y - 1) + "/" + y);
        m.put("semester", set != null ? s(set, "semester") : ganjil ? "Ganjil" : "Genap");
        return m;
    }

    /** creates or changes a user: any fields of the body, by "nip" */
    private Object controlUser(StubServer.Request r) {
        String nip = r.p("nip");
        if (nip.isEmpty()) return StubServer.fail("nip wajib");
        JsonObject u = store.get("users", nip);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("username", nip);
            store.put("users", nip, u);
        }
        for (Map.Entry<String, JsonElement> e : r.json.entrySet())
            if (!e.getKey().equals("nip")) u.add(e.getKey(), e.getValue());
        return StubServer.ok("user " + nip + " diperbarui");
    }
}
