/*
 * Saves an online song list as XML in XQWK/web_list.xml under external storage and reads it back
 * into Song objects. Serializer writes one song element per Song, with an id attribute and one
 * child element per field. parseWebSongList walks the same file with a pull parser and rebuilds
 * each Song from those child tags. The two methods share only the file path and the tag names, so
 * a tag renamed in one must be renamed in the other. Both methods only print the stack trace when
 * an error occurs.
 */
package com.fy.xqwk.player.util;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;

import com.fy.xqwk.player.entity.Album;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {

    /**
     * Returns null when the file can't be opened, because list is only created at START_DOCUMENT;
     * if parsing fails partway, it returns the songs completed up to that point.
     */
    public static List<Song> parseWebSongList(Context ctx){
        List<Song> list = null;
        Song song  = null;
        File fpath = new File(Environment.getExternalStorageDirectory()+"/XQWK/web_list.xml");
        try {
            FileInputStream fis = new FileInputStream(fpath);
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(fis, "utf-8");
            int type = pullParser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:

                        // The start of the document is reported once, before any tag event, so the
                        // list exists before the first song is added.
                        list = new ArrayList<>();

                        break;
                    case XmlPullParser.START_TAG:
                        // A song tag starts a new current Song; the field tags that follow fill
                        // that Song, so they must appear inside a song element.
                        if (pullParser.getName().equals("song")) {

                            song = new Song();

                            // 参数1：命名空间，没有直接给null
                            // 参数2：属性名称
                            String id = pullParser.getAttributeValue(null, "id");
                            // The id comes from the attribute, e.g. <song id="3"> gives 3.
                            song.setId(Integer.parseInt(id));

                        } else if (pullParser.getName().equals("name")) {

                            // nextText returns the element's text and moves the parser to its end
                            // tag.
                            song.setName(pullParser.nextText());

                        } else if (pullParser.getName().equals("artist")) {

                            // Only the name is kept for artist and album, with 0 and null passed
                            // for the other constructor arguments.
                            song.setArtist(new Artist(0,pullParser.nextText(),null));

                        } else if (pullParser.getName().equals("album")) {

                            song.setAlbum(new Album(0,pullParser.nextText(),null));

                        } else if (pullParser.getName().equals("displayName")) {

                            song.setDisplayName(pullParser.nextText());

                        }else if (pullParser.getName().equals("mimeType")) {

                            song.setMimeType(pullParser.nextText());

                        } else if (pullParser.getName().equals("netUrl")) {

                            song.setNetUrl(pullParser.nextText());

                        }else if (pullParser.getName().equals("durationTime")) {

                            // Duration and size are parsed from the element text as integers, e.g.
                            // "240000" becomes 240000.
                            song.setDurationTime(Integer.valueOf(pullParser.nextText()));

                        }else if (pullParser.getName().equals("size")) {

                            song.setSize(Integer.valueOf(pullParser.nextText()));

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (pullParser.getName().equals("song")) {
                            // A song is added only when its closing tag is seen; the reference is
                            // then cleared so the next song starts fresh.
                            list.add(song);
                            song = null;
                        }
                        break;
                    default:
                        break;
                }

                // Moves to the next event; the loop stops at END_DOCUMENT.
                type = pullParser.next();
            }
            fis.close();


        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Overwrites web_list.xml with songList. Ids are renumbered from 1 in list order instead of
     * taken from each song, e.g. three songs get ids 1, 2 and 3.
     */
    public static void Serializer(Context ctx, List<Song> songList) {
        try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            File fpath = new File(Environment.getExternalStorageDirectory().getPath() + "/XQWK/web_list.xml");
            FileOutputStream fos = new FileOutputStream(fpath);

            xmlSerializer.setOutput(fos, "UTF-8");
            // Writes the XML declaration with UTF-8 encoding and standalone set to true.
            xmlSerializer.startDocument("UTF-8", true);


            int num = 1;
            for (Song temp : songList) {

                xmlSerializer.startTag(null,"song");
                xmlSerializer.attribute(null, "id", ""+num);

                xmlSerializer.startTag(null,"name");
                xmlSerializer.text(temp.getName());
                xmlSerializer.endTag(null,"name");

                xmlSerializer.startTag(null,"artist");
                // Each song needs non-null artist and album objects, because their names are read
                // directly; any exception stops writing and is caught below.
                xmlSerializer.text(temp.getArtist().getName());
                xmlSerializer.endTag(null,"artist");

                xmlSerializer.startTag(null,"album");
                xmlSerializer.text(temp.getAlbum().getName());
                xmlSerializer.endTag(null,"album");

                xmlSerializer.startTag(null,"displayName");
                xmlSerializer.text(temp.getDisplayName());
                xmlSerializer.endTag(null,"displayName");

                xmlSerializer.startTag(null,"mimeType");
                // mimeType is always written as audio/mpeg, whatever the song's own type is.
                xmlSerializer.text("audio/mpeg");
                xmlSerializer.endTag(null,"mimeType");

                xmlSerializer.startTag(null,"netUrl");
                xmlSerializer.text(temp.getNetUrl());
                xmlSerializer.endTag(null,"netUrl");

                xmlSerializer.startTag(null,"durationTime");
                // Numbers are written as decimal text, so parseWebSongList can read them back with
                // Integer.valueOf.
                xmlSerializer.text(String.valueOf(temp.getDurationTime()));
                xmlSerializer.endTag(null,"durationTime");

                xmlSerializer.startTag(null,"size");
                xmlSerializer.text(String.valueOf(temp.getSize()));
                xmlSerializer.endTag(null,"size");

                xmlSerializer.endTag(null,"song");
                num++;
            }

            xmlSerializer.endDocument();
            // flush pushes any buffered output to the stream before it is closed.
            xmlSerializer.flush();
            fos.close();

        } catch (Exception e) {
            // Any failure only prints the trace; because the output stream truncated the file, a
            // partly written file can remain on disk.
            e.printStackTrace();
        }
    }
}
