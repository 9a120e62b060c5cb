/* Stand-in for the mobile SDK's review-list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.userinfo.model;

import java.util.List;

public class CommentListResponseResult {
    private List<CommentBean> commentlist;

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }
}
