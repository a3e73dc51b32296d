/*
 * Reads the whole raw resource into memory, decodes it as UTF-8, parses it with JsonParseUtils
 * into CountryCodeBean objects and buckets them by getGroup into CountryCodeGroupBean lists. The
 * singleton holds no state, so each execute call reads and parses the resource again.
 */
package ca.jalvabex.android.widgets.selectcountry.service;

import android.content.Context;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeGroupBean;

import jalvabex.app.android.widgets.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the country list (res/raw/ft_select_country_codes.json: areaName, country_code, country_name, group) and
 * groups it by each entry's group, the groups in the order they first appear. Blocking: call it off the main thread.
 */
public class AreaInfoLoader {
    private static final AreaInfoLoader INSTANCE = new AreaInfoLoader();

    private AreaInfoLoader() {
    }

    public static AreaInfoLoader getInstance() {
        return INSTANCE;
    }

    public List<CountryCodeGroupBean> execute(Context context) throws IOException {
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(R.raw.ft_select_country_codes)) {
            byte[] buffer = new byte[8192];
            // read returns -1 only at the end and may fill less than the buffer, so only the first
            // n bytes are written.
            for (int n; (n = in.read(buffer)) != -1; ) {
                json.write(buffer, 0, n);
            }
        }
        Map<String, List<CountryCodeBean>> groups = new LinkedHashMap<>();
        // Decoding the full byte array at once keeps intact a multi-byte character that was split
        // between two reads.
        for (CountryCodeBean bean : JsonParseUtils.parseArrayJson2(json.toString("UTF-8"), CountryCodeBean.class)) {
            // Example: groups A, B, A yield [A: first and third bean, B: second bean].
            List<CountryCodeBean> group = groups.get(bean.getGroup());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(bean.getGroup(), group);
            }
            group.add(bean);
        }
        List<CountryCodeGroupBean> result = new ArrayList<>();
        for (Map.Entry<String, List<CountryCodeBean>> entry : groups.entrySet()) {
            result.add(new CountryCodeGroupBean(entry.getKey(), entry.getValue()));
        }
        return result;
    }
}
