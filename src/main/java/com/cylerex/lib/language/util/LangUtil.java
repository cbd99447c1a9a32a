/*
 * Holds a fixed table from short language codes to string resource ids and looks ids up by exact
 * key. The table is filled once when the class loads and is never changed afterwards, so lookups
 * need no setup call. An unknown key yields 0 instead of null.
 */
package com.cylerex.lib.language.util;

import com.cylerex.lib.language.R;

import java.util.HashMap;
import java.util.Map;

public class LangUtil {

    /**
     * Keys are matched exactly as given and case-sensitively, so "EN" or "zh-CN" find nothing.
     * Each of the 70 codes is put once; a repeated put would replace the earlier id.
     */
    private static final Map<String, Integer> map = new HashMap<>();

    static {
        map.put("af", R.string.lan_tra_af);
        map.put("sq", R.string.lan_tra_sq);
        map.put("am", R.string.lan_tra_am);
        map.put("ar", R.string.lan_tra_ar);
        map.put("hy", R.string.lan_tra_hy);
        map.put("az", R.string.lan_tra_az);
        map.put("eu", R.string.lan_tra_ba);
        map.put("bn", R.string.lan_tra_bn);
        map.put("bs", R.string.lan_tra_bs);
        map.put("bg", R.string.lan_tra_bg);
        map.put("my", R.string.lan_tra_my);
        map.put("ca", R.string.lan_tra_ca);
        // Only the bare code "zh" is mapped, so any region-qualified Chinese key misses and
        // returns 0.
        map.put("zh", R.string.lan_tra_zh_cn);
        map.put("hr", R.string.lan_tra_hr);
        map.put("cs", R.string.lan_tra_cs);
        map.put("da", R.string.lan_tra_da);
        map.put("nl", R.string.lan_tra_nl);
        map.put("en", R.string.lan_tra_en);
        map.put("et", R.string.lan_tra_et);
        map.put("fi", R.string.lan_tra_fi);
        map.put("fr", R.string.lan_tra_fr);
        map.put("gl", R.string.lan_tra_ga);
        map.put("ka", R.string.lan_tra_ka);
        map.put("de", R.string.lan_tra_de);
        map.put("el", R.string.lan_tra_el);
        map.put("gu", R.string.lan_tra_gu_in);
        // Codes such as "iw" and "jw" are stored as written, so callers must pass these exact
        // strings to get a hit.
        map.put("iw", R.string.lan_tra_iw);
        map.put("hi", R.string.lan_tra_hi);
        map.put("hu", R.string.lan_tra_hu);
        map.put("is", R.string.lan_tra_is);
        map.put("id", R.string.lan_tra_id);
        map.put("it", R.string.lan_tra_it);
        map.put("ja", R.string.lan_tra_ja);
        map.put("jw", R.string.lan_tra_jw);
        map.put("kn", R.string.lan_tra_kn);
        map.put("km", R.string.lan_tra_km);
        map.put("ko", R.string.lan_tra_ko);
        map.put("lo", R.string.lan_tra_lo);
        map.put("lv", R.string.lan_tra_lv);
        map.put("lt", R.string.lan_tra_lt);
        map.put("mk", R.string.lan_tra_mk);
        map.put("ms", R.string.lan_tra_ms);
        map.put("ml", R.string.lan_tra_ml);
        map.put("mr", R.string.lan_tra_mr);
        map.put("mn", R.string.lan_tra_mn);
        map.put("ne", R.string.lan_tra_ne);
        map.put("no", R.string.lan_tra_no);
        map.put("fa", R.string.lan_tra_fa);
        map.put("pl", R.string.lan_tra_pl);
        map.put("pt", R.string.lan_tra_pt);
        map.put("pa", R.string.lan_tra_pa);
        map.put("ro", R.string.lan_tra_ro);
        map.put("ru", R.string.lan_tra_ru);
        map.put("sr", R.string.lan_tra_sr);
        map.put("si", R.string.lan_tra_si);
        map.put("sk", R.string.lan_tra_sk);
        map.put("sl", R.string.lan_tra_sl);
        map.put("es", R.string.lan_tra_es);
        map.put("su", R.string.lan_tra_su);
        map.put("sw", R.string.lan_tra_sw);
        map.put("sv", R.string.lan_tra_sv);
        map.put("ta", R.string.lan_tra_ta);
        map.put("te", R.string.lan_tra_te);
        map.put("th", R.string.lan_tra_th);
        map.put("tr", R.string.lan_tra_tr);
        map.put("uk", R.string.lan_tra_uk);
        map.put("ur", R.string.lan_tra_ur);
        map.put("uz", R.string.lan_tra_uz);
        map.put("vi", R.string.lan_tra_vi);
        map.put("zu", R.string.lan_tra_zu);
    }

    /**
     * Returns the mapped id, or 0 for a null or unknown key, because HashMap.get returns null for
     * both. Android never assigns 0 as a resource id, so callers can test for 0 instead of null.
     */
    public static Integer getStringId(String key) {
        Integer value = map.get(key);
        if (value == null) {
            // Returning 0 keeps the Integer result non-null, so unboxing it at the call site
            // cannot throw.
            return 0;
        }
        return value;
    }
}
