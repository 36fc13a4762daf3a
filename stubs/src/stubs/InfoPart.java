/*
 * Stand-in server, information part (see StubServer), at <root>/setting/exec: the announcements
 * (table "pengumuman", newest first; POST /_control/pengumuman {"judul","isi","tanggal"} adds one)
 * and the month's prayer times for the school's region (table "setting", row "wilayah":
 * latitude, longitude, time zone), computed with the adhan library (Fajr 20 deg, Isha 18 deg, the
 * angles Indonesia's ministry uses), the Hijri date with java.time's HijrahDate.
 */
package stubs;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The handlers read store only when they are called, so an announcement posted to the control path
 * appears in the next get_pengumuman. get_jadwal_sholat needs the wilayah row and numeric tahun
 * and bulan; Integer.parseInt throws on anything else.
 */
final class InfoPart implements StubServer.Part {
    private static final String[] BULAN_HIJRIYAH = {"Muharram", "Safar", "Rabiul Awal", "Rabiul Akhir",
        "Jumadil Awal", "Jumadil Akhir", "Rajab", "Syaban", "Ramadhan", "Syawal", "Dzulqaidah", "Dzulhijjah"};
    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.on("setting", "get_pengumuman", r -> pengumuman());
        s.on("setting", "get_jadwal_sholat", r ->
            jadwalSholat(Integer.parseInt(r.p("tahun")), Integer.parseInt(r.p("bulan"))));
        s.onControl("pengumuman", r -> {
            store.put("pengumuman", "P" + (store.rows("pengumuman").size() + 1), r.json);
            return StubServer.ok("Pengumuman disimpan");
        });
    }

    private Map<String, Object> pengumuman() {
        List<JsonObject> rows = store.rows("pengumuman");
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("tanggal").getAsString()).reversed());
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonObject o : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("judul", o.get("judul").getAsString());
            item.put("isi", o.get("isi").getAsString());
            data.add(item);
        }
        Map<String, Object> reply = StubServer.ok(data.size() + " pengumuman");
        reply.put("data", data);
        return reply;
    }

    /** One entry per day of the month, in the keys of the app's DataSholat. */
    private List<Map<String, String>> jadwalSholat(int tahun, int bulan) {
        JsonObject wilayah = store.get("setting", "wilayah");
        Coordinates koordinat = new Coordinates(wilayah.get("latitude").getAsDouble(), wilayah.get("longitude").getAsDouble());
        DateTimeFormatter jam = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.of(wilayah.get("zona").getAsString()));
        List<Map<String, String>> bulanIni = new ArrayList<>();
        LocalDate hari = LocalDate.of(tahun, bulan, 1);
        // The loop steps day by day until the month value changes, so it yields one entry for each
        // of the month's 28 to 31 days.
        for (; hari.getMonthValue() == bulan; hari = hari.plusDays(1)) {
            PrayerTimes waktu = new PrayerTimes(koordinat, new DateComponents(tahun, bulan, hari.getDayOfMonth()),
                CalculationMethod.SINGAPORE.getParameters());
            HijrahDate hijriyah = HijrahDate.from(hari);
            Map<String, String> d = new LinkedHashMap<>();
            d.put("tanggal_masehi", String.valueOf(hari.getDayOfMonth()));
            d.put("bulan_masehi", String.valueOf(bulan));
            d.put("tahun_masehi", String.valueOf(tahun));
            d.put("tanggal_hijriyah", String.valueOf(hijriyah.get(ChronoField.DAY_OF_MONTH)));
            d.put("bulan_hijriyah", BULAN_HIJRIYAH[hijriyah.get(ChronoField.MONTH_OF_YEAR) - 1]);
            d.put("tahun_hijriyah", String.valueOf(hijriyah.get(ChronoField.YEAR)));
            // imsak: ten minutes before dawn; dhuha: fifteen minutes after sunrise
            d.put("imsyak", jam.format(waktu.fajr.toInstant().minusSeconds(600)));
            d.put("subuh", jam.format(waktu.fajr.toInstant()));
            d.put("terbit", jam.format(waktu.sunrise.toInstant()));
            d.put("dhuha", jam.format(waktu.sunrise.toInstant().plusSeconds(900)));
            d.put("dhuhur", jam.format(waktu.dhuhr.toInstant()));
            d.put("ashar", jam.format(waktu.asr.toInstant()));
            d.put("maghrib", jam.format(waktu.maghrib.toInstant()));
            d.put("isya", jam.format(waktu.isha.toInstant()));
            bulanIni.add(d);
        }
        return bulanIni;
    }
}
