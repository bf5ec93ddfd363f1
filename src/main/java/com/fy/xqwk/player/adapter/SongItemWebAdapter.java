/*
 * Binds a list of Song objects to player_web_list_item rows. getView reuses rows through a
 * ViewHolder stored as the view's tag and fills the texts from the song. For the row whose id
 * matches playerInfo, it shows a play or pause image in the number cell. setPlayerInfo replaces
 * that marker and redraws the list, and the download button reports its row's song to the
 * ItemListener if one is set.
 */
package com.fy.xqwk.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.player.entity.Song;
import com.fy.xqwk.player.util.Common;

import java.util.List;

/**
 * The rows of the player's song list: number, title, artist, duration and a download button. The
 * row of the song that plays shows its state in place of the number.
 */
public class SongItemWebAdapter extends BaseAdapter {

    public interface ItemListener {
        void onDownLoad(Song song);
    }

    public static class ViewHolder {
        public TextView tv_web_list_item_number;
        public TextView tv_web_list_item_top;
        public TextView tv_web_list_item_bottom;
        public TextView tv_web_list_item_duration;
        public Button btn_web_list_item_download;
    }

    private LayoutInflater inflater;
    private List<Song> list;
    private ItemListener itemListener;
    /**
     * The default {-1, 0} marks no row unless a song has id -1, and state 0 draws no image even
     * then.
     */
    private int[] playerInfo = {-1, 0};

    public SongItemWebAdapter(Context context, List<Song> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * playerInfo: {songId, playerState} of the song that plays.
     */
    public void setPlayerInfo(int[] playerInfo) {
        // The array is kept as given, and notifyDataSetChanged redraws every visible row with the
        // new marker.
        this.playerInfo = playerInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.player_web_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_web_list_item_number = (TextView) convertView.findViewById(R.id.tv_web_list_item_number);
            holder.tv_web_list_item_top = (TextView) convertView.findViewById(R.id.tv_web_list_item_top);
            holder.tv_web_list_item_bottom = (TextView) convertView.findViewById(R.id.tv_web_list_item_bottom);
            holder.tv_web_list_item_duration = (TextView) convertView.findViewById(R.id.tv_web_list_item_duration);
            holder.btn_web_list_item_download = (Button) convertView.findViewById(R.id.btn_web_list_item_download);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Song song = list.get(position);
        holder.tv_web_list_item_top.setText(song.getName());
        // The top text's tag holds the song id as a String.
        holder.tv_web_list_item_top.setTag(String.valueOf(song.getId()));
        holder.tv_web_list_item_bottom.setText(song.getArtist() == null ? "" : song.getArtist().getName());
        holder.tv_web_list_item_duration.setText(Common.formatSecondTime(song.getDurationTime()));

        // rsId 0 means no image. The cell then shows the one-based position, as 5 for position 4,
        // and setBackgroundResource(0) clears any image left from a recycled row.
        int rsId = 0;
        if (song.getId() == playerInfo[0]) {
            // States 3 and 4 draw the playing image and state 2 the paused image; other states
            // fall back to the number.
            if (playerInfo[1] == 3 || playerInfo[1] == 4) {
                rsId = R.drawable.music_list_item_player;
            } else if (playerInfo[1] == 2) {
                rsId = R.drawable.music_list_item_pause;
            }
        }
        holder.tv_web_list_item_number.setText(rsId == 0 ? String.valueOf(position + 1) : "");
        holder.tv_web_list_item_number.setBackgroundResource(rsId);

        // A new listener is set on each bind, so a recycled button reports the song now shown. The
        // itemListener field is read at click time, so a later setItemListener still takes effect.
        holder.btn_web_list_item_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onDownLoad(song);
                }
            }
        });
        return convertView;
    }
}
