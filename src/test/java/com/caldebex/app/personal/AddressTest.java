package com.caldebex.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.entity.UserAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddressTest extends StandInTest {

    /** The address list as the profile opens it (or picking, with isChoose=1), once loaded. */
    private static AddressListActivity list(int isChoose, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        if (isChoose == 1) intent.putExtra("isChoose", 1);
        AddressListActivity screen = open(AddressListActivity.class, intent);
        RecyclerView recycler = screen.findViewById(R.id.recyclerview);
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(Activity screen, int position, int id) {
        RecyclerView recycler = screen.findViewById(R.id.recyclerview);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void listEditsInManageModeAndReturnsTheTappedRowWhenChoosing() {
        login();
        AddressListActivity manage = list(-1, 2);
        assertEquals("广东省深圳市南山区科技园南路 88 号 2 栋 301", ((TextView) row(manage, 0, R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, row(manage, 0, R.id.tv_default_tag).getVisibility());
        assertEquals(View.GONE, row(manage, 1, R.id.tv_default_tag).getVisibility());
        assertTrue(row(manage, 1, R.id.address_layout).performClick());
        assertFalse(manage.isFinishing());
        assertTrue(row(manage, 1, R.id.tv_edit).performClick());
        assertEquals(2, nextStarted().getIntExtra("addressId", 0));

        AddressListActivity choose = list(1, 2);
        assertTrue(row(choose, 1, R.id.address_layout).performClick());
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        UserAddress picked = shadowOf(choose).getResultIntent().getParcelableExtra("address");
        assertEquals(2, picked.getAddressId());
        assertEquals("望京街 10 号 5 单元 602", picked.getAddress());
    }

    @Test
    public void addRefusesMissingFieldsThenSavesADefaultAddress() {
        login();
        AddAddressActivity add = open(AddAddressActivity.class);
        click(add, R.id.tv_opera);
        assertEquals("请输入收货人", lastToast());
        type(add, R.id.et_username, "小搭");
        click(add, R.id.tv_opera);
        assertEquals("请输入联系方式", lastToast());
        type(add, R.id.et_phone, "13800000001");
        type(add, R.id.et_address_detail, "体育西路 1 号");
        click(add, R.id.tv_opera);
        assertEquals("请输入联系地址", lastToast());
        assertFalse(add.isFinishing());

        click(add, R.id.address_layout);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView regions = picker.findViewById(R.id.widget_lv_region);
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
        assertTrue(picker.findViewById(R.id.widget_tv_sure).performClick());
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_address));
        click(add, R.id.iv_default);
        click(add, R.id.tv_opera);
        waitFor(add::isFinishing);

        AddressListActivity after = list(-1, 3);
        assertEquals("广东省广州市天河区体育西路 1 号", ((TextView) row(after, 2, R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, row(after, 2, R.id.tv_default_tag).getVisibility());
        assertEquals(View.GONE, row(after, 0, R.id.tv_default_tag).getVisibility());
    }

    @Test
    public void editLoadsSavesAndDeletes() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", 2);
        EditAddressActivity edit = open(EditAddressActivity.class, intent);
        waitFor(() -> "北京市 北京市 朝阳区".equals(text(edit, R.id.tv_address)));
        assertEquals("望京街 10 号 5 单元 602", text(edit, R.id.et_address_detail));
        type(edit, R.id.et_username, "");
        click(edit, R.id.tv_opera);
        assertEquals("请输入收货人", lastToast());
        type(edit, R.id.et_username, "老搭");
        click(edit, R.id.iv_default);
        click(edit, R.id.tv_opera);
        waitFor(edit::isFinishing);

        AddressListActivity after = list(-1, 2);
        assertEquals("老搭", ((TextView) row(after, 1, R.id.tv_username)).getText().toString());
        assertEquals(View.VISIBLE, row(after, 1, R.id.tv_default_tag).getVisibility());

        EditAddressActivity delete = open(EditAddressActivity.class, intent);
        click(delete, R.id.btn_delete);
        waitFor(delete::isFinishing);
        list(-1, 1);
    }
}
