/* Stand-in for the mobile SDK's favourite/unfavourite answer. */
package com.xuetalk.mopen.collection.model;

public class CollectionResponseResult {
}
