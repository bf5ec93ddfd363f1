/*
 * Maps a string error code to navigation and then shows the message. "404" opens user editing,
 * "-1" opens login, and any other code only shows the toast. Each screen is opened with
 * IntentUtils.startActivityFinish, so the navigation and the finishing of the current context
 * happen there.
 */
package com.fy.xqwk.main.scheme;

import android.content.Context;

import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.useredit.UserEditActivity;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.T;

public class ExceptionHandle {

    /**
     * 错误总调节点
     */
    public static void  handleError(Context mContext,String errorCode,String errorMessage){
        String fromUrl = "";

        //无用户资源
        if(ErrorCode.ERROR_CODE_NOUSERRESOUCE.equals(errorCode)){
            //跳转至用户编辑界面
            IntentUtils.startActivityFinish(mContext, UserEditActivity.class);
        }else if(ErrorCode.ERROR_CODE_NOLOGIN.equals(errorCode)){ //暂未登录
            //跳转至登录界面
            IntentUtils.startActivityFinish(mContext, LoginActivity.class);
        }

        //跳转回之前的Scheme模块
        if(!"".equals(fromUrl)){
            IntentUtils.startSchemeIntent(mContext,fromUrl);
        }

        // Runs for every code; calling equals on the constants keeps a null code from throwing
        // above.
        T.showShort(mContext,errorMessage);
    }
}
