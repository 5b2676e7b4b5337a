/*
 * Opens the ShareSDK one-key share panel with a fixed title, link, image URL and text, and reports
 * each outcome (complete, error, cancel) with a short toast plus an error-level log line.
 */
package com.welnolor.bms.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class ShareSDKUtil {
    /**
     * 分享弹窗
     */
    public static void showShareDialog(Context mContext) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("星云通bms");
        oks.setTitleUrl("http://app.example");
        oks.setUrl("https://www.app.example/apk/app-latest.apk");
        //网络图片的url
        oks.setImageUrl("https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D220/sign=0a04db45c0ea15ce5eeee70b86013a25/fcfaaf51f3deb48f856b141ef91f3a292cf578eb.jpg");
        oks.setText("管理更简单,销售更逍遥");
        oks.setSite("星云通1");
        oks.setSilent(true);
        //设置分享事件回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast("分享成功");
                LogUtils.logError("", "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShortToast("分享失败");
                LogUtils.logError("", "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShortToast("取消分享");
                LogUtils.logError("", "取消失败");
            }
        });
        // The panel is shown using the supplied context.
        oks.show(mContext);
    }
}
