package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpGoodsActivityTest extends DreamScreenTest {

    @Test
    public void donatedGoodsShowInTheHelpRecords() throws Exception {
        login();
        HelpGoodsActivity help = open(HelpGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpGoodsActivity.class).putExtra("dreamNo", "D001"));
        click(help, R.id.opera_layout);
        assertEquals("请选择图片", lastToast());
        click(help, R.id.iv_goods_face);
        pickImages(help, 1);
        // Pressed again until the photo is uploaded: then the empty name is refused.
        waitFor(() -> {
            click(help, R.id.opera_layout);
            return "请填写商品名字".equals(lastToast());
        });
        ((EditText) help.findViewById(R.id.tv_goods_name)).setText("棉被");
        ((EditText) help.findViewById(R.id.tv_sku_param)).setText("1.5米 蓝色");
        click(help, R.id.opera_layout);
        assertEquals("请填写商品数量", lastToast());
        ((EditText) help.findViewById(R.id.tv_goods_num)).setText("3");
        click(help, R.id.opera_layout);
        waitFor(help::isFinishing);
        assertEquals("感谢你的援助", lastToast());

        DreamHelpGoodsActivity records = open(DreamHelpGoodsActivity.class, nextStarted());
        View row = row(records.findViewById(R.id.recyclerview), 0);
        assertEquals("棉被", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("x3", ((TextView) row.findViewById(R.id.tv_goods_num)).getText().toString());
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        clickIn(row, R.id.goods_layout);
        Intent next = nextStarted();
        assertEquals(DreamOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("orderNo").startsWith("HO"));
    }
}
