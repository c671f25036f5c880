package com.dalvodor.ireadbook.HttpBusiness.Service;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.MusicItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WL_HttpResultParserTest {

    @Test
    public void chapterHtmlBecomesTextImageMusicAndVideoItemsInOrder() {
        // The \\\" in the Java source puts a backslash and a quote around the img src, which the
        // parser has to strip. The "\n" between the first two tags yields the blank text row.
        String html = "<p>第一段<b>粗</b></p>\n"
                + "<p>图<img src=\\\"http://www.readingsite.example/img/c1.jpg\\\"></p><br>"
                + "<p><audio src=\"http://www.readingsite.example/media/bgm.mp3\"></audio></p>"
                + "<div><iframe src=\"http://www.readingsite.example/media/clip.mp4\"></iframe></div>";

        List<IBaseData> items = new WL_HttpResultParser().parse(html);

        // There are five items: paragraph, blank row, image, audio and video. The <br> adds none.
        assertEquals(5, items.size());
        // a paragraph keeps its inner markup
        assertEquals("第一段<b>粗</b>", ((TextItem) items.get(0)).getText());
        // the line break between two tags is a text row of its own, holding only a blank
        assertTrue(((TextItem) items.get(1)).getText().trim().isEmpty());
        // the text beside an image is dropped, and stray quotes and backslashes leave the src
        assertEquals("http://www.readingsite.example/img/c1.jpg", ((ImageItem) items.get(2)).getUrl());
        // the <br> gives nothing
        assertEquals("http://www.readingsite.example/media/bgm.mp3", ((MusicItem) items.get(3)).getMusicUrl());
        // An iframe's src becomes a video item, not a text row.
        assertEquals("http://www.readingsite.example/media/clip.mp4", ((VideoItem) items.get(4)).getVideoUrl());
    }
}
