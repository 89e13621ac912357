/*
 * Gson maps the JSON keys title, content, category and id onto the b-prefixed fields;
 * BloggerPostModel reads all four to build a post.
 */
package com.talretra.videossponge.bloggermodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostJSON implements Serializable {

    @SerializedName("title")
    public PostTitleJSON bTitle;

    @SerializedName("content")
    public PostContentJSON bContent;

    @SerializedName("category")
    public List<PostCategoryJSON> bCategory;

    @SerializedName("id")
    public PostIdJSON bId;
}
