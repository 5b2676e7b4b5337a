/*
 * Shows how much cache the app holds and lets the user clear it. The size is the internal cache
 * plus an "apk" folder under the external files directory. refreshCacheSize computes it when data
 * is initialised and again after each clearing. Tapping the clean button opens a confirm/cancel
 * prompt. Its confirm handler deletes both locations, closes the prompt and recomputes the size.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.DataCleanUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.io.File;

public class CleanCacheActivity extends BaseActivity {  //清理缓存

    @BindView(R.id.clean_cache_size)
    TextView cleanCacheSize;
    @BindView(R.id.clean_cache_back)
    ImageText cleanCacheBack;

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * When external files storage is unavailable, getExternalFilesDir returns null and only the
     * internal cache is counted. For example, 1024 internal bytes plus a 2048-byte apk folder
     * gives 3072 before formatting.
     */
    private void refreshCacheSize() {
        Long log = DataCleanUtils.getInternalCacheSize(CleanCacheActivity.this);
        File externalCacheDir = getExternalFilesDir(null);
        Long num = 0L;
        if (null != externalCacheDir) {
            String apkDirPath = externalCacheDir.getPath() + "/apk";
            File apkDir = new File(apkDirPath);
            long apkSize = DataCleanUtils.getFolderSize(apkDir);
            num += apkSize;
        }
        log += num;
        cleanCacheSize.setText(DataCleanUtils.formatSize(log));
    }

    private void showClearCacheDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(CleanCacheActivity.this, "确定清理缓存吗?", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        // Both listeners are set right after showThreeButtonPrompt so they attach to the buttons
        // of the prompt just shown, which PopUpPromptsUtils exposes as static views.
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the same two locations that refreshCacheSize measures, so the
                // displayed figure matches what was deleted.
                DataCleanUtils.clearInternalCache(CleanCacheActivity.this);
                File externalCacheDir = getExternalFilesDir(null);
                if (null != externalCacheDir) {
                    String apkDirPath = externalCacheDir.getPath() + "/apk";
                    File apkDir = new File(apkDirPath);
                    DataCleanUtils.deleteFolder(apkDir);
                }
                PopUpPromptsUtils.dismissDialog();
                // Recomputing after deletion updates the label to whatever size remains.
                refreshCacheSize();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    @OnClick({R.id.clean_cache_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_cache_btn:
                LogUtils.logError("", "点击");
                showClearCacheDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        refreshCacheSize();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_clean_cache);
        // Back is handled through the ImageText's own image listener rather than through a
        // ButterKnife click binding.
        cleanCacheBack.setOnImageClickListener((v) -> onBackClicked(v));
    }
}
