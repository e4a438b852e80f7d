/*
 * A fragment whose only job is to inflate the pay_external layout as its view. It passes false so
 * the layout is not attached to the container, because the fragment manager attaches it itself.
 */
package com.caldebex.manager.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.R;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_external, container, false);
    }
}
