/*
 * Stand-in server, documents part (see StubServer): the master templates at <root>/mvc/exec and the
 * document generator at <root>/generator/exec. Table "templates" (seed docs.json), key = id_docs:
 * {id_docs, jenis, kelas, format}. Each generate_* call stores what it was sent in table "docs" under a new
 * id, renders a small real file from it (xlsx or docx as the template says, pdf for supervision)
 * and serves it at <root>/generator/d/<id>/export. Documents answer the Google-style link
 * .../d/<id>/edit, which the app rewrites to .../export?format=...; supervision answers the
 * export link itself. Generating needs an activated teacher (linked e-mail, semester_user "1").
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Each generate handler runs its checks in order and returns the first refusal before anything is
 * stored. Only after all checks pass does save take the next DOC- id, store the parameters with
 * the format, and put the rendered bytes under the export path. AdminPart also calls render for
 * the Lembar Pengesahan.
 */
final class DocsPart implements StubServer.Part {
    /** the key the app's mvc calls carry */
    static final String API_KEY = "YOUR_API_KEY";
    private static final String[] DOC_FIELDS = {"dokumen", "kelas", "nama", "nip", "sekolah", "kepsek", "nip_kepsek", "email_user"};
    private static final String[] SUPERVISI_FIELDS = {"nama_sekolah", "alamat", "nama_guru", "nip_guru", "jam", "tugas",
        "tanggal", "nama_kepsek", "nip_kepsek", "nama_pengawas", "nip_pengawas"};
    private static final String[] TYPES = {
        "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "pdf", "application/pdf"};
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.on("mvc", "get_master_dokumen", this::masterDokumen);
        s.on("generator", "generate_rpp", r -> generateDokumen(r, true));
        s.on("generator", "generate_dokumen", r -> generateDokumen(r, false));
        s.on("generator", "generate_supervisi_kepsek", r -> generateSupervisi(r, "Kepala Sekolah"));
        s.on("generator", "generate_supervisi_pengawas", r -> generateSupervisi(r, "Pengawas"));
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Object masterDokumen(StubServer.Request r) {
        if (!API_KEY.equals(r.p("key"))) return StubServer.fail("API key tidak valid");
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject t : store.rows("templates")) {
            if (!s(t, "jenis").equals(r.p("jenis"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("kelas", s(t, "kelas"));
            row.put("dokumen", r.p("jenis"));
            row.put("id_docs", s(t, "id_docs"));
            row.put("is_printed", false);
            row.put("file_url", null);
            data.add(row);
        }
        Map<String, Object> m = StubServer.ok(data.size() + " template");
        m.put("data", data);
        return m;
    }

    /** null when nip is an activated teacher, else the refusal */
    private Map<String, Object> refuseInactive(String nip) {
        JsonObject u = store.get("users", nip);
        if (u == null) return StubServer.fail("NIP tidak terdaftar");
        String semester = s(u, "semester_user");
        if (s(u, "email_google").isEmpty() || !(semester.equals("1") || semester.equals("1.0")))
            return StubServer.fail("Akun belum aktif");
        return null;
    }

    private Object generateDokumen(StubServer.Request r, boolean rpp) throws Exception {
        JsonObject t = store.get("templates", r.p("template_id"));
        if (t == null) return StubServer.fail("Template tidak ditemukan: " + r.p("template_id"));
        if (!s(t, "jenis").equals(r.p("dokumen")) || !s(t, "kelas").equals(r.p("kelas")))
            return StubServer.fail("Template bukan " + r.p("dokumen") + " kelas " + r.p("kelas"));
        if (rpp != s(t, "jenis").equals("RPM/Modul Ajar")) return StubServer.fail("Aksi tidak cocok dengan template");
        if (r.p("nama").isEmpty()) return StubServer.fail("Nama guru wajib diisi");
        Map<String, Object> refusal = refuseInactive(r.p("nip"));
        if (refusal != null) return refusal;

        List<String[]> lines = new ArrayList<>();
        for (String k : DOC_FIELDS) lines.add(new String[] {k, r.p(k)});
        String id = save(r, s(t, "format"), lines);
        Map<String, Object> m = StubServer.ok("Dokumen berhasil dibuat");
        m.put("file_url", r.base + "generator/d/" + id + "/edit");
        return m;
    }

    private Object generateSupervisi(StubServer.Request r, String oleh) throws Exception {
        for (String k : new String[] {"nama_guru", "nip_guru", "alamat", "jam", "tanggal", "kesimpulan"})
            if (r.p(k).isEmpty()) return StubServer.fail("Data " + k + " wajib diisi");
        JsonArray items;
        try {
            items = JsonParser.parseString(r.p("items_json")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.fail("items_json tidak terbaca");
        }
        List<String[]> lines = new ArrayList<>();
        lines.add(new String[] {"Supervisi Administrasi oleh", oleh});
        for (String k : SUPERVISI_FIELDS) lines.add(new String[] {k, r.p(k)});
        int total = 0, dinilai = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean ada = item.has("isAda") && item.get("isAda").getAsBoolean();
            String skor = s(item, "skor");
            if (ada) {
                int n;
                try {
                    n = Integer.parseInt(skor);
                } catch (NumberFormatException x) {
                    n = 0;
                }
                if (n < 1 || n > 4) return StubServer.fail("Skor " + s(item, "nama") + " harus 1-4");
                total += n;
                dinilai++;
            }
            lines.add(new String[] {s(item, "nama"), ada ? "Ada, skor " + skor : "Tidak ada"});
        }
        // Worked example: three items marked present, with scores 4, 3 and 2, give a total of 9
        // and a nilai of 9*100/12, which is "75.0". The sent total_skor and nilai_akhir must equal
        // these exact strings. When no item is present, nilai is "0.0".
        String nilai = String.format(Locale.US, "%.1f", dinilai > 0 ? total * 100.0 / (dinilai * 4) : 0.0);
        if (!r.p("total_skor").equals(String.valueOf(total)) || !r.p("nilai_akhir").equals(nilai))
            return StubServer.fail("Nilai tidak cocok: total " + total + ", nilai akhir " + nilai);
        lines.add(new String[] {"Total skor", String.valueOf(total)});
        lines.add(new String[] {"Nilai akhir", nilai});
        lines.add(new String[] {"Kesimpulan", r.p("kesimpulan")});

        String id = save(r, "pdf", lines);
        Map<String, Object> m = StubServer.ok("Laporan supervisi berhasil dibuat");
        m.put("file_url", r.base + "generator/d/" + id + "/export?format=pdf");
        return m;
    }

    /** stores the request and its rendered file; answers the new id */
    private String save(StubServer.Request r, String format, List<String[]> lines) throws Exception {
        String id = "DOC-" + (store.rows("docs").size() + 1);
        JsonObject row = new JsonObject();
        r.params.forEach(row::addProperty);
        row.addProperty("format", format);
        store.put("docs", id, row);
        String type = "application/octet-stream";
        // TYPES pairs each format with its content type. An unknown format keeps octet-stream,
        // while render draws any format other than xlsx or docx as a PDF.
        for (int i = 0; i < TYPES.length; i += 2) if (TYPES[i].equals(format)) type = TYPES[i + 1];
        store.putFile("generator/d/" + id + "/export", type, render(format, lines));
        return id;
    }

    static byte[] render(String format, List<String[]> lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (format.equals("xlsx")) {
            try (XSSFWorkbook wb = new XSSFWorkbook()) {
                XSSFSheet sheet = wb.createSheet("Dokumen");
                for (int i = 0; i < lines.size(); i++) {
                    sheet.createRow(i).createCell(0).setCellValue(lines.get(i)[0]);
                    sheet.getRow(i).createCell(1).setCellValue(lines.get(i)[1]);
                }
                wb.write(out);
            }
        } else if (format.equals("docx")) {
            try (XWPFDocument doc = new XWPFDocument()) {
                for (String[] l : lines) doc.createParagraph().createRun().setText(l[0] + ": " + l[1]);
                doc.write(out);
            }
        } else {
            try (PDDocument pdf = new PDDocument()) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream c = new PDPageContentStream(pdf, page)) {
                    c.beginText();
                    c.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 9);
                    c.setLeading(12);
                    c.newLineAtOffset(40, 750);
                    // the standard font has Latin-1 only
                    for (String[] l : lines) {
                        c.showText((l[0] + ": " + l[1]).replaceAll("[^\\x20-\\xFF]", "?"));
                        c.newLine();
                    }
                    c.endText();
                }
                pdf.save(out);
            }
        }
        return out.toByteArray();
    }
}
