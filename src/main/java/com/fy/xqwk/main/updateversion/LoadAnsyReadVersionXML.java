/*
 * Checks for a newer app build, and constructing the task starts it. The background step reads the
 * update server's XML version file with a pull parser into three fields. onPostExecute compares
 * the remote versionCode with the installed one and shows a dialog whose update button opens the
 * remote apk address. The fields are written in the background and read only after that step
 * finishes.
 */
package com.fy.xqwk.main.updateversion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Xml;

import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.welcome.WelcomActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;

/**
 * 版本检查: 后台读取服务器的版本文件, 有新版本时提示更新
 */
public class LoadAnsyReadVersionXML extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "LoadAnsyReadVersionXML";

    private final Context mContext;
    private String versionName, apkName;
    private int versionCode;

    public LoadAnsyReadVersionXML(Context context) {
        mContext = context;
        // Because execute runs here, the object must be built on the main thread, and each
        // instance can run only once.
        execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The dt query value changes on each call, so every request has a distinct address.
            URL url = new URL(WelcomActivity.UPDATE_SERVER + WelcomActivity.UPDATE_VERXML + "?dt=" + System.currentTimeMillis());
            InputStream inputstream = url.openStream();
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(inputstream, "utf-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = xml.getName();
                if ("apkName".equals(name)) {
                    apkName = xml.nextText();
                } else if ("versionName".equals(name)) {
                    versionName = xml.nextText();
                } else if ("versionCode".equals(name)) {
                    versionCode = Integer.parseInt(xml.nextText());
                }
            }
            inputstream.close();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no readable file, versionCode stays 0, so no dialog appears for an installed code
        // of 0 or above. With installed 12 and remote 13, 12 >= 13 is false and the dialog shows.
        if (VersionMsg.getVersionCode(mContext) >= versionCode) {
            return;
        }
        new AlertDialog.Builder(mContext).setTitle("软件更新")
                .setMessage("当前版本：" + VersionMsg.getVersionName(mContext) + ",发现新版本:" + versionName)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WelcomActivity.UPDATE_SERVER + apkName));
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消更新", null)
                .create().show();
    }
}
