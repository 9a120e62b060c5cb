/* Stand-in for the mobile SDK's follow/unfollow answer. */
package com.xuetalk.mopen.attention.model;

public class AttentionResponseResult {
}
