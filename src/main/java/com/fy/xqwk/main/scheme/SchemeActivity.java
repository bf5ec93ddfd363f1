/*
 * Entry point for "xqwk" links: it splits the URI path into first- and second-level segments and,
 * for one particular pair, opens HtmlActivity with the link's "url" query parameter. Any other
 * link starts nothing. The activity always finishes, whether routing succeeded or threw.
 */
package com.fy.xqwk.main.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.html.HtmlActivity;
import com.orhanobut.logger.Logger;

/**
 * 浏览器入口
 *
 * 入参: xqwk://mm.scheme.example/index
 */
public class SchemeActivity extends BaseAppCompatActivity {

    public Intent intent;
    public String scheme;
    public Uri uri;

    //二级分类
    public String path;

    public String data1;
    public String data2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 请求路由规则: scheme://host/一级分类/二级分类
        try{
            intent=getIntent();
            scheme=intent.getScheme();
            uri = intent.getData();
            // Both a URI and a matching scheme are required; otherwise intent stays the launching
            // intent and nothing is started.
            if(uri!=null&&Constants.SCHEME_CODE.equals(scheme))
            {
                path=uri.getPath();
                if(!"".equals(path)){
                    // The path begins with "/", so segment 0 is empty: "/a/b" gives ["", "a",
                    // "b"], data1 "a" and data2 "b". A path of just "/" splits to an empty array,
                    // and the index then throws into the catch.
                    String[] segments=path.split("/");

                    data1=segments[1];
                    if(segments.length ==3 ){
                        data2=segments[2];
                    }
                }

                if(SchemeUtil.CLASSIFY_PAGE.equals(data1) && SchemeUtil.RULES_PAGE_HTML.equals(data2)){
                    intent = new Intent(getApplicationContext(), HtmlActivity.class);
                    intent.putExtra("url", uri.getQueryParameter("url"));
                }
            }

            // This is a reference comparison: it is true only when the intent was replaced by the
            // HtmlActivity one above.
            if (intent != getIntent()) {
                startActivity(intent);
            }

        }catch(Exception e){
            Logger.e(e,TAG);
            e.printStackTrace();
        }

        // Finishing outside the try means the activity closes even after a routing error.
        finish();
    }
}
