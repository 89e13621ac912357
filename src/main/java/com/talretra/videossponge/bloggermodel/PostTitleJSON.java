/*
 * Entry title; BloggerPostModel copies $t as the post title.
 */
package com.talretra.videossponge.bloggermodel;

import java.io.Serializable;

public class PostTitleJSON implements Serializable {

    public String type;

    public String $t;
}
