/* Stand-in for the mobile SDK's identity-check submit answer. */
package com.xuetalk.mopen.checkinfo.model;

public class CheckInfoResponseResult {
}
