/*
 * Holds one block of a file upload: the upload's Guid, the block's index and its content as an int
 * array, written by Gson under those field names.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

public class FileBlockUploadDto extends Message{

    @Expose
    private String Guid;

    @Expose
    private int BlockIndex;

    @Expose
    private int[] Data;

    public int[] getData() {
        return Data;
    }

    public void setData(int[] data) {
        Data = data;
    }

    public int getBlockIndex() {
        return BlockIndex;
    }

    public void setBlockIndex(int blockIndex) {
        BlockIndex = blockIndex;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }
}
