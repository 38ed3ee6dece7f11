/*
 * Pairs a category's id with its display name. SocialCategoryListActivity matches categories by
 * _id and shows categoryName. Being Serializable lets the category travel inside a UserBeeen.
 */
package com.bravalia.hindicalender.account.rest.user;

import java.io.Serializable;

/** A social-event category: one of a user's interests, and the category of an event. */
public class InterestedCategory implements Serializable {

    private String _id;
    private String categoryName;

    public String get_id() {
        return _id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
