/*
 * Opens the trial goods screen without a login and checks its title and that its list has exactly
 * ten cells.
 */
package com.caldebex.app.goods;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.caldebex.R;
import com.caldebex.StandInTest;

import org.junit.Test;

public class TrailGoodsActivityTest extends StandInTest {

    @Test
    public void showsItsTenTrialCells() {
        TrailGoodsActivity trial = open(TrailGoodsActivity.class);
        assertEquals("试用商品", text(trial, R.id.tv_title));
        assertEquals(10, ((RecyclerView) trial.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
