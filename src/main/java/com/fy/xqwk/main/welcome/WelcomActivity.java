/*
 * Runs the launch screen: it starts JPush, attaches the welcome fragment and its presenter, makes
 * sure the XQWK storage folder exists, then reads an update description from the update server on
 * an AsyncTask. appName, apkName, versionName and versionCode are filled on that background thread
 * and read on the main thread in onPostExecute, which compares versionCode with the installed one.
 * An older install gets an update dialog. A download runs on a plain Thread, writes the APK to the
 * external storage root, and posts back through handler to check its signature and launch the
 * installer. The other paths end in initJump, which opens MainActivity after two seconds.
 */
package com.fy.xqwk.main.welcome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import cn.jpush.android.api.JPushInterface;

import com.fy.xqwk.R;
import com.fy.xqwk.main.MainActivity;
import com.fy.xqwk.main.base.AppManager;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.updateversion.VersionMsg;
import com.fy.xqwk.main.utils.ActivityUtils;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.main.utils.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class WelcomActivity extends BaseAppCompatActivity {
    /**
     * Created in the update dialog's positive button before downFile runs; downFile shows it and
     * the download thread advances it.
     */
    public ProgressDialog pressdialog;
    public static final String UPDATE_SERVER = "http://update.example/down/";
    public static final String UPDATE_VERXML = "Update_xqwk.xml";
    public String appName, versionName, apkName;
    /**
     * versionCode stays 0 if the update XML cannot be read, so bijiaoVersion then goes to the main
     * screen.
     */
    public int versionCode, localversionCode;
    public String localversionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_act);
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initFrag();
        //初始化文件
        createDir();
        //读取版本信息
        initLoadAsny();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Create Directory
     */
    public void createDir() {
        // When storage is not mounted, the dialog's button exits the app; onCreate does not wait
        // for it and still starts the version check.
        if (ExternalDataManager.ExternalDataPath() != true) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("内存设备未准备好，无法运行");
            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getAppManager().AppExit(mContext);
                }
            });
            builder.create().show();
        }
    }

    public void initFrag() {
        // Reuses a fragment already in contentFrame, e.g. after recreation, so it is not added
        // twice. The presenter attaches itself to the fragment through setPresenter.
        WelcomeFragment welcomeFragment = (WelcomeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (welcomeFragment == null) {
            welcomeFragment = WelcomeFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), welcomeFragment, R.id.contentFrame);
        }
        //presenter 建立
        new WelcomePresenter(welcomeFragment);
    }

    void initLoadAsny() {
        new LoadAnsyReadVersionXML().execute();
    }

    public void bijiaoVersion() {
        localversionCode = VersionMsg.getVersionCode(this);//get local version code
        localversionName = VersionMsg.getVersionName(this);
        // Example: installed code 5 and server code 6 shows the update dialog. An equal or higher
        // installed code, or a server code left at 0, goes straight to the main screen.
        if (localversionCode < versionCode) {
            downNewVersionUpdate();
        } else {
            initJump();
        }
    }

    /**
     * Opens MainActivity after 2000 ms through a Handler on the calling thread's looper, without
     * finishing this activity.
     */
    private void initJump() {
        //进入主页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtils.startActivity(WelcomActivity.this, MainActivity.class);
            }
        }, 2000L);
    }

    /**
     * app update
     */
    void downNewVersionUpdate() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("当前版本：");
        buffer.append(localversionName);
        buffer.append(",versioncode");
        buffer.append(localversionCode);
        buffer.append(",发现新版本:");
        buffer.append(versionName);
        buffer.append("code");
        buffer.append(versionCode);
        Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新").setMessage(buffer.toString())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog must exist before downFile, which shows it at once and hands
                        // it to the worker thread.
                        pressdialog = new ProgressDialog(mContext);
                        pressdialog.setTitle("正在下载");
                        pressdialog.setMessage("请稍后...");
                        pressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pressdialog.incrementProgressBy(1);
                        // The dt query value changes with each click, so every request URL
                        // differs.
                        downFile(UPDATE_SERVER + apkName + "?dt=" + System.currentTimeMillis());
                    }
                })
                .setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initJump();
                    }
                }).create();
        dialog.show();


    }


    protected void downFile(final String url) {
        pressdialog.show();
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                Log.i(TAG, "downFile:" + url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // getContentLength returns -1 when the size is unknown; length > 0 below then
                    // fails and the bar never moves.
                    long length = entity.getContentLength();
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        // Only the last path segment of apkName is kept, so the file lands
                        // directly in the external storage root; update() rebuilds the same path
                        // to find it.
                        File file = new File(Environment.getExternalStorageDirectory(), new File(apkName).getName());
                        Log.i(TAG, "Environment.getExternalStorageDirectory()" + Environment.getExternalStorageDirectory());
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = 1;
                        // number of 1 KB reads per progress step, about 100 steps in total
                        long readsPerStep = (length / 1024) / 100;
                        while (true) {
                            ch = is.read(buf);
                            if (ch == -1) {
                                break;
                            }
                            fileOutputStream.write(buf, 0, ch);
                            if (length > 0) {
                                // Example: length 5,120,000 bytes gives 5000 KB and readsPerStep
                                // 50, so the bar advances on reads 0, 50, 100 and so on. Below
                                // 102,400 bytes readsPerStep is 0 and the bar never advances.
                                if (readsPerStep > 0 && (count % readsPerStep) == 0)
                                    pressdialog.incrementProgressBy(1);
                                count++;
                            }
                        }
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    Log.i(TAG, "-----------------下载完毕--------------");
                    // Also reached when the entity had no content stream, in which case no file
                    // was written before down() runs.
                    down();
                } catch (ClientProtocolException e) {
                    Log.i(TAG, "ClientProtocolException" + e.toString());
                    downFailed();
                } catch (IOException e) {
                    Log.i(TAG, "IOException" + e.toString());
                    downFailed();
                }
            }
        }.start();
    }

    /**
     * Counts 1 KB reads for the progress step check. It lives on the activity so the anonymous
     * thread can update it, and it is never reset between downloads.
     */
    private int count = 0;

    /**
     * The worker thread cannot touch dialogs or start activities, so both outcomes are posted to
     * handler, which is bound to the main thread because the field is initialised as the activity
     * is constructed.
     */
    void down() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pressdialog.cancel();
                update();
            }
        });
    }

    void downFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pressdialog.cancel();
                initJump();
            }
        });
    }

    void update() {
        File apk = new File(Environment.getExternalStorageDirectory(), new File(apkName).getName());
        // A file that fails the signature check is deleted, and the user goes on to the main
        // screen instead of installing.
        if (!hasSameSignature(apk)) {
            Log.i(TAG, "apk signature does not match installed package");
            apk.delete();
            initJump();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // True only when the archive parses, carries at least one signature and has this app's
            // package name, and its signature array equals the installed one element by element,
            // in the same order.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing installed package counts as a mismatch.
            return false;
        }
    }

    Handler handler = new Handler();

    class LoadAnsyReadVersionXML extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread after doInBackground, even when the fetch failed, so the version
         * comparison still happens.
         */
        @Override
        protected void onPostExecute(Void result) {
            //post execute
            bijiaoVersion();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                URL url = new URL(UPDATE_SERVER + UPDATE_VERXML + "?dt=" + System.currentTimeMillis());
                URLConnection connection = url.openConnection();
                connection.connect();
                InputStream inputstream = connection.getInputStream();
                XmlPullParser xml = Xml.newPullParser();
                xml.setInput(inputstream, "utf-8");
                int event = xml.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            // Tags are matched by name; nextText reads the element text and moves
                            // to its end tag. Unknown tags are ignored.
                            if ("appname".equals(xml.getName())) {
                                appName = xml.nextText();
                            }
                            if ("apkName".equals(xml.getName())) {
                                apkName = xml.nextText();
                            }
                            if ("versionName".equals(xml.getName())) {
                                versionName = xml.nextText();
                            }
                            if ("versionCode".equals(xml.getName())) {
                                // A non-numeric value throws NumberFormatException, which the
                                // catch below absorbs; fields read so far stay set and versionCode
                                // is left unchanged.
                                versionCode = Integer.parseInt(xml.nextText());
                            }
                            break;
                    }
                    event = xml.next();
                }
                inputstream.close();
            } catch (Exception e) {
                // Any failure, network or parse, is only printed; onPostExecute still runs with
                // whatever fields were set.
                e.printStackTrace();
            }
            return null;
        }
    }
}
