/*
 * Turns one feed entry, held as PostJSON, into a flat, serializable video post. The PostJSON
 * constructor takes a numeric id from the entry's id text and joins the category terms. It then
 * parses the HTML content with Jsoup and reads fixed div classes for synopsis, orientation, width,
 * duration, VIP flag, thumbnail and video source. Any field whose div is absent keeps its declared
 * default. The no-argument constructor plus the setters let other code fill a post by hand, and
 * the getters serve both paths.
 */
package com.talretra.videossponge.bloggermodel;

import android.util.Log;

import com.talretra.videossponge.app.AppEnum;

import java.io.Serializable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BloggerPostModel implements Serializable {

    /**
     * Source entry, set only by the parsing constructor; it stays null for posts built with the
     * no-argument constructor.
     */
    private PostJSON postJSON;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    private String title;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    private String description;

    /**
     * Comma-separated category terms, or "uncategorized" when the entry has no category list; it
     * stays null if the list is present but empty.
     */
    private String category;

    public void setTimeRemain(String timeRemain) {
        this.timeRemain = timeRemain;
    }

    public String getTimeRemain() {
        return timeRemain;
    }

    /**
     * Duration text from the duration div; it stays "0" when the content has none.
     */
    private String timeRemain = "0";

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOrientation() {
        return orientation;
    }

    private String orientation = "landscape";

    /**
     * Width text from the width div, or "400" when that div is absent; it is kept as a string, not
     * parsed as a number.
     */
    private String width = "400";
    private String content;

    public void setVipPlayer(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public boolean isVipPlayer() {
        return isVIP;
    }

    /**
     * True when the content has any div whose class is exactly vip, whatever its text.
     */
    private boolean isVIP;

    /**
     * -1 means no id was parsed: it stays -1 when the text after "post-" is not a valid long.
     */
    private long id = -1;

    private String image;

    /**
     * Default kept when none of the known video divs is present.
     */
    private AppEnum.VIDEO_TYPE videoType = AppEnum.VIDEO_TYPE.EMBED;

    public AppEnum.VIDEO_TYPE getVideoType() {
        return videoType;
    }

    public void setVideoType(AppEnum.VIDEO_TYPE videoType) {
        this.videoType = videoType;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setVideoId(Long id) {
        this.id = id;
    }

    public Long getVideoId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /**
     * Holds the text of the matched video div, not an attribute of it; null if no video div
     * matched.
     */
    private String videoUrl;
    public BloggerPostModel() {

    }

    public BloggerPostModel(PostJSON postJSON) {
        this.postJSON = postJSON;

        // the numeric post id follows the "post-" marker
        String stringID = postJSON.bId.$t;
        // Keeps everything after the first "post-", so "blog-1.post-456" gives "456", which parses
        // to 456.
        stringID = stringID.substring(stringID.indexOf("post-") + "post-".length());
        try {
            id = Long.parseLong(stringID);
        } catch (NumberFormatException ex) {

        }
        // Logs the raw id text and the parsed value, which is still -1 if parsing failed.
        Log.d("post", stringID);
        Log.d("post-id", id + "");
        this.title = postJSON.bTitle.$t;
        this.content = postJSON.bContent.$t;

        //get categories
        if (postJSON.bCategory != null) {
            for (PostCategoryJSON mCategory : postJSON.bCategory) {
                // The first term starts the list and later ones are appended, so the terms "news"
                // and "music" give "news, music".
                if (category == null || category.isEmpty()) {
                    category = mCategory.term;
                } else {
                    category = category + ", " + mCategory.term;
                }
            }
        } else {
            category = "uncategorized";
        }

        //get video content
        Document doc = Jsoup.parse(content);
        // The [class=...] selector compares the whole class attribute, so a div carrying extra
        // classes does not match; only the first match is read.
        Elements sinopsisElement = doc.select("div[class=sinopsis]");
        if (sinopsisElement != null && !sinopsisElement.isEmpty()) {
            description = sinopsisElement.first().text();
        }


        Elements orientationElement = doc.select("div[class=orientation]");
        if (orientationElement != null && !orientationElement.isEmpty()) {
            orientation = orientationElement.first().text();
        }

        Elements widthElement = doc.select("div[class=width]");
        if (widthElement != null && !widthElement.isEmpty()) {
            width = widthElement.first().text();
        }

        Elements dur = doc.select("div[class=duration]");
        if (dur != null && !dur.isEmpty()) {
            timeRemain = dur.first().text();
        }

        Elements vip = doc.select("div[class=vip]");
        if (vip != null && !vip.isEmpty()) {
            isVIP = true;
        } else {
            isVIP = false;
        }
        // select never returns null; attr gives the src of the first matching img, or an empty
        // string when none matches, so image is then empty rather than null.
        Elements img = doc.select("div[class=thumb] img[src]");
        if (img != null) {
            image = img.attr("src");
        }

        //EMBED
        Elements videoElementEmbed = doc.select("div[class=video embed]");
        Elements videoElementHtml5 = doc.select("div[class=video html5]");
        Elements videoElementYoutube = doc.select("div[class=video youtube]");
        Elements videoElementMP3 = doc.select("div[class=music mp3]");
        Elements videoElementFaceBook = doc.select("div[class=video facebook]");
        Elements videoElementVimeo = doc.select("div[class=video vimeo]");
        Elements videoElementDailyMotion = doc.select("div[class=video dailymotion]");
        Elements videoElementExoPlayer = doc.select("div[class=video exoplayer]");
        Elements videoElementInstagram = doc.select("div[class=video instagram]");
        Elements videoElementServer = doc.select("div[class=video server]");

        // Checked in this fixed order and the first non-empty match wins, so content holding both
        // an embed div and a youtube div becomes EMBED; class values must match exactly, word
        // order included, e.g. "video embed" not "embed video".
        if (videoElementEmbed != null && !videoElementEmbed.isEmpty()) {
            videoUrl = videoElementEmbed.first().text();
            videoType = AppEnum.VIDEO_TYPE.EMBED;
        } else if (videoElementHtml5 != null && !videoElementHtml5.isEmpty()) {
            videoUrl = videoElementHtml5.first().text();
            // html5 divs are played through the same EMBED type.
            videoType = AppEnum.VIDEO_TYPE.EMBED;
        } else if (videoElementYoutube != null && !videoElementYoutube.isEmpty()) {
            videoUrl = videoElementYoutube.first().text();
            videoType = AppEnum.VIDEO_TYPE.YOUTUBE;
        } else if (videoElementMP3 != null && !videoElementMP3.isEmpty()) {
            videoUrl = videoElementMP3.first().text();
            videoType = AppEnum.VIDEO_TYPE.MP3;
        } else if (videoElementFaceBook != null && !videoElementFaceBook.isEmpty()) {
            videoUrl = videoElementFaceBook.first().text();
            videoType = AppEnum.VIDEO_TYPE.FACEBOOK;
        } else if (videoElementVimeo != null && !videoElementVimeo.isEmpty()) {
            videoUrl = videoElementVimeo.first().text();
            videoType = AppEnum.VIDEO_TYPE.VIMEO;
        } else if (videoElementDailyMotion != null && !videoElementDailyMotion.isEmpty()) {
            videoUrl = videoElementDailyMotion.first().text();
            videoType = AppEnum.VIDEO_TYPE.DAILY_MOTION;
        } else if (videoElementExoPlayer != null && !videoElementExoPlayer.isEmpty()) {
            videoUrl = videoElementExoPlayer.first().text();
            // exoplayer divs map to the UPLOAD type.
            videoType = AppEnum.VIDEO_TYPE.UPLOAD;
        } else if (videoElementInstagram != null && !videoElementInstagram.isEmpty()) {
            videoUrl = videoElementInstagram.first().text();
            videoType = AppEnum.VIDEO_TYPE.INSTAGRAM;
        } else if (videoElementServer != null && !videoElementServer.isEmpty()) {
            videoUrl = videoElementServer.first().text();
            videoType = AppEnum.VIDEO_TYPE.SERVER;
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return category;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }
}
