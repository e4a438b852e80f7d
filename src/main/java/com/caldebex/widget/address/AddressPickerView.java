/*
 * Parses the whole region tree once at construction and keeps only three indices into it. Every
 * list and name is looked up again from those indices. choose records a tap at the current level,
 * clears the levels below it and moves down. showLevel refills the one shared list and refreshes
 * the three tabs. Tapping a tab only changes which level is listed; its index stays until a choice
 * at a higher level clears it.
 */
package com.caldebex.widget.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldebex.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district picked in turn from assets/region.json
 * ([{"name", "city": [{"name", "district": [names]}]}]). The three tabs show the choices so far;
 * tapping one goes back to that level. 确定 hands the full choice to the listener.
 */
public class AddressPickerView extends LinearLayout {
    private JSONArray mProvinces;
    /**
     * These indices use -1 for "not chosen". A set index implies every level above it is set,
     * because choose clears the lower levels whenever a higher one changes.
     */
    private int mProvince = -1;
    private int mCity = -1;
    private int mDistrict = -1;
    /**
     * The level the list currently shows: 0 is province, 1 is city and 2 is district. choose reads
     * it to know what a tapped row means.
     */
    private int mLevel;
    private TextView[] mTabs;
    private ArrayAdapter<String> mAdapter;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_address_picker, this);
        // Parsing runs on the inflating thread. A missing or malformed asset throws, so the view
        // fails to inflate instead of showing an empty list.
        mProvinces = readRegions(context);
        mTabs = new TextView[]{findViewById(R.id.widget_tv_province),
                findViewById(R.id.widget_tv_city), findViewById(R.id.widget_tv_district)};
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
        }
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.widget_lv_region);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        findViewById(R.id.widget_tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDistrict is set only after a city and a province, so the three name lookups
                // below never hit an unset index.
                if (mDistrict < 0) {
                    Toast.makeText(getContext(), "请选择完整的地址", Toast.LENGTH_SHORT).show();
                } else if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onSureClick(provinceName(), cityName(), districtName());
                }
            }
        });
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSureListener) {
        mOnAddressPickerSureListener = onAddressPickerSureListener;
    }

    /**
     * For example, with province 3, city 1 and district 4 chosen, going back to level 0 and
     * tapping row 5 sets mProvince to 5 and clears the city and district. This way the old city
     * index never points into the new province's list.
     */
    private void choose(int position) {
        if (mLevel == 0) {
            mProvince = position;
            mCity = -1;
            mDistrict = -1;
            showLevel(1);
        } else if (mLevel == 1) {
            mCity = position;
            mDistrict = -1;
            showLevel(2);
        } else {
            mDistrict = position;
            // The list stays at the district level; showing it again refreshes the third tab's
            // text.
            showLevel(2);
        }
    }

    private void showLevel(int level) {
        mLevel = level;
        List<String> names = new ArrayList<>();
        // Levels 1 and 2 need the higher indices set. The tabs leading there stay hidden until
        // then, and choose sets them before moving down.
        JSONArray items = level == 0 ? mProvinces : level == 1 ? cities() : districts();
        for (int i = 0; i < items.length(); i++) {
            // District entries are plain strings, while provinces and cities are objects with a
            // name field.
            names.add(level == 2 ? items.optString(i) : items.optJSONObject(i).optString("name"));
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        mTabs[0].setText(mProvince < 0 ? "请选择" : provinceName());
        mTabs[1].setText(mCity < 0 ? "请选择" : cityName());
        mTabs[2].setText(mDistrict < 0 ? "请选择" : districtName());
        // A tab appears only once the level above it has a choice.
        mTabs[1].setVisibility(mProvince < 0 ? GONE : VISIBLE);
        mTabs[2].setVisibility(mCity < 0 ? GONE : VISIBLE);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == level ? R.color.red : R.color.text_dark));
        }
    }

    private JSONArray cities() {
        return mProvinces.optJSONObject(mProvince).optJSONArray("city");
    }

    private JSONArray districts() {
        return cities().optJSONObject(mCity).optJSONArray("district");
    }

    private String provinceName() {
        return mProvinces.optJSONObject(mProvince).optString("name");
    }

    private String cityName() {
        return cities().optJSONObject(mCity).optString("name");
    }

    private String districtName() {
        return districts().optString(mDistrict);
    }

    private static JSONArray readRegions(Context context) {
        try (InputStream in = context.getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8 only after the whole file is read, so a multi-byte
            // character split across two reads stays intact.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/region.json cannot be read", e);
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String province, String city, String district);
    }
}
