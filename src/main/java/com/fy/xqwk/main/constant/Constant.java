/*
 * Shared app-wide constants: server addresses, the app identifier and abbreviation, file suffixes
 * and a temp path, tab indices, and the integer request and result codes passed between screens.
 */
package com.fy.xqwk.main.constant;

public class Constant {

    public static final String APP_NAME                = "com.fy.xqwk";
    public static final String APP_UPDATE_SERVER_URL   = "http://192.168.205.33:8080/Hello/api/update";
    public static final int    OKHTTP_RESULT_SUCCESS   = 1;
    public static final String HTTP_IP                 = "http://api.service.example";
    public static final String APP_ABRIDGE             = "XQWK";
    public static final String PARAM_LISTMAIN_SONGLIST = "PARAM_LISTMAIN_SONGLIST";
    /**
     * Evaluates to 204800 (200 times 1024).
     */
    public static final int    BLOCK_SIZE              = 200 * 1024;


    public static final int TAB_INDEX_HOME = 0;
    public static final int TAB_INDEX_SHOP = 2;

    /**
     * These codes overlap with the ones at the bottom of the class. REQUESTCODE_TAKE_CAMERA and
     * REQUESTCODE_UPLOADAVATAR_CAMERA are both 1, and REQUESTCODE_TAKE_LOCAL and
     * REQUESTCODE_UPLOADAVATAR_LOCATION are both 2, so a result handler cannot tell the two
     * members of each pair apart by value.
     */
    public static final int REQUESTCODE_TAKE_CAMERA   = 1;//相机
    public static final int REQUESTCODE_TAKE_LOCAL    = 2;//相册
    public static final int RESULTCODE_FROM_USER_EDIT = 3;//来自个人信息修改页面(调起相机|||||||相册)
    public static final int REQUESTCODE_FROM_MINE     = 4;//来自YueFragment(用户详情)(跳转到音符界面)
    public static final int RESULTCODE_FROM_PUBLISH   = 5;//来自Publis页面(录音界面)(跳转到草稿箱界面)
    public static final int REQUESTCODE_FROM_UNUPLOAD = 6;//来自未上传界面(进行编辑)(跳转到编辑界面)

    public static final String HTTP_IP_MATAN       = "http://api-notes.service.example/";//音符接口地址

    public static final String WX_APP_ID           = "WX_APP_ID_PLACEHOLDER";//微信APPID
    /**
     * Suffixes are bare, without a leading dot.
     */
    public static final String VOICE_TYPE_MP3      = "mp3";//录音音频文件后缀名
    public static final String TALK_VOICE_TYPE     = "amr";//聊天语音音频文件后缀名

    /**
     * 头像临时文件的路径
     */
    public static final String PHOTO_PATH_TEMP_STRING = "/XQWK/temp.jpg";

    public static final String USER_AGREEMENT = "http://docs.service.example/Copyright/agreement.html";
    public static final int    REQUESTCODE_UPLOADAVATAR_CAMERA   = 1;
    public static final int    REQUESTCODE_UPLOADAVATAR_LOCATION = 2;
}
