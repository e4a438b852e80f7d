/*
 * Shows an about screen. initView sets the title and a version label built from the installed
 * package's version name. setClickListener makes the back row go back and the about row open
 * WebViewActivity, passing a fixed page address in the "url" extra. getVersionName is static, so
 * it can be called with any Context.
 */
package com.caldebex.app.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.show.WebViewActivity;

public class AbortActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.about_layout)
    LinearLayout mAboutLayout;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void initView() {

        mTvTitle.setText("关于搭秀");

        // The label is "v" plus the version name, so a version name of 1.2.0 shows "v1.2.0". If
        // the lookup failed, the name is empty and the label is just "v".
        String versionName = "v"+getVersionName(getContext());
        mTvVersion.setText(versionName);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_abort;
    }

    @Override
    protected void setClickListener() {

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity reads the page to load from the "url" extra.
                gotoActivity(new Intent(getContext(),WebViewActivity.class)
                .putExtra("url","https://mp.weixin.qq.com/s/Itm4cr7LFHQ-Eh_b8G0Ubw"));
            }
        });
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "" ;
        try {
            // Looks up this app's own package with flags 0. A NameNotFoundException is only
            // printed, and the method then returns the empty string it started with.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return name;
    }
}
