/*
 * Entry content; $t carries the HTML that BloggerPostModel parses with Jsoup.
 */
package com.talretra.videossponge.bloggermodel;

import java.io.Serializable;

public class PostContentJSON implements Serializable {

    public String type;

    public String $t;
}
