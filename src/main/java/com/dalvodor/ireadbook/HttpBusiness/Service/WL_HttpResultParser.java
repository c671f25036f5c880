/*
 * Turns an HTML body fragment into an ordered list of content items (TextItem, ImageItem,
 * MusicItem, VideoItem) using jsoup, so rich text can be shown item by item. parse walks the
 * fragment's top-level nodes, bare text included, while parse_Old looks only at top-level elements
 * and their first child element. getText flattens the same kind of fragment to plain text. Each
 * method parses its input anew and keeps no state between calls.
 */
package com.dalvodor.ireadbook.HttpBusiness.Service;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.MusicItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class WL_HttpResultParser {

    public List<IBaseData> parse(String mContent) {
        List<IBaseData> mResult = new ArrayList<IBaseData>();

        try {
            String html = mContent;
            // parseBodyFragment places the fragment inside a generated body, so
            // doc.body().childNodes() are the fragment's own top-level nodes in document order.
            Document doc = Jsoup.parseBodyFragment(html);
            List<Node> mNodes = doc.body().childNodes();
            ImageItem mImageItem = null;
            MusicItem mMusicItem = null;
            VideoItem mVideoItem = null;
            TextItem mTextItem = null;
            for (Node mNode : mNodes) {
                try {
                    // Top-level text between tags becomes its own TextItem, so for "hi<p>x</p>"
                    // the list starts with a TextItem holding "hi".
                    if (mNode instanceof TextNode) {
                        mTextItem = new TextItem();
                        mTextItem.setText(((TextNode) mNode).text());
                        mResult.add(mTextItem);
                        continue;
                    }
                    // Nodes that are neither text nor elements, such as HTML comments, throw
                    // ClassCastException here and are skipped by the inner catch.
                    Element mElement = (Element) mNode;
                    if (mElement != null) {
                        // select searches the element and all its descendants, and the checks run
                        // in the order img, audio, iframe. A <p> holding both an <img> and an
                        // <audio> therefore yields only ImageItems.
                        if (mElement.select("img").size() > 0) {
                            Elements mElements = mElement.select("img");
                            for (int i = 0; i < mElements.size(); i++) {
                                mImageItem = new ImageItem();
                                // Double quotes and backslashes are removed from src, so a src
                                // written with escaped quotes around a.png keeps only a.png.
                                mImageItem.setUrl(mElements.get(i).attr("src").replace("\"", "").replace("\\", ""));
                                mResult.add(mImageItem);
                            }
                        } else if (mElement.select("audio").size() > 0) {
                            Elements mElements = mElement.select("audio");
                            for (int i = 0; i < mElements.size(); i++) {
                                mMusicItem = new MusicItem();
                                mMusicItem.setMusicUrl(mElements.get(i).attr("src").replace("\"", "").replace("\\", ""));
                                mResult.add(mMusicItem);
                            }
                        } else if (mElement.select("iframe").size() > 0) {
                            Elements mElements = mElement.select("iframe");
                            for (int i = 0; i < mElements.size(); i++) {
                                mVideoItem = new VideoItem();
                                mVideoItem.setVideoUrl(mElements.get(i).attr("src").replace("\"", "").replace("\\", ""));
                                mResult.add(mVideoItem);
                            }
                        } else if (!mElement.tag().getName().equals("br")) {
                            mTextItem = new TextItem();
                            mTextItem.setText(mElement.html());
                            mResult.add(mTextItem);
                        }
                    }
                } catch (Exception ex) {
                    continue;
                }
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        // If parsing fails, the items collected before the failure are returned. The list itself
        // is never null.
        return mResult;
    }

    //////////////////////////////////////
    // 传值 Html文档  返回text值
    ///////////////////////////////////////
    public String getText(String mContent) {
        String mResult = "";

        try {
            String html = mContent;
            Document doc = Jsoup.parseBodyFragment(html);
            // text() returns the text of the whole body with the tags dropped. Any exception
            // leaves the result as an empty string.
            mResult = doc.body().text();
        } catch (Exception ex) {
            mResult = "";
        } catch (Throwable ex) {
        }
        return mResult;
    }

    public List<IBaseData> parse_Old(String mContent) {

        List<IBaseData> mResult = new ArrayList<IBaseData>();

        ImageItem mImageItem = null;
        MusicItem mMusicItem = null;
        VideoItem mVideoItem = null;
        TextItem mTextItem = null;

        Document doc = Jsoup.parseBodyFragment(mContent);

        // children() lists only elements, so bare text between top-level tags is dropped here,
        // unlike in parse.
        Elements elements = doc.body().children();

        for (Element element : elements) {
            Elements sub_elements = element.children();
            // Only the first child element's tag is checked, so an element whose first child is a
            // <span> adds nothing. An element with no child elements becomes a TextItem of its
            // inner HTML; for example, <p>hi</p> gives "hi".
            if (sub_elements.size() > 0) {
                if (sub_elements.get(0).tag().getName().equals("img")) {
                    mImageItem = new ImageItem();
                    mImageItem.setUrl(sub_elements.get(0).attr("src").replace("\"", "").replace("\\", ""));
                    mResult.add(mImageItem);
                } else if (sub_elements.get(0).tag().getName().equals("audio")) {
                    mMusicItem = new MusicItem();
                    mMusicItem.setMusicUrl(sub_elements.get(0).attr("src").replace("\"", "").replace("\\", ""));
                    mResult.add(mMusicItem);
                } else if (sub_elements.get(0).tag().getName().equals("iframe")) {
                    mVideoItem = new VideoItem();
                    mVideoItem.setVideoUrl(sub_elements.get(0).attr("src").replace("\"", "").replace("\\", ""));
                    mResult.add(mVideoItem);
                }
            } else {
                mTextItem = new TextItem();
                mTextItem.setText(element.html());
                mResult.add(mTextItem);
            }
        }

        return mResult;
    }
}
