package cn.bravidor.www.nggf.js;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import cn.bravidor.www.nggf.util.ToastUtil;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

/**
 * Bridge for the chart page's scripts ("jsobj").
 */
public class JSPicHook {

    private final Activity activity;
    private final RxPermissions rxPermissions;

    public JSPicHook(Activity activity, RxPermissions rxPermissions) {
        this.activity = activity;
        this.rxPermissions = rxPermissions;
    }

    /**
     * Saves the chart picture (a PNG as base64 or as a data URL, e.g. canvas.toDataURL()) to the
     * Pictures folder, when storage may be written, and tells the user the outcome.
     */
    @JavascriptInterface
    public void savePic(final String picData) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                String msg = "没有存储权限，图片未保存";
                if (granted) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "chart_" + System.currentTimeMillis() + ".png");
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(Base64.decode(picData.substring(picData.indexOf(',') + 1), Base64.DEFAULT));
                        msg = "图片已保存：" + file.getPath();
                    } catch (IOException e) {
                        msg = "图片保存失败";
                    }
                }
                final String text = msg;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMsg_By_String(activity, text, 0);
                    }
                });
            }
        });
    }
}
