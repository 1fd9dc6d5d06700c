/*
 * Shows an app-update prompt with the version and description and, when the user taps update,
 * streams an APK from a URL into the app's files directory on a background thread. It shows
 * percentage progress while downloading, then passes the file to the package installer through a
 * FileProvider URI. The constructor only stores values; onCreate inflates the layout and calls
 * initView, which wires the buttons and deletes any older copy. UI changes from the worker thread
 * are posted through the Activity's runOnUiThread.
 */
package com.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.util.ToastUtils;
import com.sytanor.mappilot.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDialog extends Dialog {

    String version;
    String description;
    private Activity context;
    private TextView mTvProgress;
    private TextView mBtUpdate;
    private TextView mBtNoUpdate;
    private Linstener mLinstener;
    String statu;
    String apkUrl;
    File saveDir = null;
    private Window mDialogWindow;
    private ProgressBar numberProgressPar;
    private LinearLayout mLinearLayout;
    private String mPath;


    /**
     * Only the exact string "false" in statu makes the update optional; any other value, including
     * null, hides the dismiss button. apkurl is read only when a download starts.
     */
    public UpdateDialog(Activity context, String version, String description, String apkurl, String statu) {
        super(context, R.style.update_dialog_style);
        this.context = context;
        this.version = version;
        this.description = description;
        this.statu = statu;
        this.apkUrl = apkurl;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update);
        // Back presses and outside taps cannot close the dialog, so when the dismiss button is
        // hidden, starting the update is the only way forward.
        setCancelable(false);

        // A transparent background lets the layout's own background show instead of the default
        // window frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }


    private void initView() {
        mBtUpdate = this.findViewById(R.id.bt_update);
        mBtNoUpdate = this.findViewById(R.id.bt_no_update);
        TextView tvVersion = this.findViewById(R.id.tv_version);
        TextView tvDescription = this.findViewById(R.id.tv_description);
        mTvProgress = this.findViewById(R.id.tv_extra);
        numberProgressPar = findViewById(R.id.progress_bar);
        mLinearLayout = findViewById(R.id.ll_buttons);
        tvVersion.setText("V" + version);
        tvDescription.setText(description);
        mBtNoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });
        // Remove a previously downloaded copy of the apk
        RecursionDeleteFile(new File(context.getFilesDir().getAbsolutePath() + "/xiya/xiya.apk"));
        // If external storage is not mounted, saveDir stays null; download then throws at
        // saveDir.getParentFile() inside its try, which lands in the catch and shows the failure
        // toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = new File(context.getFilesDir().getAbsolutePath() + "/xiya/xiya.apk");
        } else {
            ToastUtils.showShort("SDCard不存在或者写保护");
        }
        // 可更新版本
        if ("false".equals(statu)) {
            mBtNoUpdate.setVisibility(View.VISIBLE);
        } else { //强制更新
            mBtNoUpdate.setVisibility(View.GONE);
        }
        mBtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("开始下载");
                numberProgressPar.setVisibility(View.VISIBLE);

                // Hiding the buttons keeps a second download from starting while one is running.
                mLinearLayout.setVisibility(View.GONE);
                download();
            }
        });
    }

    // Downloads apkUrl to saveDir off the main thread, then opens the package installer on it; on
    // failure the buttons come back.
    private void download() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                // The server may send no length, giving -1; percent then stays 0 for the whole
                // download.
                long length = connection.getContentLengthLong();
                saveDir.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(saveDir)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    // Starting at -1 means the first chunk always posts an update, even at 0%.
                    int shown = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The product is taken as a long, so large files do not overflow. For
                        // example, length 2,000,000 and done 1,000,000 give 100,000,000 /
                        // 2,000,000 = 50.
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        // A UI update is posted only when the percentage changes, so a known
                        // length yields at most 101 posts rather than one per 8 KB chunk.
                        if (percent != shown) {
                            shown = percent;
                            context.runOnUiThread(() -> {
                                numberProgressPar.setProgress(percent);
                                mTvProgress.setText(percent + "%");
                            });
                        }
                    }
                }
                context.runOnUiThread(() -> {
                    // The authority must match a provider declared as the package name plus
                    // ".fileprovider".
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveDir);
                    // The read grant lets the installer open the content URI, which it could not
                    // read otherwise.
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                });
            } catch (Exception e) {
                context.runOnUiThread(() -> {
                    ToastUtils.showShort("下载失败");
                    numberProgressPar.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.VISIBLE);
                });
            }
        }).start();
    }


    public void setDismissListener(Linstener mLinstener) {
        this.mLinstener = mLinstener;
    }

    public interface Linstener {
        void onClick(View view);
    }

    // Deletes a file, or a directory with everything in it
    public void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read; either way the directory
            // itself is still deleted.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            // Children go first because File.delete fails on a directory that is not empty.
            for (File childFile : childFiles) {
                RecursionDeleteFile(childFile);
            }
            file.delete();
        }
    }
}
