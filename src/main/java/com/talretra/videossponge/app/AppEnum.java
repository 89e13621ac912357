/*
 * Namespace for the VIDEO_TYPE enum, the video kinds a post can report.
 */
package com.talretra.videossponge.app;

public class AppEnum {

    public enum VIDEO_TYPE {
        EMBED, YOUTUBE, MP3, FACEBOOK, VIMEO, DAILY_MOTION, UPLOAD, INSTAGRAM, SERVER
    }
}
