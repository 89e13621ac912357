/*
 * Holds one category term of a feed entry, read into PostJSON's list.
 */
package com.talretra.videossponge.bloggermodel;

import java.io.Serializable;

public class PostCategoryJSON implements Serializable {

    public String term;
}
