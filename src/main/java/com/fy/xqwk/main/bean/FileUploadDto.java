/*
 * Describes a file to upload: its MD5 code, the number of blocks it is split into, its extension
 * and its content as an int array; UserEditDto nests one as HeadImg.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

public class FileUploadDto extends Message{
    @Expose
    private String Md5Code;
    @Expose
    private int BlockNum;
    @Expose
    private String Ext;
    /**
     * As an int array, Data is written by Gson as a JSON array of numbers, one per element.
     */
    @Expose
    private int[] Data;

    public int getBlockNum() {
        return BlockNum;
    }

    public void setBlockNum(int blockNum) {
        BlockNum = blockNum;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public String getMd5Code() {
        return Md5Code;
    }

    public void setMd5Code(String md5Code) {
        Md5Code = md5Code;
    }

    public int[] getData() {
        return Data;
    }

    public void setData(int[] data) {
        Data = data;
    }
}
