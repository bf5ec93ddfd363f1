/*
 * Defines the calls between the publish screen and its presenter. The presenter's network replies
 * drive the view through setguid, count and setResultData, and the view asks the presenter for the
 * album list, the file upload, each block upload and the final publish.
 */
package com.fy.xqwk.main.publish;

import com.fy.xqwk.main.base.BaseInterfacePresenter;
import com.fy.xqwk.main.base.BaseInterfaceView;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.FileBlockUploadDto;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.bean.SoundUploadDto;

import java.util.List;

public interface PublishContract {
    interface View extends BaseInterfaceView<Presenter>{
        /**
         * 显示提示信息
         * @param msg
         */
        void showToast(String msg);
        /**
         * 显示总的专辑列表
         */
        void showAlbumList(List<AlbumDto> list);
        /**
         * 上传成功后触发结果
         */
        void setResultData();
        /**
         * Called with the guid returned by the first file upload; the view attaches it to every
         * remaining block.
         */
        void setguid(String guid);
        /**
         * Sends the sound's metadata once all blocks are uploaded.
         */
        void publishSoundUpload();
        /**
         * Called once for each block upload the server accepts.
         */
        void count();
    }
    interface Presenter extends BaseInterfacePresenter{
        /**
         * 发布
         * @param verf
         * @param userid
         * @param inMode
         */
        void publish(String verf, int userid, SoundUploadDto inMode);

        /**
         * 上传文件，获取GUID
         * @param file
         */
        void uploadFile(FileUploadDto file);
        /**
         * 获取专辑列表
         */
        void getAlbumList(int authorId);
        /**
         * 编辑专辑
         * @param verf
         * @param userid
         */
        void editAlbum(String verf, int userid, AlbumEditDto inMode);
        /**
         * Uploads one block that already carries its guid and block index.
         */
        void uploadBlockFile(FileBlockUploadDto dto);
    }

}
