/*
 * Entry id wrapper; BloggerPostModel takes the number after "post-" in $t.
 */
package com.talretra.videossponge.bloggermodel;

import java.io.Serializable;

public class PostIdJSON implements Serializable {

    public String $t;

    public PostIdJSON(){
    }
}
